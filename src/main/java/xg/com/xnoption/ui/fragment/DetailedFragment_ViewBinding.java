/*
 * Binds DetailedFragment's status view with ButterKnife: the constructor binds the parent's views
 * through super and then looks up multiple_status_view, and unbind clears the field before the
 * parent's.
 */
package xg.com.xnoption.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListFragment_ViewBinding;

public class DetailedFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private DetailedFragment target;

  @UiThread
  public DetailedFragment_ViewBinding(DetailedFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    DetailedFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mMultipleStatusView = null;

    super.unbind();
  }
}

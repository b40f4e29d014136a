/*
 * Binds the fragment's circle_progress view to mProgress on top of the base list bindings, and
 * clears that field on unbind before the base class clears its own.
 */
package xg.com.xnoption.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListFragment_ViewBinding;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class GoodsTransactionFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Set to null on unbind, so a second unbind throws instead of clearing twice.
   */
  private GoodsTransactionFragment target;

  @UiThread
  public GoodsTransactionFragment_ViewBinding(GoodsTransactionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no circle_progress view or that view is not a CircleProgressView.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    GoodsTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;

    super.unbind();
  }
}

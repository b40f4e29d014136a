/*
 * Binds ZixuanGoodsFragment's views: super binds the base list fields first, then mProgress is
 * taken from circle_progress. unbind nulls mProgress before calling super.unbind. A second call
 * throws because the stored target is already null.
 */
package xg.com.xnoption.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListFragment_ViewBinding;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class ZixuanGoodsFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ZixuanGoodsFragment target;

  @UiThread
  public ZixuanGoodsFragment_ViewBinding(ZixuanGoodsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    ZixuanGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;

    super.unbind();
  }
}

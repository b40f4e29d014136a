/*
 * Binds ZixuanGoodsActivity's top bar and circular progress view from its layout, using the
 * window's decor view when no root is passed. unbind nulls both fields and clears its own target,
 * so calling it twice throws IllegalStateException.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class ZixuanGoodsActivity_ViewBinding implements Unbinder {
  private ZixuanGoodsActivity target;

  @UiThread
  public ZixuanGoodsActivity_ViewBinding(ZixuanGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixuanGoodsActivity_ViewBinding(ZixuanGoodsActivity target, View source) {
    this.target = target;

    // A missing or mistyped view fails here, with the field name in the error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZixuanGoodsActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mProgress = null;
  }
}

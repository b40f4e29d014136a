/*
 * Fills MyTransactionActivity's top bar and circular progress view from its layout; nothing is
 * clickable, so no listeners are set or removed.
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

/**
 * Binds the views of MyTransactionActivity.
 */
public class MyTransactionActivity_ViewBinding implements Unbinder {
  private MyTransactionActivity target;

  @UiThread
  public MyTransactionActivity_ViewBinding(MyTransactionActivity target) {
    // Uses the window's decor view, so the views are searched in the activity's whole tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTransactionActivity_ViewBinding(MyTransactionActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTransactionActivity target = this.target;
    // A second unbind throws here; clearing target first makes this check effective.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the layout be released while the activity object lives on.
    target.mTopBar = null;
    target.mProgress = null;
  }
}

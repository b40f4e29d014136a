/*
 * Adds MyMessageActivity's topbar on top of the shared list bindings, and removes it before the
 * parent unbinds.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListActivity_ViewBinding;

/**
 * Binds the views of MyMessageActivity, on top of the bindings of BaseListActivity_ViewBinding.
 */
public class MyMessageActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    // The parent binding runs first and binds the list views from the same source.
    super(target, source);

    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;

    // Called last so the subclass field is cleared before the base bindings, the reverse of
    // binding order.
    super.unbind();
  }
}

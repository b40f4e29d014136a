/*
 * Binds the top bar of a MyBankListActivity and leaves the shared list views to the base list
 * binding through super. unbind clears this field first and then delegates.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListActivity_ViewBinding;

public class MyBankListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyBankListActivity target;

  @UiThread
  public MyBankListActivity_ViewBinding(MyBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankListActivity_ViewBinding(MyBankListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    MyBankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;

    // The base views are cleared only after this field is cleared; a second call throws above
    // before reaching super.
    super.unbind();
  }
}

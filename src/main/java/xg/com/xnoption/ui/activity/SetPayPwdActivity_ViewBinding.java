/*
 * Fills SetPayPwdActivity's two password fields and top bar, and wires the btn_login button to the
 * activity's onClick. The button is kept only in this binding, not in a target field, so unbind
 * can detach its listener after the target's fields are cleared. Construct once the content view
 * exists; call unbind at most once.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;

/**
 * Binds the views of SetPayPwdActivity and routes its clicks to onClick.
 */
public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  /**
   * Held only to remove the click listener in unbind; without it the listener, which captures
   * target, would stay on the button.
   */
  private View viewBtnLogin;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdConrifm = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtPwdConrifm'", EditText.class);
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // The message says method because this view backs no field; it is looked up only to receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, which
    // passes the clicked view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtPwdConrifm = null;
    target.mTopbar = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // button.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}

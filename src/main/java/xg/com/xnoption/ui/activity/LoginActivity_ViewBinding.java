/*
 * Fills LoginActivity's topbar, mobile and password inputs and their containers, and routes taps
 * on login, register and forgot-password to a single onClick that receives the tapped view. Each
 * of the three buttons gets its own debouncing listener, and a view reference is kept per button
 * so unbind can remove it. unbind nulls the fields, detaches the three listeners and throws on a
 * second call.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;

/**
 * Binds the views of LoginActivity and routes its clicks to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held with viewBtnRegist and viewForgetPwd solely to detach their listeners in unbind.
   */
  private View viewBtnLogin;

  private View viewBtnRegist;

  private View viewForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.etLoginMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'etLoginMobile'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // The layout id is spelled ll_inut_mobile; the lookup fails at bind time if it is renamed in
    // the layout but not here.
    target.llInputMobile = Utils.findRequiredViewAsType(source, R.id.ll_inut_mobile, "field 'llInputMobile'", LinearLayout.class);
    target.llInputPwd = Utils.findRequiredViewAsType(source, R.id.llInputPwd, "field 'llInputPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onClick'");
    viewBtnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    viewForgetPwd = view;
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
    LoginActivity target = this.target;
    // target is nulled first, so calling unbind twice throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.etLoginMobile = null;
    target.etLoginPwd = null;
    target.llInputMobile = null;
    target.llInputPwd = null;

    // Listeners are removed so the buttons no longer hold the activity after unbinding.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}

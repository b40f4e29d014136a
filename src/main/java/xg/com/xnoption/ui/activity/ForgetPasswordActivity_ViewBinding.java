/*
 * Fills ForgetPasswordActivity's topbar, mobile, code and two new-password fields, and wires the
 * get-code text and the submit button to onClick through debouncing listeners. The get-code view
 * is both stored in tvGetVerify and given a listener, so it is looked up once and then cast.
 * unbind nulls each field, removes both listeners and throws if called a second time.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;

/**
 * Binds the views of ForgetPasswordActivity and routes its clicks to onClick.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept, like viewBtnSubmit, only so unbind can remove the listener; both are nulled there.
   */
  private View viewTvGetVerifyCode;

  private View viewBtnSubmit;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the activity's whole window view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_set_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.metNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_set_new_pwd_confirm, "field 'metNewPwdConfirm'", EditText.class);
    // A missing id or a view that is not a TextView throws, and the message names the field and
    // method so the layout error is easy to find.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerify'", TextView.class);
    viewTvGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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
    ForgetPasswordActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEtMobile = null;
    target.mEtVerify = null;
    target.mEtNewPwd = null;
    target.metNewPwdConfirm = null;
    target.tvGetVerify = null;

    viewTvGetVerifyCode.setOnClickListener(null);
    viewTvGetVerifyCode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

/*
 * Binds the views of a ModifyPayPwdActivity from a view tree: the top bar, three password fields
 * and the forget-payment-password TextView. Debounced clicks on the forget link and on the submit
 * button both go to the activity's single onClick. The stored click views let unbind detach the
 * listeners after the activity fields are cleared. unbind may run only once.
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

public class ModifyPayPwdActivity_ViewBinding implements Unbinder {
  private ModifyPayPwdActivity target;

  private View viewBtnForgetPayPwd;

  private View viewBtnSubmit;

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(final ModifyPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'mEtNewPwdConfirm'", EditText.class);
    // The forget link is both a field and a click source, so it is found as a plain View first and
    // then cast to TextView; the cast fails if the layout holds another view type there.
    view = Utils.findRequiredView(source, R.id.btn_forget_pay_pwd, "field 'btnForgetPaypwd' and method 'onClick'");
    target.btnForgetPaypwd = Utils.castView(view, R.id.btn_forget_pay_pwd, "field 'btnForgetPaypwd'", TextView.class);
    viewBtnForgetPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is not a field on the activity, so it is only looked up and kept here for its
    // listener.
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
    ModifyPayPwdActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtNewPwdConfirm = null;
    target.btnForgetPaypwd = null;

    // The listeners are removed through the views kept by this class because the activity's own
    // references were nulled just above.
    viewBtnForgetPayPwd.setOnClickListener(null);
    viewBtnForgetPayPwd = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

/*
 * Connects ForgetPayPwdActivity to its layout. The constructor looks up each required view, casts
 * it into the activity's fields, and sends clicks on the verify-code text and the submit button to
 * the activity's onClick. unbind reverses all of it.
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

public class ForgetPayPwdActivity_ViewBinding implements Unbinder {
  private ForgetPayPwdActivity target;

  /**
   * Kept so unbind can remove the listener; the submit button has no activity field of its own.
   */
  private View tvGetVerifyCodeView;

  private View btnSubmitView;

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
    // With only the activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type, so a layout
    // change surfaces at bind time.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtNewPwd'", EditText.class);
    target.metNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'metNewPwdConfirm'", EditText.class);
    // This view is both stored in tvGetVerify and wired to onClick, hence the two-part
    // description.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    ForgetPayPwdActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEtMobile = null;
    target.mEtVerify = null;
    target.mEtNewPwd = null;
    target.metNewPwdConfirm = null;
    target.tvGetVerify = null;

    // Listeners are removed so the views stop referring to the activity through the click
    // callbacks.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

/*
 * Fills RegistActivity's mobile, password, confirm-password and verify-code inputs, the
 * mEtjgbmCode input and the protocol views. Taps on five views go to one onClick: the get-code
 * text, the protocol text, the login and register buttons and the ll container. The get-code and
 * protocol views double as fields, found once and cast to TextView. unbind nulls the nine fields,
 * removes all five listeners and throws if run twice.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;

/**
 * Binds the views of RegistActivity and routes its clicks to onClick.
 */
public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * All five View references are held only so unbind can detach their listeners.
   */
  private View viewTvGetVerifyCode;

  private View viewTvProtocol;

  private View viewBtnLogin;

  private View viewBtnRegist;

  private View viewLl;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Binds against the decor view, the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    // Fails at bind time if et_jgbm_code is missing from the layout, since every lookup here is
    // required.
    target.mEtjgbmCode = Utils.findRequiredViewAsType(source, R.id.et_jgbm_code, "field 'mEtjgbmCode'", EditText.class);
    // The description names both the field and the method, so an error message shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerify'", TextView.class);
    viewTvGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivCheckedImg is a plain field with no listener, unlike the protocol text bound just before
    // it.
    target.ivCheckedImg = Utils.findRequiredViewAsType(source, R.id.iv_protocoll_checked_img, "field 'ivCheckedImg'", ImageView.class);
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
    // All five listeners call the same onClick with the tapped view, so its id is what separates
    // ll from the buttons.
    view = Utils.findRequiredView(source, R.id.ll, "method 'onClick'");
    viewLl = view;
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
    RegistActivity target = this.target;
    // A repeated unbind throws; target is cleared first so this check sees the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtMobile = null;
    target.mEtPwd = null;
    target.mEtConfirmPwd = null;
    target.mEtVerify = null;
    target.mEtjgbmCode = null;
    target.tvGetVerify = null;
    target.tvProtocol = null;
    target.ivCheckedImg = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    viewTvGetVerifyCode.setOnClickListener(null);
    viewTvGetVerifyCode = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
    viewLl.setOnClickListener(null);
    viewLl = null;
  }
}

/*
 * Fills RechargeActivity's amount, bank, verify-code, mobile and status views, and routes four
 * tappable views to one onClick: the get-code text, the churujin button, the bank row and the
 * submit button. Two of those clickable views are also kept as typed fields, so they are found
 * once, cast to TextView and then given a listener. unbind nulls all eleven fields, removes all
 * four listeners and throws on a repeat call.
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

import com.classic.common.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;

/**
 * Binds the views of RechargeActivity and routes its clicks to onClick.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * These four references exist only for unbind, which removes each listener and nulls the
   * reference.
   */
  private View viewTvGetVerifyCode;

  private View viewBtnChurujin;

  private View viewRvSelBank;

  private View viewBtnSubmit;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The field name etRechanrgeMoney must match the activity's field exactly, so renaming it
    // there requires renaming it here too.
    target.etRechanrgeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechanrgeMoney'", EditText.class);
    target.tvGotoAdd = Utils.findRequiredViewAsType(source, R.id.tv_goto_add, "field 'tvGotoAdd'", TextView.class);
    target.icoBank = Utils.findRequiredViewAsType(source, R.id.ico_bank, "field 'icoBank'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvName'", TextView.class);
    target.tvBankDescript = Utils.findRequiredViewAsType(source, R.id.tv_bank_descript, "field 'tvBankDescript'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerify' and method 'onClick'");
    // castView throws if the view under tv_get_verify_code is not a TextView, naming tvGetVerify
    // in the message.
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerify'", TextView.class);
    viewTvGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // Same find-then-cast pattern: the churujin view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.btn_churujin, "field 'btnChuruJin' and method 'onClick'");
    target.btnChuruJin = Utils.castView(view, R.id.btn_churujin, "field 'btnChuruJin'", TextView.class);
    viewBtnChurujin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // The bank row is clickable but has no field, so only the raw View is kept.
    view = Utils.findRequiredView(source, R.id.rv_sel_bank, "method 'onClick'");
    viewRvSelBank = view;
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
    RechargeActivity target = this.target;
    // Throws on a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRechanrgeMoney = null;
    target.tvGotoAdd = null;
    target.icoBank = null;
    target.tvName = null;
    target.tvBankDescript = null;
    target.etVerify = null;
    target.tvGetVerify = null;
    target.mTopbar = null;
    target.btnChuruJin = null;
    target.mTvMobile = null;
    target.mMultipleStatusView = null;

    // Each listener is removed before its reference is dropped; skipping this would leave the
    // views pointing at the activity through onClick.
    viewTvGetVerifyCode.setOnClickListener(null);
    viewTvGetVerifyCode = null;
    viewBtnChurujin.setOnClickListener(null);
    viewBtnChurujin = null;
    viewRvSelBank.setOnClickListener(null);
    viewRvSelBank = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

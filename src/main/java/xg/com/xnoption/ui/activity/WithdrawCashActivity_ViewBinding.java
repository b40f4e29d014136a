/*
 * Connects WithdrawCashActivity's annotated fields to the views in its layout and routes clicks on
 * the three annotated views to its onClick. Each click listener is a debouncing wrapper, and those
 * clickable views are kept here so unbind can detach their listeners and null every bound field. A
 * second unbind throws IllegalStateException.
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

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  private View viewBtnChurujin;

  private View viewRvSelBank;

  private View viewBtnSubmit;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has the wrong type, naming the
    // field in the error message.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mMultiplStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultiplStatusView'", MultipleStatusView.class);
    target.icoBank = Utils.findRequiredViewAsType(source, R.id.ico_bank, "field 'icoBank'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_churujin, "field 'btnChuruJin' and method 'onClick'");
    target.btnChuruJin = Utils.castView(view, R.id.btn_churujin, "field 'btnChuruJin'", TextView.class);
    viewBtnChurujin = view;
    // Clicks go through the debouncing wrapper, which forwards each accepted click to the
    // activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBankDescript = Utils.findRequiredViewAsType(source, R.id.tv_bank_descript, "field 'tvBankDescript'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_ygdz_tips, "field 'tvTips'", TextView.class);
    target.etWithDrawCaseMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_case_money, "field 'etWithDrawCaseMoney'", EditText.class);
    target.tvGotoAdd = Utils.findRequiredViewAsType(source, R.id.tv_goto_add, "field 'tvGotoAdd'", TextView.class);
    // This row is bound only for its click; the activity keeps no field for it.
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
    WithdrawCashActivity target = this.target;
    // The target is cleared first, so a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mMultiplStatusView = null;
    target.icoBank = null;
    target.tvName = null;
    target.btnChuruJin = null;
    target.tvBankDescript = null;
    target.tvTips = null;
    target.etWithDrawCaseMoney = null;
    target.tvGotoAdd = null;

    // The listeners are removed so the views no longer call back into the activity.
    viewBtnChurujin.setOnClickListener(null);
    viewBtnChurujin = null;
    viewRvSelBank.setOnClickListener(null);
    viewRvSelBank = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

/*
 * Wires RealNameBindCardActivity to its layout: each bound field is filled by looking up its ID
 * under the source view. Three views (the bank selector, the next button and the get-code text)
 * get debounced click listeners that all forward to the activity's single onClick, which tells
 * them apart by view ID. Each of those three views is also kept in a field here so that unbind can
 * later detach its listener. unbind may run only once; it clears the target reference, nulls every
 * bound field on the activity and removes the three listeners.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CommListItemView;

public class RealNameBindCardActivity_ViewBinding implements Unbinder {
  private RealNameBindCardActivity target;

  private View itemSelectBankView;

  private View btnNextView;

  private View tvGetVerifyCodeView;

  @UiThread
  public RealNameBindCardActivity_ViewBinding(RealNameBindCardActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameBindCardActivity_ViewBinding(final RealNameBindCardActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mStepImg = Utils.findRequiredViewAsType(source, R.id.step_img, "field 'mStepImg'", ImageView.class);
    target.mStepOne = Utils.findRequiredViewAsType(source, R.id.rv_step_one, "field 'mStepOne'", RelativeLayout.class);
    target.mStepTwo = Utils.findRequiredViewAsType(source, R.id.rv_step_two, "field 'mStepTwo'", RelativeLayout.class);
    target.mStepThree = Utils.findRequiredViewAsType(source, R.id.rv_step_three, "field 'mStepThree'", RelativeLayout.class);
    // A missing or wrongly typed view makes the lookup throw with the field named in the message,
    // so the layout must contain all of these IDs.
    View view = Utils.findRequiredView(source, R.id.item_select_bank, "field 'mitemSelectbank' and method 'onClick'");
    target.mitemSelectbank = Utils.castView(view, R.id.item_select_bank, "field 'mitemSelectbank'", CommListItemView.class);
    itemSelectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_input_real_name, "field 'mEtName'", EditText.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtOpenAccountBank = Utils.findRequiredViewAsType(source, R.id.et_open_account_bank, "field 'mEtOpenAccountBank'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    // The local view variable is reused for each clickable view; its value is saved into the
    // matching field before it is overwritten.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProtocolTips = Utils.findRequiredViewAsType(source, R.id.tv_proxy, "field 'mTvProtocolTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyCodeView = view;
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
    RealNameBindCardActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mStepImg = null;
    target.mStepOne = null;
    target.mStepTwo = null;
    target.mStepThree = null;
    target.mitemSelectbank = null;
    target.mEtName = null;
    target.mEtIdNumber = null;
    target.mEtBankNum = null;
    target.mEtMobile = null;
    target.mEtOpenAccountBank = null;
    target.mEtVerify = null;
    target.btnNext = null;
    target.mTvProtocolTips = null;
    target.tvGetVerify = null;

    // The saved view references are what allow the listeners to be detached here after the
    // activity's own fields are already null.
    itemSelectBankView.setOnClickListener(null);
    itemSelectBankView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
  }
}

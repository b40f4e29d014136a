/*
 * Wires AddBankCardActivity's views for Butter Knife. The constructor looks up eight views by id,
 * stores them in the activity's fields, and attaches debounced click listeners to three of them,
 * each of which calls the activity's onClick. unbind reverses each of these steps.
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
import xg.com.xnoption.ui.widget.CommListItemView;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View tvGetVerifyCodeView;

  private View itemSelectBankView;

  private View btnNextView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, if the id is missing or has the wrong type,
    // so layout changes must keep these ids and types.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtOpenAccountBank = Utils.findRequiredViewAsType(source, R.id.et_open_account_bank, "field 'mEtOpenAccountBank'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    // This view is both a field and a click source, so it is found once, then cast, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // handled one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_select_bank, "field 'mitemSelectbank' and method 'onClick'");
    target.mitemSelectbank = Utils.castView(view, R.id.item_select_bank, "field 'mitemSelectbank'", CommListItemView.class);
    itemSelectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProxy = Utils.findRequiredViewAsType(source, R.id.tv_proxy, "field 'tvProxy'", TextView.class);
    // btn_next has no field in the activity; only its listener is attached, and the view is kept
    // so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    AddBankCardActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEtBankNum = null;
    target.mEtMobile = null;
    target.mEtOpenAccountBank = null;
    target.mEtVerify = null;
    target.tvGetVerify = null;
    target.mitemSelectbank = null;
    target.tvProxy = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    itemSelectBankView.setOnClickListener(null);
    itemSelectBankView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

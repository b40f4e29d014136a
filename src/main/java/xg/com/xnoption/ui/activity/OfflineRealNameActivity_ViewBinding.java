/*
 * Binds the offline real-name activity's views. The constructor looks up each required view by ID
 * under the source view (by default the window's decor view), casts it and assigns it to the
 * activity's field. It routes clicks on the next button to the activity's onClick through a
 * debouncing listener. unbind reverses this once, nulling the fields and detaching the click
 * listener, and it relies on the constructor having run first.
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

public class OfflineRealNameActivity_ViewBinding implements Unbinder {
  private OfflineRealNameActivity target;

  private View btnNextView;

  @UiThread
  public OfflineRealNameActivity_ViewBinding(OfflineRealNameActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineRealNameActivity_ViewBinding(final OfflineRealNameActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mStepImg = Utils.findRequiredViewAsType(source, R.id.step_img, "field 'mStepImg'", ImageView.class);
    target.mStepOne = Utils.findRequiredViewAsType(source, R.id.rv_step_one, "field 'mStepOne'", RelativeLayout.class);
    target.mStepTwo = Utils.findRequiredViewAsType(source, R.id.rv_step_two, "field 'mStepTwo'", RelativeLayout.class);
    target.mStepThree = Utils.findRequiredViewAsType(source, R.id.rv_step_three, "field 'mStepThree'", RelativeLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_input_real_name, "field 'mEtName'", EditText.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    target.mEtPaypwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'mEtPaypwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // keep the click listener. The description string appears in the exception if the ID is
    // missing.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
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
    OfflineRealNameActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mStepImg = null;
    target.mStepOne = null;
    target.mStepTwo = null;
    target.mStepThree = null;
    target.mEtName = null;
    target.mEtIdNumber = null;
    target.mEtPaypwd = null;
    target.mEtConfirmPwd = null;
    target.btnNext = null;

    // Removing the listener drops its reference back to the activity, so the button no longer
    // calls into it.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

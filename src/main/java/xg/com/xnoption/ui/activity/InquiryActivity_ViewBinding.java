/*
 * Binds the views of an InquiryActivity to its fields and sends clicks on four of those views to
 * the activity's onClick, then undoes all of it in unbind. The constructor looks up each id under
 * the source view, and a lookup fails when the view is missing. Four fields hold the clickable
 * views so that unbind can remove their listeners after it clears the activity's fields. unbind
 * works once: it clears target first, so a second call throws.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.flowlayout.TagFlowLayout;

public class InquiryActivity_ViewBinding implements Unbinder {
  private InquiryActivity target;

  /**
   * These four views are kept only so that unbind can remove their listeners; ll_money and
   * btn_next have no field on the activity, so these are their only references.
   */
  private View etInputCodeView;

  private View tvHangqingView;

  private View llMoneyView;

  private View btnNextView;

  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mContainerMybj = Utils.findRequiredViewAsType(source, R.id.container_mybj, "field 'mContainerMybj'", TagFlowLayout.class);
    target.mContainerXqzq = Utils.findRequiredViewAsType(source, R.id.container_xqzq, "field 'mContainerXqzq'", TagFlowLayout.class);
    target.mEtMybj = Utils.findRequiredViewAsType(source, R.id.et_mybj, "field 'mEtMybj'", EditText.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
    target.mRootv = Utils.findRequiredViewAsType(source, R.id.rootv, "field 'mRootv'", RelativeLayout.class);
    target.tvMybjTips = Utils.findRequiredViewAsType(source, R.id.tv_mybj_tips, "field 'tvMybjTips'", TextView.class);
    target.tvMybj = Utils.findRequiredViewAsType(source, R.id.tv_mybj, "field 'tvMybj'", TextView.class);
    target.tvXqzq = Utils.findRequiredViewAsType(source, R.id.tv_xqzq, "field 'tvXqzq'", TextView.class);
    // Lookup and cast are done in two steps because the same view also needs a listener; the
    // message names both the field and the method so a failure points at both.
    view = Utils.findRequiredView(source, R.id.et_input_code, "field 'mEtCode' and method 'onClick'");
    target.mEtCode = Utils.castView(view, R.id.et_input_code, "field 'mEtCode'", TextView.class);
    etInputCodeView = view;
    // The debouncing listener ignores further clicks that arrive before it re-enables on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangqing, "field 'tvHangqing' and method 'onClick'");
    target.tvHangqing = Utils.castView(view, R.id.tv_hangqing, "field 'tvHangqing'", TextView.class);
    tvHangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_cur_price, "field 'tvCurPrice'", TextView.class);
    // ll_money is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    InquiryActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mContainerMybj = null;
    target.mContainerXqzq = null;
    target.mEtMybj = null;
    target.mProgress = null;
    target.mRootv = null;
    target.tvMybjTips = null;
    target.tvMybj = null;
    target.tvXqzq = null;
    target.mEtCode = null;
    target.tvHangqing = null;
    target.tvCurPrice = null;

    // The listeners are removed as well, since each anonymous listener reaches the activity
    // through the constructor's target parameter.
    etInputCodeView.setOnClickListener(null);
    etInputCodeView = null;
    tvHangqingView.setOnClickListener(null);
    tvHangqingView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

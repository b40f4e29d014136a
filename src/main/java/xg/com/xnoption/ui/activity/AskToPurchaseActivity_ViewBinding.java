/*
 * Fills AskToPurchaseActivity's view fields from its layout and sends taps on the next button
 * through a debouncing listener, so rapid repeat taps reach onClick only once. Each lookup throws
 * if the id is missing or the view has another type, and the message names the field. unbind
 * reverses the binding: it nulls every field it set, removes the listener, and may run only once.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CircleProgressView;

/**
 * Binds the views of AskToPurchaseActivity and routes its clicks to onClick.
 */
public class AskToPurchaseActivity_ViewBinding implements Unbinder {
  private AskToPurchaseActivity target;

  /**
   * Held only so unbind can detach the listener set on the next button.
   */
  private View viewBtnNext;

  @UiThread
  public AskToPurchaseActivity_ViewBinding(AskToPurchaseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskToPurchaseActivity_ViewBinding(final AskToPurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RelativeLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvMybj = Utils.findRequiredViewAsType(source, R.id.tv_mybj, "field 'tvMybj'", TextView.class);
    target.tvXqzq = Utils.findRequiredViewAsType(source, R.id.tv_xqzq, "field 'tvXqzq'", TextView.class);
    target.tvQuanlijin = Utils.findRequiredViewAsType(source, R.id.tv_quanlijin, "field 'tvQuanlijin'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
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
    AskToPurchaseActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here rather than
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mRvContent = null;
    target.tvCode = null;
    target.tvMybj = null;
    target.tvXqzq = null;
    target.tvQuanlijin = null;
    target.mProgress = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

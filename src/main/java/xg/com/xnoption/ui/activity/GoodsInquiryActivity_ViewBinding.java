/*
 * Connects GoodsInquiryActivity to its layout. The constructor finds each required view, casts it
 * into a field of the activity, and attaches debounced click listeners to five views, all calling
 * the activity's single onClick, which tells them apart by view id. unbind undoes every field
 * assignment and listener.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.flowlayout.TagFlowLayout;

public class GoodsInquiryActivity_ViewBinding implements Unbinder {
  private GoodsInquiryActivity target;

  /**
   * Holds the five clickable views so unbind can detach their listeners; only tv_goods_name is
   * also stored in the activity.
   */
  private View tvGoodsNameView;

  private View btnInquiryView;

  private View btnReduceView;

  private View btnAddView;

  private View tvHangqingView;

  @UiThread
  public GoodsInquiryActivity_ViewBinding(GoodsInquiryActivity target) {
    // Searches the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInquiryActivity_ViewBinding(final GoodsInquiryActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // tv_goods_name is both a field and a click source, so it is found once, cast into tvGoodsName
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName' and method 'onClick'");
    target.tvGoodsName = Utils.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    tvGoodsNameView = view;
    // Debounced listener: rapid repeat taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws if the id is absent or the view has a different type, so a
    // mismatch with the layout fails when binding rather than later.
    target.mContainerXqzq = Utils.findRequiredViewAsType(source, R.id.container_xqzq, "field 'mContainerXqzq'", TagFlowLayout.class);
    target.mContainerXqPrice = Utils.findRequiredViewAsType(source, R.id.container_xqprice, "field 'mContainerXqPrice'", TagFlowLayout.class);
    target.mEtShouShu = Utils.findRequiredViewAsType(source, R.id.et_shoushu, "field 'mEtShouShu'", EditText.class);
    target.mRgOPtionType = Utils.findRequiredViewAsType(source, R.id.rg_option_type, "field 'mRgOPtionType'", RadioGroup.class);
    target.mRgXqPrice = Utils.findRequiredViewAsType(source, R.id.rg_xq_price, "field 'mRgXqPrice'", RadioGroup.class);
    target.mRbBullish = Utils.findRequiredViewAsType(source, R.id.rbqq_one, "field 'mRbBullish'", RadioButton.class);
    target.mRbBearish = Utils.findRequiredViewAsType(source, R.id.rbqq_two, "field 'mRbBearish'", RadioButton.class);
    target.mRbFlatValue = Utils.findRequiredViewAsType(source, R.id.rbxq_one, "field 'mRbFlatValue'", RadioButton.class);
    target.mRbVirtualValue = Utils.findRequiredViewAsType(source, R.id.rbxq_two, "field 'mRbVirtualValue'", RadioButton.class);
    target.mRbRealValue = Utils.findRequiredViewAsType(source, R.id.rbxq_three, "field 'mRbRealValue'", RadioButton.class);
    target.tvCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_cur_price, "field 'tvCurPrice'", TextView.class);
    target.tvEstimateMybj = Utils.findRequiredViewAsType(source, R.id.tv_estimate_mybj, "field 'tvEstimateMybj'", TextView.class);
    target.rlNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_net_work, "field 'rlNoNetwork'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
    // Bound as a plain View, with no cast.
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    // The next four views only route clicks and have no activity fields; each is remembered here
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_inquiry, "method 'onClick'");
    btnInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reduce, "method 'onClick'");
    btnReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangqing, "method 'onClick'");
    tvHangqingView = view;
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
    GoodsInquiryActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order mirrors the constructor; every field assigned there is cleared here.
    target.mTopbar = null;
    target.tvGoodsName = null;
    target.mContainerXqzq = null;
    target.mContainerXqPrice = null;
    target.mEtShouShu = null;
    target.mRgOPtionType = null;
    target.mRgXqPrice = null;
    target.mRbBullish = null;
    target.mRbBearish = null;
    target.mRbFlatValue = null;
    target.mRbVirtualValue = null;
    target.mRbRealValue = null;
    target.tvCurPrice = null;
    target.tvEstimateMybj = null;
    target.rlNoNetwork = null;
    target.mProgress = null;
    target.mContentView = null;

    // Removing each listener breaks the link from the views back to the activity through the click
    // callbacks.
    tvGoodsNameView.setOnClickListener(null);
    tvGoodsNameView = null;
    btnInquiryView.setOnClickListener(null);
    btnInquiryView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvHangqingView.setOnClickListener(null);
    tvHangqingView = null;
  }
}

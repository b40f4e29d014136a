/*
 * Binds the order-detail activity's view fields to views found under a root view, routes clicks on
 * two of them to the activity's onClick, and undoes all of it on unbind. Each lookup throws if its
 * id is missing from the root or has the wrong type, so the constructor must run on the UI thread
 * after the layout is set. The binding keeps its own references to the two clickable views so that
 * unbind can detach their listeners. unbind can run only once.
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

public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private GoodsOrderDetailActivity target;

  /**
   * These two hold the clickable views so unbind can remove their listeners after the activity's
   * own fields are set to null.
   */
  private View mTvChengjiaoQuerenView;
  private View mBtnProcessView;

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(final GoodsOrderDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description when the id is absent or the
    // view is of another class. A layout change therefore fails here, not later with a null field.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mRvContent =  Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RelativeLayout.class);
    target.mProgress =  Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
    target.mTvTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTvTopView'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'mTvGoodsInfo'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
    target.mTvXingquanzhouqi = Utils.findRequiredViewAsType(source, R.id.tv_xingquanzhouqi, "field 'mTvXingquanzhouqi'", TextView.class);
    target.mTvOptionType = Utils.findRequiredViewAsType(source, R.id.tv_optionType, "field 'mTvOptionType'", TextView.class);
    target.mTvOptionModel = Utils.findRequiredViewAsType(source, R.id.tv_option_model, "field 'mTvOptionModel'", TextView.class);
    target.mTvCurprice = Utils.findRequiredViewAsType(source, R.id.tv_cur_price, "field 'mTvCurprice'", TextView.class);
    target.mTvCurpjiazhi = Utils.findRequiredViewAsType(source, R.id.tv_cur_jiazhi, "field 'mTvCurpjiazhi'", TextView.class);
    target.mTvXingquanPrice = Utils.findRequiredViewAsType(source, R.id.tv_xingquan_price, "field 'mTvXingquanPrice'", TextView.class);
    target.mTvMairuPrice = Utils.findRequiredViewAsType(source, R.id.tv_mairu_price, "field 'mTvMairuPrice'", TextView.class);
    target.mTvMairujiazhi = Utils.findRequiredViewAsType(source, R.id.tv_mairu_jiazhi, "field 'mTvMairujiazhi'", TextView.class);
    target.mTvOptionfee = Utils.findRequiredViewAsType(source, R.id.tv_option_fee, "field 'mTvOptionfee'", TextView.class);
    target.mTvOrderNums = Utils.findRequiredViewAsType(source, R.id.tv_order_nums, "field 'mTvOrderNums'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    target.mTvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireDate'", TextView.class);
    // The three card containers are bound as plain View, so no type check is made on them.
    target.mCardCommInfo = Utils.findRequiredView(source, R.id.cardview_common_info_content, "field 'mCardCommInfo'");
    target.mCardPriceInfo = Utils.findRequiredView(source, R.id.cardview_price_info_content, "field 'mCardPriceInfo'");
    target.mCardOrderInfo = Utils.findRequiredView(source, R.id.cardview_order_info, "field 'mCardOrderInfo'");
    // Found untyped first because the same view is cast into the activity field and also kept for
    // the listener. The description names the method as well, so a missing view reports both uses.
    View view = Utils.findRequiredView(source, R.id.tv_chengjiao_querenshu, "field 'mTvChengjiaoQueren' and method 'onClick'");
    target.mTvChengjiaoQueren = Utils.castView(view, R.id.tv_chengjiao_querenshu, "field 'mTvChengjiaoQueren'", TextView.class);
    mTvChengjiaoQuerenView = view;
    // The debouncing listener drops clicks that arrive in quick succession. The clicked view is
    // passed through so one onClick can tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_process, "field 'mBtnProcess' and method 'onClick'");
    target.mBtnProcess = Utils.castView(view, R.id.btn_process, "field 'mBtnProcess'", TextView.class);
    mBtnProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.mTvOrderEndDate = Utils.findRequiredViewAsType(source, R.id.tv_order_end_date, "field 'mTvOrderEndDate'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    GoodsOrderDetailActivity target = this.target;
    // target is read into a local and cleared before the fields, so a second call throws here
    // instead of running the release again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mRvContent = null;
    target.mProgress =  null;
    target.mTvTopView =  null;
    target.mTvStatus =  null;
    target.mTvGoodsInfo = null;
    target.mTvScope =  null;
    target.mTvXingquanzhouqi =  null;
    target.mTvOptionType =  null;
    target.mTvOptionModel =  null;
    target.mTvCurprice =  null;
    target.mTvCurpjiazhi =  null;
    target.mTvXingquanPrice = null;
    target.mTvMairuPrice =  null;
    target.mTvMairujiazhi =  null;
    target.mTvOptionfee =  null;
    target.mTvOrderNums =  null;
    target.mTvOrderDate = null;
    target.mTvExpireDate =  null;
    target.mCardCommInfo = null;
    target.mCardPriceInfo = null;
    target.mCardOrderInfo = null;
    target.mTvChengjiaoQueren = null;
    target.mBtnProcess = null;

    target.mTvOrderEndDate = null;

    // Listeners are removed last. Each one captures the activity, so leaving them on the views
    // would keep the activity reachable from the view tree.
    mTvChengjiaoQuerenView.setOnClickListener(null);
    mTvChengjiaoQuerenView = null;
    mBtnProcessView.setOnClickListener(null);
    mBtnProcessView = null;
  }

}

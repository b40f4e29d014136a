/*
 * Shows the details of one goods order, named by the "id" intent extra, and lets the user act on
 * it. initDatas reads that id, shows a spinner and calls loadData. loadData fetches the order off
 * the main thread and, when API.check accepts the response, reveals the content, stores the result
 * in fillData and passes it to fillInfo to fill the cards. The order status string decides which
 * action button shows, which income line heads the page and whether market cells show sell or
 * current values. The action button opens a confirm dialog whose confirm callback posts a request
 * and reloads the order on success.
 */
package xg.com.xnoption.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.GoodsOrderDetailInfo;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.RxTextTool;
import xg.com.xnoption.ui.utils.TimeUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;

/**
 * Holds the loaded order in fillData; the click handlers read it, and each successful action
 * replaces it by calling loadData again.
 */
public class GoodsOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.top_view)
    TextView mTvTopView;

    @BindView(R.id.cardview_common_info_content)
    View mCardCommInfo;

    @BindView(R.id.cardview_price_info_content)
    View mCardPriceInfo;

    @BindView(R.id.cardview_order_info)
    View mCardOrderInfo;

    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    @BindView(R.id.rv_content)
    RelativeLayout mRvContent;

    @BindView(R.id.tv_goods_info)
    TextView mTvGoodsInfo;

    @BindView(R.id.tv_scope)
    TextView mTvScope;

    @BindView(R.id.tv_xingquanzhouqi)
    TextView mTvXingquanzhouqi;

    @BindView(R.id.tv_optionType)
    TextView mTvOptionType;

    @BindView(R.id.tv_option_model)
    TextView mTvOptionModel;

    @BindView(R.id.tv_cur_price)
    TextView mTvCurprice;

    @BindView(R.id.tv_cur_jiazhi)
    TextView mTvCurpjiazhi;

    @BindView(R.id.tv_xingquan_price)
    TextView mTvXingquanPrice;

    @BindView(R.id.tv_mairu_price)
    TextView mTvMairuPrice;

    @BindView(R.id.tv_mairu_jiazhi)
    TextView mTvMairujiazhi;

    @BindView(R.id.tv_option_fee)
    TextView mTvOptionfee;

    @BindView(R.id.tv_order_nums)
    TextView mTvOrderNums;

    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;

    @BindView(R.id.tv_expire_time)
    TextView mTvExpireDate;

    @BindView(R.id.tv_order_end_date)
    TextView mTvOrderEndDate;

    @BindView(R.id.btn_process)
    TextView mBtnProcess;

    @BindView(R.id.tv_status)
    TextView mTvStatus;

    @BindView(R.id.tv_chengjiao_querenshu)
    TextView mTvChengjiaoQueren;

    /**
     * Order id read from the intent in initDatas; it is used only for the detail request, while
     * the action requests use the auto_no field of the loaded order.
     */
    private String mAutoNum;

    /**
     * Latest order returned by loadData; it stays null until the first accepted response, and
     * onClick reads it directly, so it relies on a load having succeeded first.
     */
    private GoodsOrderDetailInfo.ResultEntity fillData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.order_detai));

        // Content stays hidden until loadData gets an accepted response; on an error or a rejected
        // response it stays hidden and only the progress view is removed.
        mRvContent.setVisibility(View.GONE);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        // When the "id" extra is absent this is null and is passed as such to the parameter
        // builder.
        mAutoNum = getIntent().getStringExtra("id");
        showProgress(mProgress);

        // Shadows go on the three info cards once, here, not on each reload.
        CommonUtil.setDefShadow(this, mCardCommInfo);
        CommonUtil.setDefShadow(this, mCardPriceInfo);
        CommonUtil.setDefShadow(this, mCardOrderInfo);

        loadData();
    }

    private void loadData() {

        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // may touch views directly. Each reload after an action repeats this whole path, deciding
        // button and row visibility again.
        API.Retrofit().getGoodsOrderDetail(SweepcatApi.getGoodsOrderDetailParams(mAutoNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoodsOrderDetailInfo>() {
                    @Override
                    public void accept(GoodsOrderDetailInfo goodsOrderDetailInfo) throws Exception {

                        // The progress view is hidden first, whether or not the response passes
                        // API.check.
                        hideProgress(mProgress);

                        if (API.check(GoodsOrderDetailActivity.this, goodsOrderDetailInfo)) {
                            mRvContent.setVisibility(View.VISIBLE);

                            fillData = goodsOrderDetailInfo.getResult();

                            // The confirmation row shows only when the order has a non-empty URL
                            // and ConfigData enables it; for example, an order with a URL but the
                            // config switched off keeps the row hidden.
                            boolean isShowChengjiao = !TextUtils.isEmpty(fillData.getGoods_chengjiaoqueren_url());
                            mTvChengjiaoQueren.setVisibility(isShowChengjiao && ConfigData.isShowGoodsChengjiaoqueren() ? View.VISIBLE : View.GONE);

                            // Only statuses "0" and "1" show the action button, each with its own
                            // label. onClick checks the same two values: "0" opens the dialog that
                            // leads to confirmCancel, and "1" opens the one that leads to
                            // confirmXingquan. Every other status, listed or not (such as "2"),
                            // hides the button.
                            if ("0".equals(fillData.getOrder_status())) {
                                mBtnProcess.setVisibility(View.VISIBLE);
                                mBtnProcess.setText("撤   单");
                            } else if ("1".equals(fillData.getOrder_status())) {
                                mBtnProcess.setVisibility(View.VISIBLE);
                                mBtnProcess.setText("平   仓");
                            } else if ("3".equals(fillData.getOrder_status())) {
                                mBtnProcess.setVisibility(View.GONE);
                            } else if ("4".equals(fillData.getOrder_status())) {
                                mBtnProcess.setVisibility(View.GONE);
                            } else if ("-1".equals(fillData.getOrder_status())) {
                                mBtnProcess.setVisibility(View.GONE);
                            } else if ("-3".equals(fillData.getOrder_status())) {
                                mBtnProcess.setVisibility(View.GONE);
                            } else {
                                mBtnProcess.setVisibility(View.GONE);
                            }

                            mTvStatus.setText(fillData.getStatus_tag());

                            // Statuses "3" and "4" head the page with the pc_recome format filled
                            // with jiesuan_income. All others, "2" included, use ck_recome with
                            // cankao_income.
                            if ("3".equals(fillData.getOrder_status()) || "4".equals(fillData.getOrder_status())) {
                                mTvTopView.setText(String.format(getString(R.string.pc_recome), fillData.getJiesuan_income()));
                            } else {
                                mTvTopView.setText(String.format(getString(R.string.ck_recome), fillData.getCankao_income()));
                            }

                            // fillInfo receives the same object just stored in fillData.
                            fillInfo(fillData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress(mProgress);
                    }
                });
    }

    private void fillInfo(GoodsOrderDetailInfo.ResultEntity fillData) {
        // Built by string concatenation, so a null name or id shows as the text "null".
        mTvGoodsInfo.setText("商品标的 " + fillData.getCo_name() + "(" + fillData.getCo_idnum() + ")");

        // Each metric cell uses the same builder chain: the value is bold and dark gray, then a
        // newline and its label are appended and styled at proportion 0.7 in a lighter gray. The
        // result goes into one TextView, so value and caption share a single view.
        RxTextTool.getBuilder(fillData.getTotal_count())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.duiyingguimo))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvScope);

        RxTextTool.getBuilder(fillData.getXinquan_zhouqi())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.xingquanzhouqi))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvXingquanzhouqi);

        RxTextTool.getBuilder(fillData.getCo_style())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.option_type))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvOptionType);

        RxTextTool.getBuilder(fillData.getCo_type())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.option_model))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvOptionModel);

        String jiage;
        String jiageFix;
        // Statuses "2", "3" and "4" take the sell-side price and its label; all others take the
        // current market price. This set differs from the income choice in loadData. For status
        // "2", the header shows the reference income while this cell already shows the sell price.
        if ("2".equals(fillData.getOrder_status()) || "3".equals(fillData.getOrder_status()) || ("4".equals(fillData.getOrder_status()))) {
            jiage = fillData.getMaichu_market_price();
            jiageFix = "\n" + getString(R.string.maichu_price);
        } else {
            jiage = fillData.getDangqian_market_price();
            jiageFix = "\n" + getString(R.string.cur_price);
        }
        RxTextTool.getBuilder(jiage)
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append(jiageFix)
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvCurprice);

        String jiazhi;
        String jiazhiFix;
        // Uses the same status test as the price cell, so the price and value cells always come
        // from the same side.
        if ("2".equals(fillData.getOrder_status()) || "3".equals(fillData.getOrder_status()) || ("4".equals(fillData.getOrder_status()))) {
            jiazhi = fillData.getMaichu_market_jiazhi();
            jiazhiFix = "\n" + getString(R.string.maichu_jiazhi);
        } else {
            jiazhi = fillData.getDangqian_market_jiazhi();
            jiazhiFix = "\n" + getString(R.string.cur_jiazhi);
        }
        RxTextTool.getBuilder(jiazhi)
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append(jiazhiFix)
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvCurpjiazhi);

        RxTextTool.getBuilder(fillData.getXingquan_price())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.xingquan_price))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvXingquanPrice);

        RxTextTool.getBuilder(fillData.getMairu_market_price())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.mairu_price))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvMairuPrice);

        RxTextTool.getBuilder(fillData.getXianshi_mairu_market_jiazhi())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.mairu_jiazhi))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvMairujiazhi);

        RxTextTool.getBuilder(fillData.getTotal_qiquan_fei())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.option_fee))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvOptionfee);

        // The order number goes through a format resource rather than the two-line builder, so it
        // keeps the plain TextView styling.
        mTvOrderNums.setText(String.format(getString(R.string.order_nums2), fillData.getOrder_num()));

        // TimeUtil turns timestamps into date-only strings with the given pattern; the
        // confirmation time below also keeps hours, minutes and seconds.
        RxTextTool.getBuilder(TimeUtil.timeStamp2Date(fillData.getOrder_dt(), "yyyy/MM/dd"))
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.order_date))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvOrderDate);

        RxTextTool.getBuilder(TimeUtil.timeStamp2Date(fillData.getXingquan_enddt(), "yyyy/MM/dd"))
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.expire_time))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(mTvExpireDate);

        // The end-time row hides when the confirmation timestamp is empty or "0". For example, a
        // value of "0" hides the row instead of being formatted as a date.
        if (TextUtils.isEmpty(fillData.getXingquan_confirm_dt()) || ("0".equals(fillData.getXingquan_confirm_dt()))) {
            mTvOrderEndDate.setVisibility(View.GONE);
        } else {
            mTvOrderEndDate.setVisibility(View.VISIBLE);
            RxTextTool.getBuilder(TimeUtil.timeStamp2Date(fillData.getXingquan_confirm_dt(), "yyyy/MM/dd HH:mm:ss"))
                    .setBold()
                    .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                    .append("\n" + getString(R.string.end_time))
                    .setProportion(0.7f)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                    .into(mTvOrderEndDate);
        }

    }

    @OnClick({R.id.btn_process, R.id.tv_chengjiao_querenshu})
    @Override
    public void onClick(View v) {
        // btn_process acts only for statuses "0" and "1", matching when loadData made it visible;
        // for any other status the click does nothing. The confirmation view opens a web page with
        // the order's URL.
        switch (v.getId()) {
            case R.id.btn_process:
                if ("0".equals(fillData.getOrder_status())) {
                    // Both actions pass the loaded order's auto_no, not the intent id.
                    cancelTransaction(fillData.getAuto_no());
                } else if ("1".equals(fillData.getOrder_status())) {
                    xingquan(fillData.getAuto_no());
                }
                break;
            case R.id.tv_chengjiao_querenshu:
                UIHelper.showWebViewPage(this, "成交确认书", fillData.getGoods_chengjiaoqueren_url());
                break;
            default:
                break;
        }
    }

    /**
     * Kept so that confirmCancel can close the dialog after a success; each call to
     * cancelTransaction replaces the reference with a new dialog.
     */
    private DialogPlus mChedanDialog;
    private void cancelTransaction(final String auto_no) {
        // The confirm listener captures auto_no when the dialog opens, so a reload while it is
        // showing does not change which order it targets.
        mChedanDialog = DialogUtil.showCommonCustomDialog(this, R.layout.layout_confirm_chedan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel(auto_no);
            }
        });
    }

    /**
     * Kept so that confirmXingquan can close the dialog once any response arrives.
     */
    private DialogPlus mPingcangDialog;
    private void xingquan(final String auto_no) {
        mPingcangDialog = DialogUtil.showCommonCustomDialog(this, R.layout.layout_confirm_pingcang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmXingquan(auto_no);
            }
        });
    }

    private void confirmXingquan(final String auto_no) {

        // Uses the same parameter builder as the cancel request; only the endpoint differs.
        API.Retrofit().xingquan(SweepcatApi.getCancelTransaction(auto_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {

                        // The dialog closes as soon as a response arrives, before API.check runs,
                        // so it also closes when the response is rejected.
                        if (mPingcangDialog != null && mPingcangDialog.isShowing()) {
                            mPingcangDialog.dismiss();
                        }

                        if (API.check(GoodsOrderDetailActivity.this, msgInfo)) {
                            CommonUtil.showToast(GoodsOrderDetailActivity.this, msgInfo.getResult().getMsg());

                            // The reload refreshes status, button and fields from the server
                            // rather than patching them locally.
                            loadData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure a message shows; the dialog stays open and the order is not
                    // reloaded.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CommonUtil.showToast(GoodsOrderDetailActivity.this, "服务器或者网络异常，请稍后再试!");
                    }
                });
    }

    private void confirmCancel(final String auto_no) {

        API.Retrofit().cancelGoodsTransaction(SweepcatApi.getCancelTransaction(auto_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {

                        // Unlike in confirmXingquan, the dialog here closes only after API.check
                        // accepts the response; a rejected response leaves it open.
                        if (API.check(GoodsOrderDetailActivity.this, msgInfo)) {
                            CommonUtil.showToast(GoodsOrderDetailActivity.this, msgInfo.getResult().getMsg());

                            // loadData returns once it has subscribed, so the user data refresh
                            // and the dialog dismissal below do not wait for the reloaded order to
                            // arrive.
                            loadData();
                            UserData.updateInfo(GoodsOrderDetailActivity.this);

                            if (mChedanDialog != null && mChedanDialog.isShowing()) {
                                mChedanDialog.dismiss();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure a message shows; the dialog stays open and nothing reloads.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CommonUtil.showToast(GoodsOrderDetailActivity.this, "服务器或者网络异常，请稍后再试!");
                    }
                });
    }
}

/*
 * Runs an option price inquiry screen. The user picks goods, either from the launching intent or
 * from a result returned to this activity. The screen then loads that goods' inquiry config and
 * lets the user choose a direction, a strike type, a strike price, a period and a lot count. It
 * sends the inquiry and shows the quote in a dialog whose confirm button starts a checkGoodsPay
 * request. getXunjiaConfig is the hub: it clears earlier selections, stores the config, rebuilds
 * the radio buttons and tag lists, and calls initCollect, which the two radio groups also call to
 * resolve the current choice. The selection fields are shared state read by the inquiry button,
 * and any that is still null stops the request with a toast.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.InquiryGoodsInfo;
import xg.com.xnoption.ui.bean.InquiryInfo;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.RxTextTool;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.flowlayout.FlowLayout;
import xg.com.xnoption.ui.widget.flowlayout.TagAdapter;
import xg.com.xnoption.ui.widget.flowlayout.TagFlowLayout;

/**
 * 商品询价
 */
public class GoodsInquiryActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener, TextWatcher {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_cur_price)
    TextView tvCurPrice;
    @BindView(R.id.rbqq_one)
    RadioButton mRbBullish;
    @BindView(R.id.rbqq_two)
    RadioButton mRbBearish;
    /**
     * Checking a button here or in mRgXqPrice re-runs initCollect. The checked button is read
     * through each RadioButton's isChecked, not through the group's checked id.
     */
    @BindView(R.id.rg_option_type)
    RadioGroup mRgOPtionType;
    @BindView(R.id.rbxq_one)
    RadioButton mRbFlatValue;
    @BindView(R.id.rbxq_two)
    RadioButton mRbVirtualValue;
    @BindView(R.id.rbxq_three)
    RadioButton mRbRealValue;
    @BindView(R.id.rg_xq_price)
    RadioGroup mRgXqPrice;
    /**
     * Holds the lot count as digits. This activity is its TextWatcher, so every change
     * re-estimates tvEstimateMybj, including setText calls from the add and reduce buttons and
     * from a config load.
     */
    @BindView(R.id.et_shoushu)
    EditText mEtShouShu;
    @BindView(R.id.tv_estimate_mybj)
    TextView tvEstimateMybj;
    @BindView(R.id.container_xqzq)
    TagFlowLayout mContainerXqzq;
    /**
     * Tag list of strike prices for the current direction and strike type. When the list has
     * exactly one price, that price is chosen without showing any tag.
     */
    @BindView(R.id.container_xqprice)
    TagFlowLayout mContainerXqPrice;
    /**
     * Quote dialog built by showSuccessAlert. It is kept so a successful checkGoodsPay can dismiss
     * it before the purchase page opens.
     */
    private DialogPlus mSuccessDialog;
    /**
     * Made visible by the config request's error path; its reload button retries getXunjiaConfig.
     */
    @BindView(R.id.rl_no_net_work)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    @BindView(R.id.content_view)
    View mContentView;
    /**
     * Config of the selected goods. It is null until a config request passes API.check, is cleared
     * at the start of every config response, and while null the inquiry button refuses to send.
     */
    private InquiryGoodsInfo.ResultEntity mInquiryResultEntity;
    /**
     * Chosen exercise period. Only a tap on a period tag sets it, and every config response clears
     * it, so after loading new goods the user must tap a period again.
     */
    private InquiryInfo.ResultEntity.XingquanZhouqiEntity mXingQuanZhouqiInfo;
    /**
     * Direction entry taken from collection by initCollect: index 0 when mRbBullish is checked,
     * index 1 when mRbBearish is checked.
     */
    private InquiryGoodsInfo.ResultEntity.CollectionEntity mCollectionEntity;
    /**
     * Strike type entry found by name in mCollectionEntity's type list through getTypEntity. It
     * supplies the strike price list and the xingquanPrice inquiry parameter.
     */
    private InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity mTypeEntity;
    /**
     * Chosen strike price entry. initXqPriceListView presets it to the first entry of the list,
     * and a tap on a price tag replaces it. Only its bodong_bili is sent with the inquiry.
     */
    private InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity mXingquanPriceInfo;
    /**
     * Backs the price tags and is read by the price tag click listener at click time. It is null
     * when the list has a single price.
     */
    private List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity> xinquanPrices;
    /**
     * mXqzqAdapter is rebuilt on every initXqzqData call. mXqPriceAdapter is created once and
     * refilled through setNewData afterwards.
     */
    private TagAdapter mXqzqAdapter, mXqPriceAdapter;
    private int mXingquanZhouqiValue, mPos;
    /**
     * Selected goods, providing the code and name for the config request and the web page. It
     * comes from the intent extras or from onActivityResult.
     */
    private InquirySuccessInfo.ResultEntity mGoodsData;
    private InquirySuccessInfo.ResultEntity fillData;//询价成功数据
    private int mMinShouShu;//最小手数
    /**
     * Both come from the loaded config and feed resetEstimateMybj. They stay 0 until a config
     * loads, so any estimate before that is 0.
     */
    private float dangqianPrice, yiShouHuansuan;//当前价格，一手换算
    /**
     * Assigned only from a successful config and read by index in initCollect. While it is null,
     * no direction can be resolved.
     */
    private List<InquiryGoodsInfo.ResultEntity.CollectionEntity> collection; //期权方向数据
    private boolean mFromDetailed = false;//是否带入商品代码进入

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_inquiry;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.goods_inquiry));
        mTopbar.setBackgroundDividerEnabled(false);
        // A tap anywhere on the top bar opens the same dialog the inquiry shows for
        // Globa.ERROR_CODE_INQUIRY.
        mTopbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorDialog();
            }
        });

        // Default periods of 1, 3 and 6 with the unit string "个月" are shown before any config
        // arrives. getXunjiaConfig replaces them with the config's own list.
        ArrayList<InquiryInfo.ResultEntity.XingquanZhouqiEntity> mDefaultXqzqDatas = new ArrayList<>();
        mDefaultXqzqDatas.add(new InquiryInfo.ResultEntity.XingquanZhouqiEntity("个月", 1));
        mDefaultXqzqDatas.add(new InquiryInfo.ResultEntity.XingquanZhouqiEntity("个月", 3));
        mDefaultXqzqDatas.add(new InquiryInfo.ResultEntity.XingquanZhouqiEntity("个月", 6));

        initXqzqData(mDefaultXqzqDatas);

        // Registered before any config loads. The first setText from getXunjiaConfig therefore
        // already updates the estimate.
        mEtShouShu.addTextChangedListener(this);
        mEtShouShu.setSelection(mEtShouShu.getText().length());
        // The cursor stays hidden until the keyboard opens; the keyboard listener below toggles it
        // both ways.
        mEtShouShu.setCursorVisible(false);

        mRgOPtionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only warns when no goods is selected; initCollect still runs and resolves
                // nothing while collection is null.
                checkGoodsIsEmpty();
                initCollect();
            }
        });

        mRgXqPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkGoodsIsEmpty();
                initCollect();
            }
        });

        //软键盘弹出监听
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Ties the lot field's cursor to keyboard visibility, so the field looks idle once
                // the keyboard closes.
                if (isOpen) {
                    mEtShouShu.setCursorVisible(true);
                } else {
                    mEtShouShu.setCursorVisible(false);
                }
            }
        });

        Intent intent = getIntent();
        if(intent != null){
            String mStockName = intent.getStringExtra("name");
            String mStockCode = intent.getStringExtra("code");
            // A non-empty "code" extra means the screen was opened for a known goods. A minimal
            // mGoodsData holding only code and name is built, and mFromDetailed later makes the
            // market button return instead of opening a web page.
            if(!TextUtils.isEmpty(mStockCode)){
                mFromDetailed = true;
                mGoodsData = new InquirySuccessInfo.ResultEntity();
                mGoodsData.setCo_idnum(mStockCode);
                mGoodsData.setCo_name(mStockName);
                tvGoodsName.setText(mGoodsData.getCo_name() + "(" + mGoodsData.getCo_idnum() + ")");
                tvGoodsName.setTextColor(ContextCompat.getColor(this, R.color.gray4a4a4a));
                // Loads the config at once for the goods passed in. Without a code, nothing loads
                // until goods are chosen.
                getXunjiaConfig();
            }
        }
    }

    /**
     * 检查是否添加自选商品
     */
    private void checkGoodsIsEmpty() {
        // Shows a toast only; every caller carries on with its own work afterwards.
        if (mGoodsData == null) {
            CommonUtil.showToast(this, getString(R.string.goods_empty_tips));
        }
    }

    /**
     * btn_ok is not in the annotation list. It reaches this method because showSuccessAlert sets
     * this activity as the success dialog button's click listener.
     */
    @OnClick({R.id.tv_goods_name, R.id.tv_hangqing, R.id.btn_add, R.id.btn_reduce, R.id.btn_inquiry})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goods_name:
                // Goods returned to this activity with UIHelper.DEFAULT_RESULT and a "data" extra
                // are handled in onActivityResult.
                UIHelper.showZixuanGoodsPage(GoodsInquiryActivity.this);
                break;
            case R.id.tv_hangqing:
                // When the screen was opened with a goods code, the market button closes it and
                // returns to the page that opened it.
                if (mFromDetailed) {
                    finish();
                } else {
                    if (mGoodsData == null) {
                        CommonUtil.showToast(GoodsInquiryActivity.this, "请先选择股票");
                    } else {
                        // The title is built as name(code), the same format tvGoodsName uses.
                        UIHelper.showWebViewPage(GoodsInquiryActivity.this, mGoodsData.getCo_name() + "(" + mGoodsData.getCo_idnum() + ")", mGoodsData.getWeb_detail_url(), mGoodsData.getCo_idnum(), mGoodsData.getStock_name());
                    }
                }
                break;
            case R.id.btn_add:
                // The warning does not stop the increment; the lot count still changes without
                // goods.
                checkGoodsIsEmpty();
                String shoushuStr = mEtShouShu.getText().toString();
                if (!TextUtils.isEmpty(shoushuStr)) {
                    int shouShu = Integer.valueOf(shoushuStr);
                    // Stops at Integer.MAX_VALUE, so the increment cannot wrap around to a
                    // negative value.
                    if (shouShu < Integer.MAX_VALUE) {
                        shouShu++;
                        String s = String.valueOf(shouShu);
                        // setText fires onTextChanged, which recalculates the estimate.
                        // setSelection keeps the cursor after the last digit.
                        mEtShouShu.setText(s);
                        mEtShouShu.setSelection(s.length());
                    } else {
                        CommonUtil.showToast(this, getString(R.string.shoushu_max_tips));
                    }
                }
                break;
            case R.id.btn_reduce:
                checkGoodsIsEmpty();
                String shoushuText = mEtShouShu.getText().toString();
                if (!TextUtils.isEmpty(shoushuText)) {
                    int shouShu = Integer.valueOf(shoushuText);
                    // Never goes below the config's minimum lots. With mMinShouShu 2, "3" becomes
                    // "2", and pressing again on "2" only shows the minimum toast.
                    if (shouShu > mMinShouShu) {
                        shouShu--;
                        String s = String.valueOf(shouShu);
                        mEtShouShu.setText(s);
                        mEtShouShu.setSelection(s.length());
                    } else {
                        CommonUtil.showToast(this, getString(R.string.shoushu_min_tips));
                    }
                }
                break;
            case R.id.btn_inquiry:
                // Without a login, the user is sent to the login page and nothing is requested.
                if (!UserData.isLogin()) {
                    CommonUtil.showToast(this, getString(R.string.hint_login_tips));
                    UIHelper.showLoginPage(GoodsInquiryActivity.this);
                    break;
                }
                // The loading dialog opens before the checks, so each failed check below must
                // close it again before breaking out.
                DialogUtil.showLoading(this, this);
                // The checks run in a fixed order: goods config, then period, then direction, then
                // strike type or price. Only the first missing item is reported.
                if (mInquiryResultEntity == null) {
                    DialogUtil.closeLoading();
                    CommonUtil.showToast(this, "请输入询价商品信息再尝试询价");
                    break;
                }
                if (mXingQuanZhouqiInfo == null) {
                    DialogUtil.closeLoading();
                    CommonUtil.showToast(GoodsInquiryActivity.this, "请先选择行权周期");
                    break;
                }
                if (mCollectionEntity == null) {
                    DialogUtil.closeLoading();
                    CommonUtil.showToast(GoodsInquiryActivity.this, "请先选择期权类型");
                    break;
                }
                if (mTypeEntity == null || mXingquanPriceInfo == null) {
                    DialogUtil.closeLoading();
                    // The toast text ends with the price tag list's selected position.
                    CommonUtil.showToast(GoodsInquiryActivity.this, "请先选择行权价格" + mContainerXqPrice.getSelectedPos());
                    break;
                }
                //参数组装：
                String co_idnum = mInquiryResultEntity.getCo_idnum();
                // The lot count is sent exactly as typed. The minimum clamp in resetEstimateMybj
                // only affects the displayed estimate.
                String realShoushu = mEtShouShu.getText().toString();
                int xinquanzhouqi = mXingQuanZhouqiInfo.getValue();
                int qiquanType = mCollectionEntity.getValue();
                int bodong_bili = mXingquanPriceInfo.getBodong_bili();
                String unit = mXingQuanZhouqiInfo.getUnit();
                // xingquanPrice carries the strike type entry's value, while the chosen price
                // entry contributes only bodong_bili.
                int xingquanPrice = mTypeEntity.getValue();
                //请求：
                API.Retrofit().goodsInquiry(SweepcatApi.getGoodsinquiryPrams(co_idnum, realShoushu, xinquanzhouqi, unit, qiquanType, xingquanPrice, bodong_bili))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<InquirySuccessInfo>() {
                            @Override
                            public void accept(InquirySuccessInfo inquirySuccessInfo) throws Exception {
                                DialogUtil.closeLoading();
                                // A non-empty msg in the result takes precedence: it is shown as a
                                // toast, and neither the quote dialog nor the error dialog opens.
                                if (inquirySuccessInfo.getResult() != null && !TextUtils.isEmpty(inquirySuccessInfo.getResult().getMsg())) {
                                    CommonUtil.showToast(GoodsInquiryActivity.this, inquirySuccessInfo.getResult().getMsg());
                                } else if (API.check(GoodsInquiryActivity.this, inquirySuccessInfo)) {
                                    // On success the returned result becomes fillData inside
                                    // showSuccessAlert, and the btn_ok branch depends on it.
                                    showSuccessAlert(inquirySuccessInfo.getResult());
                                } else if (inquirySuccessInfo.getCode() == Globa.ERROR_CODE_INQUIRY) {
                                    // Any other failing code produces no dialog here beyond
                                    // whatever API.check itself does.
                                    showErrorDialog();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A request failure closes the loading dialog and shows no
                                // message.
                                DialogUtil.closeLoading();
                            }
                        });
                break;
            case R.id.btn_ok:
                // fillData is set only by a successful inquiry, so before the first quote the
                // button does nothing.
                if (fillData != null) {
                    DialogUtil.showLoading(GoodsInquiryActivity.this, this);
                    // The payment check identifies the quote only by its auto_no.
                    API.Retrofit().checkGoodsPay(SweepcatApi.getCheckPayParams(fillData.getAuto_no()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<InquirySuccessInfo>() {
                                @Override
                                public void accept(InquirySuccessInfo baseInfo) throws Exception {
                                    DialogUtil.closeLoading();
                                    if (API.check(GoodsInquiryActivity.this, baseInfo)) {
                                        // The quote dialog is not cancelable, so it is dismissed
                                        // here before the purchase page opens with the returned
                                        // result.
                                        if (mSuccessDialog != null && mSuccessDialog.isShowing()) {
                                            mSuccessDialog.dismiss();
                                        }
                                        InquirySuccessInfo.ResultEntity result = baseInfo.getResult();
                                        UIHelper.showPurchaseGoodsPage(GoodsInquiryActivity.this, result);
                                    } else if (baseInfo.getCode() == 6) {//未进行实名认证,先进行实名认证
                                        UIHelper.showRealNameBindCardPage(GoodsInquiryActivity.this);
                                    } else if (baseInfo.getCode() == 7) { //未绑卡
                                        UIHelper.showMyBankListPage(GoodsInquiryActivity.this);
                                    } else if (baseInfo.getCode() == 8) { //未设置支付密码
                                        UIHelper.showSetPayPwdPage(GoodsInquiryActivity.this);
                                    } else if (baseInfo.getCode() == 9) { //线下实名认证审核中
                                        UIHelper.showOfflineRealPage(GoodsInquiryActivity.this);
                                    } else if (baseInfo.getCode() == 10) { //余额不足
                                        UIHelper.showRechargePage(GoodsInquiryActivity.this);
                                    } else if (baseInfo.getCode() == 11) { //跳转到网页充值页面
                                        UIHelper.showWebViewRechargePage(GoodsInquiryActivity.this);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    DialogUtil.closeLoading();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示询价错误弹窗
     */
    public void showErrorDialog() {
        // Builds a centered dialog from dialog_inquiry_goods_error, 253dp wide and lifted by a
        // 100dp bottom margin. Every view lookup is null-checked, so the layout may leave out
        // btn_ok and et_verify.
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_inquiry_goods_error);
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(viewHolder)
                .setMargin(0, 0, 0, CommonUtil.dip2px(this, 100))
                .setContentWidth(CommonUtil.dip2px(this, 253))
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // The keyboard is hidden on dismiss only when the layout has et_verify,
                        // the field that had it shown.
                        if (dialog.findViewById(R.id.et_verify) != null) {
                            QMUIKeyboardHelper.hideKeyboard(viewHolder.getInflatedView());
                        }
                    }
                }).create();

        // btn_ok here only dismisses this dialog. It is separate from the btn_ok branch of
        // onClick, which serves the success dialog.
        if (dialog.findViewById(R.id.btn_ok) != null) {
            View.OnClickListener mConfirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            dialog.findViewById(R.id.btn_ok).setOnClickListener(mConfirmListener);
        }

        // When present, the field takes focus and opens the keyboard before the dialog is shown.
        EditText etVerify = (EditText) dialog.findViewById(R.id.et_verify);
        if (etVerify != null) {
            etVerify.requestFocus();
            etVerify.setFocusableInTouchMode(true);
            QMUIKeyboardHelper.showKeyboard(etVerify, false);
        }
        dialog.show();
    }

    /**
     * Stores the quote in fillData for the confirm button and fills each field of the success
     * dialog from it. The tips at the bottom are shown only when at least one agreement URL is
     * configured.
     */
    private void showSuccessAlert(InquirySuccessInfo.ResultEntity inquirySuccessInfo) {
        fillData = inquirySuccessInfo;
        // setCancelable(false) means the dialog can close only through btn_close or a successful
        // payment check.
        mSuccessDialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setMargin(CommonUtil.dip2px(this, 20), 0, CommonUtil.dip2px(this, 20), 0)
                .setContentHolder(new ViewHolder(R.layout.dialog_inquiry_goods_success))
                .create();

        ImageView topBg = (ImageView) mSuccessDialog.findViewById(R.id.topbg);
        ViewGroup.LayoutParams layoutParams = topBg.getLayoutParams();
        // The header image height is 13% of the screen width minus 60dp. For example, with a
        // 1080px screen and dip2px(60) returning 180, the height is (1080 - 180) * 0.13 = 117px.
        layoutParams.height = (int) ((CommonUtil.screenWidth - CommonUtil.dip2px(this, 60)) * 0.13);

        ImageView ivClose = (ImageView) mSuccessDialog.findViewById(R.id.btn_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing also clears any loading dialog still up, for example one left open by
                // the confirm request.
                DialogUtil.closeLoading();
                mSuccessDialog.dismiss();
            }
        });

        TextView tvGoodsInfo = (TextView) mSuccessDialog.findViewById(R.id.tv_goods_info);

        tvGoodsInfo.setText("商品标的 " + inquirySuccessInfo.getCo_name() + "(" + inquirySuccessInfo.getCo_idnum() + ")");

        TextView tvShoushu = (TextView) mSuccessDialog.findViewById(R.id.tv_goods_shoushu);

        tvShoushu.setText("手数 " + inquirySuccessInfo.getTotal_shoushu());

        TextView tvScope = (TextView) mSuccessDialog.findViewById(R.id.tv_scope);

        // Each value cell uses the same pattern: the value in bold dark gray, then a newline and a
        // label at 0.7 of the size in lighter gray.
        RxTextTool.getBuilder(inquirySuccessInfo.getTotal_count())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.duiyingguimo))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(tvScope);

        TextView tvXingquanzhouqi = (TextView) mSuccessDialog.findViewById(R.id.tv_xingquanzhouqi);

        RxTextTool.getBuilder(inquirySuccessInfo.getXinquan_zhouqi())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.xingquanzhouqi))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(tvXingquanzhouqi);

        TextView tvoptionType = (TextView) mSuccessDialog.findViewById(R.id.tv_optionType);
        RxTextTool.getBuilder(inquirySuccessInfo.getStyle())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.qiquan_style))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(tvoptionType);

        TextView tvXingquanPrice = (TextView) mSuccessDialog.findViewById(R.id.tv_xingquan_price);

        RxTextTool.getBuilder(inquirySuccessInfo.getXingquan_price() + "元")
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                .append("\n" + getString(R.string.xingquan_price))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(tvXingquanPrice);

        TextView tvOptionFee = (TextView) mSuccessDialog.findViewById(R.id.tv_option_fee);

        // The fee and the balance are passed through CommonUtil.subZeroAndDot before the 元 suffix
        // is added.
        String total_qiquan_fei = CommonUtil.subZeroAndDot(inquirySuccessInfo.getTotal_qiquan_fei());
        RxTextTool.getBuilder(total_qiquan_fei + "元")
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color))
                .append("\n" + getString(R.string.qiquanfei))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(tvOptionFee);

        TextView tvAccountBalance = (TextView) mSuccessDialog.findViewById(R.id.tv_account_balance);

        String balance = CommonUtil.subZeroAndDot(inquirySuccessInfo.getBalance());
        RxTextTool.getBuilder(balance + "元")
                .setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color))
                .append("\n" + getString(R.string.account_blance2))
                .setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(this, R.color.gray9b9b9b))
                .into(tvAccountBalance);

        // Routes the confirm button to onClick, whose btn_ok branch runs checkGoodsPay for
        // fillData.
        mSuccessDialog.findViewById(R.id.btn_ok).setOnClickListener(this);

        TextView tvTips = (TextView) mSuccessDialog.findViewById(R.id.tv_tips);
        TextView tvTips2 = (TextView) mSuccessDialog.findViewById(R.id.tv_tips2);
        // LinkMovementMethod is needed so the ClickableSpans in tvTips2 react to taps.
        tvTips2.setMovementMethod(LinkMovementMethod.getInstance());

        String jyxy = ConfigData.getJiaoyifengxianXy();
        String chengruoXy = ConfigData.getChengruoXy();
        // With neither agreement URL configured, both tip lines are hidden.
        if (TextUtils.isEmpty(jyxy) && TextUtils.isEmpty(chengruoXy)) {
            if (tvTips != null) {
                tvTips.setVisibility(View.GONE);
            }
            if (tvTips2 != null) {
                tvTips2.setVisibility(View.GONE);
            }
        } else {
            // Each agreement link is appended only when its URL is non-empty, so either one or
            // both can appear.
            RxTextTool.Builder builder = RxTextTool.getBuilder("").setForegroundColor(ContextCompat.getColor(this, R.color.gray_8a8a8a));
            if (!TextUtils.isEmpty(chengruoXy)) {
                builder.append("《期权买者自负承诺》").setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color)).setClickSpan(chengnuoSpan);
            }
            if (!TextUtils.isEmpty(jyxy)) {
                builder.append("《场外衍生品交易风险揭示书》").setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color)).setClickSpan(fengxianSpan);
            }

            // tvTips gets the fixed consent sentence, and tvTips2 gets the links built above.
            RxTextTool.getBuilder(" 点击\"认购\"代表您已充分了解并同意")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.gray4a4a4a))
                    .into(tvTips);

            builder.into(tvTips2);
            if (tvTips2 != null) {
                tvTips2.setVisibility(View.VISIBLE);
            }
            if (tvTips != null) {
                tvTips.setVisibility(View.VISIBLE);
            }
        }
        mSuccessDialog.show();

    }

    /**
     * Reads the URL from ConfigData when tapped, not when the dialog was built. updateDrawState is
     * empty, so the link color comes only from the builder's foreground color, with no default
     * link styling.
     */
    ClickableSpan fengxianSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(GoodsInquiryActivity.this, "场外衍生风险揭示书", ConfigData.getJiaoyifengxianXy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };

    /**
     * Same behavior as fengxianSpan, for the commitment document URL.
     */
    ClickableSpan chengnuoSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(GoodsInquiryActivity.this, "期权买者自负承诺", ConfigData.getChengruoXy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };

    /**
     * This activity is passed to DialogUtil.showLoading as its dismiss listener; the callback does
     * nothing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 重设预计名义本金
     *
     * @param shoushu 手数
     */
    private void resetEstimateMybj(String shoushu) {
        // Lot counts that are empty or below the config minimum are raised to the minimum before
        // estimating.
        int curShoushu;
        if (TextUtils.isEmpty(shoushu)) {
            curShoushu = mMinShouShu;
        } else {
            int realShoushu = Integer.valueOf(shoushu);
            if (realShoushu < mMinShouShu) {
                curShoushu = mMinShouShu;
            } else {
                curShoushu = realShoushu;
            }
        }
        // The estimate is lots × per-lot conversion × current price, computed in float and
        // truncated to long. For example, 5 lots with a conversion of 100 and a price of 12.5
        // gives 6250.
        long estimatePrice = (long) (curShoushu * yiShouHuansuan * dangqianPrice);
        tvEstimateMybj.setText(String.format(getString(R.string.estimateprice), String.valueOf(estimatePrice)));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field does not recalculate, so the previous estimate stays on screen.
        if (!TextUtils.isEmpty(s)) {
            resetEstimateMybj(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 询价配置
     */
    private void getXunjiaConfig() {
        // Requests the inquiry config for mGoodsData's code, which must be set before this call.
        // It is called from initViews, onActivityResult and the reload button.
        showProgress(mProgress);
        API.Retrofit().getGoodsInquiryConfig(SweepcatApi.getGoodsInquiryConfigParams(mGoodsData.getCo_idnum()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InquiryGoodsInfo>() {
                    @Override
                    public void accept(InquiryGoodsInfo inquiryGoodsInfo) throws Exception {
                        hideProgress(mProgress);
                        // On any response the content view returns and the no-network panel hides,
                        // even when API.check fails afterwards.
                        mContentView.setVisibility(View.VISIBLE);
                        rlNoNetwork.setVisibility(View.GONE);
                        // Config and selections from the previously loaded goods are cleared
                        // before the result is checked, so a failed check leaves no old goods,
                        // direction, period, strike type or strike price to inquire with.
                        mInquiryResultEntity = null;
                        collection = null;
                        mCollectionEntity = null;
                        mTypeEntity = null;
                        mXingQuanZhouqiInfo = null;
                        mXingquanPriceInfo = null;
                        if(mXqPriceAdapter != null){
                            mXqPriceAdapter.setNewData(null);
                        }
                        if (API.check(GoodsInquiryActivity.this, inquiryGoodsInfo)) {
                            mInquiryResultEntity = inquiryGoodsInfo.getResult();
                            // The conversion and the price are assigned before setText, so the
                            // TextWatcher triggered by setText estimates with the new goods'
                            // values.
                            mMinShouShu = mInquiryResultEntity.getShoushu();
                            yiShouHuansuan = mInquiryResultEntity.getYishou_huanshuan();
                            dangqianPrice = mInquiryResultEntity.getDangqian_price();
                            mEtShouShu.setText(String.valueOf(mMinShouShu));
                            // The current price is shown through CommonUtil.save2Decimal.
                            tvCurPrice.setText("当前价：" + CommonUtil.save2Decimal(mInquiryResultEntity.getDangqian_price()));

                            List<InquiryGoodsInfo.ResultEntity.Exerciseprice> exercisePrice = mInquiryResultEntity.getExercisePrice();

                            collection = mInquiryResultEntity.getCollection();
                            List<InquiryInfo.ResultEntity.XingquanZhouqiEntity> xingQuanZhouQi = mInquiryResultEntity.getXingquan_zhouqi();
                            List<InquiryGoodsInfo.ResultEntity.OptionType> optionTypes = mInquiryResultEntity.getOptionType();

                            // Both direction buttons are unchecked here and the strike type
                            // buttons in the next call, so initCollect below resolves no direction
                            // until the user checks one.
                            initOptionTypeView(optionTypes);

                            initExercisePriceView(exercisePrice);
                            // Replaces the period tags with the config's list. mXingQuanZhouqiInfo
                            // is already null, so a new tap is required.
                            initXqzqData(xingQuanZhouQi);

                            initCollect();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure keeps whatever content visibility was in place and shows the
                        // reload panel; all selections were left as they were before the request.
                        hideProgress(mProgress);
                        rlNoNetwork.setVisibility(View.VISIBLE);
                        rlNoNetwork.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the content and the panel and shows progress, then retries
                                // with the same mGoodsData.
                                showProgress(mProgress);
                                mContentView.setVisibility(View.GONE);
                                rlNoNetwork.setVisibility(View.GONE);
                                getXunjiaConfig();
                            }
                        });
                    }
                });
    }

    /**
     * 期权类型
     */
    private void initCollect() {
        // Index 0 of collection is used for the bullish choice and index 1 for the bearish one, so
        // the server list must keep that order; a direction without its entry is left unset.
        mCollectionEntity = null;
        if (collection != null && collection.size() > (mRbBearish.isChecked() ? 1 : 0)) {
            // Which strike type is checked picks the type name looked up below. With no strike
            // type checked, mTypeEntity keeps its earlier value and the price list is not
            // refreshed.
            if (mRbBullish.isChecked()) {
                mCollectionEntity = collection.get(0);
                List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity> type = mCollectionEntity.getType();
                //行权价格方式
                if (mRbFlatValue.isChecked()) {
                    getTypEntity(type, "平值");
                    if (mTypeEntity != null) {
                        // This local list shadows the field. initXqPriceListView decides what the
                        // field and the tags receive.
                        List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity> xinquanPrices = mTypeEntity.getXinquan_price();
                        initXqPriceListView(xinquanPrices);
                    }
                } else if (mRbVirtualValue.isChecked()) {
                    getTypEntity(type, "虚值");
                    if (mTypeEntity != null) {
                        List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity> xinquanPrices = mTypeEntity.getXinquan_price();
                        initXqPriceListView(xinquanPrices);
                    }
                } else if (mRbRealValue.isChecked()) {
                    getTypEntity(type, "实值");
                    if (mTypeEntity != null) {
                        List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity> xinquanPrices = mTypeEntity.getXinquan_price();
                        initXqPriceListView(xinquanPrices);
                    }
                }
            } else if (mRbBearish.isChecked()) {
                // Bearish uses the second entry and resolves its strike type exactly as the
                // bullish branch does.
                mCollectionEntity = collection.get(1);
                List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity> type = mCollectionEntity.getType();
                //行权价格方式
                if (mRbFlatValue.isChecked()) {
                    getTypEntity(type, "平值");
                    if (mTypeEntity != null) {
                        List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity> xinquanPrices = mTypeEntity.getXinquan_price();
                        initXqPriceListView(xinquanPrices);
                    }
                } else if (mRbVirtualValue.isChecked()) {
                    getTypEntity(type, "虚值");
                    if (mTypeEntity != null) {
                        List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity> xinquanPrices = mTypeEntity.getXinquan_price();
                        initXqPriceListView(xinquanPrices);
                    }
                } else if (mRbRealValue.isChecked()) {
                    getTypEntity(type, "实值");
                    if (mTypeEntity != null) {
                        List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity> xinquanPrices = mTypeEntity.getXinquan_price();
                        initXqPriceListView(xinquanPrices);
                    }
                }
            }
        }
    }

    /**
     * 获取行权价格方式
     *
     * @param type     type
     * @param typeName typeName
     */
    private void getTypEntity(List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity> type, String typeName) {
        // Matching is by exact name. When no entry matches, mTypeEntity is left unset.
        mTypeEntity = null;
        // Takes the first entry whose name equals typeName, so duplicate names resolve to the
        // earliest one.
        for (InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity entity : type) {
            if (typeName.equals(entity.getName())) {
                mTypeEntity = entity;
                break;
            }
        }
    }

    /**
     * 初始化行权方式
     *
     * @param exercisePrice exercisePrice
     */
    private void initExercisePriceView(List<InquiryGoodsInfo.ResultEntity.Exerciseprice> exercisePrice) {
        // All three strike type buttons start hidden, and only the values the config lists show up
        // again.
        mRbFlatValue.setVisibility(View.GONE);
        mRbVirtualValue.setVisibility(View.GONE);
        mRbRealValue.setVisibility(View.GONE);
        if (exercisePrice != null && exercisePrice.size() >= 1) {
            for (InquiryGoodsInfo.ResultEntity.Exerciseprice exerciseprice : exercisePrice) {
                // Value 1 shows mRbFlatValue, 2 shows mRbVirtualValue and 3 shows mRbRealValue.
                // Other values are ignored, and each shown button starts unchecked.
                if (exerciseprice.getValue() == 1) {
                    mRbFlatValue.setVisibility(View.VISIBLE);
                    mRbFlatValue.setChecked(false);
                } else if (exerciseprice.getValue() == 2) {
                    mRbVirtualValue.setVisibility(View.VISIBLE);
                    mRbVirtualValue.setChecked(false);
                } else if (exerciseprice.getValue() == 3) {
                    mRbRealValue.setVisibility(View.VISIBLE);
                    mRbRealValue.setChecked(false);
                }
            }
        }
    }

    /**
     * 初始化期权类型视图
     *
     * @param optionTypes optionTypes
     */
    private void initOptionTypeView(List<InquiryGoodsInfo.ResultEntity.OptionType> optionTypes) {
        // Both direction buttons start hidden and unchecked; only directions listed by the config
        // reappear.
        mRbBullish.setVisibility(View.GONE);
        mRbBullish.setChecked(false);
        mRbBearish.setVisibility(View.GONE);
        mRbBearish.setChecked(false);
        for (InquiryGoodsInfo.ResultEntity.OptionType optionType : optionTypes) {
            if (optionType.getValue() == 1) {//看涨
                RadioGroup.LayoutParams layoutParams;
                // A lone bullish option gets no right margin. When more options exist, it gets a
                // 16dp right margin to separate it from the bearish button.
                if (optionTypes.size() == 1) {
                    layoutParams = (RadioGroup.LayoutParams) mRbBullish.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams = (RadioGroup.LayoutParams) mRbBullish.getLayoutParams();
                    layoutParams.setMargins(0, 0, CommonUtil.dip2px(this, 16), 0);
                }
                mRbBullish.setVisibility(View.VISIBLE);
            } else if (optionType.getValue() == 2) {//看跌
                mRbBearish.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置行权周期
     */
    private void initXqzqData(final List<InquiryInfo.ResultEntity.XingquanZhouqiEntity> xqzqDatas) {
        // Each call builds a fresh adapter over xqzqDatas. The click listener reads from the same
        // list, so the tags and the selection always use one list.
        mXqzqAdapter = new TagAdapter<InquiryInfo.ResultEntity.XingquanZhouqiEntity>(xqzqDatas) {

            @Override
            public View getView(FlowLayout parent, int position, InquiryInfo.ResultEntity.XingquanZhouqiEntity s) {
                TextView tv = (TextView) View.inflate(GoodsInquiryActivity.this, R.layout.tv, null);
                // Three tags fit per row: for example, a 1080px screen with dip2px(52) returning
                // 156 gives (1080 - 156) / 3 = 308px per tag.
                int width = (CommonUtil.screenWidth - CommonUtil.dip2px(GoodsInquiryActivity.this, 52)) / 3;
                tv.setWidth(width);
                tv.setText(s.getValue() + s.getUnit());
                return tv;
            }
        };

        mContainerXqzq.setAdapter(mXqzqAdapter);
        mContainerXqzq.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Stores the tapped index and takes the period from the list the tags were built
                // from.
                mPos = position;
                checkGoodsIsEmpty();
                mXingQuanZhouqiInfo = xqzqDatas.get(position);
                return false;
            }
        });
    }

    private void initXqPriceListView(List<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity> priceDatas) {
        // A single price is chosen at once and no tags are shown for it, because the adapter
        // receives null. A longer list is shown, with its first entry preselected.
        xinquanPrices = null;
        if (priceDatas != null && priceDatas.size() == 1) {
            mXingquanPriceInfo = priceDatas.get(0);
            xinquanPrices = null;
        } else {
            xinquanPrices = priceDatas;
        }
        // For any non-empty list the first price becomes the current choice, matching the tag
        // preselected below.
        if (priceDatas != null && priceDatas.size() > 0) {
            mXingquanPriceInfo = priceDatas.get(0);
        }

        // The adapter is created on the first call and only refilled afterwards, so
        // mContainerXqPrice keeps the same adapter.
        if (mXqPriceAdapter == null) {
            mXqPriceAdapter = new TagAdapter<InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity>(xinquanPrices) {

                @Override
                public View getView(FlowLayout parent, int position, InquiryGoodsInfo.ResultEntity.CollectionEntity.TypeEntity.XinquanPriceEntity s) {
                    TextView tv = (TextView) View.inflate(GoodsInquiryActivity.this, R.layout.tv, null);
                    int width = (CommonUtil.screenWidth - CommonUtil.dip2px(GoodsInquiryActivity.this, 52)) / 3;
                    tv.setWidth(width);
                    tv.setText(s.getPrice() + "元");
                    return tv;
                }
            };
            mContainerXqPrice.setAdapter(mXqPriceAdapter);
        } else {
            mXqPriceAdapter.setNewData(xinquanPrices);
        }
        // The listener is set again on each call and reads the field xinquanPrices when tapped, so
        // it always indexes the list most recently shown.
        mContainerXqPrice.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mXingquanPriceInfo = xinquanPrices.get(position);
                return false;
            }
        });
        // Marks the first tag, matching mXingquanPriceInfo = priceDatas.get(0) set above.
        mXqPriceAdapter.setSelectedList(new int[]{0});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with UIHelper.DEFAULT_RESULT is handled, whatever the requestCode.
        if (resultCode == UIHelper.DEFAULT_RESULT && data != null) {
            Serializable serializableExtra = data.getSerializableExtra("data");
            // Only an InquirySuccessInfo.ResultEntity under "data" replaces the selected goods;
            // the instanceof test also rejects null.
            if (serializableExtra != null && serializableExtra instanceof InquirySuccessInfo.ResultEntity) {
                mGoodsData = (InquirySuccessInfo.ResultEntity) serializableExtra;
                tvGoodsName.setText(mGoodsData.getCo_name() + "(" + mGoodsData.getCo_idnum() + ")");
                tvGoodsName.setTextColor(ContextCompat.getColor(this, R.color.gray4a4a4a));
                // Loading the new config clears all earlier direction, strike and period choices
                // before filling in the new goods.
                getXunjiaConfig();//重新根据商品查询询价配置，重新加载数据
            }
        }
    }

    /**
     * 当点击屏幕的时候关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        // On ACTION_DOWN, a touch outside the focused EditText hides the keyboard before normal
        // dispatch, so the tapped view still receives the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // hideSoftInputFromWindow is called only when isShouldHideInput returned true,
                    // which requires v to be a non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            Window win = getWindow();
            // Other actions go to the window first and fall back to onTouchEvent when the window
            // does not consume them.
            ret = win.superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return ret;
    }

    /**
     * 判断是隐藏输入  EditText location[ 0 ,0 ]
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false unless the focused view is an EditText and the touch lies outside its
        // on-screen rectangle.
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            // getLocationInWindow writes the view's left and top into this array, and the width
            // and height then give the right and bottom edges.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The edges are exclusive. With an EditText at left 100, top 400 and size 200×80, a
            // touch at (150, 450) keeps the keyboard, while one at (100, 450) or (50, 450) hides
            // it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

}

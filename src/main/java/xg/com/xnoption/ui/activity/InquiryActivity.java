/*
 * Runs a screen that builds a request from a stock, an amount and a period, sends it, and then
 * drives a confirm step. The screen hides its content behind a progress view until getXunjiaConfig
 * answers. It then fills two tag rows, amount presets and period choices, and prefills the amount
 * field with the first preset divided by 10000. The amount field holds values divided by 10000;
 * onVisibilityChanged checks it against the first preset, the last preset and the increment each
 * time the keyboard closes, and submitting multiplies it back by 10000. A stock comes from the
 * launching Intent or from the search page through onActivityResult, and either way detailed()
 * fetches its current price. A successful xunjia opens a dialog whose btn_ok comes back into
 * onClick, where checkPay leads either to a purchase page or, by error code, to a setup page.
 */
package xg.com.xnoption.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.InquiryInfo;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.bean.SearchDetailed;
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

//path :人民币==>始终转为万,手动输入万-->单位换算
public class InquiryActivity extends BaseActivity implements View.OnClickListener, TextWatcher, QMUIKeyboardHelper.KeyboardVisibilityEventListener, DialogInterface.OnDismissListener {
    /**
     * Result code that a returning page can set; onActivityResult closes this screen when it
     * arrives with no data, whatever the request code.
     */
    public static final int FINISH_CODE = 1289;

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    /**
     * Preset amount tags; onVisibilityChanged clears their selection when the typed amount no
     * longer matches the selected preset.
     */
    @BindView(R.id.container_mybj)
    TagFlowLayout mContainerMybj;

    /**
     * Period tags; a tap stores the chosen entry in xqzq, which is what the submit sends.
     */
    @BindView(R.id.container_xqzq)
    TagFlowLayout mContainerXqzq;
    /**
     * Shows the chosen stock as name(code); a click opens the search page, and the pick comes back
     * through onActivityResult.
     */
    @BindView(R.id.et_input_code)
    TextView mEtCode;
    /**
     * Amount in units of 10000, so "15" here is sent as 150000.
     */
    @BindView(R.id.et_mybj)
    EditText mEtMybj;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    /**
     * Stays GONE until the config request passes API.check, and is hidden again when that request
     * fails.
     */
    @BindView(R.id.rootv)
    RelativeLayout mRootv;
    /**
     * The field text at the last keyboard close (at first the starting amount), restored when the
     * multiple check fails.
     */
    private CharSequence mAfterText;
    @BindView(R.id.tv_mybj_tips)
    TextView tvMybjTips;
    /**
     * Set when the Intent carries a non-empty code; the tv_hangqing click then finishes this
     * screen instead of opening the stock's web page.
     */
    private boolean mFromDetailed;
    @BindView(R.id.tv_hangqing)
    TextView tvHangqing;
    @BindView(R.id.tv_cur_price)
    TextView tvCurPrice;
    @BindView(R.id.tv_mybj)
    TextView tvMybj;
    @BindView(R.id.tv_xqzq)
    TextView tvXqzq;
    /**
     * Result of the last successful xunjia, stored by showSuccessAlert; the btn_ok branch needs it
     * for getAuto_no and does nothing while it is null.
     */
    private InquirySuccessInfo.ResultEntity inquirySuccessInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry;
    }

    /**
     * Sets up the top bar, registers the text and keyboard listeners, and shows the progress view
     * with the content hidden until initDatas gets its answer. When the Intent has a non-empty
     * "code" extra, it builds searchDetailed from the name and code extras and fetches the price
     * at once, so the user skips the search page.
     */
    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.inquiry));
        mTopbar.setBackgroundDividerEnabled(false);
        Button button = mTopbar.addRightTextButton(getString(R.string.inquiry_list), R.id.xunjialist);
        button.setTextSize(14);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showInquiryListPage(InquiryActivity.this);
            }
        });
        button.setTextColor(ContextCompat.getColor(this, R.color.gray_8a8a8a));
        mEtMybj.addTextChangedListener(this);
        // Keyboard open and close events drive onVisibilityChanged, where all amount checks run.
        QMUIKeyboardHelper.setVisibilityEventListener(this, this);
        showProgress(mProgress);
        mRootv.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            String mStockName = intent.getStringExtra("name");
            String mStockCode = intent.getStringExtra("code");
            if (!TextUtils.isEmpty(mStockCode)) {
                mFromDetailed = true;
                searchDetailed = new SearchDetailed();
                searchDetailed.setStock_idnum(mStockCode);
                searchDetailed.setStock_name(mStockName);

                mEtCode.setText(searchDetailed.getStock_name() + "(" + searchDetailed.getStock_idnum() + ")");
                mEtCode.setTextColor(Color.BLACK);
                detailed();
            }
        }
    }

    /**
     * Stays null when the preset list is null or empty, and initDatas then skips preselecting the
     * first tag.
     */
    private TagAdapter mMybjAdapter;
    private TagAdapter mXqzqAdapter;

    /**
     * Stays 0 when the increment is missing or not all digits, and 0 turns the multiple check off.
     * Integer division drops any remainder: 50000 gives 5, 5000 gives 0.
     */
    private int mMybjJzValue;//名义本金-->递增值   万

    /**
     * First preset, used as the default and as the lower bound; lastMybjData, the last preset, is
     * the upper bound. Both are set together, and the checks in onVisibilityChanged are skipped
     * while oneMybj is null.
     */
    private InquiryInfo.ResultEntity.MingyiBenjinEntity oneMybj;
    private InquiryInfo.ResultEntity.MingyiBenjinEntity lastMybjData;

    /**
     * Returns early on a null or empty list, which leaves the adapter, the bounds and the
     * prefilled field unset.
     */
    private void initMybjDatas(List<InquiryInfo.ResultEntity.MingyiBenjinEntity> mDatasMybj, InquiryInfo.ResultEntity.MingyiBenjinIncrementEntity mybjjz) {
        if (mDatasMybj == null || mDatasMybj.size() < 1) {
            return;
        }
        mMybjAdapter = new TagAdapter<InquiryInfo.ResultEntity.MingyiBenjinEntity>(mDatasMybj) {
            @Override
            public View getView(FlowLayout parent, int position, InquiryInfo.ResultEntity.MingyiBenjinEntity mingyiBenjinEntity) {
                TextView tv = (TextView) View.inflate(InquiryActivity.this, R.layout.tv, null);
                // Each tag is one third of the screen width less 52dp, so three tags fit per row.
                int width = (CommonUtil.screenWidth - CommonUtil.dip2px(InquiryActivity.this, 32 + 20)) / 3;
                tv.setText(mingyiBenjinEntity.getName());
                tv.setWidth(width);
                return tv;
            }
        };
        mContainerMybj.setAdapter(mMybjAdapter);
        oneMybj = mDatasMybj.get(0);
        lastMybjData = mDatasMybj.get(mDatasMybj.size() - 1);
        mEtMybj.setText(oneMybj.getValue() / 10000 + "");
        mEtMybj.setSelection(mEtMybj.getText().length());
        // Seeds the fallback value, so a failed multiple check at the first keyboard close
        // restores the starting amount.
        mAfterText = mEtMybj.getText().toString();
        // The tip line is only filled when an increment entity exists; it combines the first
        // preset's name with the increment's name.
        if (mybjjz != null) {
            tvMybjTips.setText(String.format(getString(R.string.input_mybj_tips), oneMybj.getName(), mybjjz.getName()));
        }

        mContainerMybj.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        mContainerMybj.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                final InquiryInfo.ResultEntity.MingyiBenjinEntity mingyiBenjinEntity = mDatasMybj.get(
                        position);
                // A tapped preset only fills the field; bound and multiple checks wait until the
                // keyboard next closes.
                mEtMybj.setText(mingyiBenjinEntity.getValue() / 10000 + "");
                return false;
            }
        });

    }


    /**
     * Fetches the config on the io scheduler and handles it on the main thread. If API.check
     * fails, the progress view is hidden but the content stays GONE. If the result is null, the
     * content shows with no tags. The increment is parsed before initMybjDatas runs so that
     * onVisibilityChanged has it ready for the first check.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        API.Retrofit().getXunjiaConfig(SweepcatApi.getUserParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InquiryInfo>() {
            @Override
            public void accept(InquiryInfo inquiryInfo) throws Exception {
                hideProgress(mProgress);
                if (API.check(InquiryActivity.this, inquiryInfo)) {
                    mRootv.setVisibility(View.VISIBLE);
                    InquiryInfo.ResultEntity result = inquiryInfo.getResult();
                    if (result == null) {
                        return;
                    }
                    List<InquiryInfo.ResultEntity.MingyiBenjinEntity> mingyibenjin = result.getMingyi_benjin();
                    InquiryInfo.ResultEntity.MingyiBenjinIncrementEntity mingyijinzhi = result.getMingyi_benjin_increment();
                    // The isAllNum guard keeps parseInt away from text that is not all digits;
                    // otherwise mMybjJzValue keeps its previous value.
                    if (mingyijinzhi != null && CommonUtil.isAllNum(mingyijinzhi.getValue())) {
                        mMybjJzValue = (Integer.parseInt(mingyijinzhi.getValue())) / 10000;
                    }
                    initMybjDatas(mingyibenjin, mingyijinzhi);
                    if (mMybjAdapter != null) {
                        // Marks the first preset as selected so the highlight matches the
                        // prefilled field.
                        mMybjAdapter.setSelectedList(new int[] {0});
                    }
                    List<InquiryInfo.ResultEntity.XingquanZhouqiEntity> xingquan_zhouqi = result.getXingquan_zhouqi();
                    initxqzqDatas(xingquan_zhouqi);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideProgress(mProgress);
                mRootv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Period sent on submit; it starts as the first entry and changes on each tag tap. It is null
     * before the config loads.
     */
    private InquiryInfo.ResultEntity.XingquanZhouqiEntity xqzq;

    /**
     * Builds the period tags with the same one-third width as the preset tags, then selects the
     * first tag so the highlight matches xqzq.
     */
    private void initxqzqDatas(final List<InquiryInfo.ResultEntity.XingquanZhouqiEntity> xqzqDatas) {
        mXqzqAdapter = new TagAdapter<InquiryInfo.ResultEntity.XingquanZhouqiEntity>(xqzqDatas) {
            @Override
            public View getView(FlowLayout parent, int position, InquiryInfo.ResultEntity.XingquanZhouqiEntity o) {
                TextView tv = (TextView) View.inflate(InquiryActivity.this, R.layout.tv, null);
                int width = (CommonUtil.screenWidth - CommonUtil.dip2px(InquiryActivity.this, 32 + 20)) / 3;
                tv.setWidth(width);
                tv.setText(o.getName());
                return tv;
            }
        };
        mContainerXqzq.setAdapter(mXqzqAdapter);
        //选中第一个
        mXqzqAdapter.setSelectedList(0);
        xqzq = xqzqDatas.get(0);
        mContainerXqzq.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        mContainerXqzq.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                xqzq = xqzqDatas.get(position);
                return false;
            }
        });
    }

    /**
     * Opens the agreement page whose URL ConfigData gives. The empty updateDrawState keeps
     * ClickableSpan from applying its default link colour and underline, so the text keeps the
     * colour that the builder set.
     */
    ClickableSpan yingkuizifuSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(InquiryActivity.this, "盈亏自负协议", ConfigData.getYingKuiXy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };

    ClickableSpan wtxyClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(InquiryActivity.this, "合作协议", ConfigData.getHzxy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };


    ClickableSpan yhxzClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(InquiryActivity.this, "用户须知", ConfigData.getYhxzProxy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };

    /**
     * Handles the views bound by the annotation, plus btn_ok from the success dialog, which
     * showSuccessAlert wires to this listener by hand.
     */
    @OnClick({R.id.ll_money, R.id.btn_next, R.id.et_input_code, R.id.tv_hangqing})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Submitting needs a login; without one, the method shows a hint, opens the login
                // page and sends nothing.
                if (!UserData.isLogin()) {
                    CommonUtil.showToast(this, getString(R.string.hint_login_tips));
                    UIHelper.showLoginPage(this);
                    return;
                }

                //提交询价
                String stockCode = searchDetailed == null ? null : searchDetailed.getStock_idnum();
                // stockCode is null when no stock has been picked, and it is passed on that way.
                if (TextUtils.isEmpty(mEtMybj.getText())) {
                    CommonUtil.showToast(this, "请输入名义本金");
                    return;
                }
                // Converts the field back to full units, for example "15" becomes "150000".
                String mybj = Integer.valueOf(mEtMybj.getText().toString()) * 10000 + "";
                // Passes this activity as the dismiss listener, so onDismiss runs when the loading
                // dialog closes.
                DialogUtil.showLoading(this, this);
                API.Retrofit().xunjia(SweepcatApi.getXunjiaParams(stockCode, mybj, String.valueOf(xqzq.getValue())))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InquirySuccessInfo>() {
                    @Override
                    public void accept(InquirySuccessInfo inquirySuccessInfo) throws Exception {
                        DialogUtil.closeLoading();
                        // A non-empty result message takes precedence: it is shown as a toast, and
                        // the success dialog only opens when that message is empty and API.check
                        // passes. Among the remaining failures, only Globa.ERROR_CODE_INQUIRY
                        // shows the error dialog here.
                        if (inquirySuccessInfo.getResult() != null && !TextUtils.isEmpty(inquirySuccessInfo.getResult().getMsg())) {
                            CommonUtil.showToast(InquiryActivity.this, inquirySuccessInfo.getResult().getMsg());
                        } else if (API.check(InquiryActivity.this, inquirySuccessInfo)) {
                            showSuccessAlert(inquirySuccessInfo.getResult());
                        } else {
                            if (inquirySuccessInfo.getCode() == Globa.ERROR_CODE_INQUIRY) {
                                showErrorDialog();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse error only closes the loading dialog; the form stays
                        // as it was.
                        DialogUtil.closeLoading();
                    }
                });
                break;
            case R.id.et_input_code:
                UIHelper.showSearchPage(this, 2);
                break;
            case R.id.ll_money:
                // Focuses the amount field, moves the cursor to the end and opens the keyboard,
                // which calls onVisibilityChanged with true.
                mEtMybj.setFocusable(true);
                mEtMybj.setCursorVisible(true);
                if (mEtMybj.getText() != null) {
                    mEtMybj.setSelection(mEtMybj.getText().toString().length());
                }
                mEtMybj.requestFocus();
                QMUIKeyboardHelper.showKeyboard(mEtMybj, false);
                break;
            case R.id.tv_hangqing:
                // When the screen was opened with a code extra, this view acts as a back button;
                // otherwise it needs a picked stock and opens that stock's web page.
                if (mFromDetailed) {
                    finish();
                    return;
                }
                if (searchDetailed == null) {
                    CommonUtil.showToast(this, "请先选择股票");
                    return;
                }
                UIHelper.showWebViewPage(InquiryActivity.this, searchDetailed.getStock_name() + "(" + searchDetailed.getStock_idnum() + ")", searchDetailed.getWeb_detail_url(), searchDetailed.getStock_idnum(), searchDetailed.getStock_name());
                break;
            // Lets the user go on from the success dialog. Inside the callback, the parameter
            // named inquirySuccessInfo is the checkPay response and shadows the field of the same
            // name.
            case R.id.btn_ok:
                if (inquirySuccessInfo != null) {
                    DialogUtil.showLoading(this, this);
                    API.Retrofit().checkPay(SweepcatApi.getCheckPayParams(inquirySuccessInfo.getAuto_no()))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InquirySuccessInfo>() {
                        @Override
                        public void accept(InquirySuccessInfo inquirySuccessInfo) throws Exception {
                            DialogUtil.closeLoading();
                            if (API.check(InquiryActivity.this, inquirySuccessInfo)) {
                                InquirySuccessInfo.ResultEntity result = inquirySuccessInfo.getResult();
                                UIHelper.showPurchasePage(InquiryActivity.this, result);
                            } else {
                                // Codes 12 to 17 each open a different setup page; any other
                                // failure code does nothing here.
                                if (inquirySuccessInfo.getCode() == 12) {
                                    UIHelper.showRealNameBindCardPage(InquiryActivity.this);
                                } else if (inquirySuccessInfo.getCode() == 13) {
                                    UIHelper.showMyBankListPage(InquiryActivity.this);
                                } else if (inquirySuccessInfo.getCode() == 14) {
                                    UIHelper.showSetPayPwdPage(InquiryActivity.this);
                                } else if (inquirySuccessInfo.getCode() == 15) {
                                    UIHelper.showOfflineRealPage(InquiryActivity.this);
                                } else if (inquirySuccessInfo.getCode() == 16) {
                                    UIHelper.showRechargePage(InquiryActivity.this);
                                } else if (inquirySuccessInfo.getCode() == 17) {
                                    UIHelper.showWebViewRechargePage(InquiryActivity.this);
                                }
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
     * Stores the result for the btn_ok step, builds a centred DialogPlus from
     * dialog_inquiry_success, fills in the stock, amount, period, total and balance, adds the
     * agreement links, and computes three projected figures before showing the dialog.
     */
    private void showSuccessAlert(InquirySuccessInfo.ResultEntity inquirySuccessInfo) {
        this.inquirySuccessInfo = inquirySuccessInfo;
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.dialog_inquiry_success))
                .create();
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.btn_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also closes any loading dialog that is still showing before the success dialog
                // is dismissed.
                DialogUtil.closeLoading();
                dialog.dismiss();
            }
        });
        TextView tvCode = (TextView) dialog.findViewById(R.id.tv_code);
        TextView tvMybj = (TextView) dialog.findViewById(R.id.tv_mybj);
        TextView tvXqzq = (TextView) dialog.findViewById(R.id.tv_xqzq);
        TextView tvQuanlijin = (TextView) dialog.findViewById(R.id.tv_quanlijin);
        TextView tvBlance = (TextView) dialog.findViewById(R.id.tv_blakce);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_tips);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(this);
        // LinkMovementMethod is needed for the ClickableSpans that the builder adds to react to
        // taps.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        String yhxz = ConfigData.getYhxzProxy();
        String hzxy = ConfigData.getHzxy();
        String yingKuiXy = ConfigData.getYingKuiXy();
        // The tip line is hidden only when all three agreement URLs are empty; otherwise each
        // non-empty URL adds one coloured, clickable title after the grey lead-in text.
        if (TextUtils.isEmpty(yhxz) && TextUtils.isEmpty(hzxy) && TextUtils.isEmpty(yingKuiXy)) {
            tvTips.setVisibility(View.GONE);
        } else {
            RxTextTool.Builder builder = RxTextTool.getBuilder(" 点击\"认购\"代表您已充分了解并同意\n").setForegroundColor(
                    ContextCompat.getColor(this, R.color.gray_8a8a8a));

            if (!TextUtils.isEmpty(yhxz)) {
                builder.append("《用户须知风险提示》").setForegroundColor(
                        ContextCompat.getColor(this, R.color.main_toolbar_color)).setClickSpan(yhxzClickSpan);
            }
            if (!TextUtils.isEmpty(hzxy)) {
                builder.append("《委托合作协议》").setForegroundColor(
                        ContextCompat.getColor(this, R.color.main_toolbar_color)).setClickSpan(wtxyClickSpan);
            }
            if (!TextUtils.isEmpty(yingKuiXy)) {
                builder.append("《盈亏自负协议》").setForegroundColor(
                        ContextCompat.getColor(this, R.color.main_toolbar_color)).setClickSpan(yingkuizifuSpan);
            }
            builder.into(tvTips);
            tvTips.setVisibility(View.VISIBLE);
        }


        tvCode.setText(inquirySuccessInfo.getStock_name() + "(" + inquirySuccessInfo.getStock_idnum() + ")");
        tvMybj.setText(inquirySuccessInfo.getMingyi_benjin() + "元");
        tvXqzq.setText(inquirySuccessInfo.getXingquan_zhouqi());
        tvQuanlijin.setText("" + inquirySuccessInfo.getTotal_quanlijin());
        tvBlance.setText(inquirySuccessInfo.getBalance() + "元");
        //计算

        TextView tv20RateProfit = (TextView) dialog.findViewById(R.id.tv_20rate_profit);
        TextView tv20RateIncrease = (TextView) dialog.findViewById(R.id.tv_20rate_increase);
        // Projections are total_quanlijin times 1.2, 1.5 and 2.0, each rounded, and each increase
        // is projection divided by mingyi_benjin times 100. For example, a total of 5000 and an
        // amount of 100000 give 6000 and 6 before save2Decimal2 formats it.
        float profit20Rate = Float.parseFloat(inquirySuccessInfo.getTotal_quanlijin()) * 1.2f;
        tv20RateProfit.setText("" + Math.round(profit20Rate));
        float mybj = Float.valueOf(inquirySuccessInfo.getMingyi_benjin());
        float increaseRate = profit20Rate / mybj * 100f;
        tv20RateIncrease.setText(CommonUtil.save2Decimal2(increaseRate) + "%");

        TextView tv50RateProfit = (TextView) dialog.findViewById(R.id.tv_50rate_profit);
        TextView tv50RateIncrease = (TextView) dialog.findViewById(R.id.tv_50rate_increase);
        float profit50Rate = Float.parseFloat(inquirySuccessInfo.getTotal_quanlijin()) * 1.5f;
        tv50RateProfit.setText("" + Math.round(profit50Rate));
        float increaseRate50 = profit50Rate / mybj * 100f;

        tv50RateIncrease.setText(CommonUtil.save2Decimal2(increaseRate50) + "%");

        TextView tv100RateProfit = (TextView) dialog.findViewById(R.id.tv_100rate_profit);
        TextView tv100RateIncrease = (TextView) dialog.findViewById(R.id.tv_100rate_increase);
        float profit100Rate = Float.parseFloat(inquirySuccessInfo.getTotal_quanlijin()) * 2.0f;
        tv100RateProfit.setText("" + Math.round(profit100Rate));
        double increaseRate100 = profit100Rate / mybj * 100f;
        tv100RateIncrease.setText(CommonUtil.save2Decimal2(increaseRate100) + "%");

        dialog.show();
    }

    /**
     * Shown only when xunjia answers with Globa.ERROR_CODE_INQUIRY.
     */
    public void showErrorDialog() {
        DialogUtil.showCommonCustomDialog(InquiryActivity.this, R.layout.dialog_inquiry_error, null).show();
    }

    /**
     * The text watcher callbacks do no checking; the amount is only checked when the keyboard
     * closes.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString() == null) {
            return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Shows the cursor only while the keyboard is open. On close, once presets exist, an empty
     * field is reset to the minimum. A number first clears a preset selection that no longer
     * matches, then is checked against the minimum, the maximum and the increment. Every check
     * uses the number as typed, even after setText. For example, with a minimum of 10, a maximum
     * of 100 and an increment of 5, typing 3 sets 10, then 3 % 5 fails, so the field ends as
     * mAfterText.
     */
    @Override
    public void onVisibilityChanged(boolean isOpen) {
        mEtMybj.setCursorVisible(isOpen);
        if (!isOpen && oneMybj != null) {
            //当键盘关闭
            String mybjPrice = mEtMybj.getText().toString();
            // When the field is empty and the first preset is not above 0, neither branch runs and
            // the field stays empty.
            if (TextUtils.isEmpty(mybjPrice) && oneMybj.getValue() > 0) {
                //输入为空的情况下,名义本金需要给值
                mEtMybj.setText(oneMybj.getValue() / 10000 + "");
                mEtMybj.setSelection(mEtMybj.getText().toString().length());
                CommonUtil.showToast(this, "名义本金最低" + oneMybj.getValue() / 10000 + "万哟");
            } else if (!TextUtils.isEmpty(mybjPrice) && mybjPrice.length() > 0) {
                float price = Float.parseFloat(mybjPrice);
                if (mContainerMybj.getSelectedPos() >= 0) {
                    //有被选中元素
                    InquiryInfo.ResultEntity.MingyiBenjinEntity item = (InquiryInfo.ResultEntity.MingyiBenjinEntity) mMybjAdapter.getItem(mContainerMybj.getSelectedPos());
                    if (item != null && item.getValue() / 10000 != price) {
                        //前后不一样，清除下
                        mContainerMybj.clearSelected();
                    }
                }

                if (price < oneMybj.getValue() / 10000) {
                    mEtMybj.setText(oneMybj.getValue() / 10000 + "");
                    CommonUtil.showToast(this, "名义本金最低" + oneMybj.getValue() / 10000 + "万哦");
                }

                if (price > lastMybjData.getValue() / 10000) {
                    mEtMybj.setText(lastMybjData.getValue() / 10000 + "");
                    CommonUtil.showToast(this, "名义本金不能大于" + lastMybjData.getValue() / 10000 + "万哦");
                }
                // The value must be a whole multiple of mMybjJzValue (in 万). For example, with an
                // increment of 5, an input of 12 is rejected and the field goes back to
                // mAfterText, the value saved at the previous keyboard close (at first the starting
                // amount). An increment of 0 (none, or below 1万) sets no multiple.
                if (mMybjJzValue > 0 && price % mMybjJzValue != 0) {
                    CommonUtil.showToast(this, "名义本金应为" + mMybjJzValue + "的整数倍");
                    mEtMybj.setText(mAfterText);
                }
                // Keeps the cursor at the end after any of the setText calls above.
                mEtMybj.setSelection(mEtMybj.getText().toString().length());
            }
        }
        if (!isOpen) {
            // Saved after the checks on every close, so the next failed multiple check falls back
            // to the last value that passed.
            mAfterText = mEtMybj.getText().toString();
        }
    }

    /**
     * On ACTION_DOWN, it hides the keyboard when an EditText has focus and the touch lands outside
     * it; the close then starts the amount check in onVisibilityChanged. Other actions go to the
     * window first and then to onTouchEvent, the same path Activity's own dispatch uses for them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            } else {
                return onTouchEvent(ev);
            }
        }
    }

    /**
     * Compares the touch point with the view's box in window coordinates, using strict
     * inequalities, so a touch exactly on an edge counts as outside. For example, a field at (16,
     * 200) that is 300 wide and 48 high returns false for (100, 220) and true for (100, 260). The
     * method also returns false when no EditText has focus.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The chosen stock, set from the Intent extras or the search result; it is read by submit,
     * tv_hangqing and detailed().
     */
    private SearchDetailed searchDetailed;

    /**
     * The FINISH_CODE check comes first, so that result closes the screen whatever request
     * produced it. A RESULT_GOODS result carrying a SearchDetailed in "data" replaces the stock,
     * updates the label and fetches the new price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FINISH_CODE && data == null) {
            onBackPressed();
        } else if (requestCode == UIHelper.RESULT_GOODS && data != null) {
            Serializable serializableExtra = data.getSerializableExtra("data");
            if (serializableExtra != null && serializableExtra instanceof SearchDetailed) {
                searchDetailed = (SearchDetailed) serializableExtra;
                mEtCode.setText(searchDetailed.getStock_name() + "(" + searchDetailed.getStock_idnum() + ")");
                mEtCode.setTextColor(Color.BLACK);

                detailed();
            }
        }
    }

    /**
     * Uses a plain Retrofit Call, whose callbacks arrive on the Android main thread, so the price
     * view can be set there directly. The method reads result.stock_data from the JSON body and
     * takes element 3 as the current price. A failed response, a missing array or a parse error
     * leaves the previous price text in place; IO and JSON errors are only printed.
     */
    private void detailed() {
        API.Retrofit().detailed(SweepcatApi.getDetailedParams(searchDetailed.getStock_idnum())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String resultStr = response.body().string();
                        if (!TextUtils.isEmpty(resultStr)) {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            if (jsonObject == null) {
                                tvCurPrice.setText("当前价：暂无");
                            } else {
                                JSONObject resultObject = jsonObject.optJSONObject("result");
                                if (resultObject != null) {
                                    JSONArray jsonArray = resultObject.optJSONArray("stock_data");
                                    // Needs at least five entries even though only index 3 is
                                    // read; shorter arrays leave the price text unchanged.
                                    if (jsonArray != null && jsonArray.length() > 4) {
                                        String curPrice = (String) jsonArray.opt(3);
                                        if (TextUtils.isEmpty(curPrice)) {
                                            tvCurPrice.setText("当前价：暂无");
                                        } else {
                                            tvCurPrice.setText("当前价：" + CommonUtil.save2Decimal(Float.parseFloat(curPrice)));
                                        }
                                    }
                                }
                            }
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Dismiss listener for the loading dialogs that the submit and checkPay steps open; it only
     * logs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.w("onDissmiss");
    }
}

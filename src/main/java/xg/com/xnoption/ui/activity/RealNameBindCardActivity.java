/*
 * Runs a three-step real-name and bank-card binding flow on one screen. mStep chooses which of
 * three panels is visible, and processStep redraws the panels, step image, button label and
 * agreement text for it. Step 1 collects name and ID number. Step 2 collects card, mobile and
 * opening bank, sends them with realNameBindCard (or reSend after a code-14 failure) to get a
 * verification code, then submits that code with realNameConfirm; step 3 only shows completion.
 * The thpinfo and recordId returned by a send are kept and passed back on resend and confirm, so a
 * code must be requested before confirming, and mComple decides whether Back closes the screen or
 * steps back.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.BankListInfo;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.callback.UpdateListener;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.RxTextTool;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CommListItemView;
import xg.com.xnoption.ui.widget.TimeCountDown;

public class RealNameBindCardActivity extends BaseActivity implements View.OnClickListener, UpdateListener, DialogInterface.OnDismissListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.step_img)
    ImageView mStepImg;
    @BindView(R.id.rv_step_one)
    RelativeLayout mStepOne;
    @BindView(R.id.rv_step_two)
    RelativeLayout mStepTwo;
    @BindView(R.id.rv_step_three)
    RelativeLayout mStepThree;
    @BindView(R.id.item_select_bank)
    CommListItemView mitemSelectbank;
    @BindView(R.id.et_input_real_name)
    EditText mEtName;
    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;
    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_open_account_bank)
    EditText mEtOpenAccountBank;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_proxy)
    TextView mTvProtocolTips;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerify;
    /**
     * Current step, 1 to 3; it is changed together with a processStep call so that the visible
     * panel matches it.
     */
    private int mStep = 1;
    /**
     * Once true, Back finishes the activity instead of returning to an earlier step. It is set
     * when the user is already verified, after a code is sent, and after confirmation.
     */
    private boolean mComple = false;
    /**
     * auto_no of the bank chosen on the bank list page; realNameBindCard refuses to send while it
     * is empty.
     */
    private String mSelectbankNo;
    private DialogPlus dialog;

    /**
     * recordId and thpinfo come from the server's reply to a send or resend and are echoed back on
     * resend and confirm; they stay null until a send succeeds with a result.
     */
    private String recordId;
    private String thpinfo;
    /**
     * Drives the countdown on the get-code text; a new instance replaces it on each successful
     * send.
     */
    private TimeCountDown mCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_bindcard;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle("实名认证");
        // Already verified users go to step 2 with Back closing the screen, and a real status of 3
        // jumps straight to the completion step. For other users processStep is not called here.
        if (UserData.isRealName()) {
            mStep = 2;
            mComple = true;
            processStep();
        } else if (UserData.getRealStatus() != 0 && UserData.getRealStatus() == 3) {
            mStep = 3;
            mComple = true;
            processStep();
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mStepImg.getLayoutParams();
        // The step image is one third of the screen width tall, e.g. 360 px on a 1080 px wide
        // screen.
        params.height = CommonUtil.screenWidth / 3;


        mitemSelectbank.setRes(getString(R.string.select_bank), R.mipmap.ico_selected_bank, null);
        mitemSelectbank.hideLine();

        // LinkMovementMethod is what lets the clickable span below receive taps.
        mTvProtocolTips.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds the agreement line: the leading text and the bracketed title are both in the
        // toolbar colour, and only the title is tappable.
        RxTextTool.getBuilder("点击提交，表示您同意 ")
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color))
                .append("《银行卡绑定协议》")
                .setClickSpan(clickableSpan)
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color))
                .into(mTvProtocolTips);
    }

    @Override
    public void onBackPressed() {
        // Back walks the steps in reverse, e.g. from step 2 to step 1, and leaves the screen only
        // from step 1 or once mComple is set.
        if (mComple) {
            finish();
        } else {
            if (mStep > 1) {
                mStep--;
                processStep();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Opens the agreement page whose address comes from ConfigData. updateDrawState is left empty,
     * so the span adds no underline or link colour and the colour set by the builder stays.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            UIHelper.showWebViewPage(RealNameBindCardActivity.this, "银行卡绑定协议", ConfigData.getYinhangkaProxy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };

    @Override
    protected void initDatas() {
        super.initDatas();

    }

    /**
     * Handles the three bound views by ID. The get-code text validates the fields of the current
     * step, and only in step 2 does it send a request, choosing a first send or a resend by
     * mIsReSend. The next button advances from step 1 after the name and ID checks, submits the
     * code in step 2, and closes the screen in step 3.
     */
    @OnClick({R.id.item_select_bank, R.id.btn_next, R.id.tv_get_verify_code})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_select_bank) {
            UIHelper.showSelectedBankPage(this);
        } else if (v.getId() == R.id.tv_get_verify_code) {
            // In step 1 this tap only checks the fields; no request is sent.
            if (mStep == 1) {
                String realName = mEtName.getText().toString();
                String idNumber = mEtIdNumber.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    CommonUtil.showToast(this, getString(R.string.real_name_no_empty));
                    return;
                }
                if (TextUtils.isEmpty(idNumber)) {
                    CommonUtil.showToast(this, getString(R.string.ID_number_no_empty));
                    return;
                }
            } else if (mStep == 2) {
                String bankNum = mEtBankNum.getText().toString();
                if (TextUtils.isEmpty(bankNum)) {
                    CommonUtil.showToast(this, getString(R.string.bank_number_error));
                    return;
                }
                String mobile = mEtMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    CommonUtil.showToast(this, getString(R.string.mobile_numbe_no_empty));
                    return;
                }
                String accountBank = mEtOpenAccountBank.getText().toString();
                if (TextUtils.isEmpty(accountBank)) {
                    CommonUtil.showToast(this, getString(R.string.account_bank_no_empty));
                    return;
                }
                // After a confirm was rejected with code 14, taps resend a code for the existing
                // record instead of starting a new binding.
                if (!mIsReSend) {
                    realNameBindCard();
                } else {
                    reSend();
                }
            }
        } else if (v.getId() == R.id.btn_next) {
            if (mStep == 1) {
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    CommonUtil.showToast(this, getString(R.string.real_name_no_empty));
                    return;
                }
                if (TextUtils.isEmpty(mEtIdNumber.getText().toString())) {
                    CommonUtil.showToast(this, getString(R.string.ID_number_no_empty));
                    return;
                }
                // Name and ID are only checked for emptiness here; they reach the server later, in
                // realNameBindCard and realNameConfirm.
                mStep++;
                processStep();
            } else if (mStep == 2) {
                String verify = mEtVerify.getText().toString();
                if (TextUtils.isEmpty(verify)) {
                    CommonUtil.showToast(this, getString(R.string.verify_no_empty));
                } else {
                    realNameConfirm();
                }
            } else if (mStep == 3) {
                finish();
            }
        }
    }

    /**
     * Requests a new code for the record of the previous send, passing bank number, card, opening
     * bank and mobile with the stored thpinfo and recordId. When API.check returns true it shows
     * any server message, replaces thpinfo and recordId if a result is present, and restarts the
     * countdown. On a network error it only closes the loading dialog.
     */
    private void reSend() {
        String realbanknum = mEtBankNum.getText().toString();
        String mobile = mEtMobile.getText().toString();
        String open_bank = mEtOpenAccountBank.getText().toString();//开户行

        // The activity itself is passed as the dismiss listener; its onDismiss does nothing.
        DialogUtil.showLoading(this, this);

        API.Retrofit().reSendRealVerify(SweepcatApi.getReSendRealVerifyParams("2", mSelectbankNo, realbanknum, open_bank, mobile, thpinfo, recordId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo info) throws Exception {
                        DialogUtil.closeLoading();
                        if (API.check(RealNameBindCardActivity.this, info)) {
                            if (info.getResult() != null && !TextUtils.isEmpty(info.getResult().getMsg())) {
                                CommonUtil.showToast(RealNameBindCardActivity.this, info.getResult().getMsg());
                            }
                            if (info.getResult() != null) {
                                thpinfo = info.getResult().getThpinfo();
                                recordId = info.getResult().getRecord_id();
                            }
                            // 60 * 1000 ms in total with 1000 ms ticks, i.e. sixty one-second
                            // updates of the get-code text.
                            mCountDown = new TimeCountDown(RealNameBindCardActivity.this, 60 * 1000, 1000, tvGetVerify);
                            mCountDown.onStart();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtil.closeLoading();
                    }
                });
    }

    //用户去绑定银行卡确认
    private void realNameConfirm() {
        // Sends everything entered plus the verification code and the stored thpinfo and recordId.
        // Success marks the flow complete and moves to step 3. A reply rejected with code 14
        // switches the get-code text to resend mode, and a network error shows the generic system
        // error toast.
        String realName = mEtName.getText().toString();
        String IDnumber = mEtIdNumber.getText().toString();
        String bank_card = mEtBankNum.getText().toString();
        String phone = mEtMobile.getText().toString();
        String verify = mEtVerify.getText().toString();

        DialogUtil.showLoading(this, this);
        API.Retrofit().realNameBindCardConfirm(SweepcatApi.getRealNameBindBankConfirmParams("1", realName, IDnumber, bank_card, phone, verify, thpinfo, recordId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo info) throws Exception {
                        DialogUtil.closeLoading();
                        if (API.check(RealNameBindCardActivity.this, info)) {
                            if (info.getResult() != null && !TextUtils.isEmpty(info.getResult().getMsg())) {
                                CommonUtil.showToast(RealNameBindCardActivity.this, info.getResult().getMsg());
                            }
                            mComple = true;
                            // mStep is 2 when this runs, so this shows the completion panel.
                            mStep++;
                            processStep();
                        } else {
                            if (info.getCode() == 14) {
                                mIsReSend = true;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtil.closeLoading();
                        CommonUtil.showToast(RealNameBindCardActivity.this, getString(R.string.system_error));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the bank list request that carry a BankInfo in the "data" extra are
        // used; anything else leaves the current selection unchanged.
        if (data != null && requestCode == UIHelper.DEFAULT_REQUEST) {
            Serializable serializable = data.getSerializableExtra("data");
            if (serializable != null && (serializable instanceof BankListInfo.BankInfo)) {
                BankListInfo.BankInfo selectBankInfo = (BankListInfo.BankInfo) serializable;
                // The bank's auto_no is what realNameBindCard sends; name and logo are only shown
                // in the selector row.
                mSelectbankNo = selectBankInfo == null ? null : selectBankInfo.getAuto_no();
                mitemSelectbank.setRes(selectBankInfo.getBank_name(), selectBankInfo.getBank_logo(), null);
            }
        }
    }

    /**
     * Set to true once a confirm is rejected with code 14 and not reset anywhere in this class, so
     * from then on every step-2 get-code tap calls reSend.
     */
    private boolean mIsReSend;

    private void realNameBindCard() {
        // A bank from the list must be chosen before any code is requested; the text fields were
        // already checked by onClick.
        if (TextUtils.isEmpty(mSelectbankNo)) {
            CommonUtil.showToast(this, "请选择发卡行");
            return;
        }
        String realName = mEtName.getText().toString();
        String idNumber = mEtIdNumber.getText().toString();
        String bankNum = mEtBankNum.getText().toString();
        String mobile = mEtMobile.getText().toString();
        String accountBank = mEtOpenAccountBank.getText().toString();
        DialogUtil.showLoading(this, this);
        // Starts the binding with name, ID, bank number, card number, opening bank and mobile. The
        // thpinfo and recordId in the reply are needed by the later confirm and resend calls.
        API.Retrofit().realNameBindBank(SweepcatApi.getRealNameBindBankParams("1", realName, idNumber, mSelectbankNo, bankNum, accountBank, mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo info) throws Exception {
                        DialogUtil.closeLoading();
                        if (API.check(RealNameBindCardActivity.this, info)) {
                            //倒计时
                            mCountDown = new TimeCountDown(RealNameBindCardActivity.this, 60 * 1000, 1000, tvGetVerify);
                            mCountDown.onStart();
                            if (info.getResult() != null && !TextUtils.isEmpty(info.getResult().getMsg())) {
                                CommonUtil.showToast(RealNameBindCardActivity.this, info.getResult().getMsg());
                            }
                            // From here Back closes the screen even though the step is still 2.
                            mComple = true;
                            if (info.getResult() != null) {
                                thpinfo = info.getResult().getThpinfo();
                                recordId = info.getResult().getRecord_id();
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

    /**
     * Shows exactly one of the three panels for mStep and sets the matching step image and button
     * text; any other value of mStep changes nothing. The agreement line is shown only in step 2,
     * and only when an agreement address is configured.
     */
    private void processStep() {
        if (mStep == 1) {
            mStepOne.setVisibility(View.VISIBLE);
            mStepThree.setVisibility(View.GONE);
            mStepTwo.setVisibility(View.GONE);
            mStepImg.setImageResource(R.mipmap.step_one);
            btnNext.setText(getString(R.string.next_step));
            mTvProtocolTips.setVisibility(View.GONE);
        } else if (mStep == 2) {
            mStepOne.setVisibility(View.GONE);
            mStepThree.setVisibility(View.GONE);
            mStepTwo.setVisibility(View.VISIBLE);
            mStepImg.setImageResource(R.mipmap.step_two);
            btnNext.setText(getString(R.string.next_step));
            String yinhangkaProxy = ConfigData.getYinhangkaProxy();
            // Without a configured address the line keeps whatever visibility it already had;
            // steps 1 and 3 set it to GONE.
            if (!TextUtils.isEmpty(yinhangkaProxy)) {
                mTvProtocolTips.setVisibility(View.VISIBLE);
            }
        } else if (mStep == 3) {
            mStepOne.setVisibility(View.GONE);
            mStepThree.setVisibility(View.VISIBLE);
            mStepTwo.setVisibility(View.GONE);
            mTvProtocolTips.setVisibility(View.GONE);
            mStepImg.setImageResource(R.mipmap.step_three);
            btnNext.setText(getString(R.string.comple));
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String msg, int errorCode) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Stops the countdown, if one was started, when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDown != null) {
            mCountDown.onDestroy();
        }
    }
}

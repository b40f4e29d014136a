/*
 * Runs a two-step bank card binding screen. The user picks the issuing bank on a separate page,
 * and onActivityResult turns that page's result into mSelectbankNo. Once the four input fields
 * pass their emptiness checks, the verify-code button calls realNameBindBank, or reSend after a
 * confirm has failed with code 14. A successful send starts a 60-second countdown and stores
 * thpinfo and recordId from the response, which realNameConfirm later sends along with the typed
 * code. A confirm success returns UIHelper.DEFAULT_RESULT and closes the screen.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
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
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.RxTextTool;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CommListItemView;
import xg.com.xnoption.ui.widget.TimeCountDown;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_open_account_bank)
    EditText mEtOpenAccountBank;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerify;
    @BindView(R.id.item_select_bank)
    CommListItemView mitemSelectbank;
    @BindView(R.id.tv_proxy)
    TextView tvProxy;
    private DialogPlus dialog;

    private String mSelectbankNo;//所选发卡银行的编号
    /**
     * Returned by a successful send and passed back by reSend and realNameConfirm; stays null
     * until a send succeeds, and each later success with a result overwrites it.
     */
    private String thpinfo;
    /**
     * Paired with thpinfo: set from the same response and sent to the same two calls.
     */
    private String recordId;
    /**
     * Becomes true only when a confirm fails with code 14, and false again when a confirm
     * succeeds; while true, the verify-code button calls reSend with the stored thpinfo and
     * recordId instead of starting a new bind.
     */
    private boolean mIsReSend;
    /**
     * The countdown started by the latest successful send; it is null until then, which is why
     * onDestroy checks it.
     */
    private TimeCountDown mCountDown;
    /**
     * Opens the binding agreement page at the configured URL. updateDrawState is overridden
     * without calling super, so the span keeps the TextView's own colour and gets no link
     * underline.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(AddBankCardActivity.this,"银行卡绑定协议", ConfigData.getYinhangkaProxy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.add_bankcard));
        mTopbar.setBackgroundDividerEnabled(false);
        mitemSelectbank.setRes(getString(R.string.select_bank),R.mipmap.ico_selected_bank, null);
        mitemSelectbank.hideLine();

        // The agreement text is built only when the URL is configured; LinkMovementMethod is what
        // lets the TextView pass touches to the ClickableSpan, so without it the span would never
        // receive clicks.
        if (!TextUtils.isEmpty(ConfigData.getYinhangkaProxy())) {
            tvProxy.setMovementMethod(LinkMovementMethod.getInstance());
            RxTextTool.getBuilder("点击提交，表示您同意")
                    .append("《银行卡绑定协议》")
                    .setClickSpan(clickableSpan)
                    .into(tvProxy);
        }
    }

    @OnClick({R.id.tv_get_verify_code, R.id.item_select_bank, R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify_code: {
                // Checks run in the order card number, issuing bank, mobile, opening bank; the
                // first empty one shows its toast and returns, so no request is sent. Only
                // emptiness is tested, not format.
                String bankNumber = mEtBankNum.getText().toString();
                if (TextUtils.isEmpty(bankNumber)) {
                    CommonUtil.showToast(this, getString(R.string.bank_number_error));
                    return;
                }
                if (TextUtils.isEmpty(mSelectbankNo)) {
                    CommonUtil.showToast(this, getString(R.string.select_fakahang));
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
                // For example, a confirm that came back with code 14 leaves mIsReSend true, so the
                // next tap here, after the same four checks, goes to reSend.
                if (!mIsReSend) {
                    realNameBindCard();
                } else {
                    reSend();
                }
                break;
            }
            case R.id.item_select_bank: //选择发卡银行

                UIHelper.showSelectedBankPage(this);

                break;
            case R.id.btn_next:
                // Only the verify code is checked here; the card number and mobile are read again
                // inside realNameConfirm without being revalidated.
                String nverify = mEtVerify.getText().toString();
                if (TextUtils.isEmpty(nverify)) {
                    CommonUtil.showToast(this, getString(R.string.verify_no_empty));
                    return;
                }
                realNameConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only results for DEFAULT_REQUEST whose "data" extra is a BankListInfo.BankInfo;
        // anything else leaves the previous selection unchanged.
        if (data != null && requestCode == UIHelper.DEFAULT_REQUEST) {
            Serializable serializable = data.getSerializableExtra("data");
            if (serializable != null) {
                if (serializable instanceof BankListInfo.BankInfo) {
                    BankListInfo.BankInfo mSelectBankInfo = (BankListInfo.BankInfo) serializable;
                    // The bank's auto_no becomes the bank number sent by realNameBindBank and
                    // reSend.
                    mSelectbankNo = mSelectBankInfo == null ? null : mSelectBankInfo.getAuto_no();
                    mitemSelectbank.setRes(mSelectBankInfo.getBank_name(), mSelectBankInfo.getBank_logo(),null);
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown only if a send ever succeeded.
        if (mCountDown != null) {
            mCountDown.onDestroy();
        }
    }

    /**
     * Sends the current card, bank, opening bank and mobile together with the thpinfo and recordId
     * kept from the previous send; the first argument is the same "2" used by the other two calls.
     */
    private void reSend() {
        String bankCard = mEtBankNum.getText().toString();
        String mobile = mEtMobile.getText().toString();
        String kaihuhang = mEtOpenAccountBank.getText().toString();
        DialogUtil.showLoading(this, AddBankCardActivity.this);
        API.Retrofit().reSendRealVerify(SweepcatApi.getReSendRealVerifyParams("2",mSelectbankNo,bankCard,kaihuhang,mobile,thpinfo,recordId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        DialogUtil.closeLoading();
                        if (API.check(AddBankCardActivity.this, msgInfo)) {
                            // Runs 60000 ms in 1000 ms ticks, which is 60 one-second steps on
                            // tvGetVerify. Each success replaces the countdown that onDestroy
                            // releases.
                            mCountDown = new TimeCountDown(AddBankCardActivity.this,60000, 1000, tvGetVerify);
                            mCountDown.onStart();
                            if (msgInfo.getResult() != null && !TextUtils.isEmpty(msgInfo.getResult().getMsg())) {
                                CommonUtil.showToast(AddBankCardActivity.this, msgInfo.getResult().getMsg());
                            }
                            // Both values are replaced only when the result is present; a success
                            // without a result keeps the earlier ones.
                            if (msgInfo.getResult() != null) {
                                thpinfo = msgInfo.getResult().getThpinfo();
                                recordId = msgInfo.getResult().getRecord_id();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failure only closes the loading dialog; no toast is shown and mIsReSend
                    // keeps its value.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtil.closeLoading();
                    }
                });
    }

    /**
     * Sends the card number, mobile and typed code with thpinfo and recordId, passing null in the
     * two slots after "2"; the bank and opening-bank fields are not read here.
     */
    private void realNameConfirm() {
        String bankCard = mEtBankNum.getText().toString();
        String mobile = mEtMobile.getText().toString();
        String verify = mEtVerify.getText().toString();

        DialogUtil.showLoading(this, AddBankCardActivity.this);
        API.Retrofit().realNameBindCardConfirm(SweepcatApi.getRealNameBindBankConfirmParams("2",null,null,bankCard,mobile,verify,thpinfo,recordId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        DialogUtil.closeLoading();
                        if (API.check(AddBankCardActivity.this, msgInfo)) {
                            mIsReSend = false;
                            if (msgInfo.getResult() != null && !TextUtils.isEmpty(msgInfo.getResult().getMsg())) {
                                CommonUtil.showToast(AddBankCardActivity.this, msgInfo.getResult().getMsg());
                            }
                            // The page that opened this one receives DEFAULT_RESULT in its
                            // onActivityResult once the screen finishes.
                            setResult(UIHelper.DEFAULT_RESULT);
                            finish();
                        } else {
                            if (msgInfo.getCode() == 14) { //未绑定 重新发送
                                // Any other failure code leaves mIsReSend unchanged, so the button
                                // keeps calling whichever method it used before.
                                mIsReSend = true;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtil.closeLoading();
                        CommonUtil.showToast(AddBankCardActivity.this, getString(R.string.system_error));
                    }
                });
    }

    /**
     * Starts the bind with the selected bank number, card, opening bank and mobile; the two slots
     * after "2" are passed as null.
     */
    private void realNameBindCard() {
        String bankCard = mEtBankNum.getText().toString();
        String mobile = mEtMobile.getText().toString();
        String kaihuhang = mEtOpenAccountBank.getText().toString();

        DialogUtil.showLoading(this, AddBankCardActivity.this);
        API.Retrofit().realNameBindBank(SweepcatApi.getRealNameBindBankParams("2",null,null,mSelectbankNo,bankCard,kaihuhang,mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        DialogUtil.closeLoading();
                        if (API.check(AddBankCardActivity.this, msgInfo)) {
                            // Uses the same 60-second countdown with 1-second ticks as reSend,
                            // replacing any earlier countdown.
                            mCountDown = new TimeCountDown(AddBankCardActivity.this,60000, 1000, tvGetVerify);
                            mCountDown.onStart();
                            if (msgInfo.getResult() != null && !TextUtils.isEmpty(msgInfo.getResult().getMsg())) {
                                CommonUtil.showToast(AddBankCardActivity.this, msgInfo.getResult().getMsg());
                            }
                            if (msgInfo.getResult() != null) {
                                thpinfo = msgInfo.getResult().getThpinfo();
                                recordId = msgInfo.getResult().getRecord_id();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failure only closes the loading dialog, with no toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtil.closeLoading();
                    }
                });

    }
}

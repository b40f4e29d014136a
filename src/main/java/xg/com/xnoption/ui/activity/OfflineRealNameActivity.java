/*
 * Walks the user through offline real-name verification in three steps. Step 1 checks the name and
 * ID number locally. Step 2 takes the pay password twice and submits all four values in one
 * request. Step 3 shows completion. mStep selects the step, and processStep shows the matching
 * panel, title, image and button. Users already verified open directly on step 3.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.bean.UserAgentInfo;
import xg.com.xnoption.ui.callback.UpdateListener;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.IdCardUtil;

public class OfflineRealNameActivity extends BaseActivity implements DialogInterface.OnDismissListener, UpdateListener {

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


    @BindView(R.id.btn_next)
    TextView btnNext;


    @BindView(R.id.et_pay_pwd)
    EditText mEtPaypwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;

    @BindView(R.id.et_input_real_name)
    EditText mEtName;

    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;


    /**
     * Step number, 1 to 3, read by processStep, onClick and onBackPressed.
     */
    private int mStep = 1;

    /**
     * True once verification is done or already on record; back then closes the screen instead of
     * stepping back.
     */
    private boolean mComple = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_realname;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);

        mTopbar.setBackgroundDividerEnabled(false);
        // An already verified user skips the form and sees the completion panel.
        if (UserData.isRealName()) {
            mStep = 3;
            mComple = true;
            processStep();
        } else {
            // processStep is not called for step 1 here, so the initial panel visibility comes
            // from the layout.
            mTopbar.setTitle("实名认证");
        }
    }


    @Override
    public void onBackPressed() {

        if (mComple) {
            finish();
        } else {
            // Back from step 2 returns to step 1; back from step 1 leaves the activity.
            if (mStep > 1) {
                mStep--;
                processStep();
            } else {
                super.onBackPressed();
            }

        }

    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }


    @OnClick({R.id.btn_next})
    @Override
    public void onClick(View v) {
        // Step 1 sends nothing: when both fields are filled and IdCardUtil.isCorrect returns 0,
        // control falls through to mStep++ and step 2 is shown.
        if (mStep == 1) {
            String name = mEtName.getText().toString();
            String IDNumber = mEtIdNumber.getText().toString();
            if (TextUtils.isEmpty(name)) {
                CommonUtil.showToast(OfflineRealNameActivity.this, getString(R.string.real_name_no_empty));
                return;
            }

            if (TextUtils.isEmpty(IDNumber)) {
                CommonUtil.showToast(OfflineRealNameActivity.this, getString(R.string.ID_number_no_empty));
                return;
            }

            IdCardUtil idcardUtils = new IdCardUtil(IDNumber);

            if (idcardUtils.isCorrect() != 0) {
                CommonUtil.showToast(OfflineRealNameActivity.this, getString(R.string.ID_number_error));
                return;
            }

        } else if (mStep == 2) {
            String payPwd = mEtPaypwd.getText().toString();
            String payPwdConfirm = mEtConfirmPwd.getText().toString();

            // Both fields must be non-empty and equal before anything is sent.
            if (TextUtils.isEmpty(payPwd) || TextUtils.isEmpty(payPwdConfirm)) {
                CommonUtil.showToast(OfflineRealNameActivity.this, getString(R.string.hint_pay_pwd_not_empty));
                return;
            }


            if (!payPwd.equals(payPwdConfirm)) {
                CommonUtil.showToast(OfflineRealNameActivity.this, getString(R.string.tips_eqlals_pwd));
                return;
            }
            // Returns without advancing: the step moves to 3 only in the request's success
            // callback.
            realNameBindCard();
            return;
        } else if (mStep == 3) {

        }
        mStep++;
        processStep();

    }

    /**
     * Reads all four fields again at submit time, so step 1's values come from its still-inflated
     * panel.
     */
    private void realNameBindCard() {
        String name = mEtName.getText().toString();
        String idcard = mEtIdNumber.getText().toString();
        String payPwd = mEtPaypwd.getText().toString();
        String payPwdConfirm = mEtConfirmPwd.getText().toString();


        // The activity is registered as the loading dialog's dismiss listener.
        DialogUtil.showLoading(OfflineRealNameActivity.this, this);

        API.Retrofit().offlinerealName(SweepcatApi.getOfflinerealname(name, idcard, payPwd, payPwdConfirm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        DialogUtil.closeLoading();
                        if (API.check(OfflineRealNameActivity.this, msgInfo)) {

                            if (msgInfo.getResult() != null && !TextUtils.isEmpty(msgInfo.getResult().getMsg())) {
                                CommonUtil.showToast(OfflineRealNameActivity.this, msgInfo.getResult().getMsg());
                            }

                            // On success the flow is marked complete, moves from step 2 to 3,
                            // refreshes the stored user data and shows the completion panel.
                            mComple = true;
                            mStep++;
                            UserData.updateUserInfo(OfflineRealNameActivity.this);
                            UserData.updateInfo(OfflineRealNameActivity.this);

                            processStep();

                        } else {

                            // On a failed check the step stays at 2, so the user can resubmit.
                            DialogUtil.closeLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtil.closeLoading();
                        // A network or server error shows a toast and leaves the step unchanged.
                        CommonUtil.showToast(OfflineRealNameActivity.this, "服务器或者网络异常，请稍后再试!");
                    }
                });
    }


    /**
     * Requests the user's agent record and closes the loading dialog on reply; if the request
     * fails, UserData.updateInfo is called instead.
     */
    private void initAgentInfo() {
        API.Retrofit().getUserAgent(SweepcatApi.getUserParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserAgentInfo>() {
                    @Override
                    public void accept(UserAgentInfo info) throws Exception {
                        DialogUtil.closeLoading();
                        if (API.check(OfflineRealNameActivity.this, info)) {
                            if (info != null && info.getResult() != null) {

                            }



                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtil.closeLoading();
                        UserData.updateInfo(OfflineRealNameActivity.this);
                    }
                });

    }




    /**
     * Each step shows exactly one of the three panels; step 3 hides the button. A value outside 1
     * to 3 changes nothing.
     */
    private void processStep() {

        if (mStep == 1) {
            mTopbar.setTitle("实名认证");
            mStepOne.setVisibility(View.VISIBLE);
            mStepThree.setVisibility(View.GONE);
            mStepTwo.setVisibility(View.GONE);
            mStepImg.setImageResource(R.mipmap.offline_step_one);
            btnNext.setText(getString(R.string.next_step));
            btnNext.setVisibility(View.VISIBLE);
        } else if (mStep == 2) {
            mTopbar.setTitle("设置支付密码");
            mStepOne.setVisibility(View.GONE);
            mStepThree.setVisibility(View.GONE);
            mStepTwo.setVisibility(View.VISIBLE);
            mStepImg.setImageResource(R.mipmap.offline_step_two);
            btnNext.setText(getString(R.string.next_step));
            btnNext.setVisibility(View.VISIBLE);
        } else if (mStep == 3) {
            mTopbar.setTitle("认证完成");
            mStepOne.setVisibility(View.GONE);
            mStepThree.setVisibility(View.VISIBLE);
            mStepTwo.setVisibility(View.GONE);
            mStepImg.setImageResource(R.mipmap.offline_step_three);
            btnNext.setText(getString(R.string.comple));
            btnNext.setVisibility(View.GONE);
        }

    }


    /**
     * Dismissing the loading dialog triggers no further action.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String msg, int code) {

    }

}

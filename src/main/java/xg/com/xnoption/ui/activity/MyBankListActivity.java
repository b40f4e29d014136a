/*
 * Lists the user's bank cards and appends an "add" placeholder item when fewer than three cards
 * come back. Unbinding a card first requires a payment password. It then shows a tips dialog and,
 * 500 ms after that closes, a payment-password dialog whose finished input sends the unbind
 * request. A successful unbind and any return from a page opened with the default request code
 * reload the list. Closing the soft keyboard dismisses an open payment-password dialog.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.MybankListAdapter;
import xg.com.xnoption.ui.base.BaseListActivity;
import xg.com.xnoption.ui.bean.BankListInfo;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.PayPsdInputView;

public class MyBankListActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener, DialogInterface.OnDismissListener {


    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    private MybankListAdapter mAdapter;
    private View mFooter;
    /**
     * Set each time the payment-password dialog is shown; read by the keyboard listener and by the
     * unbind reply handler.
     */
    private DialogPlus payPwdDialog;
    /**
     * Replaced on every unbind click; its OK button starts the payment-password step.
     */
    private DialogPlus unbindDiaTipsDialog;
    private PayPsdInputView payPsdInputView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_default_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.title_bank));
        mTopbar.setBackgroundDividerEnabled(false);
        // The right top-bar button reuses the qmui_dialog_edit_input id as its view id and opens
        // the add-bank page.
        mTopbar.addRightImageButton(R.mipmap.ico_topbar_right_add_bank, R.id.qmui_dialog_edit_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加银行卡
                UIHelper.showAddBankPage(MyBankListActivity.this);
            }
        });

        mAdapter = new MybankListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        // The footer stays hidden until the first successful load makes it visible.
        mFooter = View.inflate(this, R.layout.footer_mybanklist, null);
        mFooter.setVisibility(View.GONE);
        mAdapter.setFooterView(mFooter);
        mAdapter.setOnItemChildClickListener(this);
        loadData();
        //键盘显示事件
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Hiding the keyboard dismisses the payment-password dialog, so the user cannot
                // leave it open without the input method.
                if (!isOpen) {
                    if (payPwdDialog != null && payPwdDialog.isShowing()) {
                        payPwdDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {


        API.Retrofit()
                .myBankList(SweepcatApi.getUserParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyBankListInfo>() {
                               @Override
                               public void accept(MyBankListInfo myBankListInfo) throws Exception {
                                   finishLayout();
                                   mFooter.setVisibility(View.VISIBLE);
                                   List<BankListInfo.BankInfo> datas;

                                   // A null response, a null result and an empty list all lead to
                                   // a new empty list.
                                   if (myBankListInfo != null && myBankListInfo.getResult() != null && myBankListInfo.getResult().size() >= 1) {
                                       datas = myBankListInfo.getResult();
                                   } else {
                                       datas = new ArrayList<>();
                                   }
                                   // A card list from the server is changed in place by adding the
                                   // placeholder. For example, 2 cards give 3 items with the last
                                   // marked as add, 3 cards give no placeholder, and no cards give
                                   // only the add item.
                                   if (datas.size() < 3) {
                                       BankListInfo.BankInfo bankInfo = new BankListInfo.BankInfo();
                                       bankInfo.setAdd(true);
                                       datas.add(bankInfo);
                                   }
                                   mAdapter.setNewData(datas);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the adapter shows the no-network state, and the footer keeps
                        // its last visibility.
                        showNoNetWork(mAdapter);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from the add-bank page reloads even when
        // the user backed out.
        if (requestCode == UIHelper.DEFAULT_REQUEST) {
            //重新加载列表数据
            loadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

        // The item is read before the switch, so a click on the add placeholder also resolves to a
        // BankInfo with no card data.
        final BankListInfo.BankInfo bankInfo = (BankListInfo.BankInfo) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_jiebang:
                //解绑银行卡,弹出响应的弹窗
                if (!UserData.isSetPayPwd()) {
                    UIHelper.showSetPayPwdPage(this);
                    CommonUtil.showToast(this, getString(R.string.hint_set_pay_pwd));
                    return;
                }
                //弹窗提示
                unbindDiaTipsDialog = DialogUtil.showUnBindbankTipsDialog(this, null);
                unbindDiaTipsDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //解绑银行卡提示隐藏
                        if (unbindDiaTipsDialog != null && unbindDiaTipsDialog.isShowing()) {
                            unbindDiaTipsDialog.dismiss();
                        }
                        // The payment-password dialog is posted 500 ms after the tips dialog is
                        // dismissed, on the top bar's handler, so the two dialogs do not appear
                        // together.
                        mTopbar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //弹出支付密码对话框
                                payPwdDialog = DialogUtil.showPaypwdConfirmdialog(
                                        MyBankListActivity.this, new PayPsdInputView.onPasswordListener() {
                                            @Override
                                            public void onDifference(String oldPsd, String newPsd) {
                                            }

                                            @Override
                                            public void onEqual(String psd) {
                                            }

                                            @Override
                                            public void inputFinished(String inputPsd) {
                                                // Only a completed input acts. The auto number is
                                                // taken from the card captured when the unbind
                                                // button was clicked.
                                                unBindingBankCard(inputPsd, bankInfo.getAuto_no());
                                            }
                                        }, new OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogPlus dialog) {
                                                //隐藏键盘
                                                QMUIKeyboardHelper.hideKeyboard(mTopbar);
                                            }
                                        });
                            }
                        }, 500);
                    }
                });
                break;
            case R.id.rv_add_bank:
                //添加银行卡
                UIHelper.showAddBankPage(this);
                break;

        }

    }


    private void unBindingBankCard(final String psd, final String bank_auto_no) {
        // The loading indicator is closed in both the reply and the error consumer.
        DialogUtil.showLoading(this, this);
        API.Retrofit()
                .unbindingBankCard(SweepcatApi.getUnBindingBankCardParams(psd, bank_auto_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        DialogUtil.closeLoading();
                        // On a passed check the dialog is dismissed, the keyboard is hidden and
                        // the list is reloaded, so the removed card disappears.
                        if (API.check(MyBankListActivity.this, msgInfo)) {
                            //解绑成功
                            if (msgInfo.getResult() != null) {
                                CommonUtil.showToast(MyBankListActivity.this, msgInfo.getResult().getMsg());
                            }
                            if (payPwdDialog != null && payPwdDialog.isShowing()) {
                                payPwdDialog.dismiss();
                            }//隐藏输入法
                            QMUIKeyboardHelper.hideKeyboard(mTopbar);
                            //解绑成功,刷新银行卡列表
                            loadData();
                        }
                        // Runs whether or not the check passed, clearing the entered digits so the
                        // user can type the password again.
                        payPsdInputView = (PayPsdInputView) payPwdDialog.findViewById(R.id.pay_input_view);
                        if (payPsdInputView != null) {
                            payPsdInputView.cleanPsd();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error only closes the loading indicator; the payment dialog
                        // and its input are left as they were.
                        DialogUtil.closeLoading();
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    private void showEmpty() {
        View emptyView = View.inflate(this, R.layout.empty_no_bank_list, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void reload() {
        super.reload();
        showProgress(mProgress);
        // Hides the adapter's current empty view and shows progress before fetching again.
        mAdapter.getEmptyView().setVisibility(View.GONE);
        loadData();
    }
}

/*
 * Static helpers that build and show the app's dialogs. These cover a loading tip held in one
 * static field, QMUI message dialogs with cancel and confirm actions, a location-permission
 * request behind a confirm dialog, and DialogPlus dialogs for custom layouts, bank-card unbinding
 * and pay-password entry. The loading helpers work as a pair: showLoading fills the shared field
 * and closeLoading dismisses whatever it holds. The V2 confirm dialogs and the DialogPlus helpers
 * return the dialog they build, so callers can dismiss it later.
 */
package xg.com.xnoption.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.callback.PermissionsCallBack;
import xg.com.xnoption.ui.widget.PayPsdInputView;

/**
 * @Description: 全局dialog 统一管理 加载框 提示框 请求权限弹窗
 */
public class DialogUtil {

    /**
     * This is one shared slot. Each showLoading first closes the loading dialog still showing, so
     * closeLoading reaches the one on screen.
     */
    private static QMUITipDialog mLoadingDialog;


    /****************************************************加载中以及tips提示框 **********************************************************************/


    /**
     *  @description: 加载中 tips
     */
    public static void showLoading(Context ctx, DialogInterface.OnDismissListener onDismissListener){

        closeLoading();
        mLoadingDialog = new QMUITipDialog.Builder(ctx)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("Loading...")
                .create();

        // The listener fires on every dismiss, including the one closeLoading performs when a
        // later showLoading replaces this dialog. Callers should not read it as the user closing
        // the box.
        mLoadingDialog.setOnDismissListener(onDismissListener);
        mLoadingDialog.show();
    }

    /**
     * @description: 自定义加载弹窗
     */
    public static void showLoading(Context ctx,String text,DialogInterface.OnDismissListener onDismissListener){
        closeLoading();
        // Same as the other overload, except the tip word comes from text instead of a fixed
        // Loading... label.
        mLoadingDialog = new QMUITipDialog.Builder(ctx)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();

        mLoadingDialog.setOnDismissListener(onDismissListener);
        mLoadingDialog.show();
    }


    /**
     * @description : 关闭加载框
     */
    public static void closeLoading() {

        // Does nothing before the first showLoading or when the dialog is already gone. The field
        // keeps pointing at the dismissed dialog, so repeated calls stay no-ops.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }



    /*****************************************************  提示弹窗   **********************************************************************/


    /**
     *  @description ：显示提示弹窗
     */
    public static void showConfirmDialog(Context ctx, String msg, String okStr, QMUIDialogAction.ActionListener listener){
        // Only the cancel action dismisses by itself. The confirm action just calls listener,
        // which receives the dialog and must dismiss it to close the box.
        QMUIDialog qmuiDialog  =
                new QMUIDialog.MessageDialogBuilder(ctx)
                        .setMessage(msg)
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, okStr,QMUIDialogAction.ACTION_PROP_NEGATIVE,listener)
                        .create();
        qmuiDialog.show();
    }


    /**
     * @description 标题信息弹窗
     */
    public static void showTitleConfirmDialog(Context ctx,String title, String msg, String okStr, QMUIDialogAction.ActionListener listener){
        // Here the confirm action is added before cancel, and neither carries the negative
        // property, unlike showConfirmDialog.
        QMUIDialog qmuiDialog  =
                new QMUIDialog.MessageDialogBuilder(ctx)
                        .setTitle(title)
                        .setMessage(msg)
                        .addAction(0, okStr, listener)
                        .addAction(0, "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .create();
        qmuiDialog.show();
    }

    /**
     *
     *  @description : 申请定位权限
     */
    public static void requestLctPermissonsDialog(Activity ctx, PermissionsCallBack callBack){
        RxPermissions rxPermissions = new RxPermissions(ctx);
        rxPermissions.setLogging(true);

        boolean isGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isRevoked = rxPermissions.isRevoked(Manifest.permission.ACCESS_FINE_LOCATION);
        Logger.w("isGranted ="+isGranted +"isRevoked ="+isRevoked);

        // When fine location is already granted, the callback runs at once with no dialog.
        // Otherwise the user first sees the rationale dialog, and the system request starts only
        // from its confirm button.
        if ( ! rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            showConfirmDialogV2(ctx,ctx.getString(R.string.req_permission_tips), "确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // Coarse and fine location are requested together and one Boolean comes back.
                    // onSuccess runs only for true; a false result reaches nothing but the log, so
                    // callBack hears nothing on denial.
                    rxPermissions
                            .request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean b) throws Exception {
                                    if(b){
                                        callBack.onSuccess();
                                    }
                                    Logger.w("rxPermissions --"+b);
                                }
                            });

                    // The rationale dialog is dismissed right after subscribing, without waiting
                    // for the permission result.
                    dialog.dismiss();
                }
            });


        }else {
            callBack.onSuccess();
        }
    }


    /**
     *   @description:  ok  取消
     */
    public static QMUIDialog showConfirmDialogV2(Context ctx, String msg, String okStr, QMUIDialogAction.ActionListener listener){
        // A null or empty okStr falls back to the default confirm text; msg gets no such default.
        if(TextUtils.isEmpty(okStr)){ //是否有定制文案
            okStr = "确定";
        }

        QMUIDialog qmuiDialog  =
                new QMUIDialog.MessageDialogBuilder(ctx)
                        .setMessage(msg)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, okStr,QMUIDialogAction.ACTION_PROP_NEGATIVE,listener)
                        .create();
        qmuiDialog.show();
        return qmuiDialog ;
    }

    /**
     *   @description:  ok  cancel
     */
    public static QMUIDialog showConfirmDialogV2(Context ctx, String msg,String okStr,String cancelStr, QMUIDialogAction.ActionListener listener){
        // Only the confirm label gets a default; cancelStr is passed to addAction as given.
        String ok  = okStr ;
        if(TextUtils.isEmpty(ok)){
           ok = "确定";
        }

        QMUIDialog qmuiDialog  =
                new QMUIDialog.MessageDialogBuilder(ctx)
                        .setMessage(msg)
                        .addAction(cancelStr, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, ok,QMUIDialogAction.ACTION_PROP_NEGATIVE,listener)
                        .create();
        qmuiDialog.show();
        return qmuiDialog ;
    }


    /**
     *   @description:  ok  cancel
     */
    public static QMUIDialog showConfirmDialogV2(Context ctx, String msg, String okStr, String cancelStr, QMUIDialogAction.ActionListener okListener, QMUIDialogAction.ActionListener cancelListener){
        String ok  = okStr ;
        if(TextUtils.isEmpty(ok)){
            ok = "确定";
        }

        QMUIDialog qmuiDialog  =
                new QMUIDialog.MessageDialogBuilder(ctx)
                        .setMessage(msg)
                        .addAction(cancelStr, cancelListener)
                        .addAction(0, ok,QMUIDialogAction.ACTION_PROP_NEGATIVE,okListener)
                        .create();
        qmuiDialog.show();
        return qmuiDialog ;
    }


    /*****************************************************自定义弹窗**********************************************************************/


    /**
     *   @description : 自定义弹窗
     */
    public static DialogPlus showCommonCustomDialog( Context ctx, int layoutRes, View.OnClickListener  mConfirmListener){
        // The content is 280dp wide and centered, with a 100dp bottom margin. The layout decides
        // which optional views (header_bg, btn_ok, btn_cancel, et_verify) get wired up below.
        ViewHolder viewHolder = new ViewHolder(layoutRes);
        DialogPlus dialog = DialogPlus.newDialog(ctx)
                .setGravity(Gravity.CENTER)
                .setContentHolder(viewHolder)
                .setMargin(0,0,0,CommonUtil.dip2px(ctx,100))
                .setContentWidth(CommonUtil.dip2px(ctx,280))
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                    // Only layouts with an et_verify field have the keyboard hidden on dismiss, so
                    // closing by any route does not leave it open.
                    if(dialog.findViewById(R.id.et_verify) != null){
                        QMUIKeyboardHelper.hideKeyboard(viewHolder.getInflatedView());
                    }

                    }
                })
                .create();


        // 头部背景高度按弹窗宽度适配
        ImageView ivheaderbg = (ImageView) dialog.findViewById(R.id.header_bg);
        if(ivheaderbg != null ){
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ivheaderbg.getLayoutParams();
            // Height is one sixth of the dialog width in pixels, using integer division: if dip2px
            // returns 560, the header becomes 93 px tall. The params object the view already holds
            // is changed in place.
            rlp.height= CommonUtil.dip2px(ctx,280)/6;
        }




        //监听
        if(dialog.findViewById(R.id.btn_ok) != null){
            View.OnClickListener  listener =   mConfirmListener ;
            // Without a caller listener, the OK button just dismisses the dialog.
            if(mConfirmListener == null){
                 listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                };
            }
            dialog.findViewById(R.id.btn_ok).setOnClickListener(listener);
        }
        if(dialog.findViewById(R.id.btn_cancel) != null){
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果是银行卡验证码
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if(dialog.findViewById(R.id.et_verify) != null){
                        QMUIKeyboardHelper.hideKeyboard(dialog.findViewById(R.id.et_verify));
                    }
                }
            });
            dialog.show() ;

            // Focus and the keyboard are requested after show, so the field sits in a visible
            // window when the keyboard is asked for.
            EditText etVerify = (EditText) dialog.findViewById(R.id.et_verify);
            if(etVerify != null){
                etVerify.requestFocus();
                etVerify.setFocusableInTouchMode(true);
                QMUIKeyboardHelper.showKeyboard(etVerify,false);
            }
        }

        return dialog ;
    }


    /**
     *   @description : 删除银行卡
     */
    public static DialogPlus showUnBindbankTipsDialog(Context ctx,View.OnClickListener onClickListener){
        // The layout is expected to hold btn_ok and btn_cancel, because both lookups are used
        // without a null check.
        DialogPlus dialog = DialogPlus.newDialog(ctx)
                .setContentHolder(new ViewHolder(R.layout.dialog_unbind_bankcard))
                .setMargin(CommonUtil.dip2px(ctx,16),0,CommonUtil.dip2px(ctx,16),0)
                .create();

        // The OK listener is the caller's; the dialog stays open unless that listener dismisses
        // it.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        return dialog ;
    }



    /**
     *  @description  ： 支付密码弹窗
     */
    public static DialogPlus showPaypwdConfirmdialog(Context ctx, PayPsdInputView.onPasswordListener onPasswordListener,OnDismissListener onDismissListener){
        // Not cancelable, so back and outside taps do not close it. Only btn_close or the caller
        // can dismiss it, and onDismissListener then runs.
        DialogPlus payPwdDialog = DialogPlus.newDialog(ctx)
                .setContentHolder(new ViewHolder(R.layout.dialog_input_pay_pwd))
                .setOnDismissListener(onDismissListener)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .create();

            // The dialog is shown before its views are looked up and before the keyboard is
            // requested on the password field.
            payPwdDialog.show();

            PayPsdInputView payPsdInputView = (PayPsdInputView) payPwdDialog.findViewById(R.id.pay_input_view);
            payPwdDialog.findViewById(R.id.btn_forget_pay_pwd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showForgetPayPwdPage(ctx);
                }
            });
            QMUIKeyboardHelper.showKeyboard(payPsdInputView,false);
            payPsdInputView.setComparePassword(onPasswordListener);

            payPwdDialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before dismissing so it does not stay up over the
                    // screen underneath.
                    QMUIKeyboardHelper.hideKeyboard(payPsdInputView);
                    payPwdDialog.dismiss();
                }
            });

        return payPwdDialog ;
    }

    /**
     *   @description :  创建一个可更改dialog 文案的loading dialog 文案信息提示
     */
    public static QMUITipDialog createLoadingTipsDialog(Context ctx,String tips) {
        // The returned dialog is neither shown nor stored in mLoadingDialog, so closeLoading never
        // touches it; the caller shows and dismisses it.
        return new QMUITipDialog.Builder(ctx)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tips)
                .create();
    }
}

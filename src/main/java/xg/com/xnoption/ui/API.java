/*
 * Holds the app's network setup: one Retrofit service built on first use and shared through
 * Retrofit(), the RetrofitAPI interface that maps each server endpoint to a Java method, and
 * check(), which turns a decoded BaseInfo into pass or fail and handles the user-facing side of a
 * failure. Relative endpoint paths resolve against DOMAIN. The quote endpoints use absolute URLs
 * and skip DOMAIN. DOMAIN, IMG_VERIFY_URL and the cached service are static state shared by the
 * whole process.
 */
package xg.com.xnoption.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.InquiryInfo;
import xg.com.xnoption.ui.activity.MyBankListInfo;
import xg.com.xnoption.ui.bean.ArticleListInfo;
import xg.com.xnoption.ui.bean.BankListInfo;
import xg.com.xnoption.ui.bean.BaseInfo;
import xg.com.xnoption.ui.bean.ConfigInfo;
import xg.com.xnoption.ui.bean.DetailedInfo;
import xg.com.xnoption.ui.bean.GoodsNoticeInfo;
import xg.com.xnoption.ui.bean.GoodsOrderDetailInfo;
import xg.com.xnoption.ui.bean.HomeGoodsInfo;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;
import xg.com.xnoption.ui.bean.HomeListInfo;
import xg.com.xnoption.ui.bean.InquiryGoodsInfo;
import xg.com.xnoption.ui.bean.InquiryListInfo;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.bean.MessageInfo;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.bean.NewMsgInfo;
import xg.com.xnoption.ui.bean.NoticeInfo;
import xg.com.xnoption.ui.bean.RechargeReponse;
import xg.com.xnoption.ui.bean.SearchInfo;
import xg.com.xnoption.ui.bean.TingfuPaiInfo;
import xg.com.xnoption.ui.bean.TransactionInfo;
import xg.com.xnoption.ui.bean.UserAgentInfo;
import xg.com.xnoption.ui.bean.UserInfo;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.update.CheckUpdateInfo;
import xg.com.xnoption.ui.utils.ActivityManage;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.UIHelper;

public class API {
    /**
     * Both base addresses end with "/". Retrofit requires this of a base URL, so that relative
     * paths such as "user/login" are appended after it.
     */
    private static String ONLINE = "https://api.option-service.example/";
    public static String TEST = "https://demo-api.option-service.example/";

    /**
     * DOMAIN is read in only two places: the initialiser of IMG_VERIFY_URL, which runs once at
     * class load, and the first Retrofit() call. Assigning TEST later changes neither one. A
     * switch therefore has to reassign IMG_VERIFY_URL as well and happen before the service is
     * first built.
     */
    public static String DOMAIN = ONLINE;
    public static String IMG_VERIFY_URL = DOMAIN + "index.php/welcome/img_code";

    public final static String SINA_PREFIX = "http://hq.sinajs.cn/list=";
    public final static String FUTURES_PREFIX = "http://hq.sinajs.cn/list=nf_";
    /**
     * Holds the same path that checkUpdate() declares in its annotation. Editing one does not
     * change the other.
     */
    public static final String UPDATE = "appupdate/check";


    /**
     * Stays null until the first Retrofit() call. After that, the same instance is returned for
     * the rest of the process.
     */
    private static RetrofitAPI retrofitAPI;

    /**
     * Builds the client and the service only when the cached field is null, so the timeouts,
     * converter and base URL in place at that first call are fixed from then on.
     */
    public static RetrofitAPI Retrofit() {
        if (retrofitAPI == null) {
            // Connect, read and write each get 60 seconds before the call fails with a timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // Lenient parsing lets Gson accept slightly malformed JSON, for example unquoted names
            // or single-quoted strings, instead of failing the whole response.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            // The RxJava2 adapter is what lets endpoints return Observable. Endpoints declared as
            // Call still use Retrofit's built-in adapter, so both styles work on the same service.
            retrofitAPI =
                    new Retrofit.Builder()
                            .baseUrl(DOMAIN)
                            .client(client)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build()
                            .create(RetrofitAPI.class);
        }
        return retrofitAPI;
    }

    /**
     * 接口数据校验,操作提示,ID检测
     */

    public static boolean check(final Context ctx, BaseInfo info) {
         // Stays false on every path except a status of exactly "success", so the caller should
         // only read the payload when this returns true.
         boolean isSuccess = false;
        // A null info means no decoded body. The user sees a generic toast, and false is returned.
        if (info == null) {
            CommonUtil.showToast(ctx, "DATA isEmpty ");
        } else if ("success".equals(info.getStatus())) {
            isSuccess = true;
        } else {
            // Code -1 ends the session. UserData.loginOut runs before the dialog appears, so local
            // login state is already cleared even if the user never taps OK.
            if (info.getCode() == -1) {
                UserData.loginOut(ctx);
                final DialogPlus dialogPlus = DialogPlus.newDialog(ctx).setGravity(Gravity.CENTER)
                        .setContentHolder(new ViewHolder(R.layout.dialog_login_status_error))
                        .create();
                // Inside the click handler, the dialog is dismissed first, then
                // poploginActivity(ctx) runs, then the login-error broadcast is sent. All three
                // use the ctx captured from the original check() call.
                dialogPlus.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPlus.dismiss();
                        ActivityManage.getScreenManager().poploginActivity(ctx);
                        UIHelper.sendLoginErrorBroadCast(ctx);
                    }
                });
                dialogPlus.show();
            } else {
                // Any other failure shows the server message as a toast, but only when the message
                // is non-empty and the code is not Globa.ERROR_CODE_INQUIRY. That code stays
                // silent here and is left to the caller. Example: code 5 with message "x" shows
                // "x" and returns false. Code 5 with an empty message shows nothing and also
                // returns false.
                if (!TextUtils.isEmpty(info.getMessage()) && info.getCode() != Globa.ERROR_CODE_INQUIRY) {
                    CommonUtil.showToast(ctx, info.getMessage());
                }
            }
        }
        return isSuccess;
    }

    public interface RetrofitAPI {
        //=================user=================
        /**
         * 退出登录
         */
        @FormUrlEncoded
        @POST("user/logout")
        Observable<UserInfo> loginOut(@FieldMap Map<String, String> map);


        /**
         * Returns UserAgentInfo instead of the shared MsgInfo type, so the response carries its
         * own fields.
         */
        @FormUrlEncoded
        @POST("user/user_agent")
        Observable<UserAgentInfo> getUserAgent(@FieldMap Map<String, String> map);

        /**
         * 获取用户Data
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("user/info")
        Observable<UserInfo> getUserInfo(@FieldMap Map<String, String> map);


        /**
         * 获取历史余额
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("user/balance_list")
        Observable<DetailedInfo> getDetailedList(@FieldMap Map<String, String> map);

        /**
         * 登录
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("user/login")
        Observable<UserInfo> login(@FieldMap Map<String, String> map);


        /**
         * 注册
         */
        @FormUrlEncoded
        @POST("user/register")
        Observable<UserInfo> regist(@FieldMap Map<String, String> map);


        /**
         * 提现
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("user/tixian")
        Observable<MsgInfo> withdrawCash(@FieldMap Map<String, String> map);


        /**
         * 结算单列表
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("order/order_list")
        Observable<TransactionInfo> orderList(@FieldMap Map<String, String> map);

        /**
         * Returns the raw ResponseBody rather than a Gson bean, so the caller parses the text
         * itself and must close the body.
         */
        @FormUrlEncoded
        @POST("stock/detail")
        Call<ResponseBody> detailed(@FieldMap Map<String, String> map);

        /**
         * 结算单取消
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("order/undo")
        Observable<MsgInfo> cancelTransaction(@FieldMap Map<String, String> map);


        /**
         * 行权
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("order/xinquan")
        Observable<MsgInfo> exercise(@FieldMap Map<String, String> map);

        /**
         * 设置交易密码
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("user/set_pay_pwd")
        Observable<MsgInfo> setPayPwd(@FieldMap Map<String, String> map);


        //====================xunjia============================

        /**
         * 询价/买入
         */
        @FormUrlEncoded
        @POST("xunjia/add")
        Observable<InquirySuccessInfo> xunjia(@FieldMap Map<String, String> map);


        /**
         * 询价 支付校验
         */
        @FormUrlEncoded
        @POST("xunjia/pay_check")
        Observable<InquirySuccessInfo> checkPay(@FieldMap Map<String, String> map);


        /**
         * 给询价单支付
         */
        @FormUrlEncoded
        @POST("xunjia/pay")
        Observable<MsgInfo> payment(@FieldMap Map<String, String> map);

        /**
         * Shares InquiryListInfo with getZixuanList() and getGoodsList(), so all three lists
         * decode into one model.
         */
        @FormUrlEncoded
        @POST("xunjia/xunjia_list")
        Observable<InquiryListInfo> xunjiaList(@FieldMap Map<String, String> map);


        //==================验证===========================
        @FormUrlEncoded
        @POST("user/mobile_code")
        Observable<MsgInfo> getVerify(@FieldMap Map<String, String> map);

        //=======================bank================================
        @FormUrlEncoded
        @POST("bank/bank_info_list")
        Observable<BankListInfo> bankInfoList(@FieldMap Map<String, String> map);

        /**
         * The response type is imported from the activity package, unlike the other beans.
         */
        @FormUrlEncoded
        @POST("bank/user_bank_list")
        Observable<MyBankListInfo> myBankList(@FieldMap Map<String, String> map);

        /**
         * Together with addBankCard() below, this changes the user's card list and reports only a
         * MsgInfo result.
         */
        @FormUrlEncoded
        @POST("bank/remove_bank")
        Observable<MsgInfo> unbindingBankCard(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("bank/add_bank")
        Observable<MsgInfo> addBankCard(@FieldMap Map<String, String> map);


        //====================forget_pwd======

        @FormUrlEncoded
        @POST("user/reset_pwd")
        Observable<MsgInfo> resetLoginPwd(@FieldMap Map<String, String> map);

        /**
         * Differs from resetLoginPwd() only in its path. Which fields each one expects is defined
         * by the server, not by this interface.
         */
        @FormUrlEncoded
        @POST("user/edit_pwd")
        Observable<MsgInfo> modifyLoginPwd(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("user/edit_pay_pwd")
        Observable<MsgInfo> modifyPayPwd(@FieldMap Map<String, String> map);

//        ===================recharge info==================
        @FormUrlEncoded
        @POST("rechargewithdraw/addrechargeallinpayqpay")
        Observable<RechargeReponse> sendRechargeRequest(@FieldMap Map<String, String> map);

        /**
         * Shares RechargeReponse with sendRechargeRequest() and reSendRechargeVerify().
         */
        @FormUrlEncoded
        @POST("rechargewithdraw/addrechargeallinpayqpaycomfirm")
        Observable<RechargeReponse> rechargeConfirm(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("rechargewithdraw/rechargeallinpayqpaygetsmscode")
        Observable<RechargeReponse> reSendRechargeVerify(@FieldMap Map<String, String> map);

        //====================bank info===========

        @FormUrlEncoded
        @POST("bank/apply_sign")
        Observable<MsgInfo> realNameBindBank(@FieldMap Map<String, String> map);

        /**
         * Posts to the same bank path prefix as realNameBindBank() and reports only a MsgInfo
         * result.
         */
        @FormUrlEncoded
        @POST("bank/apply_sign_sure")
        Observable<MsgInfo> realNameBindCardConfirm(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("bank/again_get_code")
        Observable<MsgInfo> reSendRealVerify(@FieldMap Map<String, String> map);


        /**
         * Posts under the user path rather than the bank path used by the other real-name calls.
         */
        @FormUrlEncoded
        @POST("user/real_name")
        Observable<MsgInfo> offlinerealName(@FieldMap Map<String, String> map);

        //=============any=================
        @FormUrlEncoded
        @POST("home/top")
        Observable<HomeHeaderInfo> homeHeaderData(@FieldMap Map<String, String> map);

        /**
         * Like every form method here, an empty map still sends a valid POST with no fields.
         */
        @FormUrlEncoded
        @POST("home/base_list")
        Observable<HomeListInfo> getHomeList(@FieldMap Map<String, String> map);

        /**
         * Returns ConfigInfo, and like the other Observable calls it does nothing until
         * subscribed.
         */
        @FormUrlEncoded
        @POST("system_config/config_list")
        Observable<ConfigInfo> getConfig(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("notice/notice_list")
        Observable<NoticeInfo> notice(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("article/article_list")
        Observable<ArticleListInfo> articleList(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("ting/ting_list")
        Observable<TingfuPaiInfo> tingList(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("xunjia/xunjia_config")
        Observable<InquiryInfo> getXunjiaConfig(@FieldMap Map<String, String> map);


        @FormUrlEncoded
        @POST("user/msg_list")
        Observable<MessageInfo> msgList(@FieldMap Map<String, String> map);

        /**
         * Returns NewMsgInfo instead of the MessageInfo list that msgList() returns.
         */
        @FormUrlEncoded
        @POST("user/new_msg_num")
        Observable<NewMsgInfo> isNewMsg(@FieldMap Map<String, String> map);


        //       =====stock=======================
        @FormUrlEncoded
        @POST("stock/zixuan")
        Observable<MsgInfo> zixuanAD(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("stock/zixuan_list")
        Observable<InquiryListInfo> getZixuanList(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("stock/search")
        Observable<SearchInfo> searchStock(@FieldMap Map<String, String> map);


        @GET("http://hq.sinajs.cn/list=s_sh000001,s_sz399001,sz399006")
        @Headers({"Content-Type: application/json"})
        Call<ResponseBody> dapanData();


        @GET
        Call<ResponseBody> getStockInfo(@Url String key);

        /**
         * Returns a Call, so an update check can be run synchronously with execute() on a
         * background thread or asynchronously with enqueue().
         */
        @FormUrlEncoded
        @POST("appupdate/check")
        Call<CheckUpdateInfo> checkUpdate(@FieldMap Map<String, String> map);

        /**
         * 设置:头像修改上传
         */

        @Multipart
        @POST("upload/head_img")
        Call<MsgInfo> uploadImgV2(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

        /**
         * Posts to the same path as uploadImgV2() but sends only the text parts and no file part.
         */
        @Multipart
        @POST("upload/head_img")
        Call<MsgInfo> uploadImgV3(@PartMap Map<String, RequestBody> params);

        /**
         * Posts to the upload path again, but as form fields rather than multipart, and decodes
         * the reply as InquirySuccessInfo.
         */
        @FormUrlEncoded
        @POST("upload/head_img")
        Observable<InquirySuccessInfo> uploadHeadIco(@FieldMap Map<String, String> map);


        /**
         * 货权证
         */
        //========货权证===============================
        @FormUrlEncoded
        @POST("goods_xunjia/pay_check")
        Observable<InquirySuccessInfo> checkGoodsPay(@FieldMap Map<String, String> map);

        /**
         * These goods endpoints match the stock inquiry endpoints above, posting under the goods
         * path prefixes instead.
         */
        @FormUrlEncoded
        @POST("goods_xunjia/add")
        Observable<InquirySuccessInfo> goodsInquiry(@FieldMap Map<String, String> map);

        /**
         * Parallels cancelTransaction(), but under the goods order path.
         */
        @FormUrlEncoded
        @POST("goods_order/undo")
        Observable<MsgInfo> cancelGoodsTransaction(@FieldMap Map<String, String> map);

        /**
         * 货权证:货权证支付
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("goods_xunjia/pay")
        Observable<MsgInfo> goodsPayment(@FieldMap Map<String, String> map);

        /**
         * Returns a detail bean of its own, while the goods list call below shares TransactionInfo
         * with orderList().
         */
        @FormUrlEncoded
        @POST("goods_order/order_detail")
        Observable<GoodsOrderDetailInfo> getGoodsOrderDetail(@FieldMap Map<String, String> map);

        /**
         * 结算单列表
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("goods_order/order_list")
        Observable<TransactionInfo> getGoodsOrderList(@FieldMap Map<String, String> map);

        /**
         * 行权
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("goods_order/xinquan")
        Observable<MsgInfo> xingquan(@FieldMap Map<String, String> map);


        /**
         * Returns InquiryGoodsInfo, a separate type from the getXunjiaConfig() response.
         */
        @FormUrlEncoded
        @POST("goods_xunjia/get_goods")
        Observable<InquiryGoodsInfo> getGoodsInquiryConfig(@FieldMap Map<String, String> map);

        /**
         * Shares InquiryListInfo with the stock and watch lists.
         */
        @FormUrlEncoded
        @POST("goods_pool/goods_list")
        Observable<InquiryListInfo> getGoodsList(@FieldMap Map<String, String> map);


        /**
         * These two goods home calls return separate beans from the stock home calls above.
         */
        @FormUrlEncoded
        @POST("goods_home/index")
        Observable<HomeGoodsInfo> getGoodsHomeList(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("goods_home/notice")
        Observable<GoodsNoticeInfo> getGoodsHomeNotice(@FieldMap Map<String, String> map);

        /**
         * Posts under the user path, like the other password endpoints.
         */
        @FormUrlEncoded
        @POST("user/reset_pay_pwd")
        Observable<MsgInfo> forgetPayPwd(@FieldMap Map<String, String> map);

        /**
         * Returns a plain MsgInfo, so the outcome is read from the status and code that check()
         * inspects.
         */
        @FormUrlEncoded
        @POST("user/login_valid")
        Observable<MsgInfo> validLogin(@FieldMap Map<String, String> map);



    }


}

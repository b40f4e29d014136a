/*
 * Static navigation helper that builds explicit Intents for the app's activities and sends action
 * broadcasts that other parts of the app listen for. Extras go under the shared key constants
 * declared here, so a sender and the activity or receiver reading the extra must use the same key.
 * Three dispatchers, processTopicInfoClick, processGoodsTopicInfoClick and showPushPage, map
 * server-supplied string codes onto the launcher methods, and some codes are gated on
 * UserData.isLogin(). The recharge and withdraw web pages take their URL from ConfigData and, when
 * it is empty, refresh the config behind a loading dialog before opening. It also opens the image
 * picker and compresses a Bitmap into a Base64 JPEG string.
 */
package xg.com.xnoption.ui.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.AddBankCardActivity;
import xg.com.xnoption.ui.activity.AskToPurchaseActivity;
import xg.com.xnoption.ui.activity.AskToPurchaseGoodsActivity;
import xg.com.xnoption.ui.activity.ChatActivity;
import xg.com.xnoption.ui.activity.DetailedActivity;
import xg.com.xnoption.ui.activity.ForgetPasswordActivity;
import xg.com.xnoption.ui.activity.ForgetPayPwdActivity;
import xg.com.xnoption.ui.activity.GoodsInquiryActivity;
import xg.com.xnoption.ui.activity.GoodsOrderDetailActivity;
import xg.com.xnoption.ui.activity.HomeNoticeActivity;
import xg.com.xnoption.ui.activity.HomeRecommendListActivity;
import xg.com.xnoption.ui.activity.HotInformationActivity;
import xg.com.xnoption.ui.activity.InquiryActivity;
import xg.com.xnoption.ui.activity.InquiryListActivity;
import xg.com.xnoption.ui.activity.LoginActivity;
import xg.com.xnoption.ui.activity.ModifyLoginPwdActivity;
import xg.com.xnoption.ui.activity.ModifyPayPwdActivity;
import xg.com.xnoption.ui.activity.MyBankListActivity;
import xg.com.xnoption.ui.activity.MyGoodsTransactionActivity;
import xg.com.xnoption.ui.activity.MyMessageActivity;
import xg.com.xnoption.ui.activity.MyTransactionActivity;
import xg.com.xnoption.ui.activity.OfflineRealNameActivity;
import xg.com.xnoption.ui.activity.RealNameBindCardActivity;
import xg.com.xnoption.ui.activity.RechargeActivity;
import xg.com.xnoption.ui.activity.RegistActivity;
import xg.com.xnoption.ui.activity.SearchActivity;
import xg.com.xnoption.ui.activity.SelectedbankActivity;
import xg.com.xnoption.ui.activity.SetPayPwdActivity;
import xg.com.xnoption.ui.activity.SettingActivity;
import xg.com.xnoption.ui.activity.WithdrawCashActivity;
import xg.com.xnoption.ui.activity.ZixuanGoodsActivity;
import xg.com.xnoption.ui.activity.ZixunListActivity;
import xg.com.xnoption.ui.base.WebViewActivity;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.callback.UpdateConfigListener;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;

/**
 * Holds no state: every member is static, so any Context can call the helpers directly, and the
 * key constants below form the contract with the receiving activities.
 */
public class UIHelper {
    /**
     * Intent extra keys; the target activity must read each extra with the same constant, or it
     * gets null or its default value.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String REASON = "reason";
    public static final String SELLER = "seller";
    public static final String PRODUCT = "product";
    public static final String PRICE = "price";
    public static final String QUANTITY = "quantity";
    public static final String FREIGHT = "freight";
    public static final String POSTSCRIPT = "postscript";
    public static final String ADDRESSID = "addressid";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String COUNTY = "county";
    public static final String MOBILE = "mobile";
    public final static String IS_SHOWMDF = "isshowmdf";
    public final static String TYPE = "type";
    public static final String DATA = "data";
    public static final String ORDER_ID = "order_id";
    public static final String LOGISTICS_COMPANY = "logistics_company";
    public static final String LOGISTICS_NO = "logistics_no";
    public static final String DELIVERY_TYPE = "delivery_type";
    public final static String GOODSLIST = "goodslist";
    /**
     * Request and result codes for startActivityForResult. 0x64 is 100, the same value as
     * RESULT_GOODS, so onActivityResult cannot tell these two apart by the code alone.
     */
    public final static int DEFAULT_REQUEST = 0x64;
    public final static int DEFAULT_RESULT = 0x3E7;
    public final static int OPEN_SEARCH = 0x12A;
    /**
     * Broadcast action strings; each send method below builds an Intent with one of these, and
     * only receivers registered for that exact action get it.
     */
    public final static String ACTION_JUMP_CART = "action_jump_cart";
    public final static String ACTION_LOGIN_ERROR = "action_login_error";
    public final static String ACTION_JUMP_ZIXUAN = "action_jump_zixuan";
    public final static String ACTION_LOGIN_STATUS_CHANGE = "action_login_status_change";
    public final static String ACTION_JUMP_TRANS_PAGE = "action_jump_trans_page";
    public final static String ACTION_JUMP_MY_SELF_PAGE = "action_jump_my_self_page";
    public final static String ACTION_IS_NEW_MSG = "action_is_new_msg";
    public final static String ACTION_UPDATE_SELF_MSG_NUM = "action_update_self_msg_num";
    public final static String ACTION_REFRESH_ZIXUANLIST = "action_refresh_zixuanlist";
    public final static String ACTION_UPDATE_WITHDR = "action_update_withdr";
    /**
     * RESULT_GOODS (100) is used as the request code by showSearchPage(Activity, int) and
     * showPurchasePage.
     */
    public final static int RESULT_GOODS = 100;
    public final static int RESULT_ARTICLE = 101;
    public final static int RESULT_VIDEO = 102;
    /**
     * Has the same value, 102, as RESULT_VIDEO; showInquiryPage(Activity) uses it as its request
     * code.
     */
    public final static int REQUEST_LAST_NAV = 102;
    public final static int RESULT_JUMP_CART = 103;
    public final static int RESULT_FOLLOW = 104;
    public final static int RESULT_RECOMMEND = 105;

    /**
     * 注册页面
     *
     * @param ctx
     */
    public static void showRegistPage(Context ctx) {
        Intent intent = new Intent(ctx, RegistActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 广播更改登录状态
     *
     * @param ctx
     */
    public static void sendLoginStatusReceiver(Context ctx) {
        // Sent with no extras; receivers of this action must reread the login state themselves,
        // for example from UserData.
        Intent intent = new Intent(ACTION_LOGIN_STATUS_CHANGE);
        ctx.sendBroadcast(intent);
    }

    /**
     * 更新未读消息数广播
     *
     * @param ctx
     */
    public static void sendUpdateNewMsgReceiver(Context ctx) {
        Intent intent = new Intent(ACTION_UPDATE_SELF_MSG_NUM);
        ctx.sendBroadcast(intent);
    }

    /**
     * 本地登录异常广播
     *
     * @param ctx
     */
    public static void sendLoginErrorBroadCast(Context ctx) {
        Intent intent = new Intent(ACTION_LOGIN_ERROR);
        ctx.sendBroadcast(intent);
    }

    /**
     * WebView显示
     *
     * @param ctx
     * @param url
     */
    public static void showWebViewPage(Context ctx, String title, String url) {
        // Both extras are put even when null, and WebViewActivity reads them under TITLE and URL.
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        ctx.startActivity(intent);
    }

    /**
     * @param ctx
     * @param code 股指代码
     * @param name 股指名称
     */
    public static void showWebViewPage(Context ctx, String title, String url, String code, String name) {
        // Same as the three-argument overload, plus the CODE and NAME extras for the page to use.
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(CODE, code);
        intent.putExtra(NAME, name);
        ctx.startActivity(intent);
    }

    /**
     * 登录界面
     *
     * @param ctx
     */
    public static void showLoginPage(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 忘记密码页面
     *
     * @param ctx
     */
    public static void showForgetPage(Context ctx) {
        Intent intent = new Intent(ctx, ForgetPasswordActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 消息通知
     *
     * @param ctx
     * @param id
     */
    public static void showNoticePage(Context ctx, String id) {
        Intent intent = new Intent(ctx, HomeNoticeActivity.class);
        intent.putExtra(ID, id);
        ctx.startActivity(intent);
    }

    /**
     * 咨询
     *
     * @param ctx
     */
    public static void showInformationPage(Context ctx) {
        Intent intent = new Intent(ctx, HotInformationActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 自选
     *
     * @param ctx
     * @param type
     */
    private static void sendZixuanBroadcast(Context ctx, int type) {
        // Only the two banner dispatchers call this: processTopicInfoClick sends type 0 and
        // processGoodsTopicInfoClick sends type 1, both only after the login check.
        Intent intent = new Intent(ACTION_JUMP_ZIXUAN);
        intent.putExtra(TYPE, type);
        ctx.sendBroadcast(intent);
    }

    /**
     * in APP客服对话页
     *
     * @param ctx
     * @param id
     */
    public static void showChatPage(Context ctx, int id) {
        // The int id travels under the TYPE key, not ID, so ChatActivity has to read it as "type".
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra(TYPE, id);
        ctx.startActivity(intent);
    }

    /**
     * 设置
     *
     * @param ctx
     */
    public static void showSettingPage(Context ctx) {
        Intent intent = new Intent(ctx, SettingActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * @param ctx
     */
    public static void showModifyPwdPage(Context ctx) {
        Intent intent = new Intent(ctx, ModifyLoginPwdActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 修改交易密码
     *
     * @param ctx
     */
    public static void showModifyPayPwdPage(Context ctx) {
        Intent intent = new Intent(ctx, ModifyPayPwdActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 实名认证
     *
     * @param ctx
     */
    public static void showRealNameBindCardPage(Context ctx) {
        Intent intent = new Intent(ctx, RealNameBindCardActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 充值
     *
     * @param ctx
     */
    public static void showRechargePage(Context ctx) {
        Intent intent = new Intent(ctx, RechargeActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 详细
     *
     * @param ctx
     */
    public static void showDetailedPage(Context ctx) {
        Intent intent = new Intent(ctx, DetailedActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 选择绑定银行
     *
     * @param activity
     */
    public static void showSelectedBankPage(Activity activity) {
        Intent intent = new Intent(activity, SelectedbankActivity.class);
        // The result returns to this activity's onActivityResult with request code DEFAULT_REQUEST
        // (100).
        activity.startActivityForResult(intent, DEFAULT_REQUEST);
    }

    /**
     * 忘记交易密码
     *
     * @param ctx
     */
    public static void showForgetPayPwdPage(Context ctx) {
        Intent intent = new Intent(ctx, ForgetPayPwdActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 我的银行卡列表
     *
     * @param ctx
     */
    public static void showMyBankListPage(Context ctx) {
        Intent intent = new Intent(ctx, MyBankListActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 添加一个银行
     *
     * @param activity
     */
    public static void showAddBankPage(Activity activity) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivityForResult(intent, DEFAULT_REQUEST);
    }

    /**
     * 首页推荐列表页面
     *
     * @param ctx
     */
    public static void showHomeRecommentPage(Context ctx) {
        Intent intent = new Intent(ctx, HomeRecommendListActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 查询价格
     *
     * @param ctx
     */
    public static void showInquiryPage(Activity ctx) {
        Intent intent = new Intent(ctx, InquiryActivity.class);
        // Needs an Activity because it waits for a result, with request code REQUEST_LAST_NAV
        // (102).
        ctx.startActivityForResult(intent, REQUEST_LAST_NAV);
    }

    /**
     * 从首页跳转查询价格
     *
     * @param ctx
     * @param code
     * @param name
     */
    public static void showInquiryPage(Context ctx, String code, String name) {
        // Started without a result callback; showPushPage calls it with null code and name, which
        // puts null extras.
        Intent intent = new Intent(ctx, InquiryActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(NAME, name);
        ctx.startActivity(intent);
    }

    /**
     * @param type 1 加自选 2 查询
     */
    public static void showSearchPage(Activity ctx, int type) {
        // Activity overload: the result comes back with request code RESULT_GOODS. Overload
        // resolution picks this one whenever the static type of the argument is Activity.
        Intent intent = new Intent(ctx, SearchActivity.class);
        intent.putExtra(TYPE, type);
        ctx.startActivityForResult(intent, RESULT_GOODS);
    }

    /**
     * Context overload: the same intent and TYPE extra, but no result is returned. showPushPage
     * uses it because it holds only a Context.
     */
    public static void showSearchPage(Context ctx, int type) {
        Intent intent = new Intent(ctx, SearchActivity.class);
        intent.putExtra(TYPE, type);
        ctx.startActivity(intent);
    }

    /**
     * 查询列表
     *
     * @param ctx
     */
    public static void showInquiryListPage(Context ctx) {
        // When logged in, the list opens; otherwise a login hint toast is shown and the login page
        // is opened in place of the list.
        if (UserData.isLogin()) {
            Intent intent = new Intent(ctx, InquiryListActivity.class);
            ctx.startActivity(intent);
        } else {
            CommonUtil.showToast(ctx, ctx.getString(R.string.hint_login_tips));
            showLoginPage(ctx);
        }
    }

    /**
     * 完成采购页面
     *
     * @param ctx
     * @param data
     */
    public static void showPurchasePage(Activity ctx, InquirySuccessInfo.ResultEntity data) {
        Intent intent = new Intent(ctx, AskToPurchaseActivity.class);
        // The data extra is put through putExtra as a Serializable or Parcelable, so
        // InquirySuccessInfo.ResultEntity must implement one of them.
        intent.putExtra(DATA, data);
        ctx.startActivityForResult(intent, RESULT_GOODS);
    }

    /**
     * The type is passed to the receiver under the TYPE key; no receiver-side meaning is fixed
     * here.
     */
    public static void sendTransPageBroadCast(Context ctx, int type) {
        Intent intent = new Intent(ACTION_JUMP_TRANS_PAGE);
        intent.putExtra(TYPE, type);
        ctx.sendBroadcast(intent);
    }

    /**
     * Sent with no extras; showPushPage code "9" uses it.
     */
    public static void sendMySelfPageBroadCast(Context ctx) {
        Intent intent = new Intent(ACTION_JUMP_MY_SELF_PAGE);
        ctx.sendBroadcast(intent);
    }

    /**
     * 首席推荐跳转
     *
     * @param ctx
     * @param homeTopicInfo homeTopicInfo
     */
    public static void processTopicInfoClick(Context ctx, HomeHeaderInfo.ResultEntity.HomeTopicInfo homeTopicInfo) {
        // Dispatches on the string redirect_type. Codes 0 to 7 each lead to one target, and any
        // other value, including null, falls through and does nothing. Codes 1 and 5 cast ctx to
        // Activity, so a caller passing a non-Activity Context gets a ClassCastException on those
        // codes.
        if ("0".equals(homeTopicInfo.getRedirect_type())) {
            UIHelper.showWebViewPage(ctx, homeTopicInfo.getName(), homeTopicInfo.getLink_url());
        } else if ("1".equals(homeTopicInfo.getRedirect_type())) {
            // The cast is needed because only the Activity overload of showInquiryPage exists
            // without code and name arguments.
            UIHelper.showInquiryPage((Activity) ctx);
        } else if ("2".equals(homeTopicInfo.getRedirect_type())) {
            UIHelper.showRechargePage(ctx);
        } else if ("3".equals(homeTopicInfo.getRedirect_type())) {
            // Code 3 opens the withdraw web page, which may first fetch the config (see
            // showWebViewTixianPage).
            UIHelper.showWebViewTixianPage(ctx);
        } else if ("4".equals(homeTopicInfo.getRedirect_type())) {
            // Codes 4 and 7 require login. When logged out, they open the login page and show a
            // hint toast instead of the target.
            if (!UserData.isLogin()) {
                UIHelper.showLoginPage(ctx);
                CommonUtil.showToast(ctx, ctx.getString(R.string.hint_login_tips));
            } else {
                UIHelper.showTransactionPage(ctx, 1);
            }
        } else if ("5".equals(homeTopicInfo.getRedirect_type())) {
            UIHelper.showSearchPage((Activity) ctx, 1);
        } else if ("6".equals(homeTopicInfo.getRedirect_type())) {
            UIHelper.showZixunListPage(ctx);
        } else if ("7".equals(homeTopicInfo.getRedirect_type())) {
            if (!UserData.isLogin()) {
                UIHelper.showLoginPage(ctx);
                CommonUtil.showToast(ctx, ctx.getString(R.string.hint_login_tips));
            } else {
                // Code 7 does not start an activity. It broadcasts ACTION_JUMP_ZIXUAN with type 0
                // so a registered receiver can switch views.
                UIHelper.sendZixuanBroadcast(ctx, 0);
            }
        }
    }

    /**
     * 现货首页点击Banner跳转
     *
     * @param ctx           ctx
     * @param homeTopicInfo homeTopicInfo
     */
    public static void processGoodsTopicInfoClick(Context ctx, HomeHeaderInfo.ResultEntity.HomeTopicInfo homeTopicInfo) {
        // Spot-goods version of processTopicInfoClick. Codes 1, 2 and 3 all open
        // GoodsInquiryActivity through the Context overload despite the cast, code 5 needs ctx to
        // be an Activity, and unknown codes do nothing.
        if ("0".equals(homeTopicInfo.getRedirect_type())) {
            //外链
            UIHelper.showWebViewPage(ctx, homeTopicInfo.getName(), homeTopicInfo.getLink_url());
        } else if ("1".equals(homeTopicInfo.getRedirect_type())) {
            //查询现货页面
            UIHelper.showGoodsInquiryPage((Activity) ctx);
        } else if ("2".equals(homeTopicInfo.getRedirect_type())) {
            //去查询页面
            UIHelper.showGoodsInquiryPage((Activity) ctx);
        } else if ("3".equals(homeTopicInfo.getRedirect_type())) {
            //去查询页面
            UIHelper.showGoodsInquiryPage((Activity) ctx);
        } else if ("4".equals(homeTopicInfo.getRedirect_type())) {
            // When logged in, code 4 opens the goods transaction page at page 1; otherwise it
            // shows the login page and a hint.
            if (!UserData.isLogin()) {
                UIHelper.showLoginPage(ctx);
                CommonUtil.showToast(ctx, ctx.getString(R.string.hint_login_tips));
            } else {
                //me页面我的现货
                UIHelper.showGoodsTransactionPage(ctx, 1);
            }
        } else if ("5".equals(homeTopicInfo.getRedirect_type())) {
            //搜索页面
            UIHelper.showSearchPage((Activity) ctx, 1);
        } else if ("6".equals(homeTopicInfo.getRedirect_type())) {
            //资讯列表页面
            UIHelper.showZixunListPage(ctx);
        } else if ("7".equals(homeTopicInfo.getRedirect_type())) {
            // When logged in, code 7 sends ACTION_JUMP_ZIXUAN with type 1, which lets the receiver
            // tell it apart from the type 0 sent by processTopicInfoClick.
            if (!UserData.isLogin()) {
                UIHelper.showLoginPage(ctx);
                CommonUtil.showToast(ctx, ctx.getString(R.string.hint_login_tips));
            } else {
                //自选
                UIHelper.sendZixuanBroadcast(ctx, 1);
            }
        }
    }

    /**
     * Private, so outside code reaches the news list only through the dispatchers.
     */
    private static void showZixunListPage(Context ctx) {
        Intent intent = new Intent(ctx, ZixunListActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Needs an Activity, because makeSceneTransitionAnimation takes one.
     */
    public static void showMsgPage(Activity ctx) {
        Intent intent = new Intent(ctx, MyMessageActivity.class);
        // Scene transitions exist from API 21 (LOLLIPOP). Below that the plain intent is started
        // with no animation bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ctx.startActivity(new Intent(ctx, MyMessageActivity.class), ActivityOptions.makeSceneTransitionAnimation(ctx).toBundle());
        } else {
            ctx.startActivity(intent);
        }
    }

    /**
     * Maps a push_type string to a page. Codes 1, 2, 5, 6 and 9 act whatever the login state;
     * codes 4, 7, 8 and 10 to 14 act only when logged in and otherwise do nothing, with no prompt.
     * Any other code, or null, is ignored.
     */
    public static void showPushPage(Context ctx, String push_type) {
        // The login state is read once here, so every gated branch below uses the same snapshot.
        boolean isLogin = UserData.isLogin();
        if ("1".equals(push_type)) {
            //"1"跳转到原来的查询价格
            showInquiryPage(ctx, null, null);
        } else if ("2".equals(push_type)) {
            //充值
            showWebViewRechargePage(ctx);
        } else if ("4".equals(push_type)) {
            //跳转到我的点价
            if (isLogin) {
                // Codes 4, 7 and 8 open MyTransactionActivity with page 1, 0 and 2 respectively.
                showTransactionPage(ctx, 1);
            }
        } else if ("5".equals(push_type)) {
            //跳转到商品搜索
            showSearchPage(ctx, 1);
        } else if ("6".equals(push_type)) {
            //跳转到资讯列表
            showZixunListPage(ctx);
        } else if ("7".equals(push_type)) {
            //跳转到点价
            if (isLogin) {
                showTransactionPage(ctx, 0);
            }
        } else if ("8".equals(push_type)) {
            //跳转到成交的点价
            if (isLogin) {
                showTransactionPage(ctx, 2);
            }
        } else if ("9".equals(push_type)) {
            //跳转到主页二的成交
            sendMySelfPageBroadCast(ctx);
        } else if ("10".equals(push_type)) {
            //跳转到过往询价
            if (isLogin) {
                // showInquiryListPage checks login again. Because this branch runs only when
                // isLogin is true, its toast-and-login path is not reached from here.
                showInquiryListPage(ctx);
            }
        } else if ("11".equals(push_type)) {
            //跳转到询价现货
            if (isLogin) {
                showGoodsTransactionPage(ctx, 0);
            }
        } else if ("12".equals(push_type)) {
            //跳转到挂牌现货
            if (isLogin) {
                // Codes 11, 12 and 13 open MyGoodsTransactionActivity with page 0, 1 and 2.
                showGoodsTransactionPage(ctx, 1);
            }
        } else if ("13".equals(push_type)) {
            //跳转到成交现货
            if (isLogin) {
                showGoodsTransactionPage(ctx, 2);
            }
        } else if ("14".equals(push_type)) {
            // Code 14 opens DetailedActivity, only when logged in.
            if (isLogin) {
                showDetailedPage(ctx);
            }
        }
    }

    /**
     * 线下实名认证
     *
     * @param ctx
     */
    public static void showOfflineRealPage(Context ctx) {
        Intent intent = new Intent(ctx, OfflineRealNameActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 启动Picture Selector
     *
     * @param activity
     * @param selectMode
     * @param resultCode
     */
    public static void enterSelector(Activity activity, int selectMode, int resultCode, List<LocalMedia> selctList) {
        // Opens the picker for all media types. From 1 to 9 items can be chosen, in the given
        // selectMode, with the camera, cropping and compression enabled. selctList marks the items
        // already chosen, and the parameter named resultCode is the request code that comes back
        // to activity.onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(selectMode)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(320, 320)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(100)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMedia(selctList)// 是否传入已选图片
                .forResult(resultCode);// 结果回调onActivityResult code
    }

    /**
     * use image size compress
     *
     * @param bitmap
     * @param size
     */
    public static String compressImgByBase64(Bitmap bitmap, int size) {
        // Compresses the Bitmap as JPEG, starting at quality 100 and stepping down by 10 until the
        // output is at most size KB or quality reaches 1, then Base64-encodes the last output.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        // The KB count uses integer division, so up to 1023 extra bytes pass. Example: with size
        // 100, 102,399 bytes counts as 99 KB and ends the loop.
        while (bos.toByteArray().length / 1024 > size) {
            // The stream must be reset before each retry; otherwise the new JPEG would be appended
            // to the old bytes and the size would only grow.
            bos.reset();
            options -= 10;
            // The qualities tried are 100, 90, ..., 10 and then 1. At 1 the method compresses once
            // more and stops without checking the size, so the result can still be larger than
            // size KB.
            if (options < 1) {
                options = 1;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
                break;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        }
        byte[] bytes = bos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, so the receiver must accept or strip
        // newlines.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * The flag is passed under the literal key "msg", not one of the constants, and receivers must
     * read it with that exact key.
     */
    public static void sendMainDotMsg(Context ctx, int hasNewMsg) {
        Intent intent = new Intent(ACTION_IS_NEW_MSG);
        intent.putExtra("msg", hasNewMsg);
        ctx.sendBroadcast(intent);
    }

    /**
     * 点价跳转
     *
     * @param ctx
     * @param page
     */
    public static void showTransactionPage(Context ctx, int page) {
        Intent intent = new Intent(ctx, MyTransactionActivity.class);
        // The page index goes under the literal key "page". Callers here pass 0, 1 or 2.
        intent.putExtra("page", page);
        ctx.startActivity(intent);
    }

    /**
     * 从首页跳转现货查询价格
     *
     * @param code
     */
    public static void showGoodsInquiryPage(Context ctx, String code, String name) {
        // Used when a code and name are already known. Null values are put as-is.
        Intent intent = new Intent(ctx, GoodsInquiryActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(NAME, name);
        ctx.startActivity(intent);
    }

    /**
     * 从首页跳转现货查询价格
     *
     * @param ctx
     */
    public static void showGoodsInquiryPage(Context ctx) {
        // Starts the goods inquiry without extras; both banner dispatchers end here for codes 1 to
        // 3.
        Intent intent = new Intent(ctx, GoodsInquiryActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 自选界面
     *
     * @param activity
     */
    public static void showZixuanGoodsPage(Activity activity) {
        // The result comes back with DEFAULT_REQUEST, the same code used by the bank selection and
        // add-card pages.
        Intent intent = new Intent(activity, ZixuanGoodsActivity.class);
        activity.startActivityForResult(intent, DEFAULT_REQUEST);
    }

    /**
     * 现货交易跳转
     *
     * @param ctx
     * @param page
     */
    public static void showGoodsTransactionPage(Context ctx, int page) {
        // Same "page" key as showTransactionPage, but for MyGoodsTransactionActivity. The callers
        // here pass 0, 1 or 2.
        Intent intent = new Intent(ctx, MyGoodsTransactionActivity.class);
        intent.putExtra("page", page);
        ctx.startActivity(intent);
    }

    /**
     * 去采购
     *
     * @param ctx
     * @param resultEntity
     */
    public static void showPurchaseGoodsPage(Context ctx, InquirySuccessInfo.ResultEntity resultEntity) {
        // Unlike showPurchasePage, this starts without a result callback, so the caller gets
        // nothing back.
        Intent intent = new Intent(ctx, AskToPurchaseGoodsActivity.class);
        intent.putExtra(DATA, resultEntity);
        ctx.startActivity(intent);
    }

    /**
     * @param ctx
     * @param id
     */
    public static void showGoodsOrderPage(Context ctx, String id) {
        // The order id goes under the ID key as a String.
        Intent intent = new Intent(ctx, GoodsOrderDetailActivity.class);
        intent.putExtra(ID, id);
        ctx.startActivity(intent);
    }

    /**
     * Opens the recharge web page from the cached config URL. If that URL is null or empty, it
     * shows a loading dialog, refreshes the config, and retries only from the success callback.
     */
    public static void showWebViewRechargePage(Context ctx) {
        String chongzhiUrl = ConfigData.getChongzhiUrl();
        if (TextUtils.isEmpty(chongzhiUrl)) {
            DialogUtil.showLoading(ctx, null);
            // The callback runs after the update finishes and uses ctx captured from the outer
            // call. Both paths close the loading dialog before doing anything else.
            ConfigData.updateConfigInfo(new UpdateConfigListener() {
                @Override
                public void onSuccessConfig() {
                    DialogUtil.closeLoading();
                    // The URL is read again here because the one read before the update was empty.
                    UIHelper.showWebViewPage(ctx, ctx.getString(R.string.recharge), ConfigData.getChongzhiUrl());
                }

                @Override
                public void onErrorConfig(String msg, int errorNo) {
                    DialogUtil.closeLoading();
                    // On failure only a generic system-error toast is shown. The message and error
                    // number from the callback are not used.
                    CommonUtil.showToast(ctx, ctx.getString(R.string.system_error));
                }
            });
        } else {
            showWebViewPage(ctx, ctx.getString(R.string.recharge), ConfigData.getChongzhiUrl());
        }
    }

    /**
     * Same flow as showWebViewRechargePage, but for the withdraw URL and title;
     * processTopicInfoClick code 3 reaches it.
     */
    public static void showWebViewTixianPage(Context ctx) {
        String tixianUrl = ConfigData.getTixianUrl();
        // TextUtils.isEmpty treats both null and "" as missing, so either triggers the config
        // refresh.
        if (TextUtils.isEmpty(tixianUrl)) {
            DialogUtil.showLoading(ctx, null);
            ConfigData.updateConfigInfo(new UpdateConfigListener() {
                @Override
                public void onSuccessConfig() {
                    DialogUtil.closeLoading();
                    UIHelper.showWebViewPage(ctx, ctx.getString(R.string.put_forward), ConfigData.getTixianUrl());
                }

                @Override
                public void onErrorConfig(String msg, int errorNo) {
                    DialogUtil.closeLoading();
                    CommonUtil.showToast(ctx, ctx.getString(R.string.system_error));
                }
            });
        } else {
            showWebViewPage(ctx, ctx.getString(R.string.put_forward), ConfigData.getTixianUrl());
        }
    }

    /**
     * 设置交易密码
     *
     * @param activity
     */
    public static void showSetPayPwdPage(Activity activity) {
        // Takes an Activity but starts it without a result callback.
        Intent intent = new Intent(activity, SetPayPwdActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the native withdraw screen directly, with no login or config check.
     */
    public static void showWithDrawCase(Context ctx) {
        Intent intent = new Intent(ctx, WithdrawCashActivity.class);
        ctx.startActivity(intent);
    }
}

/*
 * Builds the parameter maps the app sends with its API requests, each one signed. Every builder
 * starts from getFixedMapParams, which fills in the timestamp, platform, OS version, device id,
 * channel, version code and package. Each builder then adds its own request fields, usually only
 * when they are non-empty, and for most requests also the logged-in user id and token read from
 * UserData. getDefaultSign hashes the sorted key=value pairs with a fixed suffix, and the result
 * is stored under sign last. DOMAIN holds the host pattern, with one %s for the request path.
 */
package xg.com.xnoption.ui;

import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DeviceUtils;
import xg.com.xnoption.ui.utils.MD5Util;

public class SweepcatApi {
    /**
     * Page size sent as page_size by the list builders that page with a fixed size (self-selected
     * list, home list, articles); the order list and detail list builders send only page.
     */
    private static final String PAGESIZE = "20";
    /**
     * Key for the package name, whose value is fixed in getFixedMapParams.
     */
    public static final String PKG = "pkg";
    public static final String CHANNEL = "app_channel";
    /**
     * Channel read from the analytics config on every getFixedMapParams call and kept here as
     * shared static state; each call overwrites the previous value.
     */
    private static String channelId;
    //平台
    public static final String PLATFORM = "platform";
    public static final String PLATFORM_VERSION = "platform_version";
    public static final String DEVICE_ID = "device_id";
    public static final String VERSION = "version";
    //用户
    private static final Object USER_ID = "user_id";
    /**
     * Key for the session token; most builders fill it from UserData, while getUserInfoParams
     * takes it from its caller.
     */
    public static final String TOKEN = "token";
    //time
    public static final String TIMESTAMP = "timestamp";
    //    md5编码的签名
    public static final String SIGN = "sign";

    /**
     * Joins the strings with separator between neighbours and returns null only when the list
     * itself is null; an empty list gives an empty string. Null elements add nothing, but their
     * separators stay, so [null, "x"] with '+' gives "+x".
     */
    public static String join(List<String> array, char separator) {
        String result = null;
        if (array != null) {
            int arraySize = array.size();
            // Initial capacity is estimated from the first element: for ["a=1", "b=22"] it is 2 *
            // (3 + 1) = 8, enough for "a=1+b=22"; a null first element counts as 16 characters.
            // The buffer grows if later elements are longer, so the estimate only affects
            // allocation.
            int bufSize = (arraySize == 0 ? 0 : arraySize * ((array.get(0) == null ? 16 : array
                    .get(0).length()) + 1));
            StringBuffer buf = new StringBuffer(bufSize);
            for (int i = 0; i < arraySize; i++) {
                if (i > 0) {
                    buf.append(separator);
                }
                if (array.get(i) != null) {
                    buf.append(array.get(i));
                }
            }
            result = buf.toString();
        }
        return result;
    }

    /**
     * Computes the request signature from every entry in params, which must not be null. Keys are
     * sorted so the string is built in one defined order whatever the HashMap iteration order is.
     * Each pair is written as key=value, the pairs are joined with '+', and a fixed suffix string
     * is appended after one more '+' before hashing. params must not yet contain sign, or the old
     * sign would be hashed too.
     */
    public static String getDefaultSign(HashMap<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order compares by character code, so uppercase keys sort before lowercase
        // ones, and "page" sorts before "page_size" because a prefix comes first.
        Collections.sort(keys);
        ArrayList<String> signDataList = new ArrayList<>();
        for (String k :
                keys) {
            // String.format renders a null value as the text "null", so a key stored with a null
            // value is still signed as k=null, and an empty value as k=.
            signDataList.add(String.format("%s=%s", k, params.get(k)));
        }
        // Example: for {timestamp=100, platform=android} the sorted pairs give
        // "platform=android+timestamp=100", and then the "+" and the suffix are appended.
        String signData = join(signDataList, '+') + "+" + "YOUR_SIGN_SECRET";

        // Keeps the ten characters at indexes 12 to 21 of the digest string returned by MD5Util;
        // that string must be at least 22 characters long, or substring throws
        // StringIndexOutOfBoundsException.
        return MD5Util.stringToMD5(signData).substring(12, 22);

    }

    /*
    重要参数抽出来
     */
    public static HashMap<String, String> getFixedMapParams() {
        // Creates a new map on each call, holding the fields every request shares. The timestamp
        // and channel are read anew each time, so the caller must sign this same map instance and
        // not the result of a second call.
        HashMap<String, String> params = new HashMap<>();
        // Unix time in whole seconds; integer division truncates, so 1999 ms gives 1.
        long timestamp = System.currentTimeMillis() / 1000L;
        String platform = "android";
        String deviceId = DeviceUtils.getUniqueID();
//        获取渠道
        channelId = AnalyticsConfig.getChannel(CommonUtil.getContext());
        params.put(TIMESTAMP, String.valueOf(timestamp));
        params.put(PLATFORM, platform);
        params.put(PLATFORM_VERSION, CommonUtil.getAndroidReleaseVersion());
        params.put(DEVICE_ID, deviceId);
        // A null or empty channel falls back to "xg", so app_channel is present in every signed
        // map.
        if (!TextUtils.isEmpty(channelId)) {
            params.put(CHANNEL, channelId);
        } else {
            params.put(CHANNEL, "xg");
        }
        // The version code from the app context, sent as its decimal string; PLATFORM_VERSION
        // above carries the OS release instead.
        params.put(VERSION, String.valueOf(CommonUtil.getVersionCode(CommonUtil.getContext())));
        params.put(PKG, "xnqq-android");
        return params;
    }


    //    域名
    public static String TEST = "https://test.api.example/%s";
    public static String ONLINE = "https://online.api.example/%s";
    /**
     * DOMAIN starts as the TEST pattern; because it is public and not final, it can be reassigned
     * to ONLINE at run time, and readers see whichever value was set last.
     */
    public static String DOMAIN = TEST;

    //    ---------------------sign
    public static Map<String, String> getSignParams() {
        // Signs only the shared fields, for requests that need no user or request data.
        HashMap<String, String> hashMap = getFixedMapParams();

        String sign = getDefaultSign(hashMap);
        // The sign is added after hashing, so it is not part of its own input; any field put into
        // the map after this line would not be covered by the sign. Every builder below follows
        // the same order.
        hashMap.put(SIGN, sign);
        return hashMap;

    }

    /**
     * Fields for requesting a mobile code: the phone number and the typed image code, each left
     * out when null or empty, so the sign covers only the fields actually sent.
     */
    public static Map<String, String> getVerifyParams(String mobile, String imgVerifyVode) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(mobile)) {
            hashMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(imgVerifyVode)) {
            hashMap.put("img_code", imgVerifyVode);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Registration fields: the jigouNum argument goes under jigou_no and the SMS code under
     * mobile_code. Nothing here compares pwd with pwdConfirm; both are sent as given.
     */
    public static Map<String, String> getRegistParams(String jigouNum, String mobile, String pwd, String pwdConfirm, String verify) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(jigouNum)) {
            hashMap.put("jigou_no", jigouNum);
        }
        if (!TextUtils.isEmpty(mobile)) {
            hashMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(pwd)) {
            hashMap.put("pwd", pwd);
        }
        if (!TextUtils.isEmpty(pwdConfirm)) {
            hashMap.put("confirm_pwd", pwdConfirm);
        }
        if (!TextUtils.isEmpty(verify)) {
            hashMap.put("mobile_code", verify);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Unlike the builders below that read UserData, this one takes the user id and token from its
     * caller, so the values sent are whatever the caller passes, not the stored session.
     */
    public static Map<String, String> getUserInfoParams(String userId, String token) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(userId)) {
            hashMap.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Login fields only, mobile and pwd, without the stored user id or token.
     */
    public static Map<String, String> getLoginParams(String mobile, String pwd) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(mobile)) {
            hashMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(pwd)) {
            hashMap.put("pwd", pwd);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Reset by SMS code: mobile, mobile_code and the new password pair; like login, it carries no
     * session fields.
     */
    public static Map<String, String> getResetLoginPwdParams(String mobile, String mobile_code, String pwd, String pwdConfirm) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(mobile)) {
            hashMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(mobile_code)) {
            hashMap.put("mobile_code", mobile_code);
        }
        if (!TextUtils.isEmpty(pwd)) {
            hashMap.put("pwd", pwd);
        }
        if (!TextUtils.isEmpty(pwdConfirm)) {
            hashMap.put("confirm_pwd", pwdConfirm);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Changing the login password sends the current one under origin_pwd, plus the new pair and
     * the session.
     */
    public static Map<String, String> getModifyLoginPwdParams(String origin_pwd, String pwd, String pwdConfirm) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(origin_pwd)) {
            hashMap.put("origin_pwd", origin_pwd);
        }
        if (!TextUtils.isEmpty(pwd)) {
            hashMap.put("pwd", pwd);
        }
        if (!TextUtils.isEmpty(pwdConfirm)) {
            hashMap.put("confirm_pwd", pwdConfirm);
        }
        // Session values come from UserData at call time; when either is null or empty it is left
        // out of the map and so also out of the sign.
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Only the shared fields plus the session, for requests that identify the user and nothing
     * else.
     */
    public static Map<String, String> getUserParams() {
        HashMap<String, String> hashMap = getFixedMapParams();
        String userId = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(userId)) {
            hashMap.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Sends type, name, idcard, fakahang_auto_no, bank_card, kaihuhang and mobile, each only when
     * non-empty, plus the session; the bankCard argument maps to the key bank_card.
     */
    public static Map<String, String> getRealNameBindBankParams(String type, String name, String idcard, String fakahang_auto_no, String bankCard, String kaihuhang, String mobile) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(type)) {
            hashMap.put("type", type);
        }
        if (!TextUtils.isEmpty(name)) {
            hashMap.put("name", name);
        }
        if (!TextUtils.isEmpty(idcard)) {
            hashMap.put("idcard", idcard);
        }
        if (!TextUtils.isEmpty(fakahang_auto_no)) {
            hashMap.put("fakahang_auto_no", fakahang_auto_no);
        }
        if (!TextUtils.isEmpty(bankCard)) {
            hashMap.put("bank_card", bankCard);
        }
        if (!TextUtils.isEmpty(kaihuhang)) {
            hashMap.put("kaihuhang", kaihuhang);
        }
        if (!TextUtils.isEmpty(mobile)) {
            hashMap.put("mobile", mobile);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Changing the pay password uses pay-specific keys (origin_pay_pwd, pay_pwd, confirm_pay_pwd),
     * separate from the login password keys above.
     */
    public static Map<String, String> getModifyPayPwdParams(String oldPwd, String pwd, String pwdConfirm) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(oldPwd)) {
            hashMap.put("origin_pay_pwd", oldPwd);
        }
        if (!TextUtils.isEmpty(pwd)) {
            hashMap.put("pay_pwd", pwd);
        }
        if (!TextUtils.isEmpty(pwdConfirm)) {
            hashMap.put("confirm_pay_pwd", pwdConfirm);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Forgot-pay-password flow: the SMS code goes under mobile_code and the new pay password pair
     * under the pay keys, with the session.
     */
    public static Map<String, String> getForgetPayPwdParams(String mobile, String verify, String pwd, String pwdConfirm) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(mobile)) {
            hashMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(verify)) {
            hashMap.put("mobile_code", verify);
        }
        if (!TextUtils.isEmpty(pwd)) {
            hashMap.put("pay_pwd", pwd);
        }
        if (!TextUtils.isEmpty(pwdConfirm)) {
            hashMap.put("confirm_pay_pwd", pwdConfirm);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Unlike most builders, these five fields are put without an emptiness check: a null argument
     * is stored as a null value and signed as key=null, and an empty one as key=.
     */
    public static Map<String, String> getAddBankCardParams(String mSelectbankNo, String bankNumber, String kaihuhang, String mobile, String verify) {
        HashMap<String, String> hashMap = getFixedMapParams();
        hashMap.put("fakahang_auto_no", mSelectbankNo);
        hashMap.put("bank_card", bankNumber);
        hashMap.put("kaihuhang", kaihuhang);
        hashMap.put("mobile", mobile);
        hashMap.put("mobile_code", verify);
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * The password argument goes under pay_pwd and the card record number under auto_no.
     */
    public static Map<String, String> getUnBindingBankCardParams(String psd, String bank_auto_no) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(psd)) {
            hashMap.put("pay_pwd", psd);
        }
        if (!TextUtils.isEmpty(bank_auto_no)) {
            hashMap.put("auto_no", bank_auto_no);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Inquiry fields: code becomes stock_idnum, mybj becomes mingyi_benjin and xqzq becomes
     * xingquan_zhouqi, each optional.
     */
    public static Map<String, String> getXunjiaParams(String code, String mybj, String xqzq) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(code)) {
            hashMap.put("stock_idnum", code);
        }
        if (!TextUtils.isEmpty(mybj)) {
            hashMap.put("mingyi_benjin", mybj);
        }
        if (!TextUtils.isEmpty(xqzq)) {
            hashMap.put("xingquan_zhouqi", xqzq);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * A null or empty search_key is dropped, so the request then carries only the shared and
     * session fields.
     */
    public static Map<String, String> getSearchParams(String search_key) {
        HashMap<String, String> hashMap = getFixedMapParams();

        if (!TextUtils.isEmpty(search_key)) {
            hashMap.put("search_key", search_key);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * This and getPaymentParams send the same xunjia_auto_no; the payment builder adds pay_pwd.
     */
    public static Map<String, String> getCheckPayParams(String mAutoNo) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(mAutoNo)) {
            hashMap.put("xunjia_auto_no", mAutoNo);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    public static Map<String, String> getPaymentParams(String mAutoNo, String inputPsd) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(inputPsd)) {
            hashMap.put("pay_pwd", inputPsd);
        }
        if (!TextUtils.isEmpty(mAutoNo)) {
            hashMap.put("xunjia_auto_no", mAutoNo);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * page is always sent, even when status is empty; a page of 0 or below is passed through as
     * its decimal text, and no page_size is added.
     */
    public static Map<String, String> getOrderListParams(
            String status,
            int mCurrentPage) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if(!TextUtils.isEmpty(status)) {
            hashMap.put("status", status);
        }
        hashMap.put("page", String.valueOf(mCurrentPage));
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * type is always sent as a decimal string, while the two stock fields are optional.
     */
    public static Map<String, String> getZixuanADParams(String stock_name, String stock_idnum, int type) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(stock_name)) {
            hashMap.put("stock_name", stock_name);
        }
        if (!TextUtils.isEmpty(stock_idnum)) {
            hashMap.put("stock_idnum", stock_idnum);
        }
        hashMap.put("type", String.valueOf(type));
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    获取自选列表
    public static Map<String, String> getZixuanListParams(int currentPage) {
        // Paged list with the fixed size: page 2 sends page=2 and page_size=20.
        HashMap<String, String> hashMap = getFixedMapParams();
        hashMap.put("page", String.valueOf(currentPage));
        hashMap.put("page_size", PAGESIZE);
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

//    获取股票详情
    public static Map<String, String> getDetailedParams(String stock_idnum) {
        // Stock detail request keyed by stock_idnum, with the session.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(stock_idnum)) {
            hashMap.put("stock_idnum", stock_idnum);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    /**
     * Notice lookup by auto_no, without session fields.
     */
    public static Map<String, String> getNoticeParams(String auto_no) {
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(auto_no)) {
            hashMap.put("auto_no", auto_no);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    获取星权的首页列表
    public static Map<String, String> getHomeListParams(String type, int currentPage) {
        // type is put without a check here, so a null type is signed as type=null; like the
        // article list, this request sends no session fields.
        HashMap<String, String> hashMap = getFixedMapParams();
        hashMap.put("type", type);
        hashMap.put("page", String.valueOf(currentPage));
        hashMap.put("page_size", PAGESIZE);
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }
//    点击取消交易用

    public static Map<String, String> getCancelTransaction(String auto_no) {
        // Cancelling sends the record's auto_no with the session.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(auto_no)) {
            hashMap.put("auto_no", auto_no);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    获取最新资讯文章
    public static Map<String, String> getArticleParams(int mCurrentPage) {
        // The article list pages by page and page_size only, with no session fields.
        HashMap<String, String> hashMap = getFixedMapParams();
        hashMap.put("page", String.valueOf(mCurrentPage));
        hashMap.put("page_size", PAGESIZE);
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    商品询价用
    public static Map<String, String> getGoodsinquiryPrams(String co_idnum, String realShoushu, int xinquanzhouqi, String unit, int qiquanType, int price, int bodong_bili) {
        // The int arguments are turned into decimal strings; xinquanzhouqi, qiquanType and price
        // are always sent, while co_idnum, realShoushu and unit are optional.
        HashMap hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(co_idnum)) {
            hashMap.put("co_idnum", co_idnum);
        }
        if (!TextUtils.isEmpty(realShoushu)) {
            hashMap.put("total_shoushu", realShoushu);
        }
        hashMap.put("xinquan_zhouqi", String.valueOf(xinquanzhouqi));
        if (!TextUtils.isEmpty(unit)) {
            hashMap.put("xinquan_zhouqi_unit", unit);
        }
        hashMap.put("co_style", String.valueOf(qiquanType));
        hashMap.put("co_type", String.valueOf(price));
        hashMap.put("xingquan_jiajia_bili", bodong_bili);
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

//    离线实名认证
    public static Map<String, String> getOfflinerealname(String name, String idcard, String payPwd, String payPwdConfirm) {
        // The identity and pay-password fields are put without checks, so null arguments are
        // signed as key=null.
        HashMap<String, String> hashMap = getFixedMapParams();
        hashMap.put("name", name);
        hashMap.put("idcard", idcard);
        hashMap.put("idcard", idcard);
        hashMap.put("pay_pwd", payPwd);
        hashMap.put("confirm_pay_pwd", payPwdConfirm);
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    上传图片
    public static Map<String, String> getUploadImgParams(String url) {
        HashMap<String, String> hashMap = getFixedMapParams();
        // The argument is appended after the data:image/jpeg;base64, prefix, so the image value
        // sent is a data URI and the whole encoded image is part of the signed string.
        hashMap.put("image", "data:image/jpeg;base64," + url);
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    看是否有新消息
    public static Map<String, String> getIsNewMsgParams(String maxMsgId) {
        // The highest known message id is sent as auto_no, and is left out when empty.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(maxMsgId)) {
            hashMap.put("auto_no", maxMsgId);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    明细列表用
    public static Map<String, String> getDetailedListParams(String type, int page) {
        // Detail list filtered by an optional type, with the page number and the session.
        HashMap hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(type)) {
            hashMap.put("type", type);
        }
        hashMap.put("page", page);
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //  获取金融条件用
    public static Map<String, String> getGoodsInquiryConfigParams(String co_idnum) {
        // Config lookup by co_idnum, with no session fields.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(co_idnum)) {
            hashMap.put("co_idnum", co_idnum);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }
    //    得到定单的详情
public static Map<String, String> getGoodsOrderDetailParams(String mAutoNum) {
    // Order detail keyed by order_auto_no, with the session.
    HashMap<String, String> hashMap = getFixedMapParams();
    if (!TextUtils.isEmpty(mAutoNum)) {
        hashMap.put("order_auto_no", mAutoNum);
    }
    String user_id = UserData.getUserId();
    String token = UserData.getToken();
    if (!TextUtils.isEmpty(user_id)) {
        hashMap.put("user_id", user_id);
    }
    if (!TextUtils.isEmpty(token)) {
        hashMap.put(TOKEN, token);
    }
    String sign = getDefaultSign(hashMap);
    hashMap.put(SIGN, sign);
    return hashMap;
}

    //    实名认证绑定银行卡确认
    public static Map<String, String> getRealNameBindBankConfirmParams(String type, String name, String idcard, String bankCard, String mobile, String verify, String thpinfo, String recordId) {
        // Confirmation step of binding: besides the identity and card fields, it sends the SMS
        // code as mobile_code, thpinfo, and the record id as bind_auto_no.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(type)) {
            hashMap.put("type", type);
        }
        if (!TextUtils.isEmpty(name)) {
            hashMap.put("name", name);
        }
        if (!TextUtils.isEmpty(idcard)) {
            hashMap.put("idcard", idcard);
        }
        if (!TextUtils.isEmpty(bankCard)) {
            hashMap.put("bank_card", bankCard);
        }
        if (!TextUtils.isEmpty(mobile)) {
            hashMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(verify)) {
            hashMap.put("mobile_code", verify);
        }
        if (!TextUtils.isEmpty(thpinfo)) {
            hashMap.put("thpinfo", thpinfo);
        }
        if (!TextUtils.isEmpty(recordId)) {
            hashMap.put("bind_auto_no", recordId);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    设置支付密码
    public static Map<String, String> getSetPayPwdParams(String oldPwd, String pwd) {
        // oldPwd is sent under pay_pwd and pwd under confirm_pay_pwd.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(oldPwd)) {
            hashMap.put("pay_pwd", oldPwd);
        }
        if (!TextUtils.isEmpty(pwd)) {
            hashMap.put("confirm_pay_pwd", pwd);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    重新发送实名认证的验证码
    public static Map<String, String> getReSendRealVerifyParams(String type, String mSelectbankNo, String bankCard, String kaihuhang, String mobile, String thpinfo, String recordId) {
        // The resend for the binding step reuses the binding keys and the same bind_auto_no key as
        // the confirm builder, but sends no name or idcard.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(type)) {
            hashMap.put("type", type);
        }
        if (!TextUtils.isEmpty(mSelectbankNo)) {
            hashMap.put("fakahang_auto_no", mSelectbankNo);
        }
        if (!TextUtils.isEmpty(bankCard)) {
            hashMap.put("bank_card", bankCard);
        }
        if (!TextUtils.isEmpty(kaihuhang)) {
            hashMap.put("kaihuhang", kaihuhang);
        }
        if (!TextUtils.isEmpty(mobile)) {
            hashMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(thpinfo)) {
            hashMap.put("thpinfo", thpinfo);
        }
        if (!TextUtils.isEmpty(recordId)) {
            hashMap.put("bind_auto_no", recordId);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    充值提交请求返回验证码
    public static Map<String, String> getRechanrgeReqParams(String money, String bankThirdAdreeid) {
        // Recharge request: the amount under chongzhi_jine and the bankThirdAdreeid argument under
        // band_third_agreeid.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(money)) {
            hashMap.put("chongzhi_jine", money);
        }
        if (!TextUtils.isEmpty(bankThirdAdreeid)) {
            hashMap.put("band_third_agreeid", bankThirdAdreeid);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    充值提交验证码确认
    public static Map<String, String> getRechargeConfirmParams(String verify, String band_third_agreeid, String order_num, String thpinfo) {
        // The code goes under sms_code here, not mobile_code as in the account flows; order_num
        // and thpinfo are passed through when non-empty.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(verify)) {
            hashMap.put("sms_code", verify);
        }
        if (!TextUtils.isEmpty(band_third_agreeid)) {
            hashMap.put("band_third_agreeid", band_third_agreeid);
        }
        if (!TextUtils.isEmpty(order_num)) {
            hashMap.put("order_num", order_num);
        }
        if (!TextUtils.isEmpty(thpinfo)) {
            hashMap.put("thpinfo", thpinfo);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    重新发送充值验证码
    public static Map<String, String> getReSendRechargeVerifyParams(String band_third_agreeid, String order_num, String thpinfo) {
        // Same identifiers as the confirm step, without sms_code.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(band_third_agreeid)) {
            hashMap.put("band_third_agreeid", band_third_agreeid);
        }
        if (!TextUtils.isEmpty(order_num)) {
            hashMap.put("order_num", order_num);
        }
        if (!TextUtils.isEmpty(thpinfo)) {
            hashMap.put("thpinfo", thpinfo);
        }
        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);
        hashMap.put(SIGN, sign);
        return hashMap;
    }

    //    提现用
    public static Map<String, String> getWithdrawCaseParams(String auto_no, String money, String inputPsd) {
        // Withdrawal: the bank record under user_bank_auto_no, the amount and pay_pwd, each
        // optional, plus the session.
        HashMap<String, String> hashMap = getFixedMapParams();
        if (!TextUtils.isEmpty(auto_no)) {
            hashMap.put("user_bank_auto_no", auto_no);
        }
        if (!TextUtils.isEmpty(money)) {
            hashMap.put("amount", money);
        }
        if (!TextUtils.isEmpty(inputPsd)) {
            hashMap.put("pay_pwd", inputPsd);
        }

        String user_id = UserData.getUserId();
        String token = UserData.getToken();
        if (!TextUtils.isEmpty(user_id)) {
            hashMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(token)) {
            hashMap.put(TOKEN, token);
        }
        String sign = getDefaultSign(hashMap);

        hashMap.put(SIGN, sign);

        return hashMap;
    }

}

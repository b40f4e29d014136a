/*
 * Keeps the signed-in user's session and profile in the app's preference store through PrefUtils,
 * each value under one of the string keys below. saveLogin writes the login flag, user id, token
 * and expiry, and saveUserInfo writes the profile fields. The getters read those keys back, and
 * getUserInfo rebuilds them into one entity. loginOut removes the session keys, broadcasts the
 * change and tells the server without waiting for it. updateUserInfo fetches the profile with the
 * stored id and token and saves the reply through saveUserInfo.
 */
package xg.com.xnoption.ui.db;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.bean.UserInfo;
import xg.com.xnoption.ui.callback.UpdateListener;
import xg.com.xnoption.ui.services.XgService;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.PrefUtils;
import xg.com.xnoption.ui.utils.TimeUtil;
import xg.com.xnoption.ui.utils.UIHelper;

public class UserData
{
    private static final String IS_LOGIN = "is_login";
    private static final String MOBILE = "mobile";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String SEX = "sex";
    private static final String TOKEN = "uniqid";
    /**
     * Holds the expiry in milliseconds, not the seconds the server sends, because saveLogin
     * converts it before storing.
     */
    private static final String TOKEN_EXPIRE = "token_expire";
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String AREA = "area";
    private static final String AREA_VAL = "area_val";
    private static final String BIRTHDAY = "birthday";
    private static final String BALANCE = "balance";
    private static final String INFO = "info";
    private static final String PRAISE = "praise";
    private static final String HISTORICAL_PROCESS = "historical process";//历史进度
    private static final String BACKGROUND = "background";//背景
    private static final String FOLLOW = "follow";//关注我的
    private static final String FANS = "fans";//我的粉丝
    private static final String HEAD_PORTRAIT = "head_portrait";
    private static final String RY_TOKEN = "ry_token";
    private static final String IS_FE_MALE = "is_fe_male";
    private static final String IS_REAL_NAME = "is_real_name";
    private static final String IS_PAY_PWD = "is_pay_pwd";

    private static final String USER_STATUS = "user_status";
    private static final String IS_AUTHENTICATION = "is_authentication";

    /**
     * Marks the user logged in and stores id, token and expiry. A null reply or null result writes
     * nothing, so the previous login state stays as it was.
     */
    public static void saveLogin(UserInfo us)
    {
        if (us == null || us.getResult() == null)
        {
            return;
        }

        UserInfo.ResultEntity userInfo = us.getResult();
        PrefUtils.putBoolean(CommonUtil.getContext(), IS_LOGIN, true);
        PrefUtils.putString(CommonUtil.getContext(), USER_ID, userInfo.getUser_id());
        PrefUtils.putString(CommonUtil.getContext(), TOKEN, userInfo.getToken());
        // Seconds become milliseconds here; for example 1000 s is stored as 1000000 ms. The long
        // literal keeps the product in long arithmetic, so a large seconds value cannot wrap as an
        // int would.
        PrefUtils.putLong(CommonUtil.getContext(), TOKEN_EXPIRE, userInfo.getToken_expire_time() * 1000L);
    }

    /**
     * Writes only profile fields, never IS_LOGIN or TOKEN, so calling it does not change whether
     * the user counts as logged in. A null reply or result leaves every stored value untouched.
     */
    public static void saveUserInfo(UserInfo us){
        if (us == null || us.getResult() == null)
        {
            return;
        }

        UserInfo.ResultEntity userInfo = us.getResult();
        PrefUtils.putString(CommonUtil.getContext(), MOBILE, userInfo.getMobile()); //phone
        PrefUtils.putString(CommonUtil.getContext(), BALANCE, userInfo.getBalance()); //余额
        PrefUtils.putString(CommonUtil.getContext(), USER_NAME, userInfo.getName()); //用户名字
        PrefUtils.putString(CommonUtil.getContext(), HEAD_PORTRAIT, userInfo.getHeadimage()); //头像
        PrefUtils.putInt(CommonUtil.getContext(), IS_PAY_PWD, userInfo.getIs_pay_pwd());//支付密码
        PrefUtils.putInt(CommonUtil.getContext(), IS_REAL_NAME, userInfo.getIs_real_name());//实名限制
        PrefUtils.putString(CommonUtil.getContext(), USER_STATUS, userInfo.getUser_status()); //-1 为限制入金出金
    }

    /**
     * Builds a fresh entity from stored values, so it mixes data written by saveLogin and by
     * saveUserInfo. Missing strings come back null, and missing numbers come back 0.
     */
    public static UserInfo.ResultEntity getUserInfo()
    {
        UserInfo.ResultEntity userInfo = new UserInfo.ResultEntity();
        // When no status is stored, the default is the new entity's own initial user_status, not
        // null.
        userInfo.setUser_status(PrefUtils.getString(CommonUtil.getContext(), USER_STATUS, userInfo.getUser_status()));
        userInfo.setToken(PrefUtils.getString(CommonUtil.getContext(), TOKEN, null));
        userInfo.setUser_id(PrefUtils.getString(CommonUtil.getContext(), USER_ID, null));
        userInfo.setMobile(PrefUtils.getString(CommonUtil.getContext(), MOBILE, null));
        userInfo.setBalance(PrefUtils.getString(CommonUtil.getContext(), BALANCE, null));
        userInfo.setName(PrefUtils.getString(CommonUtil.getContext(), USER_NAME, null));
        userInfo.setHeadimage(PrefUtils.getString(CommonUtil.getContext(), HEAD_PORTRAIT, null));
        // The value is in milliseconds, as stored by saveLogin, not the server's seconds.
        userInfo.setToken_expire_time(PrefUtils.getLong(CommonUtil.getContext(), TOKEN_EXPIRE, 0L));
        userInfo.setIs_pay_pwd(PrefUtils.getInt(CommonUtil.getContext(), IS_PAY_PWD, 0));
        userInfo.setIs_real_name(PrefUtils.getInt(CommonUtil.getContext(), IS_REAL_NAME, 0));
        return userInfo;
    }

    public static String getToken()
    {
        return PrefUtils.getString(CommonUtil.getContext(), TOKEN, null);
    }

    public static String getName()
    {
        return PrefUtils.getString(CommonUtil.getContext(), USER_NAME, null);
    }

    //无法进入入金出金界面
    public static boolean isDisableChurujin(){
        String userStatus = PrefUtils.getString(CommonUtil.getContext(), USER_STATUS, "");
        return "-1".equals(userStatus);
    }
    public static String getBlance()
    {
        return PrefUtils.getString(CommonUtil.getContext(), BALANCE, null);
    }

    /**
     * Only status 3 counts as verified; any other stored value, or none at all (read as 0), gives
     * false.
     */
    public static boolean isRealName()
    {
        return PrefUtils.getInt(CommonUtil.getContext(), IS_REAL_NAME, 0) == 3;
    }

    public static int getRealStatus(){
        return PrefUtils.getInt(CommonUtil.getContext(), IS_REAL_NAME, 0);
    }
    public static String getRyToken()
    {
        return PrefUtils.getString(CommonUtil.getContext(), RY_TOKEN, null);
    }

    public static void setRyToken(String rongyun_token)
    {
        PrefUtils.putString(CommonUtil.getContext(), RY_TOKEN, rongyun_token);
    }

    /**
     * Reads the same key as getName, but gives "" instead of null when nothing is stored.
     */
    public static String getNick()
    {
        return PrefUtils.getString(CommonUtil.getContext(), USER_NAME, "");
    }

    public static String getPortrait()
    {
        return PrefUtils.getString(CommonUtil.getContext(), HEAD_PORTRAIT, "");
    }

    public static String getMobile()
    {
        return PrefUtils.getString(CommonUtil.getContext(), MOBILE, "");
    }

    public static void setMobile(String mobile)
    {
        PrefUtils.putString(CommonUtil.getContext(), MOBILE, mobile);
    }

    public static String getInfo()
    {
        return PrefUtils.getString(CommonUtil.getContext(), INFO, "");
    }

    /**
     * Stays false until saveLogin succeeds, and loginOut clears it again.
     */
    public static boolean isLogin()
    {
        return PrefUtils.getBoolean(CommonUtil.getContext(), IS_LOGIN, false);
    }

    public static String getUserId()
    {
        return PrefUtils.getString(CommonUtil.getContext(), USER_ID, "");
    }

    /**
     * The request params are built before any key is removed, so whatever getUserParams reads from
     * the stored session is still there. RY_TOKEN and USER_STATUS are not among the removed keys
     * and survive logout.
     */
    public static void loginOut(Context act)
    {
        Map<String, String> params = SweepcatApi.getUserParams();
        PrefUtils.remove(CommonUtil.getContext(), BALANCE);
        PrefUtils.remove(CommonUtil.getContext(), TOKEN_EXPIRE);
        PrefUtils.remove(CommonUtil.getContext(), USER_NAME);
        PrefUtils.remove(CommonUtil.getContext(), USER_ID);
        PrefUtils.remove(CommonUtil.getContext(), HEAD_PORTRAIT);
        PrefUtils.remove(CommonUtil.getContext(), IS_PAY_PWD);
        PrefUtils.remove(CommonUtil.getContext(), MOBILE);
        PrefUtils.remove(CommonUtil.getContext(), IS_REAL_NAME);
        PrefUtils.remove(CommonUtil.getContext(), IS_LOGIN);
        PrefUtils.remove(CommonUtil.getContext(), TOKEN);

        // The broadcast goes out after the keys are gone, so receivers that query UserData already
        // see the logged-out state.
        UIHelper.sendLoginStatusReceiver(act);

        // The server call runs on the io scheduler, and its result and any error are both ignored.
        // Local logout has already happened whatever the network does.
        API.Retrofit().loginOut(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<UserInfo>()
            {
                @Override
                public void accept(UserInfo userInfo) throws Exception
                {
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {

                }
            });
    }

    public static long getTokenExpireTime()
    {
        return PrefUtils.getLong(CommonUtil.getContext(), TOKEN_EXPIRE, 0L);
    }

    public static boolean isSetPayPwd(){
        return PrefUtils.getInt(CommonUtil.getContext(), IS_PAY_PWD, 0) == 1;
    }

    /**
     * Reports whether the stored expiry time has passed. The Calendar round trip returns the same
     * milliseconds it was given. If no expiry is stored it reads 0, so the result is true and the
     * session counts as expired.
     */
    public static boolean checkLoginStatusIsExpired()
    {
        long tokenExpireTime = getTokenExpireTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(tokenExpireTime));

        Logger.w("checkLoginStatusIsExpired:" + TimeUtil.formarDataTime(CommonUtil.getContext(), tokenExpireTime));

        return cal.getTimeInMillis() < System.currentTimeMillis();
    }

    /**
     * Refreshes the profile from the server using the stored id and token. The listener must not
     * be null, because every outcome calls it on the main thread.
     */
    public static void updateUserInfo(final UpdateListener updateListener){
        String userId = UserData.getUserId();
        String token = UserData.getToken();
        API.Retrofit().getUserInfo(SweepcatApi.getUserInfoParams(userId, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>()
                {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception
                    {
                        if (API.check(CommonUtil.getContext(), userInfo))
                        {
                            // The profile is saved before onSuccess, so a listener that reads
                            // UserData already sees the new values.
                            saveUserInfo(userInfo);
                            updateListener.onSuccess();
                        } else
                        {
                            updateListener.onError(userInfo.getMessage(), userInfo.getCode());
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // Network or parse failures carry no server code, so 0 is passed as the
                        // code.
                        updateListener.onError(throwable.getMessage(), 0);
                    }
                });
    }



    /**
     * Asks XgService to refresh the profile by starting it with the boolean extra update_user_info
     * set to true; the work happens inside that service.
     */
    public static void updateInfo(Context ctx){
        Intent intent = new Intent();
        intent.putExtra("update_user_info", true);
        intent.setClass(ctx, XgService.class);
        ctx.startService(intent);
    }
}

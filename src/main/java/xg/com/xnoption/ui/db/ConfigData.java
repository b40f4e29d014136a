/*
 * Downloads the remote app configuration, mirrors it into shared preferences, and serves each item
 * back through static getters. updateConfigInfo runs the request with RxJava and hands a valid
 * result to saveInfo. It then records the refresh time and tells the listener. saveInfo turns
 * every entry of the result into a preference write or removal, keyed by Globa constants. The
 * getters read those keys through CommonUtil.getContext() and return their fallback values when a
 * key is absent, so callers see whatever the last save left. Nothing is cached in fields; the
 * preference store is the only shared state.
 */
package xg.com.xnoption.ui.db;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.bean.ConfigInfo;
import xg.com.xnoption.ui.callback.UpdateConfigListener;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.PrefUtils;

/**
 * 类介绍：全局配置信息类
 */
public class ConfigData {


    /**
     * 更新配置数据
     * @param updateListener
     */
    public static void updateConfigInfo(final UpdateConfigListener updateListener){

        // Builds the request from SweepcatApi.getSignParams() and performs it on the IO scheduler.
        // Both callbacks are delivered on the Android main thread, so the listener may update
        // views directly. The call returns at once, and the listener hears back later through
        // onSuccessConfig or onErrorConfig. updateListener must not be null, because both the
        // result path and the error path call it without a check.
        API.Retrofit().getConfig(SweepcatApi.getSignParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ConfigInfo>() {
            @Override
            public void accept(ConfigInfo result) throws Exception {
                // API.check decides whether the decoded response counts as a success. A rejected
                // one is passed on with the server's own message and code, and saveInfo is not
                // run, so stored values stay as they were.
                if (API.check(CommonUtil.getContext(), result)) {
                    // Saving comes before the timestamp and the listener call, so code reacting to
                    // onSuccessConfig already reads the new values through the getters below.
                    saveInfo(result);
                    // The refresh moment is stored as epoch milliseconds under
                    // config_refresh_data; this class only writes it and never reads it.
                    PrefUtils.putLong(CommonUtil.getContext(), Globa.config_refresh_data, System.currentTimeMillis());
                    updateListener.onSuccessConfig();
                } else {
                    updateListener.onErrorConfig(result.getMessage(), result.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error signalled by the request stream arrives here with state fixed at 0.
                // getMessage() can be null for exceptions built without a message, so listeners
                // should tolerate a null text.
                updateListener.onErrorConfig(throwable.getMessage(), 0);
            }
        });
    }

    /**
     * 保存数据
     * @param configInfo
     */
    public static void saveInfo(ConfigInfo configInfo) {
        // Item writes happen only when both the wrapper and its result are present. Otherwise the
        // final else branch just marks the request as failed and leaves every previously saved
        // item untouched, so the getters keep returning the last stored configuration.
        if (configInfo != null && configInfo.getResult() != null) {

            // Set before any item is written; isRequestSuccess() reads this flag with a default of
            // false.
            PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_request_success, true);

            ConfigInfo.ResultEntity resultEntity = configInfo.getResult();

            // The two QQ entries are read here but applied near the end of the method.
            ConfigInfo.ResultEntity.KefuQqEntity kefuQqEntity = resultEntity.getKefu_qq();
            ConfigInfo.ResultEntity.KefuQqEntity goodsKefuQqEntity = resultEntity.getGoods_kefu_qq();
            ConfigInfo.ResultEntity.CommonData stockEntity = resultEntity.getS_system();
            ConfigInfo.ResultEntity.CommonData goodsEntity = resultEntity.getG_system();



            // Navigation flags follow a three-way rule: status "0" stores true, any other status
            // stores false, and a missing entry also stores true. For example, an s_system entry
            // with status "1" makes isShowStock() return false. A result without that entry leaves
            // it returning true, matching that getter's default.
            if(stockEntity != null){
                if("0".equals(stockEntity.getStatus())){
                    PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_nav_stock, true);
                }else{
                    PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_nav_stock, false);
                }
            }else{
                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_nav_stock, true);
            }

            // Same three-way rule for the flag read by isShowGoods().
            if(goodsEntity != null){
                if("0".equals(goodsEntity.getStatus())){
                    PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_nav_goods, true);
                }else{
                    PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_nav_goods, false);
                }
            }else{
                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_nav_goods, true);
            }

            // Page-link items share one pattern: status "0" saves the entry's page_url, while any
            // other status or a missing entry removes the key. The matching getter then falls back
            // to an empty string. Removing the key also keeps a switched-off item from lingering
            // from an earlier save.
            ConfigInfo.ResultEntity.CommonData jiaoyifengxianEntity = resultEntity.getGoods_jiaoyifengxian();
            if(jiaoyifengxianEntity != null){
                if("0".equals(jiaoyifengxianEntity.getStatus())){
                    PrefUtils.putString(CommonUtil.getContext(), Globa.config_jiaoyifengxian, jiaoyifengxianEntity.getPage_url());
                }else{
                    PrefUtils.remove(CommonUtil.getContext(), Globa.config_jiaoyifengxian);
                }
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_jiaoyifengxian);
            }



            // Money limits copy key_value instead of page_url and stay strings. Nothing here
            // parses them, so a non-numeric value reaches getMinWithdrawMoney() or
            // getMaxWithdrawMoney() unchanged.
            ConfigInfo.ResultEntity.CommonData minTixianMoneyEntity = resultEntity.getMin_tixian_money();
            if(minTixianMoneyEntity != null){
                if("0".equals(minTixianMoneyEntity.getStatus())){
                    PrefUtils.putString(CommonUtil.getContext(), Globa.config_min_tixian, minTixianMoneyEntity.getKey_value());
                }else{
                    PrefUtils.remove(CommonUtil.getContext(), Globa.config_min_tixian);
                }
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_min_tixian);
            }

            ConfigInfo.ResultEntity.CommonData maxTixianMoneyEntity = resultEntity.getMax_tixian_money();
            if(maxTixianMoneyEntity != null){
                if("0".equals(maxTixianMoneyEntity.getStatus())){
                    PrefUtils.putString(CommonUtil.getContext(), Globa.config_max_tixian, maxTixianMoneyEntity.getKey_value());
                }else{
                    PrefUtils.remove(CommonUtil.getContext(), Globa.config_max_tixian);
                }
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_max_tixian);
            }

            // Recharge limits follow the withdrawal pattern and feed getMinRechargeMoney() and
            // getMaxRechargeMoney().
            ConfigInfo.ResultEntity.CommonData minChongzhiEntity = resultEntity.getMin_chongzhi_money();
            if(minChongzhiEntity != null){
                if("0".equals(minChongzhiEntity.getStatus())){
                    PrefUtils.putString(CommonUtil.getContext(), Globa.config_min_cz, minChongzhiEntity.getKey_value());
                }else{
                    PrefUtils.remove(CommonUtil.getContext(), Globa.config_min_cz);
                }
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_min_cz);
            }

            ConfigInfo.ResultEntity.CommonData maxChongzhiEntity = resultEntity.getMax_chongzhi_money();
            if(maxChongzhiEntity != null){
                if("0".equals(maxChongzhiEntity.getStatus())){
                    PrefUtils.putString(CommonUtil.getContext(), Globa.config_max_cz, maxChongzhiEntity.getKey_value());
                }else{
                    PrefUtils.remove(CommonUtil.getContext(), Globa.config_max_cz);
                }
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_max_cz);
            }


            // Same page-link rule; the stored URL is read back by getYinhangkaProxy().
            ConfigInfo.ResultEntity.CommonData yinhangkaEntity = resultEntity.getYinhangkabangding();
            if(yinhangkaEntity != null){
                if("0".equals(yinhangkaEntity.getStatus())){
                    PrefUtils.putString(CommonUtil.getContext(), Globa.config_bank_band_proxy, yinhangkaEntity.getPage_url());
                }else{
                    PrefUtils.remove(CommonUtil.getContext(), Globa.config_bank_band_proxy);
                }
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_bank_band_proxy);
            }


            ConfigInfo.ResultEntity.CommonData goumaichengruoEntity = resultEntity.getGoods_goumaichengnuo();
            if(goumaichengruoEntity != null){
                if("0".equals(goumaichengruoEntity.getStatus())){
                    PrefUtils.putString(CommonUtil.getContext(), Globa.config_goumaichengruo, goumaichengruoEntity.getPage_url());
                }else{
                    PrefUtils.remove(CommonUtil.getContext(), Globa.config_goumaichengruo);
                }
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_goumaichengruo);
            }


            // This item stores key_value rather than page_url, so getGoodsXingquanzhouqiXy()
            // returns that value rather than a page link.
            ConfigInfo.ResultEntity.CommonData goodsXingquanzhouqiEntity = resultEntity.getGoods_xingquan_zhouqi();
            if(goodsXingquanzhouqiEntity != null){
                if("0".equals(goodsXingquanzhouqiEntity.getStatus())){
                    PrefUtils.putString(CommonUtil.getContext(), Globa.config_goods_xingquanzhouqi, goodsXingquanzhouqiEntity.getKey_value());
                }else{
                    PrefUtils.remove(CommonUtil.getContext(), Globa.config_goods_xingquanzhouqi);
                }
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_goods_xingquanzhouqi);
            }




            // From here on, the null test and the status test share one condition. The outcome
            // matches the nested form above, since a missing entry and a non-"0" status both
            // remove the key.
            ConfigInfo.ResultEntity.RegisterEntity registerEntity = resultEntity.getRegister();
            if(registerEntity != null && "0".equals(registerEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_regist_protocol, registerEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_regist_protocol);
            }

            ConfigInfo.ResultEntity.ChurujinEntity churujinEntity = resultEntity.getChurujin();
            if(churujinEntity != null && "0".equals(churujinEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_churujin, churujinEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_churujin);
            }

            ConfigInfo.ResultEntity.XinshouzhiyinEntity xinshouzhiyinEntity = resultEntity.getXinshouzhiyin();
            if(xinshouzhiyinEntity != null && "0".equals(xinshouzhiyinEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_xinshouzhiyin, xinshouzhiyinEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_xinshouzhiyin);
            }


            ConfigInfo.ResultEntity.XinshouzhiyinEntity goodsXinshouzhiyinEntity = resultEntity.getGoods_xinshouzhiyin();
            if(goodsXinshouzhiyinEntity != null && "0".equals(goodsXinshouzhiyinEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_goods_xinshouzhiyin, goodsXinshouzhiyinEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_goods_xinshouzhiyin);
            }


            ConfigInfo.ResultEntity.BangzhuzhongxinEntity bangzhuzhongxinEntity = resultEntity.getBangzhuzhongxin();
            if(bangzhuzhongxinEntity != null && "0".equals(bangzhuzhongxinEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_bangzhuzhongxin, bangzhuzhongxinEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_bangzhuzhongxin);
            }

            ConfigInfo.ResultEntity.FengxianEntity fengxianEntity = resultEntity.getFengxian();
            if(fengxianEntity != null && "0".equals(fengxianEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_fengxiantixing, fengxianEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_fengxiantixing);
            }

            ConfigInfo.ResultEntity.YonghuxuzhiEntity yonghuxuzhiEntity = resultEntity.getYonghuxuzhi();
            if(yonghuxuzhiEntity != null && "0".equals(yonghuxuzhiEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_yonghuxuzhi, yonghuxuzhiEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_yonghuxuzhi);
            }

            ConfigInfo.ResultEntity.HezuoEntity hezuoEntity = resultEntity.getHezuo();
            if(hezuoEntity != null && "0".equals(hezuoEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_hezuoxieyi, hezuoEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_hezuoxieyi);
            }

            ConfigInfo.ResultEntity.ChengjiaoquerenEntity chengjiaoquerenEntity = resultEntity.getChengjiaoqueren();
            // Boolean switches like this one store false when the entry is missing, unlike the
            // navigation flags. Their getters also default to false, so a never-saved switch and a
            // switched-off one read the same.
            if(chengjiaoquerenEntity != null && "0".equals(chengjiaoquerenEntity.getStatus())){
                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_chengjiaoqueren, true);
            }else{
                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_chengjiaoqueren, false);
            }

            ConfigInfo.ResultEntity.ChengjiaoquerenEntity goodsChengjiaoquerenEntity = resultEntity.getGoods_chengjiaoqueren();
            if(goodsChengjiaoquerenEntity != null && "0".equals(goodsChengjiaoquerenEntity.getStatus())){
                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_goods_chengjiaoqueren, true);
            }else{
                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_goods_chengjiaoqueren, false);
            }


            ConfigInfo.ResultEntity.CommonData yingkuiEntity = resultEntity.getYingkui();
            if(yingkuiEntity != null && "0".equals(yingkuiEntity.getStatus())){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_yingkui, yingkuiEntity.getPage_url());
            }else{
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_yingkui);
            }

            // The online recharge switch follows the same rule and is read by isEnableOnLineCz().
            ConfigInfo.ResultEntity.CommonData onlineTopUpEntity = resultEntity.getOnline_top_up();
            if(onlineTopUpEntity != null && "0".equals(onlineTopUpEntity.getStatus())){
                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_is_enable_cz, true);
            }else{
                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_is_enable_cz, false);
            }


            // The QQ values come from key_value. When a key is removed, getKefuQQ() and
            // getGoodsKefuQQ() return null instead of an empty string, because those getters pass
            // null as the default.
            if (kefuQqEntity != null && "0".equals(kefuQqEntity.getStatus())) {
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_qq, kefuQqEntity.getKey_value());
            } else {
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_qq);
            }



            if (goodsKefuQqEntity != null && "0".equals(goodsKefuQqEntity.getStatus())) {
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_goods_qq, goodsKefuQqEntity.getKey_value());
            } else {
                PrefUtils.remove(CommonUtil.getContext(), Globa.config_goods_qq);
            }

            // These four URLs have no status switch. Whatever the result returns, including null,
            // is passed straight to PrefUtils.putString, so a field the server leaves out is not
            // turned into a removal here.
            if(configInfo.getResult() != null){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_dapanurl_prefix, configInfo.getResult().getStock_dapan_detail_url());
            }


            if(configInfo.getResult() != null){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_user_chongzhi_url, configInfo.getResult().getUser_chongzhi_url());
            }

            if(configInfo.getResult() != null){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_user_tixian_url, configInfo.getResult().getUser_tixian_url());
            }

            if(configInfo.getResult() != null){
                PrefUtils.putString(CommonUtil.getContext(), Globa.config_hot_url, configInfo.getResult().getHot_url());
            }

        } else {
            // Reached for a null ConfigInfo or a null result; only the success flag changes.
            PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_request_success, false);
        }
    }

    /** 热榜url */
    public static String getHotUrl(){
        // Falls back to an empty string when no value is stored under the key.
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_hot_url, "");
    }

    /** 交易风险url */
    public static String getJiaoyifengxianXy(){
        // Each string getter reads one key written by saveInfo and returns "" when the key is
        // absent. For example, this one returns "" after a save found goods_jiaoyifengxian missing
        // or with a status other than "0".
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_jiaoyifengxian, "");
    }

    /** 提现url */
    public static String getTixianUrl(){
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_user_tixian_url, "");
    }

    /**
     * Recharge URL, written by saveInfo whenever a result is present; "" when the key is absent.
     */
    public static String getChongzhiUrl(){
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_user_chongzhi_url, "");
    }

    /* 是否显示股票 */
    public static boolean isShowStock(){
        // Defaults to true, so the stock flag reads as shown before any configuration has been
        // saved, the same value saveInfo stores for a missing entry.
        return PrefUtils.getBoolean(CommonUtil.getContext(), Globa.config_nav_stock, true);
    }

    /* 是否显示期货 */
    public static boolean isShowGoods(){
        return PrefUtils.getBoolean(CommonUtil.getContext(), Globa.config_nav_goods, true);
    }

    /**
     * Returns the raw string saved from key_value; callers that need a number must parse it and
     * handle the empty fallback.
     */
    public static String getMinWithdrawMoney(){
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_min_tixian, "");
    }

    public static String getMaxWithdrawMoney(){
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_max_tixian, "");
    }

    public static String getMinRechargeMoney(){
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_min_cz, "");
    }

    public static String getMaxRechargeMoney(){
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_max_cz, "");
    }

    /**
     * Prefix stored from the result's stock_dapan_detail_url field.
     */
    public static String getDapanPrefix(){
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_dapanurl_prefix, "");
    }


    /**
     * 合作协议
     * @return
     */
    public static String getHzxy() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_hezuoxieyi, "");
    }

    /**
     * 购买承诺
     * @return
     */
    public static String getChengruoXy() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_goumaichengruo, "");
    }

    /**
     * 盈亏协议 配置项
     * @return
     */
    public static String getYingKuiXy() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_yingkui, "");
    }

    /**
     * 银行卡绑定协议
     * @return
     */
    public static String getYinhangkaProxy() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_bank_band_proxy, "");
    }

    /**
     * 新浪行情接口前缀
     * @return
     */
    public static String getSinaPrefix() {
        // The only getter not backed by preferences: it returns the constant API.SINA_PREFIX, so
        // saveInfo never changes it.
        return API.SINA_PREFIX;
    }

    /**
     * 用户须知
     * @return
     */
    public static String getYhxzProxy() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_yonghuxuzhi, "");
    }

    /**
     * 商品行权周期
     * @return
     */
    public static String getGoodsXingquanzhouqiXy() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_goods_xingquanzhouqi, "");
    }

    /**
     * 是否显示成交确认
     * @return
     */
    public static boolean isShowChengjiaoqueren() {
        // Reads false until a save finds the entry with status "0", and again after a save where
        // it is missing or switched off.
        return PrefUtils.getBoolean(CommonUtil.getContext(), Globa.config_chengjiaoqueren, false);
    }

    /**
     * 商品是否显示成交确认
     * @return
     */
    public static boolean isShowGoodsChengjiaoqueren() {
        return PrefUtils.getBoolean(CommonUtil.getContext(), Globa.config_goods_chengjiaoqueren, false);
    }

    /**
     * 是否支持在线充值
     * @return
     */
    public static boolean isEnableOnLineCz() {
        // Same false default as the other switches, set by the online_top_up entry.
        return PrefUtils.getBoolean(CommonUtil.getContext(), Globa.config_is_enable_cz, false);
    }

    /**
     * 配置是否请求成功
     * @return
     */
    public static boolean isRequestSuccess() {
        // False until saveInfo has seen a non-null result, and set back to false whenever it is
        // given a null one.
        return PrefUtils.getBoolean(CommonUtil.getContext(), Globa.config_request_success, false);
    }

    /**
     * 获取客服qq
     *
     * @return
     */
    public static String getKefuQQ() {

        // Uses null, not "", as the fallback, so callers must null-check the returned value.
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_qq, null);

    }


    /**
     * 获取期货客服qq
     *
     * @return
     */
    public static String getGoodsKefuQQ() {

        // Same null fallback as getKefuQQ(), driven by the goods_kefu_qq entry.
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_goods_qq, null);

    }

    /**
     * 注册协议
     * @return
     */
    public static String getRegistProtocol() {
        // Page-link getters like this one return "" whenever saveInfo removed the key because the
        // entry was missing or its status was not "0".
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_regist_protocol, "");
    }

    /**
     * 新手指引
     * @return
     */
    public static String getXinshouZhiyin() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_xinshouzhiyin, "");
    }


    /**
     * 商品新手指引
     * @return
     */
    public static String getGoodsXinshouZhiyin() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_goods_xinshouzhiyin, "");
    }

    /**
     * 帮助中心
     * @return
     */
    public static String getBangzhuzhongxin() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_bangzhuzhongxin, "");
    }

    /**
     * 出入金须知
     * @return
     */
    public static String getChurujin() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_churujin, "");
    }

    /**
     * 风险提醒
     * @return
     */
    public static String getFengxian() {
        return PrefUtils.getString(CommonUtil.getContext(), Globa.config_fengxiantixing, "");
    }
}

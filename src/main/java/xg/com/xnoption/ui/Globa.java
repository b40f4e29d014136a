/*
 * Holds shared constants in one interface, so each is implicitly public, static and final and is
 * read as Globa.NAME: an integer error code, two app identifier strings, and string keys naming
 * configuration and preference entries. Every key string is distinct, so no two constants address
 * the same entry. Each key's value is its constant name in lower case, except
 * config_chengjiaoqueren.
 */
package xg.com.xnoption.ui;

/**
 * 全局变量
 */

public interface Globa {
    //错误码
    int ERROR_CODE_INQUIRY = -2;

    String XM_APP_ID = "YOUR_XM_APP_ID";
    String XM_APP_KEY = "YOUR_XM_APP_KEY";
    //配置项
    String config_refresh_data = "config_refresh_data";
    //缓存的最大消息编号
    String CONFIG_MAX_MSG_ID = "config_max_msg_id";
    String config_dapanurl_prefix = "config_dapanurl_prefix";
    String PREF_LOGIN_USER_MOBILE = "pref_login_user_mobile";
    String config_request_success = "config_request_success";
    String config_trans_def_page = "config_trans_def_page";

    /** 充值最大金额 */
    String config_max_cz = "config_max_cz";
    /** 充值最小金额 */
    String config_min_cz = "config_min_cz";
    /** 提现最大金额 */
    String config_max_tixian = "config_max_tixian";
    /** 提现最小金额 */
    String config_min_tixian = "config_min_tixian";
    /** 是否允许充值 */
    String config_is_enable_cz = "config_is_enable_cz";

    //Nav 配置
    String config_nav_goods = "config_nav_goods";
    String config_nav_stock = "config_nav_stock";

    //用户注册协议地址
    String config_regist_protocol = "config_regist_protocol";
    //风险提示地址
    String config_fengxiantixing = "config_fengxiantixing";
    String config_hot_url = "config_hot_url";
    //充值URL
    String config_user_chongzhi_url = "config_user_chongzhi_url";
    //提现URL
    String config_user_tixian_url = "config_user_tixian_url";
    //自动更新版本地址
    String config_update_version = "config_update_version";
    String config_churujin = "config_churujin";
    String config_goumaichengruo = "config_goumaichengruo";
    String config_yingkui = "config_yingkui";
    String config_xinshouzhiyin = "config_xinshouzhiyin";
    /**
     * The stored key ends in "2", so it differs from the constant name; any code reading or
     * writing this entry must go through the constant rather than spelling out the name.
     */
    String config_chengjiaoqueren = "config_chengjiaoqueren2";

    String config_goods_xinshouzhiyin = "config_goods_xinshouzhiyin";
    String config_goods_qq = "config_goods_qq";
    /**
     * Unlike config_chengjiaoqueren, this goods variant's value has no "2" suffix, so the two
     * constants never name the same entry.
     */
    String config_goods_chengjiaoqueren = "config_goods_chengjiaoqueren";
    String config_bangzhuzhongxin = "config_bangzhuzhongxin";
    String config_goods_xingquanzhouqi = "config_goods_xingquanzhouqi";
    String config_qq = "config_qq";
    //交易风险
    String config_jiaoyifengxian = "config_jiaoyifengxian";
    String config_hezuoxieyi = "config_hezuoxieyi";
    String config_yonghuxuzhi = "config_yonghuxuzhi";

    //银行卡绑定协议
    String config_bank_band_proxy = "config_bank_band_proxy";
}

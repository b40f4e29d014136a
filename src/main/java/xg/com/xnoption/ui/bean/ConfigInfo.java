/*
 * Maps the app-wide configuration response. Gson fills result by matching JSON keys to the field
 * names, and each entry is either a CommonData or one of its empty subclasses, so every entry is
 * read the same way through getStatus, getPage_url and getKey_value. Four entries are bare URL
 * strings instead. There are only getters, so app code reads this object but does not change it.
 */
package xg.com.xnoption.ui.bean;

/**
 * Description：APP 全局配置
 */
public class ConfigInfo extends BaseInfo {

    /**
     * Null when the response carries no result.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * Pairs such as kefu_qq and goods_kefu_qq share one type, so they are handled by identical
         * code and differ only in the JSON key they come from.
         */
        private KefuQqEntity kefu_qq;
        private KefuQqEntity goods_kefu_qq;
        private CommonData s_system;
        /**
         * Each CommonData entry is its own object; a key missing from the JSON leaves its field
         * null, so callers must null-check before reading status or key_value.
         */
        private CommonData g_system;
        private CommonData goods_jiaoyifengxian;
        /**
         * The money limits arrive as CommonData too, so their amounts are text in key_value that
         * callers must parse before comparing.
         */
        private CommonData min_tixian_money;
        private CommonData max_tixian_money;
        private CommonData min_chongzhi_money;
        private CommonData max_chongzhi_money;
        private CommonData yinhangkabangding;
        private CommonData goods_goumaichengnuo;
        private CommonData goods_xingquan_zhouqi;
        private CommonData yingkui;
        private CommonData online_top_up;
        /**
         * The typed entries below hold the same three fields as CommonData, because each subclass
         * adds nothing.
         */
        private RegisterEntity register;
        private ChurujinEntity churujin;
        private XinshouzhiyinEntity xinshouzhiyin;
        private XinshouzhiyinEntity goods_xinshouzhiyin;
        private BangzhuzhongxinEntity bangzhuzhongxin;
        private FengxianEntity fengxian;
        private YonghuxuzhiEntity yonghuxuzhi;
        private HezuoEntity hezuo;
        private ChengjiaoquerenEntity chengjiaoqueren;
        private ChengjiaoquerenEntity goods_chengjiaoqueren;
        /**
         * These four are plain strings, not objects; Gson would fail to parse them if the server
         * sent an object here.
         */
        private String stock_dapan_detail_url;
        private String user_chongzhi_url;
        private String user_tixian_url;
        private String hot_url;

        public KefuQqEntity getKefu_qq() {
            return kefu_qq;
        }

        public KefuQqEntity getGoods_kefu_qq() {
            return goods_kefu_qq;
        }

        public CommonData getS_system() {
            return s_system;
        }

        public CommonData getG_system() {
            return g_system;
        }

        public CommonData getGoods_jiaoyifengxian() {
            return goods_jiaoyifengxian;
        }

        public CommonData getMin_tixian_money() {
            return min_tixian_money;
        }

        public CommonData getMax_tixian_money() {
            return max_tixian_money;
        }

        public CommonData getMin_chongzhi_money() {
            return min_chongzhi_money;
        }

        public CommonData getMax_chongzhi_money() {
            return max_chongzhi_money;
        }

        public CommonData getYinhangkabangding() {
            return yinhangkabangding;
        }

        public CommonData getGoods_goumaichengnuo() {
            return goods_goumaichengnuo;
        }

        public CommonData getGoods_xingquan_zhouqi() {
            return goods_xingquan_zhouqi;
        }

        public CommonData getYingkui() {
            return yingkui;
        }

        public CommonData getOnline_top_up() {
            return online_top_up;
        }

        public RegisterEntity getRegister() {
            return register;
        }

        public ChurujinEntity getChurujin() {
            return churujin;
        }

        public XinshouzhiyinEntity getXinshouzhiyin() {
            return xinshouzhiyin;
        }

        public XinshouzhiyinEntity getGoods_xinshouzhiyin() {
            return goods_xinshouzhiyin;
        }

        public BangzhuzhongxinEntity getBangzhuzhongxin() {
            return bangzhuzhongxin;
        }

        public FengxianEntity getFengxian() {
            return fengxian;
        }

        public YonghuxuzhiEntity getYonghuxuzhi() {
            return yonghuxuzhi;
        }

        public HezuoEntity getHezuo() {
            return hezuo;
        }

        public ChengjiaoquerenEntity getChengjiaoqueren() {
            return chengjiaoqueren;
        }

        public ChengjiaoquerenEntity getGoods_chengjiaoqueren() {
            return goods_chengjiaoqueren;
        }

        public String getStock_dapan_detail_url() {
            return stock_dapan_detail_url;
        }

        public String getUser_chongzhi_url() {
            return user_chongzhi_url;
        }

        public String getUser_tixian_url() {
            return user_tixian_url;
        }

        public String getHot_url() {
            return hot_url;
        }

        /**
         * 单个配置项：status "0" 为启用，page_url 协议页面地址，key_value 配置值（文本）
         */
        public static class CommonData {

            /**
             * All three values stay strings, so status checks compare text, not numbers.
             */
            private String status;
            private String page_url;
            private String key_value;

            public String getStatus() {
                return status;
            }

            /**
             * Null when the entry has no page; callers should not load it blindly.
             */
            public String getPage_url() {
                return page_url;
            }

            public String getKey_value() {
                return key_value;
            }
        }

        // 以下配置项与 CommonData 结构相同
        public static class KefuQqEntity extends CommonData {
        }

        /**
         * Every subclass from here on is empty; it only names the entry, and code that accepts
         * CommonData accepts any of them.
         */
        public static class RegisterEntity extends CommonData {
        }

        public static class ChurujinEntity extends CommonData {
        }

        /**
         * Used for both xinshouzhiyin and goods_xinshouzhiyin.
         */
        public static class XinshouzhiyinEntity extends CommonData {
        }

        public static class BangzhuzhongxinEntity extends CommonData {
        }

        public static class FengxianEntity extends CommonData {
        }

        public static class YonghuxuzhiEntity extends CommonData {
        }

        public static class HezuoEntity extends CommonData {
        }

        /**
         * Used for both chengjiaoqueren and goods_chengjiaoqueren, like the shared QQ type above.
         */
        public static class ChengjiaoquerenEntity extends CommonData {
        }
    }
}

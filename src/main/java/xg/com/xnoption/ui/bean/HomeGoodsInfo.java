/*
 * Response holder for the home screen's goods data. result groups five lists: banner and zhixun
 * hold topic entries reused from HomeHeaderInfo, while dapan_goods, hot_goods and stock_goods hold
 * StockInfo quotes. StockInfo keeps a quote's prices as Strings and zhangfu as a float.
 * BannerEntity is a separate nested banner record, and the banner list is typed with
 * HomeHeaderInfo's topic entries rather than BannerEntity. All accessors store and return values
 * unchanged.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：首页品种列表
 */
public class HomeGoodsInfo extends BaseInfo {
    /**
     * Null until set, so check it before reading any of the lists.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {
        /**
         * banner and zhixun share one element type, so the same item-handling code works for both
         * lists.
         */
        private List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> banner;
        private List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> zhixun;
        /**
         * The three quote lists share StockInfo, and each stays null until its own setter is
         * called; none defaults to an empty list.
         */
        private List<StockInfo> dapan_goods;
        private List<StockInfo> hot_goods;
        private List<StockInfo> stock_goods;

        public List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> getBanner() {
            return banner;
        }

        public void setBanner(List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> banner) {
            this.banner = banner;
        }

        public List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> getZhixun() {
            return zhixun;
        }

        public void setZhixun(List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> zhixun) {
            this.zhixun = zhixun;
        }


        public List<StockInfo> getDapan_goods() {
            return dapan_goods;
        }

        public void setDapan_goods(List<StockInfo> dapan_goods) {
            this.dapan_goods = dapan_goods;
        }

        public List<StockInfo> getHot_goods() {
            return hot_goods;
        }

        public void setHot_goods(List<StockInfo> hot_goods) {
            this.hot_goods = hot_goods;
        }

        public List<StockInfo> getStock_goods() {
            return stock_goods;
        }

        public void setStock_goods(List<StockInfo> stock_goods) {
            this.stock_goods = stock_goods;
        }

        public static class StockInfo {
            /**
             * co_name 品种名称
             * zhangfu 涨幅
             */
            private String co_idnum;
            private String co_name;
            /**
             * The two prices are Strings and zhangfu is not computed from them here; for example,
             * curPrice "11" and yestJiesuanPrice "10" leave zhangfu at 0.0 unless setZhangfu is
             * called.
             */
            private String curPrice; // 当前价格
            private String yestJiesuanPrice; // 昨日结算价
            /**
             * As a float, zhangfu reads 0.0 when never set, the same as a real zero change.
             */
            private float zhangfu; // 涨幅

            /**
             * co_kind's accessors come before its declaration, which does not affect behaviour;
             * getCo_kind returns null until set.
             */
            public String getCo_kind() {
                return co_kind;
            }

            public void setCo_kind(String co_kind) {
                this.co_kind = co_kind;
            }

            private String co_kind;// 品种所属市场
            /**
             * Stored as plain text with no URL check; callers must handle null before opening it.
             */
            private String detail_url;

            public String getDetail_url() {
                return detail_url;
            }

            public void setDetail_url(String detail_url) {
                this.detail_url = detail_url;
            }

            public float getZhangfu() {
                return zhangfu;
            }

            public void setZhangfu(float zhangfu) {
                this.zhangfu = zhangfu;
            }

            public String getYestJiesuanPrice() {
                return yestJiesuanPrice;
            }

            public void setYestJiesuanPrice(String yestJiesuanPrice) {
                this.yestJiesuanPrice = yestJiesuanPrice;
            }

            public String getCurPrice() {
                return curPrice;
            }

            public void setCurPrice(String curPrice) {
                this.curPrice = curPrice;
            }

            public String getCo_idnum() {
                return co_idnum;
            }

            public void setCo_idnum(String co_idnum) {
                this.co_idnum = co_idnum;
            }

            public String getCo_name() {
                return co_name;
            }

            public void setCo_name(String co_name) {
                this.co_name = co_name;
            }
        }

        /**
         * Standalone banner record with its own redirect fields; its accessors only pass values
         * through, so acting on redirect_type is up to the caller.
         */
        public static class BannerEntity {
            private String auto_no;
            private String name;
            private String redirect_type; // 跳转类型
            private String banner_url; // 图片
            private String link_url; // 链接

            public String getAuto_no() {
                return auto_no;
            }

            public void setAuto_no(String auto_no) {
                this.auto_no = auto_no;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            /**
             * redirect_type is a String, so callers compare it as text rather than as a number.
             */
            public String getRedirect_type() {
                return redirect_type;
            }

            public void setRedirect_type(String redirect_type) {
                this.redirect_type = redirect_type;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }
        }
    }
}

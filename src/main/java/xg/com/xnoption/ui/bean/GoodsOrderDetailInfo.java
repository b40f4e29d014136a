/*
 * Response holder for one order's details. result is a single ResultEntity whose fields are all
 * Strings, including prices, counts, incomes and dates, so values keep the formatting they were
 * set with, and any arithmetic or date comparison must parse them first. Each field has a matching
 * getter and setter that store and return the value unchanged, with no validation, and anything
 * unset reads as null.
 */
package xg.com.xnoption.ui.bean;

/**
 * 首页品种下单 单个订单详情
 */

public class GoodsOrderDetailInfo extends BaseInfo{
    /**
     * A single entity rather than a list; it is null until set, so check it before reading its
     * fields.
     */
    private ResultEntity result; // 品种订单

    /**
     * The return type is qualified with the outer class but names the same nested ResultEntity as
     * the field.
     */
    public GoodsOrderDetailInfo.ResultEntity getResult() {
        return result;
    }

    public void setResult(GoodsOrderDetailInfo.ResultEntity result) {
        this.result = result;
    }

    /**
     * total_count 手数
     * auto_no  订单id
     * order_dt   下单时间
     * order_num  订单编号
     * co_type  缩写
     * co_idnum 品种编号
     * co_name 品种名称
     * co_style 品种风格
     * order_status 下单状态
     * dangqian_market_jiazhi 当前市价市值
     * status_tag 格式化后的订单状态 标签文本
     * dangqian_market_price 当前市价
     * xingquan_price  行权价
     * jiesuan_income 结算盈亏
     * mairu_market_price 买入市场市价
     * xinquan_zhouqi
     * cankao_income 参考盈亏
     * xingquan_enddt 行权截止日
     * total_qiquan_fei 期权费
     * maichu_market_price 卖出市场市价
     * maichu_market_jiazhi 卖出市场市价市值
     */

    public static class ResultEntity{
        /**
         * The hand count is a String, so a value such as "3" must be parsed before it can be used
         * in sums; a null or non-numeric value has no fallback here.
         */
        private String total_count;
        private String auto_no ;
        /**
         * The order time is kept as text; sorting or comparing orders by time needs parsing,
         * because string order matches time order only if every value uses the same fixed-width
         * format.
         */
        private String order_dt;
        private String order_num;
        private String co_type;
        private String co_idnum;
        private String co_name;
        private String co_style;
        /**
         * order_status and status_tag are separate fields; nothing here derives one from the
         * other, so whoever fills the object must set both.
         */
        private String order_status;
        private String dangqian_market_jiazhi;
        private String status_tag;
        /**
         * The current, buy and sell prices and their value fields are independent Strings. Nothing
         * here computes one from another, so a price of "10.5" and a total_count of "2" do not
         * produce a value of "21" unless that value is set as well.
         */
        private String dangqian_market_price;
        private String xingquan_price;
        /**
         * jiesuan_income and cankao_income are set independently; neither is derived from the
         * prices here.
         */
        private String jiesuan_income;
        private String mairu_market_price;
        private String xinquan_zhouqi;
        private String cankao_income;
        private String xingquan_enddt;
        private String total_qiquan_fei;
        /**
         * Like the other value fields, this is held as a String and only passed through by its
         * accessors.
         */
        private String xianshi_mairu_market_jiazhi;
        private String maichu_market_price;
        private String maichu_market_jiazhi;
        private String xingquan_confirm_dt;  // 行权确认时间
        /**
         * The URL is stored without any format check; code that opens it must handle null first.
         */
        private String goods_chengjiaoqueren_url; // 成交确认书url

        /**
         * These two accessor pairs come first but behave like the rest: plain store and return.
         */
        public String getXingquan_confirm_dt() {
            return xingquan_confirm_dt;
        }

        public void setXingquan_confirm_dt(String xingquan_confirm_dt) {
            this.xingquan_confirm_dt = xingquan_confirm_dt;
        }

        public String getGoods_chengjiaoqueren_url() {
            return goods_chengjiaoqueren_url;
        }

        public void setGoods_chengjiaoqueren_url(String goods_chengjiaoqueren_url) {
            this.goods_chengjiaoqueren_url = goods_chengjiaoqueren_url;
        }

        public String getAuto_no() {
            return auto_no;
        }

        public void setAuto_no(String auto_no) {
            this.auto_no = auto_no;
        }

        public String getCankao_income() {
            return cankao_income;
        }

        public void setCankao_income(String cankao_income) {
            this.cankao_income = cankao_income;
        }

        public String getJiesuan_income() {
            return jiesuan_income;
        }

        public void setJiesuan_income(String jiesuan_income) {
            this.jiesuan_income = jiesuan_income;
        }

        public String getStatus_tag() {
            return status_tag;
        }

        public void setStatus_tag(String status_tag) {
            this.status_tag = status_tag;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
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

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        /**
         * The getter and setter keep the field's exact spelling, xinquan_zhouqi, so renaming
         * either breaks the match with the field.
         */
        public String getXinquan_zhouqi() {
            return xinquan_zhouqi;
        }

        public void setXinquan_zhouqi(String xinquan_zhouqi) {
            this.xinquan_zhouqi = xinquan_zhouqi;
        }

        public String getCo_style() {
            return co_style;
        }

        public void setCo_style(String co_style) {
            this.co_style = co_style;
        }

        public String getCo_type() {
            return co_type;
        }

        public void setCo_type(String co_type) {
            this.co_type = co_type;
        }

        public String getMairu_market_price() {
            return mairu_market_price;
        }

        public void setMairu_market_price(String mairu_market_price) {
            this.mairu_market_price = mairu_market_price;
        }

        public String getXingquan_price() {
            return xingquan_price;
        }

        public void setXingquan_price(String xingquan_price) {
            this.xingquan_price = xingquan_price;
        }

        public String getDangqian_market_price() {
            return dangqian_market_price;
        }

        public void setDangqian_market_price(String dangqian_market_price) {
            this.dangqian_market_price = dangqian_market_price;
        }

        public String getXianshi_mairu_market_jiazhi() {
            return xianshi_mairu_market_jiazhi;
        }

        public void setXianshi_mairu_market_jiazhi(String xianshi_mairu_market_jiazhi) {
            this.xianshi_mairu_market_jiazhi = xianshi_mairu_market_jiazhi;
        }

        public String getDangqian_market_jiazhi() {
            return dangqian_market_jiazhi;
        }

        public void setDangqian_market_jiazhi(String dangqian_market_jiazhi) {
            this.dangqian_market_jiazhi = dangqian_market_jiazhi;
        }

        public String getMaichu_market_price() {
            return maichu_market_price;
        }

        public void setMaichu_market_price(String maichu_market_price) {
            this.maichu_market_price = maichu_market_price;
        }

        public String getMaichu_market_jiazhi() {
            return maichu_market_jiazhi;
        }

        public void setMaichu_market_jiazhi(String maichu_market_jiazhi) {
            this.maichu_market_jiazhi = maichu_market_jiazhi;
        }

        public String getTotal_qiquan_fei() {
            return total_qiquan_fei;
        }

        public void setTotal_qiquan_fei(String total_qiquan_fei) {
            this.total_qiquan_fei = total_qiquan_fei;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getOrder_dt() {
            return order_dt;
        }

        public void setOrder_dt(String order_dt) {
            this.order_dt = order_dt;
        }

        /**
         * Kept as text like the other dates, so checking whether the deadline has passed means
         * parsing it first.
         */
        public String getXingquan_enddt() {
            return xingquan_enddt;
        }

        public void setXingquan_enddt(String xingquan_enddt) {
            this.xingquan_enddt = xingquan_enddt;
        }
    }

}

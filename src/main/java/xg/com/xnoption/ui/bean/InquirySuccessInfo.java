/*
 * Wraps one inquiry result: InquirySuccessInfo holds a single ResultEntity whose fields are all
 * Strings, read and written through plain getters and setters. ResultEntity is Serializable and
 * most of its fields are protected, which lets TransactionInfo.ResultEntity.ListEntity extend it
 * and reach those fields directly; total_count, auto_no and detail_url are private, so subclasses
 * go through their accessors instead. No method validates or converts a value, and every field is
 * null until set.
 */
package xg.com.xnoption.ui.bean;

import java.io.Serializable;

public class InquirySuccessInfo extends BaseInfo {

    /**
     * Null until setResult is called, so callers must check it before reading any inner field.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }


    /**
     * Serializable with no declared serialVersionUID, so the runtime computes one from the class's
     * members; adding, removing or retyping a field here, or in ListEntity which extends it,
     * changes that value and makes copies serialized under the old shape fail to load.
     */
    public static class ResultEntity implements Serializable {

        protected String stock_idnum;
        /**
         * stock_name is public, unlike its neighbours, so code can read and write it directly as
         * well as through getStock_name and setStock_name; both routes touch the same field.
         */
        public String stock_name;
        protected String dangqian_price;
        protected String diefu;
        /**
         * xingquan_zhouqi and xinquan_zhouqi are two distinct fields, each with its own getter and
         * setter; writing one never updates the other, so a caller must use the accessor that
         * matches the key the data was filled under.
         */
        protected String xingquan_zhouqi;
        protected String xingquan_price;
        protected String total_qiquan_fei;
        protected String mingyi_benjin;
        protected String now_price;
        protected String total_quanlijin;
        protected String total_quanlijin_bili;
        protected String balance;
        protected String touzhi_huibao;
        protected String co_idnum;
        protected String co_name;
        protected String up_down_bili;
        protected String mairu_fangshi;
        protected String xinquan_zhouqi;
        /**
         * xinquan_zhouqi_unit pairs by name with xinquan_zhouqi, not with xingquan_zhouqi, though
         * nothing in the code ties the two together.
         */
        protected String xinquan_zhouqi_unit;
        public String getXinquan_zhouqi_unit() {
            return xinquan_zhouqi_unit;
        }

        public void setXinquan_zhouqi_unit(String xinquan_zhouqi_unit) {
            this.xinquan_zhouqi_unit = xinquan_zhouqi_unit;
        }
        protected String style;
        protected String xunjia_status;
        protected String yishou_huanshuan_unit;
        protected String total_shoushu;
        /**
         * total_count, auto_no and detail_url are private, so the subclass ListEntity reaches them
         * only through their getters and setters.
         */
        private String total_count;
        private String auto_no;
        private String detail_url;
        public String getDetail_url() {
            return detail_url;
        }
        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }
        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }
        public String getTotal_shoushu() {
            return total_shoushu;
        }
        public void setTotal_shoushu(String total_shoushu) {
            this.total_shoushu = total_shoushu;
        }
        public String getYishou_huanshuan_unit() {
            return yishou_huanshuan_unit;
        }

        public void setYishou_huanshuan_unit(String yishou_huanshuan_unit) {
            this.yishou_huanshuan_unit = yishou_huanshuan_unit;
        }

        public String getXinquan_zhouqi() {
            return xinquan_zhouqi;
        }

        public void setXinquan_zhouqi(String xinquan_zhouqi) {
            this.xinquan_zhouqi = xinquan_zhouqi;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getXingquan_price() {
            return xingquan_price;
        }

        public void setXingquan_price(String xingquan_price) {
            this.xingquan_price = xingquan_price;
        }

        public String getTotal_qiquan_fei() {
            return total_qiquan_fei;
        }

        public void setTotal_qiquan_fei(String total_qiquan_fei) {
            this.total_qiquan_fei = total_qiquan_fei;
        }

        public String getDangqian_price() {
            return dangqian_price;
        }

        public void setDangqian_price(String dangqian_price) {
            this.dangqian_price = dangqian_price;
        }

        public String getDiefu() {
            return diefu;
        }

        public void setDiefu(String diefu) {
            this.diefu = diefu;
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

        public String getWeb_detail_url() {
            return web_detail_url;
        }

        public void setWeb_detail_url(String web_detail_url) {
            this.web_detail_url = web_detail_url;
        }

        /**
         * Declared after its accessors; field position in the source does not affect access, and
         * like the rest it is null until set.
         */
        protected String web_detail_url;

        public String getUp_down_bili() {
            return up_down_bili;
        }

        public void setUp_down_bili(String up_down_bili) {
            this.up_down_bili = up_down_bili;
        }

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        public String getTotal_quanlijin() {
            return total_quanlijin;
        }

        public void setTotal_quanlijin(String total_quanlijin) {
            this.total_quanlijin = total_quanlijin;
        }

        public String getXunjia_status() {
            return xunjia_status;
        }

        public void setXunjia_status(String xunjia_status) {
            this.xunjia_status = xunjia_status;
        }

        /**
         * Values such as this one stay as text, so any rate or percentage needs parsing by the
         * caller, with null and non-numeric input handled there.
         */
        public String getTotal_quanlijin_bili() {
            return total_quanlijin_bili;
        }

        public void setTotal_quanlijin_bili(String total_quanlijin_bili) {
            this.total_quanlijin_bili = total_quanlijin_bili;
        }


        public String getStatus_tag() {
            return status_tag;
        }

        public void setStatus_tag(String status_tag) {
            this.status_tag = status_tag;
        }

        /**
         * status_tag and msg also follow their accessors in the source but behave like the other
         * protected fields: visible to the subclass and null until set.
         */
        protected String status_tag;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        protected  String msg;

        public String getAuto_no() {
            return auto_no;
        }

        public void setAuto_no(String auto_no) {
            this.auto_no = auto_no;
        }

        public String getStock_idnum() {
            return stock_idnum;
        }

        public void setStock_idnum(String stock_idnum) {
            this.stock_idnum = stock_idnum;
        }

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public String getMingyi_benjin() {
            return mingyi_benjin;
        }

        public void setMingyi_benjin(String mingyi_benjin) {
            this.mingyi_benjin = mingyi_benjin;
        }

        public String getXingquan_zhouqi() {
            return xingquan_zhouqi;
        }

        public void setXingquan_zhouqi(String xingquan_zhouqi) {
            this.xingquan_zhouqi = xingquan_zhouqi;
        }

        public String getMairu_fangshi() {
            return mairu_fangshi;
        }

        public void setMairu_fangshi(String mairu_fangshi) {
            this.mairu_fangshi = mairu_fangshi;
        }


        public String getTouzhi_huibao() {
            return touzhi_huibao;
        }

        public void setTouzhi_huibao(String touzhi_huibao) {
            this.touzhi_huibao = touzhi_huibao;
        }

        /**
         * balance is a String like every field here; nothing checks its format before it is stored
         * or returned.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

    }
}

/*
 * Holds one paged home-list response: a HomeListInfo wraps a single ResultEntity, which carries
 * page counters and a list of ListEntity rows. The members are plain fields with getters and
 * setters and no logic, so nothing checks that total, all_page and the list size agree. Object
 * fields start as null and int fields as 0 until set, so code reading an unfilled instance must
 * handle a null result, a null list and zero counts.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

public class HomeListInfo extends BaseInfo {

    /**
     * Null until setResult is called; getResult hands back this same reference, so edits made
     * through it are seen by every holder of this object.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    /**
     * Static nested, so instances can be created on their own without an enclosing HomeListInfo.
     */
    public static class ResultEntity {

        /**
         * all_page and total are int, so an unset value reads as 0, while next_page is a String
         * and reads as null; a caller cannot tell a real 0 from an absent value.
         */
        private int all_page;
        private String next_page;
        private int total;
        /**
         * Null until set; an empty page and a missing list are different states here.
         */
        private List<ListEntity> list;

        public int getAll_page() {
            return all_page;
        }

        public void setAll_page(int all_page) {
            this.all_page = all_page;
        }

        public String getNext_page() {
            return next_page;
        }

        public void setNext_page(String next_page) {
            this.next_page = next_page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to that list show
         * up through getList.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Every value in a row, prices included, is kept as a String, so any arithmetic or
         * formatting needs the caller to parse it and to cope with null or non-numeric text.
         */
        public static class ListEntity {

            private String co_idnum;
            private String co_name;
            /**
             * detail_url and web_detail_url are separate fields with separate accessors; setting
             * one leaves the other unchanged.
             */
            private String detail_url;
            private String web_detail_url;
            private String stock_idnum;
            private String stock_name;
            private String mairu_market_price;
            private String maichu_market_price;
            private String shouyi_bili;
            private String total_ying_kui;
            private String total_shuliang;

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

            public String getDetail_url() {
                return detail_url;
            }

            public void setDetail_url(String detail_url) {
                this.detail_url = detail_url;
            }

            public String getWeb_detail_url() {
                return web_detail_url;
            }

            public void setWeb_detail_url(String web_detail_url) {
                this.web_detail_url = web_detail_url;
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

            public String getMairu_market_price() {
                return mairu_market_price;
            }

            public void setMairu_market_price(String mairu_market_price) {
                this.mairu_market_price = mairu_market_price;
            }

            public String getMaichu_market_price() {
                return maichu_market_price;
            }

            public void setMaichu_market_price(String maichu_market_price) {
                this.maichu_market_price = maichu_market_price;
            }

            public String getShouyi_bili() {
                return shouyi_bili;
            }

            public void setShouyi_bili(String shouyi_bili) {
                this.shouyi_bili = shouyi_bili;
            }

            public String getTotal_ying_kui() {
                return total_ying_kui;
            }

            public void setTotal_ying_kui(String total_ying_kui) {
                this.total_ying_kui = total_ying_kui;
            }

            public String getTotal_shuliang() {
                return total_shuliang;
            }

            public void setTotal_shuliang(String total_shuliang) {
                this.total_shuliang = total_shuliang;
            }
        }
    }
}

/*
 * Holds one paged transaction response: TransactionInfo wraps a ResultEntity carrying page
 * counters and a list of ListEntity rows. Each ListEntity extends InquirySuccessInfo.ResultEntity,
 * so a row carries every inquiry field plus its own order fields and is Serializable through that
 * parent. The members are plain fields with accessors and no logic; ints default to 0 and objects
 * to null until set.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

public class TransactionInfo extends BaseInfo {

    /**
     * Null until setResult is called, so callers must check it before paging.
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
         * Same paging shape as HomeListInfo.ResultEntity but a separate type, so a change to one
         * does not carry over to the other.
         */
        private int all_page;
        private String next_page;
        private int total;
        /**
         * Null until set; setList keeps the caller's list reference rather than a copy.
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

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Extending InquirySuccessInfo.ResultEntity gives each row the parent's protected fields
         * directly and its private ones (total_count, auto_no, detail_url) only through accessors;
         * changing the parent's fields also changes this row's shape and its computed
         * serialVersionUID, since neither class declares one.
         */
        public static class ListEntity extends InquirySuccessInfo.ResultEntity {

            /**
             * These fields are private to this class, so a further subclass would need the
             * accessors to reach them.
             */
            private String order_num;
            /**
             * mairu_market_price exists only here, not in the parent, and dangqian_market_price is
             * a separate field from the parent's dangqian_price, so the same row can hold
             * different values in each.
             */
            private String mairu_market_price;
            private String order_status;
            private String xingquan_enddt;
            /**
             * order_dt, xingquan_enddt and xingquan_confirm_dt are plain Strings; nothing here
             * parses, compares or orders them.
             */
            private String order_dt;
            private String dangqian_market_price;
            /**
             * income and income_rate, like the other amounts here, are text; arithmetic requires
             * the caller to parse them and handle null.
             */
            private String income;
            private String income_rate;
            private String xingquan_market_price;
            private String xingquan_deal_price;
            private String jiesuan_income;
            private String cankao_income;
            private String xingquan_user_type_tag;
            private String mairu_deal_price;
            private String xingquan_confirm_dt;
            /**
             * chengjiaoqueren_url is a separate value from the inherited detail_url and
             * web_detail_url.
             */
            private String chengjiaoqueren_url;

            public String getChengjiaoqueren_url() {
                return chengjiaoqueren_url;
            }

            public void setChengjiaoqueren_url(String chengjiaoqueren_url) {
                this.chengjiaoqueren_url = chengjiaoqueren_url;
            }

            public String getCankao_income() {
                return cankao_income;
            }

            public void setCankao_income(String cankao_income) {
                this.cankao_income = cankao_income;
            }

            public String getXingquan_market_price() {
                return xingquan_market_price;
            }

            public void setXingquan_market_price(String xingquan_market_price) {
                this.xingquan_market_price = xingquan_market_price;
            }

            public String getXingquan_deal_price() {
                return xingquan_deal_price;
            }

            public void setXingquan_deal_price(String xingquan_deal_price) {
                this.xingquan_deal_price = xingquan_deal_price;
            }

            public String getJiesuan_income() {
                return jiesuan_income;
            }

            public void setJiesuan_income(String jiesuan_income) {
                this.jiesuan_income = jiesuan_income;
            }


            public String getXingquan_user_type_tag() {
                return xingquan_user_type_tag;
            }

            public void setXingquan_user_type_tag(String xingquan_user_type_tag) {
                this.xingquan_user_type_tag = xingquan_user_type_tag;
            }


            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getMairu_market_price() {
                return mairu_market_price;
            }

            public void setMairu_market_price(String mairu_market_price) {
                this.mairu_market_price = mairu_market_price;
            }

            public String getMairu_deal_price() {
                return mairu_deal_price;
            }

            public void setMairu_deal_price(String mairu_deal_price) {
                this.mairu_deal_price = mairu_deal_price;
            }


            public String getOrder_dt() {
                return order_dt;
            }

            public void setOrder_dt(String order_dt) {
                this.order_dt = order_dt;
            }

            public String getXingquan_enddt() {
                return xingquan_enddt;
            }

            public void setXingquan_enddt(String xingquan_enddt) {
                this.xingquan_enddt = xingquan_enddt;
            }

            public String getXingquan_confirm_dt() {
                return xingquan_confirm_dt;
            }

            public void setXingquan_confirm_dt(String xingquan_confirm_dt) {
                this.xingquan_confirm_dt = xingquan_confirm_dt;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getDangqian_market_price() {
                return dangqian_market_price;
            }

            public void setDangqian_market_price(String dangqian_market_price) {
                this.dangqian_market_price = dangqian_market_price;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getIncome_rate() {
                return income_rate;
            }

            /**
             * Stores the value unchanged; no range or format check is applied.
             */
            public void setIncome_rate(String income_rate) {
                this.income_rate = income_rate;
            }

        }
    }
}

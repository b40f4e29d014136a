/*
 * Maps one page of the balance detail response. Gson fills result, its page count and its list of
 * entries by matching JSON keys to these field names.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：余额明细
 */
public class DetailedInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * Total pages as sent by the server; 0 when the key is missing.
         */
        private int all_page;
        private List<ListEntity> list;

        public int getAll_page() {
            return all_page;
        }

        /**
         * Null rather than empty when the JSON has no list.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            /**
             * op_type 操作类型
             * type_tag 类型名称
             * benci_balance_value 本次金额
             * apply_dt 时间戳
             */
            private String op_type;
            private String type_tag;
            /**
             * The amount is kept as text; callers parse or display it as given.
             */
            private String benci_balance_value;
            /**
             * The timestamp is a string, so callers convert it before formatting it as a date.
             */
            private String apply_dt;

            public String getOp_type() {
                return op_type;
            }

            public String getType_tag() {
                return type_tag;
            }

            public String getBenci_balance_value() {
                return benci_balance_value;
            }

            public String getApply_dt() {
                return apply_dt;
            }
        }
    }
}

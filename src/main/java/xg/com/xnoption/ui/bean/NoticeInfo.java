/*
 * Holds one page of notices as a list of date groups, each a list of ListEntity items. ListEntity
 * is also the entry type of TingfuPaiInfo, so adding or renaming its fields changes both responses
 * at once.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：公告列表，list 按日期分组，每组是一个公告列表
 */
public class NoticeInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private int all_page;
        private List<List<ListEntity>> list;

        public int getAll_page() {
            return all_page;
        }

        public List<List<ListEntity>> getList() {
            return list;
        }

        /**
         * Also the entry of TingfuPaiInfo: type "1" 复牌, otherwise 停牌, stock_str lists the stocks.
         */
        public static class ListEntity {

            private String topic;
            private String content;
            private String create_date;
            private String last_modify_dt;
            /**
             * A string, so the check for "1" must use equals; by the rule above, null or any other
             * text falls into the otherwise case.
             */
            private String type;
            /**
             * All stocks sit in one string; splitting it is left to callers.
             */
            private String stock_str;

            public String getTopic() {
                return topic;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getLast_modify_dt() {
                return last_modify_dt;
            }

            public String getType() {
                return type;
            }

            public String getStock_str() {
                return stock_str;
            }
        }
    }
}

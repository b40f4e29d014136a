/*
 * Holds one page of the user's messages as a two-level list: each inner list is one date group of
 * ListEntity items, and all_page gives the number of pages. Callers walk the groups, then the
 * messages within each group.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：我的消息，list 按日期分组，每组是一个消息列表
 */
public class MessageInfo extends BaseInfo {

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

        public static class ListEntity {

            private String auto_no;
            private String title;
            private String content;
            /**
             * Kept as text, so any comparison of redirect types is a string match.
             */
            private String redirect_type;
            /**
             * Both dates stay raw strings; no parsing or format is enforced here.
             */
            private String create_date;
            private String create_dt;

            public String getAuto_no() {
                return auto_no;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getRedirect_type() {
                return redirect_type;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getCreate_dt() {
                return create_dt;
            }
        }
    }
}

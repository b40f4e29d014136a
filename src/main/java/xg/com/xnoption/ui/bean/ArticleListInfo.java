/*
 * Maps one page of the article list response; Gson fills the snake_case fields from JSON keys of
 * the same name. Callers read result, then list, and use all_page to know how many pages there
 * are.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：资讯文章列表
 */
public class ArticleListInfo extends BaseInfo {

    /**
     * Null if the response has no result object, for example on an error status.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * Total page count as sent by the server; 0 if the key is missing.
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

            private String topic;
            private String desc;
            /**
             * Both the image and detail addresses are kept as plain strings, unchecked.
             */
            private String image_url;
            private String last_modify_dt;
            private String article_detail_url;

            public String getTopic() {
                return topic;
            }

            public String getDesc() {
                return desc;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getLast_modify_dt() {
                return last_modify_dt;
            }

            public String getArticle_detail_url() {
                return article_detail_url;
            }
        }
    }
}

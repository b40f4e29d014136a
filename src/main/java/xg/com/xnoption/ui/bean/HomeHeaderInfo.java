/*
 * Maps the home header response: banner and zhixun are lists of the same topic type with an image
 * and a link, and notice holds announcements. Gson fills each list from the JSON key of the same
 * name, and a key left out leaves its list null. NoticeEntity holds the fields of two notice
 * shapes, so each instance has only one group set and the other group null.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：首页头部（banner、公告、资讯）
 */
public class HomeHeaderInfo extends BaseInfo {

    /**
     * Null when the response has no result.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * Sharing HomeTopicInfo lets banner and zhixun items go through the same click handling by
         * redirect_type.
         */
        private List<HomeTopicInfo> banner;
        private List<NoticeEntity> notice;
        private List<HomeTopicInfo> zhixun;

        public List<HomeTopicInfo> getBanner() {
            return banner;
        }

        public List<NoticeEntity> getNotice() {
            return notice;
        }

        public List<HomeTopicInfo> getZhixun() {
            return zhixun;
        }

        /**
         * redirect_type 跳转类型（"0" 外链 link_url），banner_url 图片
         */
        public static class HomeTopicInfo {

            private String name;
            private String redirect_type;
            private String banner_url;
            /**
             * Only meaningful when redirect_type says the item is an outside link; it may be null
             * otherwise.
             */
            private String link_url;

            public String getName() {
                return name;
            }

            public String getRedirect_type() {
                return redirect_type;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public String getLink_url() {
                return link_url;
            }
        }

        /**
         * 首页公告：type、name、date（时间戳）；商品公告：notice（含 co_name）、co_idnum、detail_url
         */
        public static class NoticeEntity {

            /**
             * type, name and date are set for home notices, while notice, co_idnum, co_name and
             * detail_url are set for goods notices.
             */
            private String type;
            private String name;
            private String date;
            private String notice;
            private String co_idnum;
            private String co_name;
            private String detail_url;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            /**
             * name is the one field with a setter, so callers can replace the displayed text in
             * place after parsing.
             */
            public void setName(String name) {
                this.name = name;
            }

            /**
             * Another string timestamp that callers must convert before showing it as a date.
             */
            public String getDate() {
                return date;
            }

            public String getNotice() {
                return notice;
            }

            public String getCo_idnum() {
                return co_idnum;
            }

            public String getCo_name() {
                return co_name;
            }

            public String getDetail_url() {
                return detail_url;
            }
        }
    }
}

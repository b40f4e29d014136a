/*
 * Holds one page of inquiry or watchlist entries, reusing InquirySuccessInfo.ResultEntity for each
 * entry, with the total page count and an expiry time kept as an unparsed string.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：询价列表 / 自选列表
 */
public class InquiryListInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private int all_page;
        private String xunjia_expire_time;
        private List<InquirySuccessInfo.ResultEntity> list;

        public int getAll_page() {
            return all_page;
        }

        public String getXunjia_expire_time() {
            return xunjia_expire_time;
        }

        public List<InquirySuccessInfo.ResultEntity> getList() {
            return list;
        }
    }
}

/*
 * Holds one page of suspension and resumption entries, grouped as a list of lists of NoticeInfo's
 * ListEntity, with all_page as the page count.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：停复牌列表，条目与 NoticeInfo 共用
 */
public class TingfuPaiInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private int all_page;
        private List<List<NoticeInfo.ResultEntity.ListEntity>> list;

        public int getAll_page() {
            return all_page;
        }

        public List<List<NoticeInfo.ResultEntity.ListEntity>> getList() {
            return list;
        }
    }
}

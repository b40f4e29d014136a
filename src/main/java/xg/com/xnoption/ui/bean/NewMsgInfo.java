/*
 * Carries the new-message count in result.num; an unassigned num reads as 0, the same as no new
 * messages.
 */
package xg.com.xnoption.ui.bean;

/**
 * Description：新消息条数
 */
public class NewMsgInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private int num;

        public int getNum() {
            return num;
        }
    }
}

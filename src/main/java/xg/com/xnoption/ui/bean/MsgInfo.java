/*
 * Carries a message response: MsgInfo holds one ResultEntity with three String fields, record_id,
 * msg and thpinfo, each exposed by a getter and setter with no checks. result and each field stay
 * null until set.
 */
package xg.com.xnoption.ui.bean;

public class MsgInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {

        private String record_id;
        private String msg;
        private String thpinfo;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getThpinfo() {
            return thpinfo;
        }

        public void setThpinfo(String thpinfo) {
            this.thpinfo = thpinfo;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

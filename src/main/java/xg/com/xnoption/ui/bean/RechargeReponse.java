/*
 * Holds the server's answer to a recharge step: a status code and message, an order number and two
 * further text fields, all read through getters.
 */
package xg.com.xnoption.ui.bean;

/**
 * Description：充值请求、确认、重发验证码的返回
 */
public class RechargeReponse extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    /**
     * code 4 需要重发验证码，1 / -4 结束充值流程
     */
    public static class ResultEntity {

        /**
         * An unassigned code reads 0, which is none of the codes 4, 1 or -4 named above.
         */
        private int code;
        private String msg;
        private String order_num;
        private String thpinfo;
        private String band_third_agreeid;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getThpinfo() {
            return thpinfo;
        }

        public String getBand_third_agreeid() {
            return band_third_agreeid;
        }
    }
}

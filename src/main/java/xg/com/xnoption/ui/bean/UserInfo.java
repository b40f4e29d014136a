/*
 * Holds the account data returned by login, registration and profile calls. Every field of
 * ResultEntity has a getter and a setter, so unlike the read-only responses beside it a held
 * instance can be updated in place, for example with a new token or balance.
 */
package xg.com.xnoption.ui.bean;

/**
 * Description：用户信息（登录、注册、用户资料）
 */
public class UserInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    /**
     * token_expire_time 秒
     * is_pay_pwd 1 已设置支付密码
     * is_real_name 3 已实名
     * user_status -1 限制入金出金
     */
    public static class ResultEntity {

        private String user_id;
        private String token;
        /**
         * Seconds as a long; any conversion, such as to milliseconds, is left to callers.
         */
        private long token_expire_time;
        private String mobile;
        /**
         * Balance is text, so any arithmetic on it needs the caller to parse it first.
         */
        private String balance;
        private String name;
        private String headimage;
        /**
         * An unassigned int flag reads 0, which is not 1, so an absent value means the pay
         * password counts as not set.
         */
        private int is_pay_pwd;
        /**
         * Only 3 means real-name done; 0, the unassigned value, or any other number does not.
         */
        private int is_real_name;
        /**
         * A string, so the -1 restriction check must compare the text "-1", not an int.
         */
        private String user_status;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getToken_expire_time() {
            return token_expire_time;
        }

        public void setToken_expire_time(long token_expire_time) {
            this.token_expire_time = token_expire_time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getIs_pay_pwd() {
            return is_pay_pwd;
        }

        public void setIs_pay_pwd(int is_pay_pwd) {
            this.is_pay_pwd = is_pay_pwd;
        }

        public int getIs_real_name() {
            return is_real_name;
        }

        public void setIs_real_name(int is_real_name) {
            this.is_real_name = is_real_name;
        }

        public String getUser_status() {
            return user_status;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }
    }
}

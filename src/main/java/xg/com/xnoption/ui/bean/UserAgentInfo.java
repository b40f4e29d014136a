/*
 * Has an empty result class, so the only information it carries is whether result is null.
 */
package xg.com.xnoption.ui.bean;

/**
 * Description：用户代理信息，调用方只判断 result 是否存在
 */
public class UserAgentInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
    }
}

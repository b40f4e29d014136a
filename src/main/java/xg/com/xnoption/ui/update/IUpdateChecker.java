package xg.com.xnoption.ui.update;

/**
 * @Description: check update interface
 */
public interface IUpdateChecker {

    /**
     * Results go to the agent rather than a return value.
     */
    void check(ICheckAgent agent, String url);
}

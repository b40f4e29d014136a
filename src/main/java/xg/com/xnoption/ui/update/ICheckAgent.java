package xg.com.xnoption.ui.update;

/**
 * @Description: update check 回调
 */
public interface ICheckAgent {

    /**
     * The check reports back through these calls. setError is its failure path.
     */
    void setInfo(String info);

    void setError(UpdateError error);
}

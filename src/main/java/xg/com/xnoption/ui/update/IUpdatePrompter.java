/*
 * Shows an update prompt, given an agent to read the info and act on it.
 */
package xg.com.xnoption.ui.update;

/**
 * @Description : 弹窗
 */
public interface IUpdatePrompter {

    void prompt(IUpdateAgent agent);
}

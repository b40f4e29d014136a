/*
 * Exposes the pending update info and lets a caller start or skip the update.
 */
package xg.com.xnoption.ui.update;

/**
 * @Description: update 回调
 */
public interface IUpdateAgent {

    CheckUpdateInfo.UpdateInfo getInfo();

    void update();

    void ignore();
}

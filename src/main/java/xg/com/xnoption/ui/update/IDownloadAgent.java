/*
 * Download callback that also supplies the update info and receives download errors.
 */
package xg.com.xnoption.ui.update;

/**
 * @Description: update download回调
 */
public interface IDownloadAgent extends OnDownloadListener {

    CheckUpdateInfo.UpdateInfo getInfo();

    void setError(UpdateError error);
}

/*
 * Callbacks for the start, progress and end of a download.
 */
package xg.com.xnoption.ui.update;

/**
 * @Description: download listen
 */
public interface OnDownloadListener {

    void onStart();

    void onProgress(int progress);

    void onFinish();
}

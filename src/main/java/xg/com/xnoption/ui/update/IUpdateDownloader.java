package xg.com.xnoption.ui.update;

import java.io.File;

/**
 * @Description: download update interface
 */
public interface IUpdateDownloader {

    /**
     * @param agent    call backs
     * @param url      url to start download
     * @param saveFile saveFile of downloaded file
     */
    void download(IDownloadAgent agent, String url, File saveFile);
}

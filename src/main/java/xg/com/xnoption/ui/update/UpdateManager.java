/*
 * Drives the in-app update and acts as the agent for every stage. check sends the request; setInfo
 * parses the reply and compares its version code with the installed one; UpdatePrompter asks the
 * user; update starts the download. The download callbacks show and refresh a progress
 * notification, then launch the package installer on the saved APK. Callbacks arrive on the main
 * thread. setUrl must be called before check, and mInfo, set by setInfo, must exist before the
 * prompter, update or onStart read it.
 */
package xg.com.xnoption.ui.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.PrefUtils;

/**
 * @Description: 版本更新：检查 -> 提示 -> 下载（通知栏进度）-> 安装
 * UpdateManager.create(ctx).setUrl(url).setNotifyId(998).setShowMsg(true).check();
 */
public class UpdateManager implements ICheckAgent, IUpdateAgent, IDownloadAgent {

    private static final String CHANNEL_ID = "update";

    private final Context mContext;
    private String mUrl;
    /**
     * Id used to post, update and cancel the download notification; 0 if setNotifyId was not
     * called.
     */
    private int mNotifyId;
    /**
     * When false, errors and the up-to-date case stay silent, so automatic checks do not toast.
     */
    private boolean mShowMsg;
    private CheckUpdateInfo.UpdateInfo mInfo;
    private File mApkFile;
    private NotificationCompat.Builder mNotifyBuilder;

    private final IUpdateChecker mChecker = new UpdateChecker();
    private final IUpdateParser mParser = new UpdateParser();
    private final IUpdatePrompter mPrompter;
    private final IUpdateDownloader mDownloader = new UpdateDownloader();
    /**
     * Receives both check and download errors, since both are routed through setError.
     */
    private final OnFailureListener mOnFailureListener = new OnFailureListener() {
        @Override
        public void onFailure(UpdateError error) {
            /** 检查出错只在 showMsg 时提示 */
            if (mShowMsg) {
                CommonUtil.showToast(mContext, error.getMessage());
            }
        }
    };

    private UpdateManager(Context context) {
        mContext = context;
        mPrompter = new UpdatePrompter(context);
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public UpdateManager setUrl(String url) {
        mUrl = url;
        return this;
    }

    public UpdateManager setNotifyId(int notifyId) {
        mNotifyId = notifyId;
        return this;
    }

    public UpdateManager setShowMsg(boolean showMsg) {
        mShowMsg = showMsg;
        return this;
    }

    /**
     * The result comes back asynchronously through setInfo or setError.
     */
    public void check() {
        mChecker.check(this, mUrl);
    }

    // ---------------- ICheckAgent

    @Override
    public void setInfo(String info) {
        // An UpdateError from the parser keeps the server's message. Any other exception, such as
        // malformed JSON, becomes a generic failure.
        try {
            mInfo = mParser.parse(info);
        } catch (UpdateError e) {
            setError(e);
            return;
        } catch (Exception e) {
            setError(new UpdateError("检查更新失败"));
            return;
        }
        // 设置页据此显示"有新版本"
        PrefUtils.putInt(mContext, Globa.config_update_version, mInfo.getVersion_code());
        // Newer only when strictly greater: a server code of 12 against an installed 12 counts as
        // current. If the installed code cannot be read, getVersionCode returns 0 and any positive
        // server code prompts.
        if (mInfo.getVersion_code() > CommonUtil.getVersionCode(mContext)) {
            mPrompter.prompt(this);
        } else if (mShowMsg) {
            CommonUtil.showToast(mContext, "已是最新版本");
        }
    }

    @Override
    public void setError(UpdateError error) {
        // 下载失败时移除"正在下载"通知
        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(mNotifyId);
        // Download failures also pass through here, so with showMsg false they are not shown
        // either.
        mOnFailureListener.onFailure(error);
    }

    // ---------------- IUpdateAgent

    @Override
    public CheckUpdateInfo.UpdateInfo getInfo() {
        return mInfo;
    }

    @Override
    public void update() {
        // Saved in the app's private files directory, named by package and version, e.g. version
        // 12 of package p goes to files/update/p_12.apk. Downloading the same version again
        // overwrites that file.
        mApkFile = new File(mContext.getFilesDir(), "update/" + mContext.getPackageName() + "_" + mInfo.getVersion_code() + ".apk");
        mDownloader.download(this, mInfo.getUrl(), mApkFile);
    }

    @Override
    public void ignore() {
    }

    // ---------------- IDownloadAgent

    @Override
    public void onStart() {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, and creating an existing channel again
        // is harmless, so each download may call this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // Kept in a field so onProgress updates the same notification. Ongoing stops the user from
        // swiping it away during the download.
        mNotifyBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载 " + mInfo.getVersion_name())
                .setProgress(100, 0, false)
                .setOngoing(true);
        manager.notify(mNotifyId, mNotifyBuilder.build());
    }

    @Override
    public void onProgress(int progress) {
        // Relies on onStart having built mNotifyBuilder, which UpdateDownloader ensures by calling
        // onStart before enqueueing.
        mNotifyBuilder.setProgress(100, progress, false).setContentText(progress + "%");
        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(mNotifyId, mNotifyBuilder.build());
    }

    @Override
    public void onFinish() {
        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(mNotifyId);
        // From Android N a file URI cannot be passed to another app, so the APK is exposed through
        // the app's FileProvider. The read-permission flag lets the installer open it.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mApkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the stored context need not be an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}

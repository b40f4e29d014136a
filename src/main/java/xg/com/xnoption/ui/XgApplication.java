/*
 * Runs once when the app process starts: sets up the shared utility helper and the LitePal
 * database, then registers for MiPush notifications.
 */
package xg.com.xnoption.ui;

import android.app.Application;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.litepal.LitePal;

import xg.com.xnoption.ui.utils.CommonUtil;

public class XgApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CommonUtil.init(this);
        LitePal.initialize(this);
        //小米推送注册
        MiPushClient.registerPush(this, Globa.XM_APP_ID, Globa.XM_APP_KEY);
    }
}

/*
 * Background service that refreshes the user profile, but only when it is started with the boolean
 * extra update_user_info set while a user is logged in. On success it broadcasts the login status
 * so other screens reread the data. It cannot be bound.
 */
package xg.com.xnoption.ui.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import xg.com.xnoption.ui.callback.UpdateListener;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.UIHelper;

/**
 * 后台服务：随MainActivity启动和停止，收到"update_user_info"时刷新用户信息
 */
public class XgService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system may pass on a restart, skips the refresh.
        if (intent != null && intent.getBooleanExtra("update_user_info", false) && UserData.isLogin()) {
            updateUserInfo();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 更新成功后广播登录状态，个人中心等页面重新读取用户信息（余额等）
     */
    private void updateUserInfo() {
        UserData.updateUserInfo(new UpdateListener() {
            @Override
            public void onSuccess() {
                UIHelper.sendLoginStatusReceiver(XgService.this);
            }

            // Failures are dropped silently, and no retry is made.
            @Override
            public void onError(String message, int state) {
            }
        });
    }
}

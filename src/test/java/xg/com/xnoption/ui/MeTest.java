/*
 * Robolectric tests of the Me tab and the settings screen, run against the BackendStub server that
 * AppTest exposes as server. Each test seeds a user on the server, logs in through AppTest's
 * helper, launches a screen, clicks views and then uses waitFor to poll for network answers,
 * toasts or dialogs that arrive asynchronously. StartTest also calls the static login(mobile,
 * balance), so its fixed password and real name are shared. Tests that change the advertised
 * version or the https.proxyPort system property restore them in finally blocks so later tests see
 * the defaults.
 */
package xg.com.xnoption.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.BackendStub;
import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.LoginActivity;
import xg.com.xnoption.ui.activity.MainActivity;
import xg.com.xnoption.ui.activity.SettingActivity;
import xg.com.xnoption.ui.base.WebViewActivity;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.UIHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

    /** A user on the stand-in, logged in as LoginActivity does it; returns the session token. */
    static String login(String mobile, double balance) {
        // addUser registers the mobile with password abc123, and realName and balance are set on
        // the returned record before login.
        BackendStub.User u = server.addUser(mobile, "abc123");
        u.realName = "张三";
        u.balance = balance;
        login(mobile, "abc123");
        // Returns the token UserData holds after login; settingsUploadsAvatarAndLogsOut keeps it
        // to check that the token stops working after logout.
        return UserData.getToken();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextPage(Activity activity) {
        // Pops the next intent Robolectric recorded as started by this activity and returns its
        // target class name; if nothing was started, getComponent is called on null and throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void meTabOffersLoginThenShowsUserAndLinks() {
        MainActivity main = launch(MainActivity.class);
        // Starts from the home tab, so the nav_item_me click below switches tabs.
        MarketTest.tab(main, "HomeFragment");
        click(main, R.id.nav_item_me);
        // Before login the tab shows the not-logged-in panel, whose login button opens
        // LoginActivity.
        assertTrue(shown(main.findViewById(R.id.rv_no_login)));
        click(main, R.id.btn_login);
        assertEquals(LoginActivity.class.getName(), nextPage(main));

        login("13800000221", 1234.5);
        // Logging in from the test does not refresh the visible tab; the login-status broadcast
        // does, and waitFor covers the asynchronous fetch.
        UIHelper.sendLoginStatusReceiver(main);
        waitFor("user", () -> shown(main.findViewById(R.id.rv_user)));
        assertEquals("张三", text(main, R.id.tv_user_name));
        // The mobile is masked down to its first three and last four digits: 13800000221 becomes
        // 138****0221.
        assertEquals("138****0221", text(main, R.id.tv_user_mobile));
        // A balance of 1234.5 is shown with two decimals, as 1234.50.
        assertEquals("1234.50", text(main, R.id.tv_balance));
        click(main, R.id.item_comm3);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The help item opens WebViewActivity with the stub BASE plus a fixed page path, passed
        // under the UIHelper.URL extra.
        assertEquals(BackendStub.BASE + "page/bangzhuzhongxin", web.getStringExtra(UIHelper.URL));
    }

    @Test
    public void settingsUploadsAvatarAndLogsOut() throws Exception {
        String token = login("13800000231", 0);
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.item_portrait);
        // The portrait click shows a sheet dialog; btn_selector starts an activity for result, and
        // its request intent is kept so the reply can be routed back.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_selector).performClick();
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        File image = new File(setting.getCacheDir(), "me.jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // A small file in the cache dir is handed back as the picked image's URI with RESULT_OK.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Success is checked on the server first, where the user's head field becomes non-empty
        // once the upload arrives, and then on the toast.
        waitFor("portrait", () -> !server.user("13800000231").head.isEmpty());
        waitFor("toast", () -> "上传成功".equals(toast()));

        click(setting, R.id.btn_loginout);
        // btn_ok confirms logout; UserData is checked at once, without waiting.
        click(setting, R.id.btn_ok);
        assertFalse(UserData.isLogin());
        String userId = server.user("13800000231").id;
        // Calls getUserInfo directly with the saved token and polls until the server answers code
        // -1, which shows the session was ended by the logout.
        waitFor("token invalid", () -> API.Retrofit().getUserInfo(SweepcatApi.getUserInfoParams(userId, token)).blockingFirst().getCode() == -1);
    }

    @Test
    public void updateFromSettingsDownloadsAndInstalls() throws Exception {
        // Advertises version 9 with no URL; finally puts back 8 so later update checks report that
        // the app is current.
        server.setLatestVersion(9, null);
        try {
            SettingActivity setting = launch(SettingActivity.class);
            click(setting, R.id.item_checkv);
            waitFor("prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The download is expected at files/update/<package>_9.apk, named after the advertised
            // version.
            File apk = new File(setting.getFilesDir(), "update/" + setting.getPackageName() + "_9.apk");
            // The install intent is started from the application context, so the application's
            // shadow is polled, not the activity's.
            waitFor("install", () -> shadowOf(setting.getApplication()).peekNextStartedActivity() != null);
            Intent install = shadowOf(setting.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The APK is handed over as a content URI under the app's fileprovider authority.
            assertEquals("content", install.getData().getScheme());
            assertEquals(setting.getPackageName() + ".fileprovider", install.getData().getAuthority());
            // The saved bytes must start with PK, the zip signature an APK carries.
            assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("PK"));

            // Version 10 points at a download URL under BASE named missing, to drive the failure
            // branch.
            server.setLatestVersion(10, BackendStub.BASE + "download/missing");
            click(setting, R.id.item_checkv);
            // isShowing is needed because the first prompt dialog can still be the latest one.
            waitFor("prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor("failure", () -> "下载更新失败".equals(toast()));
            // After the failed download no notification is left posted.
            assertTrue(shadowOf((NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        } finally {
            server.setLatestVersion(8, null);
        }
    }

    @Test
    public void updateCheckToastsLatestAndNetworkError() throws Exception {
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.item_checkv);
        waitFor("latest", () -> "已是最新版本".equals(toast()));
        // The proxy port is swapped for a closed one so the next check cannot connect; finally
        // restores the saved value.
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", String.valueOf(StartTest.closedPort()));
        try {
            click(setting, R.id.item_checkv);
            waitFor("error", () -> toast().contains("网络错误"));
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }
}

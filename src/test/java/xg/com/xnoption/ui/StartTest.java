/*
 * Robolectric tests of app start-up: loading the remote config, showing the tab bar, the update
 * prompt, the no-network view and its reload, push registration and click handling, and the
 * background user-info refresh. Tests steer the BackendStub server through setLatestVersion,
 * failing and goodsOpen, and reset each one in a finally block. closedPort and freshClient let a
 * test point HTTPS at a port nothing listens on and drop the cached Retrofit client so the change
 * takes effect; MeTest reuses closedPort.
 */
package xg.com.xnoption.ui;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;

import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.MainActivity;
import xg.com.xnoption.ui.activity.ZixunListActivity;
import xg.com.xnoption.ui.callback.UpdateConfigListener;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.fragment.HomeFragment;
import xg.com.xnoption.ui.services.XgService;
import xg.com.xnoption.ui.utils.DeviceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void startLoadsConfigShowsTabsThenChecksUpdate() {
        server.setLatestVersion(9, null);
        try {
            MainActivity main = launch(MainActivity.class);
            // A fragment in main_container marks the end of start-up, as tabs are only attached
            // once config has loaded.
            waitFor("tabs", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
            assertTrue(ConfigData.isRequestSuccess());
            assertFalse(main.getNavBar().isHidden());
            assertFalse(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isHidden());
            assertTrue(main.findViewById(R.id.nav_item_home).isSelected());
            assertFalse(shown(main.findViewById(R.id.no_net_work_view)));
            // the update check runs 1 s after the config answer and prompts for the newer version
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor("update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            assertEquals("立即更新", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        } finally {
            server.setLatestVersion(8, null);
        }
    }

    @Test
    public void configFailureReachesTheListener() {
        String[] answer = new String[1];
        // The config path fails on the server; the listener's error message must then mention 500.
        server.failing.add("system_config/config_list");
        try {
            ConfigData.updateConfigInfo(new UpdateConfigListener() {
                @Override
                public void onSuccessConfig() {
                    answer[0] = "success";
                }

                @Override
                public void onErrorConfig(String message, int state) {
                    answer[0] = message;
                }
            });
            waitFor("answer", () -> answer[0] != null);
        } finally {
            // clear removes every injected failure, not just this one.
            server.failing.clear();
        }
        // The message doubles as the assertion text, so a failure shows it.
        assertTrue(answer[0], answer[0].contains("500"));
    }

    @Test
    public void configSwitchesTheGoodsTabOff() {
        // With goodsOpen false the config turns the goods tab off, while home and me stay.
        server.goodsOpen = false;
        try {
            MainActivity main = launch(MainActivity.class);
            waitFor("tabs", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
            assertFalse(ConfigData.isShowGoods());
            assertFalse(shown(main.findViewById(R.id.nav_item_goods)));
            assertTrue(shown(main.findViewById(R.id.nav_item_home)) && shown(main.findViewById(R.id.nav_item_me)));
        } finally {
            server.goodsOpen = true;
        }
    }

    @Test
    public void serverDownShowsNoNetworkAndReloadShowsTabs() throws Exception {
        MainActivity main;
        // Saved so that finally can restore it; the reload below runs after the restore, so it can
        // reach the server.
        String port = System.getProperty("https.proxyPort");
        try {
            System.setProperty("https.proxyPort", String.valueOf(closedPort()));
            // Cleared after the property change so the next API call does not reuse the cached
            // client.
            freshClient();
            main = launch(MainActivity.class);
            waitFor("no-network view", () -> shown(main.findViewById(R.id.no_net_work_view)));
            assertTrue(main.getNavBar().isHidden());
            // While config fails no tab fragment is attached and the nav bar is hidden.
            assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        // The same activity recovers on reload and attaches the tabs.
        click(main, R.id.btn_reload);
        waitFor("tabs", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        assertFalse(shown(main.findViewById(R.id.no_net_work_view)));
        assertFalse(main.getNavBar().isHidden());
    }

    @Test
    public void pushRegistersSetsAliasTopicAndClickOpensPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Idling the main looper lets start-up work run before the mipush preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences push = app.getSharedPreferences("mipush", 0);
        // The alias is the device's unique id, and the topic is a fixed value.
        assertEquals(DeviceUtils.getUniqueID(), push.getString("alias", null));
        assertEquals("0703", push.getString("topic", null));

        MiPushMessage message = new MiPushMessage();
        // redirect_type 6 in a clicked push must open ZixunListActivity.
        message.setContent("{\"redirect_type\":\"6\"}");
        // The broadcast targets the app's package and carries the message plus the event clicked,
        // using the push SDK's receiver action and extras.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message).putExtra(PushMessageReceiver.EXTRA_EVENT, "clicked"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ZixunListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceRefreshesUserInfo() {
        MeTest.login("13900000261", 100);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = launch(MainActivity.class);
        // Launching MainActivity while logged in starts XgService.
        assertEquals(XgService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The balance is changed under the server's lock.
        synchronized (server) {
            server.user("13900000261").balance = 777;
        }
        // updateInfo asks for a refresh by starting XgService again; the start is only recorded,
        // so the service is built from that intent and its command is run by hand.
        UserData.updateInfo(main);
        Intent refresh = shadowOf(app).getNextStartedService();
        Robolectric.buildService(XgService.class, refresh).create().startCommand(0, 1);
        // The new balance of 777 comes back formatted as 777.00.
        waitFor("balance", () -> "777.00".equals(UserData.getBlance()));
    }

    static int closedPort() throws Exception {
        // Port 0 binds any free port; the socket closes on return, leaving a port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A new client, so no connection kept alive to the stand-in outlives the proxy change. */
    private static void freshClient() throws Exception {
        // Sets the static retrofitAPI field to null through reflection, clearing the cached
        // client.
        java.lang.reflect.Field client = API.class.getDeclaredField("retrofitAPI");
        client.setAccessible(true);
        client.set(null, null);
    }
}

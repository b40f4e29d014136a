package xg.com.xnoption;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import stubserver.BackendStub;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.activity.MainActivity;
import xg.com.xnoption.ui.db.UserData;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the backend stand-in runs, the app's own code is driven under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendStub server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendStub.start();
        }
        // Retrofit picks its platform once: on Android, as the app runs, enqueue callbacks come back on the main thread
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Stops the 30 s timer of each MainActivity the test left open (onDestroy would), so it can't tick in a later test. */
    @After
    public void stopMainActivityTimers() throws Exception {
        Field timer = MainActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        for (Stage stage : Stage.values()) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (activity instanceof MainActivity && timer.get(activity) != null) {
                    ((Timer) timer.get(activity)).cancel();
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a while, for answers that may come and must not change what a test then sees. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("time", () -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Creates the user on the stand-in, logs in and keeps the profile through the app's API and UserData, as LoginActivity does. */
    protected static BackendStub.User login(String mobile, String pwd) {
        BackendStub.User user = server.user(mobile) != null ? server.user(mobile) : server.addUser(mobile, pwd);
        UserData.saveLogin(API.Retrofit().login(SweepcatApi.getLoginParams(mobile, pwd)).blockingFirst());
        UserData.saveUserInfo(API.Retrofit().getUserInfo(SweepcatApi.getUserInfoParams(UserData.getUserId(), UserData.getToken())).blockingFirst());
        return user;
    }
}

/*
 * Drives the account screens (registration, login, logout, session expiry, and the login and pay
 * password flows) through their real activities under Robolectric, against the shared BackendStub
 * server that AppTest starts. Each test types into views and clicks, then runs the main looper
 * until a toast, a finishing activity or the user state stored on the server shows the outcome.
 * requestSms gets the image and SMS codes by reading them back from the server. submitFails makes
 * one server path fail and always removes it again, because the server and its failing set outlive
 * a single test.
 */
package xg.com.xnoption.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import stubserver.BackendStub;
import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.ForgetPasswordActivity;
import xg.com.xnoption.ui.activity.ForgetPayPwdActivity;
import xg.com.xnoption.ui.activity.LoginActivity;
import xg.com.xnoption.ui.activity.MainActivity;
import xg.com.xnoption.ui.activity.ModifyLoginPwdActivity;
import xg.com.xnoption.ui.activity.ModifyPayPwdActivity;
import xg.com.xnoption.ui.activity.RegistActivity;
import xg.com.xnoption.ui.activity.SetPayPwdActivity;
import xg.com.xnoption.ui.activity.SettingActivity;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.UIHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @Test
    public void registerNeedsAgreementAndTheSmsCode() {
        // Each test uses its own mobile number, because users added to the shared server stay
        // there for the tests that run later.
        String m = "13900000061";
        RegistActivity a = launch(RegistActivity.class);
        // Asks for the app config, then waits until the agreement row is visible before touching
        // it.
        ConfigData.updateConfigInfo(a);
        waitFor("agreement row", () -> shown(a.findViewById(R.id.tv_protocol)));
        type(a, R.id.et_mobile, m);
        String sms = requestSms(a, m);
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_confirm_pwd, "abc123");
        type(a, R.id.et_verify, sms);
        // The test expects this first tap to leave the agreement unaccepted, so registering is
        // refused with the agreement toast. The second tap below accepts it again.
        click(a, R.id.tv_protocol);
        click(a, R.id.btn_regist);
        assertEquals("请先同意相关协议", toast());
        click(a, R.id.tv_protocol);
        // Picks a code that is certain to differ from the real one: 111111 when the SMS code is
        // 000000, and 000000 otherwise.
        type(a, R.id.et_verify, sms.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_regist);
        waitFor("refusal", () -> "短信验证码错误".equals(toast()));
        assertFalse(UserData.isLogin());
        type(a, R.id.et_verify, sms);
        click(a, R.id.btn_regist);
        // Success both logs in and closes the screen, and the server then holds the password that
        // was typed.
        waitFor("login", () -> UserData.isLogin() && a.isFinishing());
        assertEquals("abc123", server.user(m).pwd);
    }

    @Test
    public void loginLogoutAndExpiredSession() throws Exception {
        String m = "13900000071";
        server.addUser(m, "abc123");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_mobile, m);
        type(login, R.id.et_login_pwd, "abc124");
        click(login, R.id.btn_login);
        waitFor("refusal", () -> "密码错误".equals(toast()));
        assertFalse(UserData.isLogin());
        type(login, R.id.et_login_pwd, "abc123");
        click(login, R.id.btn_login);
        waitFor("login", () -> UserData.isLogin() && login.isFinishing());
        assertFalse(UserData.checkLoginStatusIsExpired());

        // The token is kept so the wait below can check that logout also removed it on the server,
        // which happens on a network thread after the local state is already cleared.
        String token = UserData.getToken();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.btn_loginout);
        // The logout confirmation is a DialogPlus laid over the content, so its OK button is found
        // through dialog.
        dialog(settings).findViewById(R.id.btn_ok).performClick();
        assertFalse(UserData.isLogin());
        assertTrue(UserData.checkLoginStatusIsExpired());
        waitFor("server ends the session", () -> !sessions().containsKey(token));

        login(m, "abc123");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // A tokenExpire of 0 makes the server treat this fresh session as expired the next time
        // the app checks it.
        server.user(m).tokenExpire = 0;
        // back from the background before the watchlist tab was ever opened
        c.pause().resume();
        runFor(1000);
        // MainActivity's timer task, run now instead of 30 s later
        Runnable tick = (Runnable) field(MainActivity.class, "task").get(main);
        tick.run();
        // The expired answer must both clear the local login and show the dialog. Until the dialog
        // is there, the OK lookup on the last content child stays null.
        waitFor("expired dialog", () -> !UserData.isLogin() && dialog(main).findViewById(R.id.btn_ok) != null);
        dialog(main).findViewById(R.id.btn_ok).performClick();
        Intent started = null;
        // getNextStartedActivity removes each intent it returns, so draining it leaves the last
        // activity started, which must be the login screen.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            started = i;
        }
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(shadowOf(main).getBroadcastIntents().stream().anyMatch(i -> UIHelper.ACTION_LOGIN_ERROR.equals(i.getAction())));
        // Destroying the activity lets onDestroy stop its 30 s timer.
        c.pause().stop().destroy();
    }

    @Test
    public void resetAndModifyLoginPassword() {
        String m = "13900000081";
        server.addUser(m, "old111");
        ForgetPasswordActivity f = launch(ForgetPasswordActivity.class);
        type(f, R.id.et_mobile, m);
        type(f, R.id.et_verify, requestSms(f, m));
        type(f, R.id.et_set_new_pwd, "new222");
        type(f, R.id.et_set_new_pwd_confirm, "new222");
        click(f, R.id.btn_submit);
        waitFor("reset", f::isFinishing);
        // Logging in on the screen with the new password shows that the reset reached the server.
        loginOnScreen(m, "new222");

        ModifyLoginPwdActivity p = launch(ModifyLoginPwdActivity.class);
        type(p, R.id.et_old_pwd, "new222");
        type(p, R.id.et_new_pwd, "new333");
        type(p, R.id.et_new_pwd_confirm, "new333");
        // The failing attempt comes first, so the same screen stays open and then succeeds with
        // the same input.
        submitFails(p, "user/edit_pwd");
        click(p, R.id.btn_submit);
        waitFor("modify", p::isFinishing);
        assertEquals("new333", server.user(m).pwd);
    }

    @Test
    public void setModifyAndResetPayPassword() {
        String m = "13900000091";
        // login creates the user on the server when the number is new and stores the session, so
        // the pay password screens run as a logged-in user.
        login(m, "abc123");
        SetPayPwdActivity s = launch(SetPayPwdActivity.class);
        type(s, R.id.et_pwd, "123456");
        type(s, R.id.et_confirm_pwd, "123456");
        // On SetPayPwdActivity the submit button has the id btn_login.
        click(s, R.id.btn_login);
        waitFor("set", s::isFinishing);
        assertEquals("123456", server.user(m).payPwd);

        ModifyPayPwdActivity p = launch(ModifyPayPwdActivity.class);
        type(p, R.id.et_old_pwd, "123456");
        type(p, R.id.et_new_pwd, "234567");
        type(p, R.id.et_new_pwd_confirm, "234567");
        submitFails(p, "user/edit_pay_pwd");
        click(p, R.id.btn_submit);
        waitFor("modify", p::isFinishing);
        assertEquals("234567", server.user(m).payPwd);

        ForgetPayPwdActivity f = launch(ForgetPayPwdActivity.class);
        type(f, R.id.et_mobile, m);
        type(f, R.id.et_verify, requestSms(f, m));
        type(f, R.id.et_pwd, "345678");
        type(f, R.id.et_confirm_pwd, "345678");
        click(f, R.id.btn_submit);
        waitFor("reset", f::isFinishing);
        assertEquals("345678", server.user(m).payPwd);
    }

    /** With the path failing, a submit shows the error and keeps the screen open. */
    private static void submitFails(Activity a, String path) {
        // Failing paths are shared server state. The removal sits in finally so that a failed
        // assertion can't leak the failure into later tests.
        server.failing.add(path);
        try {
            click(a, R.id.btn_submit);
            // The screen must show the system_error string as its toast and must not finish.
            waitFor("error", () -> a.getString(R.string.system_error).equals(toast()));
            assertFalse(a.isFinishing());
        } finally {
            server.failing.remove(path);
        }
    }

    private static void loginOnScreen(String mobile, String pwd) {
        LoginActivity a = launch(LoginActivity.class);
        type(a, R.id.et_login_mobile, mobile);
        type(a, R.id.et_login_pwd, pwd);
        click(a, R.id.btn_login);
        waitFor("login", () -> UserData.isLogin() && a.isFinishing());
    }

    /** Taps "get code", types the image code into its dialog, confirms and returns the SMS code sent. */
    private static String requestSms(Activity a, String mobile) {
        click(a, R.id.tv_get_verify_code);
        // The image code exists on the server only after the tap's request has been handled, so
        // the test waits for it instead of reading it at once.
        waitFor("image code", () -> server.imageCode(mobile) != null);
        View dialog = dialog(a);
        ((TextView) dialog.findViewById(R.id.et_verify)).setText(server.imageCode(mobile));
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor("sms code", () -> server.smsCode(mobile) != null);
        return server.smsCode(mobile);
    }

    /** The latest DialogPlus: it lays its root over the activity's content. */
    private static View dialog(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Relies on DialogPlus adding its root as the last child of the content frame. With no
        // dialog open, this returns the activity's own layout.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The stand-in's live tokens. */
    private static Map<?, ?> sessions() {
        try {
            synchronized (server) {
                // Copies the private sessions map while holding the server's monitor, so the
                // waitFor predicate reads a snapshot and not a map that other threads may change.
                // Any reflection error becomes an IllegalStateException.
                return new HashMap<>((Map<?, ?>) field(BackendStub.class, "sessions").get(server));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

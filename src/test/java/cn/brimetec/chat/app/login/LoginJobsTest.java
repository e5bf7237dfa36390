/*
 * Drives the login flows end to end under Robolectric against the backend that TestSupport
 * provides. The tests build real activities, type into their fields and click, then assert on the
 * toast, the dialog or the next started activity that the app produces. The private helpers form a
 * small toolkit. launch follows the splash screen into LoginActivity, and type and click edit and
 * press views and then drain the main looper. waitForStart, waitForToast and waitForList poll
 * through TestSupport.waitFor until an asynchronous result appears. setUp resets the backend and
 * the AppData singleton before every test, so a test sees only the stored state it sets itself.
 */
package cn.brimetec.chat.app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mingtai.ruizhi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import cn.brimetec.chat.app.TestSupport;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.home.HomeActivity;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.login.view.LoginActivity;
import cn.brimetec.chat.app.main.SplashActivity;
import cn.brimetec.chat.app.usercenter.view.AccountSecurityActivity;
import cn.brimetec.chat.app.usercenter.view.ForgetPwdActivity;
import cn.brimetec.chat.app.utils.LockPatternUtil;
import cn.brimetec.chat.app.utils.SharedPreferencesUtil;
import cn.brimetec.chat.app.widget.LockPatternView;
import cn.brimetec.chat.kit.ChatManagerHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Resetting storage, the login flag and isBackground before every test keeps a saved user,
     * gesture, fingerprint or timing flag from one test out of the next.
     */
    @Before
    public void setUp() {
        TestSupport.freshBackend();
        AppData.get().clearInternalStorage();
        AppData.get().setLogin(false);
        AppData.get().isBackground = false;
    }


    /** Starts the launcher and follows it to the login screen, past the splash overlay. */
    private static LoginActivity launch() {
        // setup() takes the splash through create, start and resume; the assert checks that its
        // next started intent asks the login screen for verification, which selects the
        // lock-screen variant these tests expect.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("key_login_verify", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Four simulated seconds let the delayed work behind the splash overlay run before the
        // screen is used; tests that build LoginActivity directly idle the same amount.
        idle(4);
        return login;
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due in that span, so
     * timers such as the 60-second SMS countdown pass without real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs whatever the click posted to the main thread; results that
     * arrive later from the backend are polled for with the wait helpers.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts (permission requests skipped). */
    private static String waitForStart() {
        // The one-element array lets the lambda keep the intent it polled; the component check
        // means intents with no component, such as the permission requests, are consumed and
        // skipped.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0].getComponent().getClassName();
    }

    /**
     * Only the latest toast is compared, so the wait keeps going if another toast replaces the
     * expected one before a poll sees it.
     */
    private static void waitForToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog waitForList() {
        // The condition matches only a showing dialog that holds the recycler, which is the
        // chooser list; the extra second of idle lets the list lay out its rows so getChildAt can
        // find them.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler) != null);
        idle(1);
        return ShadowDialog.getLatestDialog();
    }

    /** Draws the pattern through the cells (row * 3 + column) with touch events. */
    private static void draw(LockPatternView v, int... cells) {
        // The pad is treated as a centred 3x3 square grid: for a 300x400 view, size is 100, x0 is
        // 0 and y0 is 50, so cell 5 (row 1, column 2) is touched at (250, 200).
        float size = Math.min(v.getWidth(), v.getHeight()) / 3f;
        float x0 = (v.getWidth() - 3 * size) / 2, y0 = (v.getHeight() - 3 * size) / 2;
        long t = SystemClock.uptimeMillis();
        // The loop runs one step past the last cell, so cells 0,1,2,5 give DOWN on 0, MOVE on 1, 2
        // and 5, then UP on 5 again; every event has the same timestamp.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x0 + size * (c % 3 + 0.5f), y0 + size * (c / 3 + 0.5f), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAndPasswordLoginWithInstitutionChoice() {
        LoginActivity a = launch();
        // In the verified variant the relative container is hidden and the password and code login
        // block is shown.
        assertEquals(View.GONE, a.findViewById(R.id.relative).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_pwd_code_login).getVisibility());
        type(a, R.id.edt_phone, "zhangsan");
        type(a, R.id.edt_password, "Zs@123456");
        click(a, R.id.button_login);
        RecyclerView list = waitForList().findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping a row of the two-entry chooser continues the login by itself; home starts with
        // no further click.
        list.getChildAt(1).performClick();
        assertEquals(HomeActivity.class.getName(), waitForStart());
        assertEquals("zhangsan", ChatManagerHolder.gChatManager.getUserId());
    }

    @Test
    public void passwordLoginBranches() {
        LoginActivity a = launch();
        // A phone made only of spaces counts as empty and is answered by the phone prompt toast,
        // so no request is sent.
        type(a, R.id.edt_phone, "  ");
        type(a, R.id.edt_password, "x");
        click(a, R.id.button_login);
        assertEquals("请输入手机号码！！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_phone, "lisi");
        type(a, R.id.edt_password, "");
        // The button is disabled while the password is empty, but performClick still runs its
        // listener, which answers with the password prompt toast.
        assertFalse(a.findViewById(R.id.button_login).isEnabled());
        click(a, R.id.button_login);
        assertEquals("请输入密码！！", ShadowToast.getTextOfLatestToast());
        // A wrong password is rejected asynchronously by the backend; the screen must stay open
        // after it.
        type(a, R.id.edt_password, "wrong");
        click(a, R.id.button_login);
        waitForToast("用户名或密码错误");
        assertFalse(a.isFinishing());
        // one institution: no choice, straight on to home
        type(a, R.id.edt_password, "Ls@123456");
        click(a, R.id.button_login);
        assertEquals(HomeActivity.class.getName(), waitForStart());
        // Passes when no dialog was ever shown or when the latest one is not the chooser.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.recycler) == null);
    }

    @Test
    public void gestureQuickLogin() {
        TestSupport.login("lisi", "Ls@123456");
        // The saved hash is of the pattern that draw numbers as cells 0, 1, 2, 4, since drawing
        // those cells is what succeeds below.
        AppData.get().saveGustureByte(LockPatternUtil.patternToHash(Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 1))), "lisi");
        AppData.get().setGesture(true);
        LoginActivity a = launch();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_gesture).getVisibility());
        LockPatternView pad = a.findViewById(R.id.lockPatternView);
        // Ending on cell 5 instead of 4 is a mismatch, and the tip shows the gesture error text.
        draw(pad, 0, 1, 2, 5);
        assertEquals(a.getString(R.string.gesture_error), ((TextView) a.findViewById(R.id.text_gesture_tip)).getText().toString());
        draw(pad, 0, 1, 2, 4);
        assertEquals(HomeActivity.class.getName(), waitForStart());
        assertEquals("lisi", ChatManagerHolder.gChatManager.getUserId());
    }

    @Test
    public void fingerprintQuickLogin() {
        TestSupport.login("lisi", "Ls@123456");
        AppData.get().setFingerprint(true);
        // The shadow reports that a strong biometric can authenticate, so with fingerprint enabled
        // the login screen raises its BiometricPrompt at launch.
        BiometricManager bm = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager sbm = Shadow.extract(bm);
        sbm.setCanAuthenticate(true);
        sbm.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        launch();
        assertEquals("请触摸指纹传感器", ShadowBiometricPrompt.getCurrentPrompt().getTitle().toString());
        // Succeeding the current prompt session fires the prompt callback; idling delivers it on
        // the main thread before the toast is checked.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("指纹认证成功！！"));
        assertEquals(HomeActivity.class.getName(), waitForStart());
    }

    @Test
    public void smsCodeOnLoginScreen() {
        LoginActivity a = launch();
        TextView send = a.findViewById(R.id.button_send);
        type(a, R.id.edt_phone, "12345");
        // Five digits fail the app's phone check before anything is sent.
        click(a, R.id.button_send);
        assertEquals("无效的手机号码！！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_phone, "13900139000");
        // smsCodeOf runs the click and hands back the code sent to that number; the button then
        // shows 60s and is disabled.
        String code = TestSupport.smsCodeOf(() -> click(a, R.id.button_send), "13900139000");
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isEnabled());
        waitForToast("验证码已发送");
        assertEquals(6, code.length());
        // 61 seconds is one past the 60 shown, enough for the countdown to end and restore the
        // resend label and the enabled state.
        idle(61);
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void smsCodeLoginWhenTheLastUserSetNoPassword() {
        TestSupport.login("zhangsan", "Zs@123456");
        AppData.get().setLastTimeLoginPwdState(false);
        // as after a logout: the screen is opened without the lock-screen verification
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("key_login_verify", false)).setup().get();
        idle(4);
        // Because the last login set no password, the code field is offered on this unverified
        // screen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_code).getVisibility());
        type(a, R.id.edt_phone, "13800138000");
        type(a, R.id.edt_code, TestSupport.smsCodeOf(() -> click(a, R.id.button_send), "13800138000"));
        click(a, R.id.button_login);
        assertEquals(HomeActivity.class.getName(), waitForStart());
        // The stored current phone is the account code zhangsan, not the number typed.
        assertEquals("zhangsan", AppData.get().getCurrentPhone());
        // with the lock-screen verification the password is asked again, and it is used
        AppData.get().setLastTimeLoginPwdState(false);
        LoginActivity lock = launch();
        // In the verified variant the code field stays hidden even with the no-password flag.
        assertEquals(View.GONE, lock.findViewById(R.id.linear_code).getVisibility());
        type(lock, R.id.edt_password, "Zs@123456");
        click(lock, R.id.button_login);
        // The typed password is the one sent: it reaches the two-institution chooser.
        assertEquals(2, waitForList().<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount());
    }

    @Test
    public void forgotPasswordByAccountThenLogin() {
        // Built with no intent, so the key_login_verify extra is absent.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        idle(4);
        LoginActivity a = login.get();
        // A stale password is typed so the test can check that it is cleared after the reset.
        type(a, R.id.edt_password, "old");
        click(a, R.id.text_forgetpwd);
        // The reset screen is built from the intent that the login screen started.
        Intent next = shadowOf(a).getNextStartedActivity();
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
        type(f, R.id.edt_username, "lisi");
        click(f, R.id.button_verify_username);
        // Verifying the username fills in the bound phone number asynchronously; the wait polls
        // for it.
        TestSupport.waitFor(() -> "13900139000".equals(((TextView) f.findViewById(R.id.edt_phone)).getText().toString()));
        type(f, R.id.edt_code, TestSupport.smsCodeOf(() -> click(f, R.id.button_send), "13900139000"));
        type(f, R.id.edt_pwd_new_one, "Ls@654321");
        type(f, R.id.edt_pwd_new_two, "Ls@654321");
        click(f, R.id.button_commit);
        waitForToast("重置密码成功！！请重新登录");
        idle(1);
        // After the success toast and one idle second, the reset screen is finishing and the login
        // screen's password field is empty.
        assertTrue(f.isFinishing());
        assertEquals("", ((TextView) a.findViewById(R.id.edt_password)).getText().toString());
        type(a, R.id.edt_phone, "lisi");
        type(a, R.id.edt_password, "Ls@654321");
        click(a, R.id.button_login);
        assertEquals(HomeActivity.class.getName(), waitForStart());
    }

    @Test
    public void forgotPasswordByPhoneChoosesAccount() {
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // Switches the reset screen to verification by phone.
        click(f, R.id.button_switch);
        type(f, R.id.edt_verify_phone, "13800138000");
        String code = TestSupport.smsCodeOf(() -> click(f, R.id.button_verify_send), "13800138000");
        TestSupport.waitFor(() -> !f.findViewById(R.id.button_verify_send).isEnabled());
        // Picks a code that is sure to be wrong: 111111 if the real code is 000000, otherwise
        // 000000.
        type(f, R.id.edt_verify_code, "000000".equals(code) ? "111111" : "000000");
        click(f, R.id.button_verify_phone);
        waitForToast("验证码错误");
        type(f, R.id.edt_verify_code, code);
        click(f, R.id.button_verify_phone);
        RecyclerView list = waitForList().findViewById(R.id.recycler);
        // The first row selects the account to reset; the closing login as zhangsan with the new
        // password shows it was that account.
        list.getChildAt(0).performClick();
        type(f, R.id.edt_pwd_new_one, "Zs@654321");
        type(f, R.id.edt_pwd_new_two, "Zs@654321");
        click(f, R.id.button_commit);
        waitForToast("重置密码成功！！请重新登录");
        TestSupport.login("zhangsan", "Zs@654321");
    }

    @Test
    public void expiredSessionOpensLockScreen() {
        TestSupport.login("lisi", "Ls@123456");
        // Resetting the backend after login leaves the client holding a session the server no
        // longer knows, so the logout is answered as expired: a toast, then the login screen.
        TestSupport.freshBackend();
        String[] fail = new String[1];
        LoginPresent.getInstance().loginOut(new ShowStatusCallBack<BaseBean>() {
            public void showDialog(String msg) { }
            public void disMissDialog() { }
            public void onSuccess(BaseBean bean) { }
            public void onFail(String msg) { fail[0] = msg; }
        });
        waitForToast("登录信息已经失效,请重新登录!!");
        assertEquals(LoginActivity.class.getName(), waitForStart());
    }

    /** Sends the screen to the background for that many minutes and brings it back; returns what it started. */
    private static Intent away(ActivityController<?> c, int minutes) {
        // After stop, the stored background time is read as milliseconds and moved back by minutes
        // * 60000 (6 minutes gives 360000 ms) in the lisi preference file, so resume sees that
        // long an absence.
        c.pause().stop();
        long since = Long.parseLong(AppData.get().getInBackgoundTime()) - minutes * 60000L;
        SharedPreferencesUtil.newInstance(RuntimeEnvironment.getApplication(), "lisi").saveString("key_in_backgound_time", since + "");
        c.restart().resume();
        // null means resume started nothing, that is, no lock.
        return shadowOf(c.get()).getNextStartedActivity();
    }

    @Test
    public void backgroundLock() {
        TestSupport.login("lisi", "Ls@123456");
        AppData.get().setLogin(true);
        ActivityController<AccountSecurityActivity> c = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        // back within the limit (5 minutes by default): no lock; later: the lock screen
        assertNull(away(c, 4));
        // Six minutes is past the limit, so the verifying login screen is started.
        Intent lock = away(c, 6);
        assertEquals(LoginActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra("key_login_verify", false));
        // the screens underneath are closed: Back on the lock screen cannot reveal them
        assertTrue(c.get().isFinishing());
        // long online (3 days): no lock after an hour
        AppData.get().setBackLineTime(3 * 24 * 60);
        assertNull(away(c, 60));
    }

    @Test
    public void logoutFromAccountSecurity() {
        // The token from this login is kept so the test can check later that the server has
        // dropped it.
        String token = TestSupport.login("lisi", "Ls@123456").getData().getToken();
        AppData.get().setLogin(true);
        // IM is connected first so the test can check that logout clears its user.
        ChatManagerHolder.gChatManager.connect("lisi", "im-token");
        AccountSecurityActivity a = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        click(a, R.id.text_logoff);
        // The logoff click raises a confirmation dialog, and its confirm button carries out the
        // logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(ChatManagerHolder.gChatManager.getUserId());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        idle(4);
        // After logout the login screen prefills the last account, while the current phone is
        // cleared.
        assertEquals("lisi", ((TextView) login.findViewById(R.id.edt_phone)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_pwd_code_login).getVisibility());
        assertEquals("", AppData.get().getCurrentPhone());
        // the server has dropped the session
        LoginPresent.getInstance().verifyToken(token, new ShowStatusCallBack<BaseBean>() {
            public void showDialog(String msg) { }
            public void disMissDialog() { }
            public void onSuccess(BaseBean bean) { }
            public void onFail(String msg) { }
        });
        // The old token is rejected with the same expired-session toast.
        waitForToast("登录信息已经失效,请重新登录!!");
    }

    @Test
    public void loginElsewhereShowsTheLogoutNotice() {
        TestSupport.login("lisi", "Ls@123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the same account logs in on another device (again, until this device's websocket is open)
        Dialog[] notice = new Dialog[1];
        // Each poll repeats the remote login and then checks the latest dialog; the wait ends when
        // a showing dialog's confirm button carries the re-login label.
        TestSupport.waitFor(() -> {
            loginElsewhere("lisi", "Ls%40123456");
            notice[0] = ShadowDialog.getLatestDialog();
            return notice[0] != null && notice[0].isShowing()
                    && "重新登录".equals(((TextView) notice[0].findViewById(R.id.button_confirm)).getText().toString());
        });
        notice[0].findViewById(R.id.button_confirm).performClick();
        // Confirming the notice starts the login screen and finishes home.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    private static void loginElsewhere(String userCode, String password) {
        try {
            // Posts a form-encoded login straight to the backend, outside the app; the password
            // must come already URL-encoded, as the caller's %40 for @ shows.
            HttpURLConnection c = (HttpURLConnection) new URL(UrlConstants.getBaseUrl() + "cms/user/login.do").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("userCode=" + userCode + "&password=" + password).getBytes());
            // Opening the input stream sends the request and waits for the reply; an I/O failure
            // is rethrown unchecked, so callers need no throws clause.
            c.getInputStream().close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

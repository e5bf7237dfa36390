package cn.brimetec.chat.app;

import android.os.Looper;
import android.view.View;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.login.present.LoginPresent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: a freshly seeded backend stand-in, waiting for the app's network calls, pulling a list up
 * for its next page, and a login through the app's own LoginPresent, as the login screen does it.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static BackendServer freshBackend() {
        return BackendServer.restart();
    }

    /** Runs the main looper, where the network answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list under root up for the next page (as after a full one) and waits until the footer is let go. */
    public static void pullUp(View root) {
        SmartRefreshLayout layout = root.findViewById(R.id.refreshLayout);
        BooleanSupplier settled = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        };
        waitFor(settled);
        layout.setEnableLoadMore(true);
        assertTrue(layout.autoLoadMore());
        waitFor(settled);
    }

    /** Runs the action and returns the code the backend stand-in prints for the phone, as an SMS gateway would deliver it. */
    public static String smsCodeOf(Runnable action, String phone) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
            waitFor(() -> printed.toString().contains("code for " + phone + ": "));
            return printed.toString().replaceAll("(?s).*code for " + phone + ": (\\d{6}).*", "$1");
        } finally {
            System.setOut(console);
        }
    }

    /** Logs in with the password, stores the user as the app does, and returns the backend's answer. */
    public static LoginBean login(String userCode, String pwd) {
        LoginBean[] result = new LoginBean[1];
        String[] error = new String[1];
        LoginPresent.getInstance().yqLogin(userCode, pwd, null, true, true, new ShowStatusCallBack<LoginBean>() {
            @Override
            public void showDialog(String msg) {
            }

            @Override
            public void disMissDialog() {
            }

            @Override
            public void onSuccess(LoginBean bean) {
                result[0] = bean;
            }

            @Override
            public void onFail(String msg) {
                error[0] = msg;
            }
        });
        waitFor(() -> result[0] != null || error[0] != null);
        if (result[0] == null) {
            throw new AssertionError("login failed: " + error[0]);
        }
        return result[0];
    }
}

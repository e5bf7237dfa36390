/*
 * Exercises the IM-side screens under Robolectric. Activities are built directly, or fragments are
 * hosted in a bare AppCompatActivity, and the tests click through them. They then check the state
 * of the shared ChatManager, a dialog or toast, or the next started activity. setUp resets the
 * backend and disconnects IM before every test, so a user connected in one test does not carry
 * over. click drains the main looper after each press, and waitStarted polls until an activity
 * start is recorded.
 */
package cn.brimetec.chat.app.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mingtai.ruizhi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.brimetec.chat.app.TestSupport;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.home.HomeActivity;
import cn.brimetec.chat.app.home.view.WebActivity;
import cn.brimetec.chat.app.login.LoginActivity;
import cn.brimetec.chat.app.login.SMSLoginActivity;
import cn.brimetec.chat.app.main.DiscoveryFragment;
import cn.brimetec.chat.kit.group.manage.GroupManageFragment;
import cn.brimetec.chat.kit.pc.PCSessionActivity;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.remote.ChatManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM screens, each through its ViewBinding. */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {
    /**
     * One shared instance: state that the screens set, such as the page, its target or group info,
     * is read back from here.
     */
    private final ChatManager im = ChatManager.Instance();

    @Before
    public void setUp() {
        TestSupport.freshBackend();
        // Disconnecting makes tests that log in start without a connected user.
        im.disconnect(true, true);
    }

    private static void click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitStarted(AppCompatActivity activity) {
        Intent[] next = new Intent[1];
        // Polls the activity's recorded starts; the first one seen is returned and consumed.
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static AppCompatActivity host(Fragment fragment) {
        // An empty AppCompatActivity serves as host, and commitNow adds the fragment to the
        // content view synchronously, so its views can be found as soon as this returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void passwordLoginConnectsImAndOpensHome() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.accountEditText)).setText("13800138000");
        // The login button stays disabled until both the account and the password hold text.
        assertFalse(activity.findViewById(R.id.loginButton).isEnabled());
        ((TextView) activity.findViewById(R.id.passwordEditText)).setText("Zs@123456");
        assertTrue(activity.findViewById(R.id.loginButton).isEnabled());
        click(activity, R.id.loginButton);
        assertEquals(HomeActivity.class.getName(), waitStarted(activity).getComponent().getClassName());
        // Logging in with phone 13800138000 connects IM as the account zhangsan.
        assertEquals("zhangsan", im.getUserId());
    }

    @Test
    public void smsLoginAsksCodeCountsDownAndLogsInWithIt() {
        SMSLoginActivity activity = Robolectric.buildActivity(SMSLoginActivity.class).setup().get();
        TextView codeButton = activity.findViewById(R.id.requestAuthCodeButton);
        ((TextView) activity.findViewById(R.id.phoneNumberEditText)).setText("13800138000");
        // smsCodeOf presses the request button and returns the code sent to that number;
        // afterwards the button shows a countdown ending in s and is disabled.
        String code = TestSupport.smsCodeOf(() -> click(activity, R.id.requestAuthCodeButton), "13800138000");
        TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("s"));
        ((TextView) activity.findViewById(R.id.authCodeEditText)).setText(code);
        click(activity, R.id.loginButton);
        assertEquals(HomeActivity.class.getName(), waitStarted(activity).getComponent().getClassName());
        assertEquals("zhangsan", im.getUserId());
    }

    @Test
    public void discoveryRobotOpensItsConversation() {
        AppCompatActivity activity = host(new DiscoveryFragment());
        assertNotNull(activity.findViewById(R.id.momentOptionItemView));
        click(activity, R.id.robotOptionItemView);
        // The robot item records the conversation page with the FireRobot target on ChatManager.
        assertEquals("conversation", im.getPage());
        assertEquals("FireRobot", im.getPageTarget());
    }

    @Test
    public void groupSearchSettingIsChosenInADialog() {
        GroupManageFragment fragment = new GroupManageFragment();
        Bundle args = new Bundle();
        args.putString("groupId", "g1");
        // The fragment gets its groupId argument, g1, before it is attached.
        fragment.setArguments(args);
        AppCompatActivity activity = host(fragment);
        click(activity, R.id.searchOptionItemView);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog opens with index 0 preselected; tapping row 1 stores "1" as the group's
        // searchable value and closes the dialog.
        assertEquals(0, dialog.getSelectedIndex());
        dialog.getRecyclerView().getChildAt(1).performClick();
        assertEquals("1", im.getGroupInfo("g1", ModifyGroupInfoType.Modify_Group_Searchable));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingExitLogsOutToLogin() {
        // A connected user is needed so the test can see logout clear it.
        im.connect("zhangsan", "t");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.diagnoseOptionItemView));
        click(activity, R.id.exitOptionItemView);
        // The expected screen is the LoginActivity in login.view, not the imported
        // login.LoginActivity, which is why the full name is used.
        assertEquals(cn.brimetec.chat.app.login.view.LoginActivity.class.getName(),
                waitStarted(activity).getComponent().getClassName());
        assertNull(im.getUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensAgreement() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.infoTextView)).getText().toString().endsWith("V1.0"));
        click(activity, R.id.agreementOptionItemView);
        Intent web = waitStarted(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement item opens WebActivity with UrlConstants.PROTOCOL as its intent_key_url
        // extra.
        assertEquals(UrlConstants.PROTOCOL, web.getStringExtra("intent_key_url"));
    }

    @Test
    public void pcSessionMutePhoneToggles() {
        // Muting starts off, so the click must turn it on.
        im.muteNotificationWhenPcOnline(false);
        PCSessionActivity activity = Robolectric.buildActivity(PCSessionActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.descTextView));
        for (String label : new String[]{"手机静音", "文件传输助手"}) {
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            // Each label must match at least one view, and the first match must be visible; a
            // missing label fails at found.get(0).
            assertEquals(View.VISIBLE, found.get(0).getVisibility());
        }
        click(activity, R.id.muteImageView);
        assertTrue(im.isMuteNotificationWhenPcOnline());
        // The checked state is read from the drawable's resource id, which the Robolectric shadow
        // records.
        assertEquals(R.drawable.ic_check, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.muteImageView))
                .getDrawable()).getCreatedFromResId());
    }
}

/*
 * Robolectric tests walk the user-centre screens end to end against the test backend, logged in as
 * zhangsan from setUp. They cover profile edits, account security, gesture and fingerprint login,
 * offline time, notification settings, message and collection lists, and help pages. Each test
 * starts a screen directly or follows the intent the previous screen started, drives views by id,
 * and waits on toasts, cached AppData or a fresh login whose returned data shows what the server
 * stored. Waits that need animations or delayed work go through settle, which advances the main
 * looper's clock on each poll, while idle only runs what is already due. Paged lists are checked
 * by the row count of the adapter behind R.id.recycler.
 */
package cn.brimetec.chat.app.usercenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.brimetec.chat.app.TestSupport;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.Config;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.home.HomeActivity;
import cn.brimetec.chat.app.usercenter.view.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {

    @Before
    public void setUp() {
        TestSupport.freshBackend();
        TestSupport.login("zhangsan", "Zs@123456");
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends Activity> T start(Class<T> c) {
        // Starts c with an explicit intent addressed to it.
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the test reads them.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Starts the activity the app asked for last, which must be of class c. */
    private static <T extends Activity> T startNext(Class<T> c) {
        // Pops the next started intent from the application's shadow and asserts its class before
        // starting it, so a screen that opened the wrong activity fails here; no pending start
        // fails with a NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return start(c, next);
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** TestSupport.waitFor with the main looper's clock running, for the refresh animations. */
    private static void settle(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // Each try advances looper time by 100 ms, so timed animations and postDelayed work
            // move forward while the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Pulls the list down (refresh) or up (load more) once the last pull has settled. */
    private static void pull(RefreshLayout layout, boolean refresh) {
        settle(() -> layout.getState() == RefreshState.None);
        // The boolean result is asserted so that a pull which does not start fails here, instead
        // of a later wait for rows that never arrive.
        assertTrue(refresh ? layout.autoRefresh() : layout.autoLoadMore());
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text that is still
        // the latest also satisfies it.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int rows(View root) {
        // Counts the adapter's data rather than laid-out children, so rows off screen are
        // included.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter()).getData().size();
    }

    private static LoginBean.DataBean.UserBean user() {
        // The cached login data for the current phone, as AppData holds it after the screens
        // update it.
        return AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser();
    }

    private static Config serverConfig(String userCode, String pwd) {
        // Logs in again and parses otherConfig, a JSON string in the returned user data, so the
        // result is what the server stored rather than the cache.
        return new Gson().fromJson(TestSupport.login(userCode, pwd).getData().getUser_expand().getOtherConfig(), Config.class);
    }

    private static void back(Activity a) {
        // Sends the back key straight to onKeyDown; the settings screens below submit their
        // changes on this path.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void meTabShowsTheUserRefreshesTheStaffAndOpensItsRows() {
        // the cached score is older than the server's: the tab shows it, then getStaff's
        LoginBean old = new Gson().fromJson(new Gson().toJson(AppData.get().getUserData("zhangsan")).replace("\"totalScore\":86.0", "\"totalScore\":1.0"), LoginBean.class);
        // The JSON round trip copies the cached LoginBean with totalScore changed from 86.0 to
        // 1.0; the replace works only if the field is serialised exactly as "totalScore":86.0.
        AppData.get().setUserData("zhangsan", old);
        HomeActivity home = start(HomeActivity.class);
        View tab = home.getSupportFragmentManager().findFragmentByTag("我的").getView();
        assertEquals("张三", text(tab, R.id.text_name));
        // The phone appears masked, with four asterisks in the middle.
        assertEquals("138****8000", text(tab, R.id.text_phone));
        TestSupport.waitFor(() -> "86.0".equals(text(tab, R.id.text_integral_num)));
        click(tab.findViewById(R.id.linear_usermessage_top));
        startNext(PersonalInformationActivity.class);
        click(tab.findViewById(R.id.layout_privacypolicy));
        // The privacy row starts an activity whose intent URI names privacy.html; the test does
        // not check which activity it is.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().toUri(0).contains("privacy.html"));
    }

    @Test
    public void personalInformationUploadsTheAvatarAndSavesSexNicknameOccupationAddressNotes() throws Exception {
        start(HomeActivity.class); // its Me tab saves the uploaded avatar
        // The camera permission is granted up front, so choosing the camera leads straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<PersonalInformationActivity> screen = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        click(screen.get().findViewById(R.id.relative_head));
        click(dialog().findViewById(R.id.text_camera));
        // The capture is started for result, with EXTRA_OUTPUT naming where the picture should go.
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera: it writes a 300 x 300 JPEG into the external cache under the
        // output URI's last path segment.
        try (FileOutputStream f = new FileOutputStream(new File(screen.get().getExternalCacheDir(), out.getLastPathSegment()))) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        screen.recreate(); // by the system, while the camera is open
        PersonalInformationActivity info = screen.get();
        View root = info.getWindow().getDecorView();
        // The recreated screen shows the occupation 记者 again before the camera result arrives.
        assertEquals("记者", text(root, R.id.text_occupation));
        // Delivering the result to the new instance checks that the pending capture survives
        // recreation; the upload then changes the cached avatar to a backend file path.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        waitToast("上传头像成功！！");
        TestSupport.waitFor(() -> user().getAvatar().contains("/files/1/"));

        click(root.findViewById(R.id.relative_sex));
        click(dialog().findViewById(R.id.text_women));
        waitToast("更新成功");
        assertEquals("女", text(root, R.id.text_sex));

        click(root.findViewById(R.id.relative_nickname));
        // Each text editor opens as its own activity, which startNext starts from the intent the
        // row sent.
        NickNameSettingActivity nick = startNext(NickNameSettingActivity.class);
        ((EditText) nick.findViewById(R.id.edit_nickname)).setText("老张");
        click(nick.findViewById(R.id.button_commit));
        waitToast("提交昵称成功！！");
        assertEquals("老张", text(root, R.id.text_nickname));

        // Child 1 of the occupation grid is 编辑; picking it saves the job type into the cached
        // staff data and shows it at once.
        click(jobs(root).getChildAt(1).findViewById(R.id.text_job));
        TestSupport.waitFor(() -> "编辑".equals(AppData.get().getUserData("zhangsan").getData().getStaff().getJobType()));
        assertEquals("编辑", text(root, R.id.text_occupation));

        click(root.findViewById(R.id.relative_address));
        AddressSettingActivity address = startNext(AddressSettingActivity.class);
        ((EditText) address.findViewById(R.id.edit_address)).setText("人民路2号");
        click(address.findViewById(R.id.button_commit));
        waitToast("提交地址成功！！");
        click(root.findViewById(R.id.relative_remark));
        NotesSettingActivity notes = startNext(NotesSettingActivity.class);
        ((EditText) notes.findViewById(R.id.edit_notes)).setText("夜班");
        click(notes.findViewById(R.id.button_commit));
        waitToast("提交备注成功！！");
        assertEquals("人民路2号", text(root, R.id.text_address));
        assertEquals("夜班", text(root, R.id.text_remark));
        // A fresh login shows that the address, notes and avatar reached the server, not only the
        // cache.
        LoginBean.DataBean.StaffBean staff = TestSupport.login("zhangsan", "Zs@123456").getData().getStaff();
        assertEquals("人民路2号", staff.getAddress());
        assertEquals("夜班", staff.getReservedField());
        assertTrue(staff.getNote().contains("/files/1/")); // the staff avatar getStaff shows
    }

    /** Opens the occupation sheet and returns its grid once laid out: the tenant's 4 jobs and 自定义. */
    private static RecyclerView jobs(View root) {
        click(root.findViewById(R.id.relative_occupation));
        TestSupport.waitFor(() -> dialog() != null && dialog().findViewById(R.id.recycler) != null);
        RecyclerView grid = dialog().findViewById(R.id.recycler);
        // Waiting until all 5 cells are laid out lets callers pick a cell by its child index.
        settle(() -> grid.getChildCount() == 5);
        return grid;
    }

    @Test
    public void occupationLabelComesBackWhenTheEditorLosesFocusAndACustomJobIsSaved() {
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        View root = info.getWindow().getDecorView();
        click(jobs(root).getChildAt(4).findViewById(R.id.text_job)); // 自定义
        EditText edit = root.findViewById(R.id.edit_occupation);
        View label = root.findViewById(R.id.text_occupation);
        edit.requestFocus();
        assertEquals(View.GONE, label.getVisibility());
        // relative_sex is made focusable in touch mode so it can take focus from the editor, the
        // case that brings the label back.
        root.findViewById(R.id.relative_sex).setFocusableInTouchMode(true);
        root.findViewById(R.id.relative_sex).requestFocus();
        assertEquals(View.VISIBLE, label.getVisibility());
        edit.requestFocus();
        // Leading and trailing spaces are trimmed before the job is shown and saved.
        edit.setText("  摄影  ");
        click(root.findViewById(R.id.button_commit_job));
        assertEquals("摄影", text(root, R.id.text_occupation));
        TestSupport.waitFor(() -> "摄影".equals(AppData.get().getUserData("zhangsan").getData().getStaff().getJobType()));
    }

    @Test
    public void accountSecurityBindsAPhoneWithAnSmsCodeAndChangesThePassword() {
        TestSupport.login("wangwu", "Ww@123456");
        ActivityController<AccountSecurityActivity> screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        ReflectionHelpers.setStaticField(AccountSecurityFragment.class, "user", null); // the process died in the background
        // After the static user is cleared, recreation must rebuild the screen, which still names
        // wangwu.
        screen.recreate();
        AccountSecurityActivity security = screen.get();
        assertEquals("wangwu", text(security, R.id.text_user));
        View root = security.getWindow().getDecorView();
        // wangwu starts without a phone, so the row offers binding.
        assertEquals("绑定手机号", text(root, R.id.text_phone_tip));
        click(root.findViewById(R.id.relative_bind_phone));
        Dialog bind = dialog();
        ((EditText) bind.findViewById(R.id.edt_phone)).setText("13900139000");
        ((EditText) bind.findViewById(R.id.edt_code)).setText("000000");
        // 000000 is not a code the server sent, so binding fails with an error toast.
        click(bind.findViewById(R.id.button_confirm));
        waitToast("验证码错误");
        // smsCodeOf runs the send click and returns the code the backend issued for that number,
        // which the test then types in.
        String code = TestSupport.smsCodeOf(() -> click(bind.findViewById(R.id.button_send)), "13900139000");
        waitToast("验证码已发送");
        ((EditText) bind.findViewById(R.id.edt_code)).setText(code);
        click(bind.findViewById(R.id.button_confirm));
        waitToast("绑定成功！！");
        assertEquals("13900139000", text(root, R.id.text_phone));
        assertEquals("13900139000", user().getPhone());

        click(root.findViewById(R.id.relative_pwd));
        ChangePwdActivity change = startNext(ChangePwdActivity.class);
        ((EditText) change.findViewById(R.id.edt_pwd_old)).setText("Ww@000000");
        ((EditText) change.findViewById(R.id.edt_pwd_new_one)).setText("Ww@654321");
        ((EditText) change.findViewById(R.id.edt_pwd_new_two)).setText("Ww@654321");
        click(change.findViewById(R.id.button_commit));
        // A wrong old password is rejected, and the new ones stay filled in for the retry.
        waitToast("原密码错误");
        ((EditText) change.findViewById(R.id.edt_pwd_old)).setText("Ww@123456");
        click(change.findViewById(R.id.button_commit));
        waitToast("密码修改成功!");
        // After the password change the app returns to login; each poll pops started intents until
        // one for LoginActivity appears.
        TestSupport.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("LoginActivity");
        });
        // Logging in with the new password proves the change, and the returned user shows the
        // bound phone was saved on the server.
        assertEquals("13900139000", TestSupport.login("wangwu", "Ww@654321").getData().getUser().getPhone());
    }


    @Test
    public void gestureFingerprintDevicesAndOfflineTimeAreSet() {
        CreatGestureActivity gesture = start(CreatGestureActivity.class);
        View pattern = gesture.findViewById(R.id.lockPatternView);
        // The pattern is drawn twice, once to set it and once to confirm it.
        draw(pattern);
        draw(pattern);
        waitToast("设置手势密码成功");
        assertTrue(AppData.get().getGesture(null));

        // fingerprint on with a recognised finger, screen left; on a second visit off and on again
        Intent fingerprint = new Intent(RuntimeEnvironment.getApplication(), BiometricSettingActivity.class).putExtra("intent_key_title", "指纹密码登录");
        ActivityController<BiometricSettingActivity> first = Robolectric.buildActivity(BiometricSettingActivity.class, fingerprint).setup();
        // Turning the switch on shows a biometric prompt, and the setting is saved only after a
        // recognised finger.
        click(first.get().findViewById(R.id.switch_fingerprint));
        fingerprintRecognised();
        assertTrue(AppData.get().getFingerprint(null));
        // A full teardown followed by a new instance with the same intent checks that the switch
        // reads the saved state.
        first.pause().stop().destroy();
        SwitchCompat finger = start(BiometricSettingActivity.class, fingerprint).findViewById(R.id.switch_fingerprint);
        assertTrue(finger.isChecked());
        // Turning it off saves at once with no prompt; turning it on again needs another
        // recognised finger.
        click(finger);
        assertFalse(AppData.get().getFingerprint(null));
        click(finger);
        fingerprintRecognised();
        assertTrue(finger.isChecked());
        assertTrue(AppData.get().getFingerprint(null));

        BackLineTimeActivity time = start(BackLineTimeActivity.class);
        // frame_singlecheck_15 picks 15 minutes, and leaving with back submits it.
        click(time.findViewById(R.id.frame_singlecheck_15));
        back(time);
        waitToast("提交设置成功！！");
        AppData.get().setPhoneMsg();
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        View root = security.getWindow().getDecorView();
        assertEquals("已启用", text(root, R.id.text_gesture_startuse));
        assertEquals("15分钟", text(root, R.id.text_time));
        // The common-devices screen lists this device by Build.MODEL; deleting it clears the phone
        // name stored in the server config.
        click(root.findViewById(R.id.relative_commonequipment));
        CommonEquipmentActivity devices = startNext(CommonEquipmentActivity.class);
        assertEquals(Build.MODEL, text(devices, R.id.text_phonename));
        click(devices.findViewById(R.id.layout_commonequipment));
        click(dialog().findViewById(R.id.tv_delete));
        waitToast("已经删除常用设备信息！！");
        Config saved = serverConfig("zhangsan", "Zs@123456");
        assertEquals("", saved.getCommonDevice().getPhoneName());
        assertEquals(15, saved.getBacklineTime().getTime());
    }

    private static void fingerprintRecognised() {
        // Waits with the clock running until a prompt is shown, then reports a successful
        // authentication to it.
        settle(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitToast("指纹认证成功！！");
    }

    private static void touch(View v, int action, float x, float y, long after) {
        // Each event is stamped now, with its down time set `after` ms earlier, so the events of a
        // gesture look spread over time.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t - after, t, action, x, y, 0));
    }

    /** Draws an L over four cells of the lock pattern: down the left column, then right. */
    private static void draw(View pattern) {
        // Cells are squares a third of the shorter side, centred in the view, and x0, y0 is the
        // centre of the top-left cell; for a 900 x 1200 view, cell is 300, x0 is 150 and y0 is
        // (1200-900)/2+150 = 300, giving points (150,300), (150,600), (150,900), (450,900).
        float cell = Math.min(pattern.getWidth(), pattern.getHeight()) / 3f;
        float x0 = (pattern.getWidth() - 3 * cell) / 2 + cell / 2, y0 = (pattern.getHeight() - 3 * cell) / 2 + cell / 2;
        float[][] points = {{x0, y0}, {x0, y0 + cell}, {x0, y0 + 2 * cell}, {x0 + cell, y0 + 2 * cell}};
        // Five events for four points: i 0 is DOWN at the first point, 1 to 3 are MOVE, and i 4
        // reuses the last point, through the clamped index, as UP; times step by 50 ms.
        for (int i = 0; i <= points.length; i++) {
            float[] p = points[Math.min(i, points.length - 1)];
            touch(pattern, i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, p[0], p[1], i * 50);
        }
        idle();
    }

    @Test
    public void notificationSwitchesAreSavedAndTheGuideShowsItsPictures() {
        // Seeds the cached config from the server so the switches start from stored values.
        AppData.get().saveConfig("zhangsan", serverConfig("zhangsan", "Zs@123456"));
        PushMessageSettingActivity settings = start(PushMessageSettingActivity.class);
        SwitchCompat like = settings.findViewById(R.id.switch_like);
        assertTrue(like.isChecked());
        click(like);
        click(settings.findViewById(R.id.switch_newmsg));
        // Back submits the switches, and the screen finishes once the submit succeeds.
        back(settings);
        TestSupport.waitFor(settings::isFinishing);
        assertEquals("提交设置成功！！", ShadowToast.getTextOfLatestToast());
        Config saved = serverConfig("zhangsan", "Zs@123456");
        assertFalse(saved.getNoticeConfig().isLike());
        assertTrue(saved.getNoticeConfig().isCommentsReply());
        assertEquals(0, TestSupport.login("zhangsan", "Zs@123456").getData().getUser().getSmsOn());

        // With this manufacturer the guide shows its picture block.
        ShadowBuild.setManufacturer("Xiaomi");
        PhonePushSettingCourse guide = start(PhonePushSettingCourse.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.linear).getVisibility());
        click(guide.findViewById(R.id.image_2));
        PhotoViewActivity photos = startNext(PhotoViewActivity.class);
        // image_2 opens the viewer at the second of three pictures.
        assertEquals("2/3", text(photos, R.id.text_index));
        ViewPager pager = photos.findViewById(R.id.viewpager); // a tap on the loaded picture closes the viewer
        // Waits with the clock running for image loading until pager children 0 and 2 have
        // drawables; a single tap in the middle then closes the viewer.
        settle(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null && ((ImageView) pager.getChildAt(2)).getDrawable() != null);
        touch(pager, MotionEvent.ACTION_DOWN, pager.getWidth() / 2f, pager.getHeight() / 2f, 0);
        touch(pager, MotionEvent.ACTION_UP, pager.getWidth() / 2f, pager.getHeight() / 2f, 50);
        settle(photos::isFinishing);
    }

    @Test
    public void messageCentreListsLikesAndRepliesPageByPage() {
        MessageCenterActivity centre = start(MessageCenterActivity.class);
        click(centre.findViewById(R.id.layout_likeme));
        View likes = startNext(MessageLikeMeActivity.class).getWindow().getDecorView();
        // The first page holds 20 rows, and loading more adds one row from the second page.
        settle(() -> rows(likes) == 20);
        pull(likes.findViewById(R.id.refreshLayout), false);
        settle(() -> rows(likes) == 21);
        click(centre.findViewById(R.id.layout_replyme));
        View replies = startNext(MessageReplyMeActivity.class).getWindow().getDecorView();
        settle(() -> rows(replies) == 20);
    }

    @Test
    public void systemMessagesListByTypePageRefreshAndOpen() {
        MessageCenterActivity centre = start(MessageCenterActivity.class);
        click(centre.findViewById(R.id.layout_sysmsg));
        SysMessageActivity sys = startNext(SysMessageActivity.class);
        // Fragment 0 lists warnings and fragment 1 lists pushes; both views exist before the pager
        // is moved.
        View warnings = sys.getSupportFragmentManager().getFragments().get(0).getView();
        View pushes = sys.getSupportFragmentManager().getFragments().get(1).getView();
        settle(() -> rows(warnings) == 20);
        RefreshLayout refresh = warnings.findViewById(R.id.refreshLayout);
        pull(refresh, false);
        settle(() -> rows(warnings) == 21);
        pull(refresh, true);
        // Refresh reloads the first page, so the 21 rows become 20 again.
        settle(() -> rows(warnings) == 20);
        ((ViewPager) sys.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle(() -> rows(pushes) == 2);
        // Tapping a push row opens it in NewsDetailsActivity with a notice.html URL.
        click(((RecyclerView) pushes.findViewById(R.id.recycler)).getChildAt(0));
        assertTrue(startNext(cn.brimetec.chat.app.home.view.NewsDetailsActivity.class).getIntent().toUri(0).contains("notice.html"));
    }

    @Test
    public void collectionsPageRefreshAndDeleteTheLongPressedRow() {
        MyCollectArtilceActivity collect = start(MyCollectArtilceActivity.class);
        View root = collect.getWindow().getDecorView();
        settle(() -> rows(root) == 20);
        RefreshLayout refresh = collect.findViewById(R.id.refreshLayout);
        pull(refresh, false);
        // Loading more brings the list to 22, two rows beyond the first page.
        settle(() -> rows(root) == 22);
        RecyclerView list = collect.findViewById(R.id.recycler);
        // data is the list the adapter returned here; later checks serialise it again, so they see
        // changes the adapter makes to this same list.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        String first = new Gson().toJson(data.get(0)), second = new Gson().toJson(data.get(1));
        // The first long press is cancelled with text_close and must keep its row; the second is
        // confirmed and removes that row.
        list.getChildAt(0).performLongClick();
        click(dialog().findViewById(R.id.text_close));
        list.getChildAt(1).performLongClick();
        click(dialog().findViewById(R.id.text_confirm));
        waitToast("取消收藏成功！");
        // After the delete the list is a first page of 20 again rather than 21, and it no longer
        // contains the second collection.
        settle(() -> rows(root) == 20 && !new Gson().toJson(data).contains(second));
        assertTrue(new Gson().toJson(data).contains(first));
        pull(refresh, false);
        settle(() -> rows(root) == 21);
        pull(refresh, true);
        settle(() -> rows(root) == 20);
        // one more deleted: 20 collections left, the next page is empty and the footer still finishes
        String third = new Gson().toJson(data.get(list.getChildAdapterPosition(list.getChildAt(0))));
        list.getChildAt(0).performLongClick();
        click(dialog().findViewById(R.id.text_confirm));
        settle(() -> rows(root) == 20 && !new Gson().toJson(data).contains(third));
        pull(refresh, false);
        // With 20 collections left the next page is empty; the pull must still return to None and
        // leave 20 rows.
        settle(() -> refresh.getState() == RefreshState.None);
        assertEquals(20, rows(root));
    }

    /** Types the text into the screen's field and taps its commit button. */
    private static void commit(Activity a, int edit, String text) {
        ((EditText) a.findViewById(edit)).setText(text);
        click(a.findViewById(R.id.button_commit));
    }

    @Test
    public void staffEditsWithoutLoginDataOrServerStayOpenAndSayWhy() {
        AppData.get().setCurrentPhone("nobody"); // no login data cached for it
        Activity address = start(AddressSettingActivity.class), nick = start(NickNameSettingActivity.class), notes = start(NotesSettingActivity.class);
        commit(address, R.id.edit_address, "人民路2号");
        commit(nick, R.id.edit_nickname, "老张");
        commit(notes, R.id.edit_notes, "夜班");
        // None of the three screens may finish when there is no cached login data for the current
        // phone.
        assertFalse(address.isFinishing() || nick.isFinishing() || notes.isFinishing());

        AppData.get().setCurrentPhone("zhangsan");
        Activity saved = start(NotesSettingActivity.class);
        // Stopping the backend makes the save fail; the toast count taken before the commit tells
        // a new toast from any earlier one.
        TestSupport.freshBackend().stop();
        int toasts = ShadowToast.shownToastCount();
        commit(saved, R.id.edit_notes, "夜班");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(saved.isFinishing());
    }

    @Test
    public void helpPagesShowTheChosenTopic() {
        UserHelpActivity help = start(UserHelpActivity.class);
        // relative_3 selects the third topic, and only that topic's block is visible on the
        // details page.
        click(help.findViewById(R.id.relative_3));
        UserHelpDetailsActivity details = startNext(UserHelpDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.linear_3).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.linear_1).getVisibility());
    }
}

/*
 * Robolectric tests drive the push, share, update, watermark, security-prompt and websocket
 * features against a test backend on 127.0.0.1. They read each outcome from shadows: started
 * intents, dialogs, toasts, notifications and the clipboard. setUp starts each test logged out,
 * with no device token and a new default EventBus, so stickies and registrations from one test
 * cannot reach the next. Helpers drain started activities, run the paused main looper, and open
 * one-shot loopback sockets whose replies a test scripts, which lets a download stall mid-body or
 * a websocket send a single frame. Two tests share the version check through the Me tab, and
 * checkVersion stores that home screen in a field.
 */
package cn.brimetec.chat.app.umeng;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.TestSupport;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.home.HomeActivity;
import cn.brimetec.chat.app.home.view.NewsDetailsActivity;
import cn.brimetec.chat.app.home.view.WebActivity;
import cn.brimetec.chat.app.login.view.LoginActivity;
import cn.brimetec.chat.app.main.SplashActivity;
import cn.brimetec.chat.app.umeng.receiver.MipushActivity;
import cn.brimetec.chat.app.update.VersionHelper;
import cn.brimetec.chat.app.update.service.DownServiceConnection;
import cn.brimetec.chat.app.update.service.UpdateService;
import cn.brimetec.chat.app.usercenter.view.AccountSecurityActivity;
import cn.brimetec.chat.app.utils.TipDialog;
import cn.brimetec.chat.app.websocket.WebsocketUtils;
import cn.wildfirechat.remote.ChatManager;

import com.mingtai.ruizhi.R;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * The Robolectric application, used to read started activities, system services and the
     * package manager's shadow.
     */
    private Application app;
    private int port;

    @Before
    public void setUp() throws Exception {
        // Starts the backend through TestSupport and keeps its port for the URLs below.
        port = TestSupport.freshBackend().port();
        app = RuntimeEnvironment.getApplication();
        // Each test begins logged out and with checkPushDialog cleared; checkVersion sets it to
        // true before building its home screen.
        AppData.get().setLogin(false);
        MyApp.checkPushDialog = false;
        // a fresh EventBus: screens of earlier tests are still registered on the old one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static instance set to null, the next EventBus.getDefault() builds a new bus,
        // so the sticky YQPushMessage checked later starts absent.
        bus.set(null, null);
        // Clears the device token so the registration test can see it stay null until someone logs
        // in.
        ChatManager.Instance().setDeviceToken(null, 0);
        AppData.get().clearCurrentPhoneMsg();
    }

    /**
     * Runs the tasks already due on the paused main looper without advancing its clock; clicks and
     * posted callbacks take effect only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with this id inside the dialog and lets the resulting main-thread work run.
     */
    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /** The latest activity started since the last call with this class or action. */
    private Intent started(String what) {
        Intent found = null;
        // Drains every pending start and keeps the first match it pops, so the queue is empty
        // after each call and a later call sees only newer starts; an intent without a component
        // compares what against null, which never matches.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (found == null && (what.equals(i.getAction()) || what.equals(i.getComponent() == null ? null : i.getComponent().getClassName()))) {
                found = i;
            }
        }
        return found;
    }

    private String backendUser1() {
        // Reads the backend's listByPhone answer for 13800138000 as one string; the \A delimiter
        // makes next() return the whole body.
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/cms/user/listByPhone?phone=13800138000").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Any failure yields an empty string, including an empty body where next() throws, so
            // a waitFor condition using it stays false and is polled again.
            return "";
        }
    }

    /** One connection on 127.0.0.1, answered with reply(request head) and held open. */
    private interface Reply {
        byte[] to(String head) throws Exception;
    }

    private static int serve(Reply reply) throws Exception {
        // Port 0 lets the system pick a free port; the socket listens on loopback only, with a
        // backlog of one.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            // Only one connection is accepted, and both sockets close when the thread ends.
            try (ServerSocket s = server; Socket c = s.accept()) {
                StringBuilder head = new StringBuilder();
                InputStream in = c.getInputStream();
                // Reads byte by byte until the blank line that ends the request head; each byte
                // becomes one char, which suits an ASCII head.
                while (!head.toString().endsWith("\r\n\r\n")) {
                    head.append((char) in.read());
                }
                c.getOutputStream().write(reply.to(head.toString()));
                // Holds the connection open until the client closes it, so a reply shorter than
                // its Content-Length looks like a stalled transfer rather than an ended one.
                while (in.read() != -1) {
                }
            } catch (Exception ignored) {
            }
        }).start();
        // The socket is already bound and listening here, so the caller may connect before the
        // thread reaches accept().
        return server.getLocalPort();
    }

    @Test
    public void pushRegistrationKeepsTokenAndSendsItWhenLoggedIn() {
        idle(); // registered at start, nobody logged in: only kept
        String token = AppData.get().getUmengToken();
        assertFalse(token.isEmpty());
        assertNull(ChatManager.Instance().getDeviceToken());

        // After login, a second init must pass the kept token both to ChatManager and to the
        // backend, where it shows up in the listByPhone answer; waitFor polls until both hold.
        TestSupport.login("zhangsan", "Zs@123456");
        UmengPushHelper.getInstance().init(app);
        TestSupport.waitFor(() -> token.equals(ChatManager.Instance().getDeviceToken()) && backendUser1().contains(token));
    }

    @Test
    public void pushedNoticeOpensWhenLoggedInElseAfterLogin() {
        String news = NewsDetailsActivity.class.getName();
        UMessage m = new UMessage();
        m.extra.put("noticeUrl", "admin/notice.html");
        m.extra.put("noticeRefLib", "warn");
        m.extra.put("noticeRefId", "7");
        TestSupport.login("zhangsan", "Zs@123456");
        AppData.get().setLogin(true);
        PushAgent.getInstance(app).getNotificationClickHandler().openActivity(app, m);
        // Logged in, openActivity starts NewsDetailsActivity at once; the asserts fix only the
        // URL's start and end, which leaves the query parameters in between free.
        String url = started(news).getStringExtra("intent_key_url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + port + "/admin/notice.html?userId=1&"));
        assertTrue(url, url.endsWith("&refLib=warn&refId=7"));

        // not logged in: kept, and the home screen opens it once after login
        AppData.get().setLogin(false);
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, m);
        assertNull(started(news));
        // The first home screen built after launchApp opens the kept notice with the same URL as
        // before.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertEquals(url, started(news).getStringExtra("intent_key_url"));
        // A second home screen starts nothing, which shows the first one consumed the kept notice.
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertNull(started(news));
        home.destroy();
        again.destroy();

        // vendor channel: logged in opens the notice, else starts the app and keeps it
        Intent body = new Intent().putExtra("body", "{\"extra\":{\"noticeUrl\":\"admin/notice.html\",\"noticeRefId\":\"8\"}}");
        // The body extra carries the push as JSON; MipushActivity must be finishing right after
        // setup.
        assertTrue(Robolectric.buildActivity(MipushActivity.class, body).setup().get().isFinishing());
        assertTrue(started(news).getStringExtra("intent_key_url").endsWith("&refId=8"));
        AppData.get().setLogin(false);
        Robolectric.buildActivity(MipushActivity.class, body).setup();
        // Logged out, the splash screen starts and the notice is held as a sticky YQPushMessage;
        // its id 8 rather than 7 shows it came from this body.
        assertNotNull(started(SplashActivity.class.getName()));
        assertEquals("8", EventBus.getDefault().getStickyEvent(AppEvent.YQPushMessage.class).getId());
    }

    /**
     * Taps one platform row of the latest share dialog, which must close, and returns the
     * ACTION_SEND intent that followed, or null when the row starts none, as the copy-link row
     * does.
     */
    private Intent shareTo(int row) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d, row);
        assertFalse(d.isShowing());
        return started(Intent.ACTION_SEND);
    }

    @Test
    public void shareArticleAndWebPage() {
        TestSupport.login("zhangsan", "Zs@123456");
        String page = "http://127.0.0.1:" + port + "/admin/a.html";
        NewsDetailsActivity a = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent().putExtra("intent_key_url", page)).setup().get();
        idle();
        // frame_4 opens the share dialog for the page given in the intent.
        a.findViewById(R.id.frame_4).performClick();
        idle();
        Intent send = shareTo(R.id.relative_wechat);
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals(a.getString(R.string.app_name) + "\n" + a.getString(R.string.share_from) + "\n" + page,
                send.getStringExtra(Intent.EXTRA_TEXT));
        // For the article share the stream is an android.resource URI, a picture inside the app's
        // package.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("android.resource://"));

        a.findViewById(R.id.frame_4).performClick();
        idle();
        assertNull(shareTo(R.id.relative_link));
        assertEquals(page, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());

        // the web page asks to share its own title, text, picture and link
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "app://appShare?ti=%E6%A0%87%E9%A2%98&des=text&img=http%3A%2F%2Fh%2Fp.png&url=http%3A%2F%2Fh%2Fx&type=1");
        idle();
        send = shareTo(R.id.relative_sina);
        assertEquals("com.sina.weibo", send.getPackage());
        assertEquals("标题\ntext\nhttp://h/x", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("http://h/p.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // a platform named by an earlier share is not kept: the next plain share opens the picker
        ShareHelper.getInstance().init(a, null, SHARE_MEDIA.QQ);
        a.findViewById(R.id.frame_4).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The system's part of the next bindService: the service, which downloads url once bound. */
    private Runnable service(String url) {
        Intent intent = new Intent(app, UpdateService.class).putExtra("url", url);
        // create() runs onCreate only and binding is not simulated, so onBind is handed back as a
        // Runnable for the test to run after bindService.
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().get();
        // Makes the shadow application hand this DownBinder to the next bindService for
        // UpdateService, so the ServiceConnection receives a binder from this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.new DownBinder());
        return () -> service.onBind(intent);
    }

    private Notification notification() {
        // Looks up the update notification by id 1234; null means it has been removed.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1234);
    }

    /**
     * Clicks every TextView in the tree whose text equals text exactly, not only the first, and
     * runs the looper after each visited view.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
        idle();
    }

    /**
     * Home screen built by checkVersion, kept so the download test can deliver the settings result
     * to it.
     */
    private HomeActivity home;

    /** Me tab: check the version, with the installed one older or the same as the server's. */
    private Dialog checkVersion(int installedCode) {
        TestSupport.login("zhangsan", "Zs@123456");
        MyApp.checkPushDialog = true;
        // Overrides the installed versionCode that the package manager reports; the tests pass 1
        // for an older install and 2 for one equal to the server's.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = installedCode;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.navigation_bottom)).getChildAt(3).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle();
        home.findViewById(R.id.layout_inspectionupdate).performClick();
        // Right after the click the latest dialog is the checking dialog; the server's answer
        // arrives later and either replaces it or changes its text.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void versionCheckUpdateDownloadAndInstall() throws Exception {
        Dialog checking = checkVersion(1);
        // The check is over once a different dialog becomes the latest, and the checking dialog
        // must be gone by then.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != checking);
        assertFalse(checking.isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本！！（V1.1.0）", ((TextView) d.findViewById(R.id.text_title)).getText().toString());
        // Cancel is visible, so the user may decline this update.
        assertEquals(View.VISIBLE, d.findViewById(R.id.text_cancel).getVisibility());
        Runnable bound = service("http://127.0.0.1:" + port + "/files/ruizhi-1.1.0.apk");
        // Installs from unknown sources are denied before the download, so the install step must
        // pass through the settings screen.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        click(d, R.id.text_update);
        assertEquals("开始下载!!", ShadowToast.getTextOfLatestToast());
        // onBind runs only after the update click has bound to the service, which starts the
        // download; the notification must exist now.
        bound.run();
        assertNotNull(notification());
        // A TipDialog as the latest dialog marks a finished download; by then the notification is
        // gone and the APK file holds the body served for that URL.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertNull(notification());
        assertEquals("placeholder package of release 1.1.0", new String(Files.readAllBytes(VersionHelper.get().getApkFile().toPath()), StandardCharsets.UTF_8));
        // not allowed to install yet: the user is sent to the setting, allows it and comes back
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The install prompt's 确定 sends the user to the unknown-sources setting, since installs
        // are not allowed yet.
        Intent setting = started(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The result goes back to the home screen with installs now allowed, and the home screen
        // then starts the installer with ACTION_VIEW on the APK's FileProvider URI.
        shadowOf(home).receiveResult(setting, Activity.RESULT_OK, null);
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.mingtai.ruizhi.fileprovider/files/apk/ZGHJB.apk", install.getData().toString());
    }

    @Test
    public void sameVersionSaysSo() {
        Dialog checking = checkVersion(2);
        // Each poll advances the main looper's clock by 500 ms, so delayed UI work runs while the
        // test waits for the text.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "当前版本已是最新版本".equals(((TextView) checking.findViewById(R.id.text)).getText().toString());
        });
        // The dialog still shows right after its text changes and is dismissed within two more
        // seconds of looper time.
        assertTrue(checking.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(checking.isShowing());
    }

    @Test
    public void downloadProgressCancelAndFailure() throws Exception {
        TestSupport.login("zhangsan", "Zs@123456");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        Activity a = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // half of a package, then the server stalls
        int stalled = serve(head -> ("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n" + new String(new char[500]).replace('\0', 'x')).getBytes());
        ServiceConnection conn = new DownServiceConnection(a, VersionHelper.get());
        download(a, conn, "http://127.0.0.1:" + stalled + "/big.apk");
        // The progress text lives in the notification's big content view, which is inflated here
        // with apply so tvProcess can be read.
        TestSupport.waitFor(() -> "已下载50%".equals(((TextView) notification().bigContentView.apply(app, null).findViewById(R.id.tvProcess)).getText().toString()));
        // The partial download goes to apk/ZGHJB.apk under the files directory, the same file the
        // install URI names.
        File part = new File(app.getFilesDir(), "apk/ZGHJB.apk");
        assertTrue(part.exists());
        // swiping the notification away stops the download
        notification().deleteIntent.send();
        // the failed read ends on the download thread, which removes the notification before the part
        TestSupport.waitFor(() -> notification() == null && !part.exists());
        assertFalse(part.exists());
        // The connection given to bindService is unbound once the download ends, here through
        // cancellation.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(conn));

        // a failed download (no such file) ends the same way, and a new download reports to its own service
        download(a, new DownServiceConnection(a, VersionHelper.get()), "http://127.0.0.1:" + port + "/files/none.apk");
        // A missing file ends with the notification removed and no dialog at all, unlike the
        // finished download's TipDialog.
        TestSupport.waitFor(() -> notification() == null);
        assertNull(ShadowDialog.getLatestDialog());
        conn = new DownServiceConnection(a, VersionHelper.get());
        // A third connection with its own service must get the finished download's TipDialog and
        // be unbound, so results do not go to the earlier connections.
        download(a, conn, "http://127.0.0.1:" + port + "/files/ruizhi-1.1.0.apk");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(conn));
    }

    private void download(Activity a, ServiceConnection conn, String url) {
        Runnable bound = service(url);
        // The order matters: service registers the binder before bindService asks for it, and
        // onBind runs last.
        a.bindService(new Intent(a, UpdateService.class), conn, Context.BIND_AUTO_CREATE);
        bound.run();
    }

    private static List<String> watermark(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The watermark is read as the background of the content frame's last child; a screen
        // without one yields an empty list.
        Drawable overlay = content.getChildAt(content.getChildCount() - 1).getBackground();
        List<String> texts = new ArrayList<>();
        if (overlay == null) return texts;
        // The drawable is drawn into a 400 x 800 canvas whose drawText only records strings, which
        // captures every text it draws without checking pixels.
        overlay.setBounds(0, 0, 400, 800);
        overlay.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void watermarkOnEveryScreenButLoginAndWeb() {
        TestSupport.login("zhangsan", "Zs@123456");
        List<String> texts = watermark(Robolectric.buildActivity(AccountSecurityActivity.class).setup().get());
        // More than ten copies of the same name-and-user-code string show a tiled watermark for
        // zhangsan.
        assertTrue(texts.size() > 10 && texts.stream().allMatch("张三zhangsan"::equals));
        assertTrue(watermark(Robolectric.buildActivity(LoginActivity.class).setup().get()).isEmpty());
        assertTrue(watermark(Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("intent_key_url", "http://127.0.0.1:" + port + "/admin/a.html")).setup().get()).isEmpty());
    }

    private Dialog securityPrompt() {
        // Builds a new home screen with checkPushDialog false and returns the latest dialog, which
        // is the prompt only if this screen showed one.
        MyApp.checkPushDialog = false;
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void securityPromptOnFirstHomeScreenOnly() {
        TestSupport.login("zhangsan", "Zs@123456");
        Dialog d = securityPrompt();
        click(d, R.id.button_cancel);
        assertFalse(d.isShowing());
        assertNull(started(AccountSecurityActivity.class.getName()));
        assertEquals(d, securityPrompt()); // answered: not asked again

        // Removing key_first from the common config preferences makes the next home screen ask
        // again.
        app.getSharedPreferences("file_commonconfig", 0).edit().remove("key_first").commit();
        d = securityPrompt();
        click(d, R.id.button_confirm);
        assertFalse(d.isShowing());
        assertEquals("跳转安全设置页面", ShadowToast.getTextOfLatestToast());
        assertNotNull(started(AccountSecurityActivity.class.getName()));
    }

    @Test
    public void websocketCodeLogsOut() throws Exception {
        TestSupport.login("zhangsan", "Zs@123456");
        Activity a = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        int ws = serve(head -> {
            // The server answers the WebSocket opening handshake: the accept header is the Base64
            // SHA-1 of the client's key joined with the protocol's fixed GUID, which the client
            // verifies.
            Matcher key = Pattern.compile("Sec-WebSocket-Key: (\\S+)").matcher(head);
            key.find();
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key.group(1) + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            byte[] msg = "{\"code\":10001}".getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // 0x81 starts one final, unmasked text frame; a single length byte is enough because
            // the 14-byte payload is under 126.
            out.write(0x81);
            out.write(msg.length);
            out.write(msg);
            return out.toByteArray();
        });
        // Connects the app's websocket helper to the local server, whose code 10001 message must
        // raise the dialog.
        WebsocketUtils.get().creat("ws://127.0.0.1:" + ws + "/");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled; confirming starts LoginActivity and finishes the open
        // screen.
        assertFalse(shadowOf(d).isCancelable());
        click(d, R.id.button_confirm);
        assertNotNull(started(LoginActivity.class.getName()));
        assertTrue(a.isFinishing());
        // Closes with the normal close code 1000 so the connection does not outlive the test.
        WebsocketUtils.get().close(1000, "");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}

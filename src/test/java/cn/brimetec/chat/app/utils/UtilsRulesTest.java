/*
 * Checks the app's utility rules and a few widgets on Robolectric's JVM-hosted Android runtime,
 * with each test building its own inputs and asserting exact results. The URL and preference tests
 * share one login record, parsed from USER_JSON with Gson. urlsCarryTheUser registers that record
 * with AppData and marks "admin" as current before any UrlHelper call, because the expected query
 * string is made from that user's fields. The widget test swaps in a Canvas that records the text
 * it is given, so line wrapping is compared as strings rather than pixels.
 */
package cn.brimetec.chat.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.network.ApiService;
import cn.brimetec.chat.app.webview.CustomWebView;
import cn.brimetec.chat.app.webview.WebViewGoBackSupport;
import cn.brimetec.chat.app.widget.CustomFourCornerRoundImageView;
import cn.brimetec.chat.app.widget.CustomTextView;
import cn.brimetec.chat.app.widget.LockPatternView.Cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    /**
     * The token holds a space so the URL tests can see it form-encoded as "t+k", while the
     * preference test reads it back unchanged as "t k".
     */
    private static final String USER_JSON = "{\"success\":true,\"data\":{\"token\":\"t k\","
            + "\"user\":{\"userId\":7,\"userCode\":\"admin\",\"siteId\":3,\"password\":\"p\"}}}";

    @Test
    public void filterRules() {
        // An 11-digit number starting 13 passes; a 12 prefix or only 10 digits fails.
        assertTrue(FilterUtils.phoneFilter("13812345678"));
        assertFalse(FilterUtils.phoneFilter("12812345678"));
        assertFalse(FilterUtils.phoneFilter("1381234567"));
        assertTrue(FilterUtils.phoneIsLegal("admin_01"));
        assertFalse(FilterUtils.phoneIsLegal("ad min"));
        // Six digits pass; five digits, or six characters ending in a letter, fail.
        assertTrue(FilterUtils.codeIsLegal("012345"));
        assertFalse(FilterUtils.codeIsLegal("12345"));
        assertFalse(FilterUtils.codeIsLegal("12345a"));
        // Eight mixed letters and digits pass; seven characters, 22 characters, all digits or all
        // letters fail.
        assertTrue(FilterUtils.pwdIsLegal("abc12345"));
        assertFalse(FilterUtils.pwdIsLegal("abc1234"));
        assertFalse(FilterUtils.pwdIsLegal("abc1234567890123456789"));
        assertFalse(FilterUtils.pwdIsLegal("12345678"));
        assertFalse(FilterUtils.pwdIsLegal("abcdefgh"));
        assertTrue(FilterUtils.isNumOrLetter("abcdEFGH"));
        assertFalse(FilterUtils.isNumOrLetter("abc_"));
        // Scores rise with character classes: letters only give 0, lowercase with digits gives 1,
        // and adding a capital gives 2.
        assertEquals(0, FilterUtils.checkPassword("abcdefgh"));
        assertEquals(1, FilterUtils.checkPassword("abc12345"));
        assertEquals(2, FilterUtils.checkPassword("Abc12345"));
    }

    @Test
    public void passwordRoundTrip() throws Exception {
        // The input mixes CJK, both cases, a symbol and digits so the round trip covers multibyte
        // text; the encoded form must differ from it and be lowercase hex only.
        String encoded = PasswordUtils.encode("密码Abc#123");
        assertNotEquals("密码Abc#123", encoded);
        assertTrue(encoded.matches("[0-9a-f]+"));
        assertEquals("密码Abc#123", PasswordUtils.decode(encoded));
        // AssertionError is not an Exception, so the catch below does not swallow it; the test
        // fails only if decode returns for non-hex text.
        try {
            PasswordUtils.decode("not encoded");
            throw new AssertionError("decoded garbage");
        } catch (Exception expected) {
        }
    }

    @Test
    public void lockPatternCheck() {
        List<Cell> pattern = Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1));
        byte[] stored = LockPatternUtil.patternToHash(pattern);
        assertTrue(LockPatternUtil.checkPattern(Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1)), stored));
        // The same four cells in reverse order must fail, so the hash depends on order and not
        // just the set of cells; a null stored hash also gives false rather than throwing.
        assertFalse(LockPatternUtil.checkPattern(Arrays.asList(Cell.of(2, 1), Cell.of(2, 0), Cell.of(1, 0), Cell.of(0, 0)), stored));
        assertFalse(LockPatternUtil.checkPattern(pattern, null));
    }

    @Test
    public void urlsCarryTheUser() {
        LoginBean bean = new Gson().fromJson(USER_JSON, LoginBean.class);
        AppData.get().setUserData("admin", bean);
        AppData.get().setCurrentPhone("admin");
        // The user fields come in the order userId, userCode, siteId, token.
        String user = "userId=7&userCode=admin&siteId=3&token=t+k";
        // A full home URL gets the user query appended directly; a relative path such as
        // "a/b.html?" is first prefixed with the base URL.
        assertEquals(UrlConstants.getHOME_1() + user, UrlHelper.setHomeUrl(UrlConstants.getHOME_1()));
        assertEquals(UrlConstants.getBaseUrl() + "a/b.html?" + user, UrlHelper.setHomeUrl("a/b.html?"));
        // For id "12" and type 3, the query ends with the user fields, then id=12&type=3; the path
        // between the base URL and "?" is not pinned down.
        String details = UrlHelper.setDetailsUrl("12", 3);
        assertTrue(details, details.startsWith(UrlConstants.getBaseUrl()) && details.endsWith("?" + user + "&id=12&type=3"));
        // An existing query is joined with "&" and a bare URL with "?"; refLib and refId follow
        // the user fields and are left out when null.
        assertEquals("http://h/n.html?x=1&" + user + "&refLib=4&refId=9", UrlHelper.setPushUrl("http://h/n.html?x=1", "4", "9"));
        assertEquals("http://h/n.html?" + user, UrlHelper.setPushUrl("http://h/n.html", null, null));
    }

    @Test
    public void relativeTimes() {
        // Every case subtracts from one captured now, so results don't depend on the clock moving:
        // 30 s is "刚刚", 5 min and 3 h get relative labels, and 25 h falls back to the yyyy-MM-dd
        // HH:mm date.
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.compressData(now, now - 30_000));
        assertEquals("5分钟前", DateUtils.compressData(now, now - 5 * 60_000));
        assertEquals("3小时前", DateUtils.compressData(now, now - 3 * 3600_000));
        long old = now - 25 * 3600_000L;
        assertEquals(DateUtils.transLongToString(old, "yyyy-MM-dd HH:mm"), DateUtils.compressData(now, old));
        // The extra second keeps 10 min 1 s reported as 10 minutes; a string that can't be parsed
        // comes back unchanged.
        assertEquals("10分钟前", DateUtils.get24Hourago(DateUtils.transLongToString(now - 10 * 60_000 - 1000, "yyyy-MM-dd HH:mm:ss")));
        assertEquals("bad", DateUtils.get24Hourago("bad"));
    }

    @Test
    public void preferencesKeepLoginBeanAsJson() {
        LoginBean bean = new Gson().fromJson(USER_JSON, LoginBean.class);
        // The bean is saved under the "admin" store and read back as JSON text, then reparsed to
        // check token and user code survive; the "other" store sees nothing, and saving null
        // clears the value back to the default.
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), "admin").saveString("key_login", bean);
        String json = SharedPreferencesUtil.newInstance(MyApp.getInstance(), "admin").getString("key_login", "");
        LoginBean read = new Gson().fromJson(json, LoginBean.class);
        assertEquals("admin", read.getData().getUser().getUserCode());
        assertEquals("t k", read.getData().getToken());
        assertEquals("", SharedPreferencesUtil.newInstance(MyApp.getInstance(), "other").getString("key_login", ""));
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), "admin").saveString("key_login", (Object) null);
        assertEquals("", SharedPreferencesUtil.newInstance(MyApp.getInstance(), "admin").getString("key_login", ""));
    }

    @Test
    public void widgetsAndWebHelpers() {
        List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        CustomTextView text = new CustomTextView(MyApp.getInstance());
        text.setText("一二三四五六七八九十甲乙丙丁戊己庚辛壬癸子丑");
        text.draw(canvas);
        // The 22 characters wrap seven to a line; the third line keeps six and ends with "...", so
        // text is capped at three lines.
        assertEquals(Arrays.asList("一二三四五六七", "八九十甲乙丙丁", "戊己庚辛壬癸..."), drawn);
        drawn.clear();
        text.setText("");
        text.draw(canvas);
        text.setText(null);
        // Drawing empty text must record nothing, and setting null must not throw.
        assertEquals(0, drawn.size());

        CustomFourCornerRoundImageView image = new CustomFourCornerRoundImageView(MyApp.getInstance());
        // Width is fixed at exactly 300 with an unspecified height; changing the ratio after
        // layout must request a new layout.
        image.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        image.layout(0, 0, 300, image.getMeasuredHeight());
        image.setRatio(1.5f);
        assertTrue(image.isLayoutRequested());

        // This only checks that scrolling a CustomWebView built without attributes runs without
        // throwing.
        new CustomWebView(MyApp.getInstance(), (AttributeSet) null).scrollTo(0, 50);
        WebView web = new WebView(MyApp.getInstance());
        new WebViewGoBackSupport(web, null, true);
        // The support object installs a WebViewClient that consumes URLs starting with
        // CONSTANTS_GO_BACK and returns false for ordinary page URLs, even one with return=1.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, WebViewGoBackSupport.CONSTANTS_GO_BACK + "-1"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h/a.html?return=1"));

        // Creating the service and calling one endpoint checks that the Retrofit interface builds;
        // nothing executes the returned call.
        new Retrofit.Builder().baseUrl(UrlConstants.getBaseUrl()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class).getSysEarlyWarningCautionList("t", 1, 2, 1);
    }
}

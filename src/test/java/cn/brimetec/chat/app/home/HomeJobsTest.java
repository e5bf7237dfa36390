/*
 * Robolectric tests that drive the home tabs, web pages, global search, hot lists and the two
 * monitoring screens through their real views, against the backend that setUp resets and logs in
 * to. Each test starts activities through start, which passes a URL under "intent_key_url",
 * records the controller for tearDown and runs the main looper until idle. Helpers find views by
 * type, read a list's BaseQuickAdapter, lay a list out so its view holders exist, and tap rows or
 * filter chips. ids joins the "id" of every row so a whole list can be compared in one string, and
 * next/assertOpens read back the activities a screen started.
 */
package cn.brimetec.chat.app.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.brimetec.chat.app.TestSupport;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.FilterViewAdapter;
import cn.brimetec.chat.app.home.adapter.ProgrammeViewAdapter;
import cn.brimetec.chat.app.home.adapter.SearchArticleListAdapter;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.home.bean.PublicDataBean;
import cn.brimetec.chat.app.home.bean.WeiBoHot;
import cn.brimetec.chat.app.home.view.FocusedMonitorActivity;
import cn.brimetec.chat.app.home.view.HomeSearchActivity;
import cn.brimetec.chat.app.home.view.HomeSearchHotFragment;
import cn.brimetec.chat.app.home.view.HomeSearchListFragment;
import cn.brimetec.chat.app.home.view.NewsDetailsActivity;
import cn.brimetec.chat.app.home.view.ThematicMonitorActivity;
import cn.brimetec.chat.app.home.view.WebActivity;
import cn.brimetec.chat.app.home.view.YQFragment;
import cn.brimetec.chat.app.login.view.LoginActivity;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mingtai.ruizhi.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Controllers of the activities this test started, either through start or added by hand, so
     * tearDown can end each one; JUnit makes a new instance per test, so the list never carries
     * controllers over from another test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Every test begins from a reset backend and a session logged in as zhangsan; a test that
        // needs no session resets the backend again itself.
        TestSupport.freshBackend();
        TestSupport.login("zhangsan", "Zs@123456");
    }

    /** Activities registered on the process-wide EventBus are let go. */
    @After
    public void tearDown() {
        // Controllers from setup() are already resumed, so pause is the first step and the calls
        // follow the lifecycle order down to destroy.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, String url) {
        // setup() runs create, start and resume; a null url still puts the extra, with a null
        // value.
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent().putExtra("intent_key_url", url)).setup();
        started.add(c);
        // Runs the tasks the new activity posted while starting, such as handling a sticky push,
        // before the test looks at it.
        idle();
        return c.get();
    }

    private static void idle() {
        // Runs only the main-looper tasks due now; delayed tasks stay queued because the clock
        // does not move, which is why one test uses idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Skips the lock screen an expired session opens from the application (an earlier test's late answer). */
    private static Intent next(Activity a) {
        Intent i;
        // getNextStartedActivity removes each intent it returns, so the loop discards NEW_TASK
        // ones and stops at the first other intent, or at null when nothing else was started.
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && (i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return i;
    }

    private static void assertOpens(Activity a, Class<?> type, String url) {
        Intent i = next(a);
        // If nothing was started, i is null and this line fails the test with an exception rather
        // than an assertion message.
        assertEquals(type.getName(), i.getComponent().getClassName());
        // A null url skips the extra check, for screens opened without one.
        if (url != null) assertEquals(url, i.getStringExtra("intent_key_url"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search in child order; the root itself counts, and the first match found is
        // returned.
        if (type.isInstance(v)) return (T) v;
        // A leaf, or any view that is not a ViewGroup, ends the loop at once, so the search
        // returns null for it unless it matched above.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> rows(View root) {
        // Requires a RecyclerView with id recycler under root whose adapter is a BaseQuickAdapter;
        // other views fail with a cast or null-pointer exception.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter();
    }

    private static View item(View list, int position) {
        // Measuring with 0 (UNSPECIFIED) and laying out at 1080 by 5000 pixels makes the
        // RecyclerView bind holders for every row within that height; a row beyond it has no
        // holder and the call below fails.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View list, int position) {
        item(list, position).performClick();
        idle();
    }

    /** Taps chip (row, position) of a filter panel. */
    private static void chip(View panel, int row, int position) {
        // The panel's row is one filter section; its inner recycler_content list holds the chips,
        // and position picks a chip there.
        tap(item(panel, row).findViewById(R.id.recycler_content), position);
    }

    private static String ids(View root) {
        StringBuilder sb = new StringBuilder();
        // Gson turns each row bean into a JSON tree and reads its "id" field, so every row needs
        // one; rows with ids 1004 and 1007 give " 1004 1007", trimmed to "1004 1007".
        for (Object row : rows(root).getData()) sb.append(' ').append(new Gson().toJsonTree(row).getAsJsonObject().get("id").getAsString());
        return sb.toString().trim();
    }

    private static View monitorList(Activity a) {
        // The activity's first pager page (note the id viewPager, unlike the search screen's
        // viewpager) holds the monitoring list.
        View list = pages(a.getWindow().getDecorView(), R.id.viewPager).get(0).getView();
        // Returns the page's root view, not the RecyclerView, once the list has at least one row.
        TestSupport.waitFor(() -> rows(list).getData().size() > 0);
        return list;
    }

    private static List<Fragment> pages(View root, int pagerId) {
        // Pages come back in the order the ViewPagerAdapter holds its fragments.
        return ((ViewPagerAdapter) ((ViewPager) root.findViewById(pagerId)).getAdapter()).getFragments();
    }

    @Test
    public void homeTabsAndPushedNoticeOpensOnce() {
        // The push is posted sticky before the activity starts, so it is still there when
        // HomeActivity subscribes; the expected detail URL is built by setPushUrl from the same
        // three values.
        EventBus.getDefault().postSticky(new AppEvent.YQPushMessage("mobile-h5/notice.html?id=1", "3", "1"));
        HomeActivity home = start(HomeActivity.class, null);
        assertOpens(home, NewsDetailsActivity.class, UrlHelper.setPushUrl("mobile-h5/notice.html?id=1", "3", "1"));
        // A second HomeActivity starts nothing, so the pushed notice is opened once only.
        assertNull(next(start(HomeActivity.class, null)));

        ViewGroup nav = home.findViewById(R.id.navigation_bottom);
        // Four tab items; the tab fragments are found by their titles as tags, with 工作台 shown
        // first and 舆情 hidden.
        assertEquals(4, nav.getChildCount());
        FragmentManager fm = home.getSupportFragmentManager();
        assertFalse(fm.findFragmentByTag("工作台").isHidden());
        assertTrue(fm.findFragmentByTag("舆情").isHidden());
        // Child 2 is the 简报 tab: selecting it hides 工作台, shows 简报 and gives its title the
        // highlight colour.
        nav.getChildAt(2).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle();
        assertTrue(fm.findFragmentByTag("工作台").isHidden());
        Fragment web = fm.findFragmentByTag("简报");
        assertFalse(web.isHidden());
        assertEquals(home.getColor(R.color.blue_home_bottom_text),
                ((TextView) nav.getChildAt(2).findViewById(R.id.tv_navigation_bottom_item_title)).getCurrentTextColor());
        assertEquals(UrlHelper.setHomeUrl("admin/cms/cmt/mobile2/news/incident/incident-mobile-index.html?"),
                shadowOf(find(web.getView(), WebView.class)).getLastLoadedUrl());

        // Back to the first tab before pressing back; the two presses run without moving the
        // clock, so the second falls inside the exit window and finishes the activity.
        nav.getChildAt(0).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void workbenchTilesOpenTheirPages() {
        HomeActivity home = start(HomeActivity.class, null);
        View wp = home.getSupportFragmentManager().findFragmentByTag("工作台").getView();
        RecyclerView list = wp.findViewById(R.id.recycler);
        // Four tiles; the third (index 2) opens the score-rank page in WebActivity.
        assertEquals(4, list.getAdapter().getItemCount());
        tap(list, 2);
        assertOpens(home, WebActivity.class, UrlHelper.setHomeUrl("admin/cms/cmt/mobile2/staff/score-rank.html?"));
        // each tile keeps its own colour
        int c0 = ((GradientDrawable) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear).getBackground()).getColor().getDefaultColor();
        int c1 = ((GradientDrawable) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear).getBackground()).getColor().getDefaultColor();
        assertEquals(0xFF2F6BE0, c0);
        assertEquals(0xFFB84D12, c1);
        // Both buttons open WebActivity with their page paths taken from UrlConstants, passed
        // through setHomeUrl.
        wp.findViewById(R.id.button_publishtask).performClick();
        assertOpens(home, WebActivity.class, UrlHelper.setHomeUrl(UrlConstants.getHOME_1()));
        wp.findViewById(R.id.button_yqjb).performClick();
        assertOpens(home, WebActivity.class, UrlHelper.setHomeUrl(UrlConstants.getHOME_2()));
    }

    @Test
    public void hubTilesOpenTheirScreens() {
        HomeActivity home = start(HomeActivity.class, null);
        Fragment yq = home.getSupportFragmentManager().findFragmentByTag("舆情");
        // Tiles 0 and 1 open the two monitoring screens, tile 3 the analysis page built by
        // setPushUrl with null type and id, and tile 5 only shows a toast.
        assertTrue(yq instanceof YQFragment);
        RecyclerView list = yq.getView().findViewById(R.id.recycler);
        tap(list, 0);
        assertOpens(home, ThematicMonitorActivity.class, null);
        tap(list, 1);
        assertOpens(home, FocusedMonitorActivity.class, null);
        tap(list, 3);
        assertOpens(home, NewsDetailsActivity.class,
                UrlHelper.setPushUrl("admin/cms/cmt/mobile2/news/analyse/analyse-mobile-index.html?", null, null));
        tap(list, 5);
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        yq.getView().findViewById(R.id.relative_search).performClick();
        assertOpens(home, HomeSearchActivity.class, null);
    }

    @Test
    public void webPagesLoadTheirUrlAndHandleAppActions() throws Exception {
        // A parameter appended after setHomeUrl; WebActivity loads the URL exactly as given, extra
        // parameter included.
        String url = UrlHelper.setHomeUrl("mobile-h5/page.html?a=1") + "&ts=9";
        WebActivity page = start(WebActivity.class, url);
        WebView view = find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The client is taken from the shadow so URLs can be handed to shouldOverrideUrlLoading
        // directly, as if the page had navigated to them.
        WebViewClient client = shadowOf(view).getWebViewClient();

        String other = "http://127.0.0.1/x.html?a=1&b=2";
        assertTrue(client.shouldOverrideUrlLoading(view, "app://newPageWithTBar/url=" + URLEncoder.encode(other, "UTF-8")));
        assertOpens(page, NewsDetailsActivity.class, other);

        assertTrue(client.shouldOverrideUrlLoading(view, "app://appShare?ti=" + URLEncoder.encode("标题", "UTF-8")
                + "&des=d&img=&url=" + URLEncoder.encode(other, "UTF-8") + "&type=1"));
        // The share dialog offers targets; the WeChat one sends ACTION_SEND to package
        // com.tencent.mm with text that starts with title, description and URL, one per line.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_wechat).performClick();
        Intent send = next(page);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("标题\nd\n" + other));

        // The login action opens LoginActivity and leaves a sticky push for reopening the page;
        // its URL is the loaded one without the trailing "&ts=9".
        assertTrue(client.shouldOverrideUrlLoading(view, "app://appLogin?ts=9"));
        assertOpens(page, LoginActivity.class, null);
        // removeStickyEvent both returns the event and clears it, so it does not reach a
        // HomeActivity in a later test.
        AppEvent.YQPushMessage reopen = EventBus.getDefault().removeStickyEvent(AppEvent.YQPushMessage.class);
        assertEquals(UrlHelper.setHomeUrl("mobile-h5/page.html?a=1"), reopen.getUrl());

        // closePage finishes the activity, while a plain http link returns false and the WebView
        // loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(view, "app://closePage"));
        assertTrue(page.isFinishing());
        assertFalse(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/next.html"));

        NewsDetailsActivity details = start(NewsDetailsActivity.class, other);
        assertEquals(other, shadowOf(find(details.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // frame_4 opens the share dialog on the details screen; the Weibo target sends to
        // com.sina.weibo with text ending in the page URL.
        details.findViewById(R.id.frame_4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_sina).performClick();
        send = next(details);
        assertEquals("com.sina.weibo", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(other));
    }

    @Test
    public void globalSearchPagesThroughResults() {
        // Clears the history so the later check sees this search's keyword alone.
        AppData.get().setSearchHistory(null);
        HomeSearchActivity a = start(HomeSearchActivity.class, null);
        View root = a.getWindow().getDecorView();
        // The result pager gets its adapter only once its data has come, so the test waits for it
        // before reading pages.
        TestSupport.waitFor(() -> ((ViewPager) root.findViewById(R.id.viewpager)).getAdapter() != null);
        idle();
        List<Fragment> tabs = pages(root, R.id.viewpager);
        assertEquals(6, tabs.size());
        root.findViewById(R.id.linear_searchclick).performClick();
        EditText edit = root.findViewById(R.id.edit_search);
        edit.setText("舆情");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeSearchListFragment all = (HomeSearchListFragment) tabs.get(0);
        // The first page of results holds 20 rows.
        TestSupport.waitFor(() -> rows(all.getView()).getData().size() == 20);
        assertEquals("[舆情]", AppData.get().getSearchHistory().toString());
        // load more, twice: pages 2 (one row) and 3 (none); an answer also re-adds the keyword to the history
        for (int page = 2; page <= 3; page++) {
            // The history is cleared each round so a non-null history marks that this round's
            // answer has arrived; 21 rows both times means page 2 added one and page 3 none.
            AppData.get().setSearchHistory(null);
            all.search("舆情", false);
            TestSupport.waitFor(() -> AppData.get().getSearchHistory() != null);
            assertEquals(21, rows(all.getView()).getData().size());
        }

        View list = all.getView();
        list.findViewById(R.id.linear_conditions).performClick();
        list.findViewById(R.id.text_emotion_negative).performClick();
        list.findViewById(R.id.text_confirm).performClick();
        // Negative emotion leaves every third id from 1004 to 1022; the sort switch then reverses
        // the same seven rows.
        TestSupport.waitFor(() -> ids(list).equals("1004 1007 1010 1013 1016 1019 1022"));
        list.findViewById(R.id.linear_sort).performClick();
        TestSupport.waitFor(() -> ids(list).equals("1022 1019 1016 1013 1010 1007 1004"));
        ((ViewPager) root.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Moves the clock 600 ms so tasks posted with a delay after the page change run; a plain
        // idle would leave them queued. Tab 2 then lists every fifth id from 1002.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestSupport.waitFor(() -> ids(tabs.get(2).getView()).equals("1002 1007 1012 1017 1022"));
    }

    @Test
    public void hotListsShowAndOpen() {
        HomeSearchActivity a = start(HomeSearchActivity.class, null);
        // The hot-list fragment lives in the child fragment manager of the fragment in
        // framelayout, under HOT_TAG.
        Fragment search = a.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        View hot = search.getChildFragmentManager().findFragmentByTag(HomeSearchHotFragment.HOT_TAG).getView();
        View baidu = pages(hot, R.id.viewpager).get(0).getView(), weibo = pages(hot, R.id.viewpager).get(1).getView();
        ((ViewPager) hot.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestSupport.waitFor(() -> rows(baidu).getItemCount() == 10 && rows(weibo).getItemCount() == 10);
        // The two lists hold different bean types: Articles rows for the first page, WeiBoHot
        // entries for the second.
        assertEquals("暴雨预警", ((Articles.DataBean.RowsBean) rows(baidu).getData().get(0)).getTitle());
        assertEquals("#城市夜经济#", ((WeiBoHot.DataBean) rows(weibo).getData().get(0)).getTitle());
        tap(baidu.findViewById(R.id.recycler), 1);
        // Row 1 of the first list opens a URL ending in w=2, row 2 of the second one ending in
        // t=3.
        assertTrue(next(a).getStringExtra("intent_key_url").endsWith("mobile-h5/hot.html?w=2"));
        tap(weibo.findViewById(R.id.recycler), 2);
        assertTrue(next(a).getStringExtra("intent_key_url").endsWith("mobile-h5/hot.html?t=3"));
    }

    @Test
    public void listAdaptersFollowTheirData() {
        HomeSearchActivity a = start(HomeSearchActivity.class, null);
        Gson gson = new Gson();
        // a search row bound before any keyword shows its text
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        SearchArticleListAdapter found = new SearchArticleListAdapter(R.layout.item_search_content);
        list.setAdapter(found);
        // Gson's fromJson reads leniently, so the unquoted keys and single-quoted strings in these
        // literals parse.
        found.setNewInstance(gson.fromJson("{data:{rows:[{title:'暴雨预警',content:'全市暴雨'}]}}", Articles.class).getData().getRows());
        assertEquals("暴雨预警", ((TextView) item(list, 0).findViewById(R.id.text_title)).getText().toString());
        // filter sections given anew: the picks are those of the new sections alone
        FilterViewAdapter filter = new FilterViewAdapter(R.layout.item_conditions);
        // A full filter set is given first, then a fresh copy of section 3 alone; the picks then
        // hold only that section's first entry, its default.
        filter.setNewInstance(FilterConditionsHelper.getSearchFilterData());
        FilterArray time = FilterConditionsHelper.getSearchFilterData().get(3);
        filter.setNewInstance(new ArrayList<>(Arrays.asList(time)));
        assertEquals(Arrays.asList(time.getData().get(0)), filter.getCheck());
        // a plan column given fewer plans after a later one was picked
        ProgrammeViewAdapter plans = new ProgrammeViewAdapter(R.layout.item_programme);
        plans.setNewInstance(new ArrayList<>(Arrays.asList(gson.fromJson("[{name:'sys'},{name:'self'},{name:'交通'}]", PublicDataBean[].class))));
        // Index 2 is picked among three plans; after a one-plan list replaces them, the picked
        // plan falls to the only one, 教育, since index 2 no longer exists.
        plans.setCheck(2);
        plans.setNewInstance(new ArrayList<>(Arrays.asList(gson.fromJson("[{name:'教育'}]", PublicDataBean[].class))));
        assertEquals("教育", plans.getCheckData().getName());
    }

    @Test
    public void thematicMonitoringFollowsThePickedPlan() {
        ThematicMonitorActivity a = start(ThematicMonitorActivity.class, null);
        View list = monitorList(a);
        // the default plan (the one after 全部数据) and its first rule
        TestSupport.waitFor(() -> ids(list).equals("1001 1002 1003 1004 1005 1006 1007 1008 1009 1010 1011 1012"));
        assertEquals("城市治理", ((TextView) list.findViewById(R.id.text_2)).getText().toString());
        // One dropdown recycler inside frame_content serves every column; which column's items it
        // shows depends on the header last clicked.
        View panel = list.findViewById(R.id.frame_content).findViewById(R.id.recycler);
        list.findViewById(R.id.relative_2).performClick();
        // Rule 1 narrows the list to 1013 to 1016 and closes the panel.
        tap(panel, 1);
        TestSupport.waitFor(() -> ids(list).equals("1013 1014 1015 1016"));
        assertEquals(View.GONE, list.findViewById(R.id.frame_content).getVisibility());

        list.findViewById(R.id.relative_1).performClick();
        // Plan 2 gives 1017 to 1019, and the panel's first row then reads 重大活动.
        tap(panel, 2);
        TestSupport.waitFor(() -> ids(list).equals("1017 1018 1019"));
        assertEquals("重大活动", ((TextView) item(panel, 0).findViewById(R.id.text_content)).getText().toString());

        list.findViewById(R.id.relative_4).performClick();
        // Idle lets the filter panel lay out before its chip lists are tapped.
        idle();
        chip(panel, 2, 3);
        list.findViewById(R.id.text_confirm).performClick();
        // Chip 3 of section 2 leaves 1019 alone.
        TestSupport.waitFor(() -> ids(list).equals("1019"));
    }

    @Test
    public void focusedMonitoringResetClearsThePicks() {
        FocusedMonitorActivity a = start(FocusedMonitorActivity.class, null);
        View list = monitorList(a);
        String all = "1001 1002 1005 1006 1009 1010 1013 1014 1017 1018 1021 1022";
        // The default group is 央媒网站, listing this fixed set of twelve ids.
        TestSupport.waitFor(() -> ids(list).equals(all));
        assertEquals("央媒网站", ((TextView) list.findViewById(R.id.text_2)).getText().toString());
        View panel = list.findViewById(R.id.frame_content).findViewById(R.id.recycler);
        list.findViewById(R.id.relative_4).performClick();
        idle();
        chip(panel, 2, 3);
        list.findViewById(R.id.text_confirm).performClick();
        // Chip 3 of section 2 narrows the group to four ids.
        TestSupport.waitFor(() -> ids(list).equals("1001 1010 1013 1022"));
        list.findViewById(R.id.relative_1).performClick();
        list.findViewById(R.id.relative_4).performClick();
        // After the panel is reopened through another column, the picked chip's text view reports
        // disabled, the state the test expects for that chip; reset plus confirm then restores the
        // full list.
        assertFalse(item(item(panel, 2).findViewById(R.id.recycler_content), 3).findViewById(R.id.text_content).isEnabled());
        list.findViewById(R.id.text_resetting).performClick();
        list.findViewById(R.id.text_confirm).performClick();
        TestSupport.waitFor(() -> ids(list).equals(all));
    }

    @Test
    public void focusedMonitoringGroupPickReloadsItsList() {
        View list = monitorList(start(FocusedMonitorActivity.class, null));
        TestSupport.waitFor(() -> ids(list).startsWith("1001 1002"));
        View panel = list.findViewById(R.id.frame_content).findViewById(R.id.recycler);
        // the medium 人民网 of 央媒网站, then the group 央媒客户端: its whole list, without the old medium
        list.findViewById(R.id.relative_4).performClick();
        idle();
        Spinner media = item(panel, 0).findViewById(R.id.spinner);
        // The listener is called directly with position and id 2 and a null view, standing in for
        // a user choosing that spinner entry.
        media.getOnItemSelectedListener().onItemSelected(media, null, 2, 2);
        list.findViewById(R.id.text_confirm).performClick();
        TestSupport.waitFor(() -> ids(list).equals("1002 1006 1010 1014 1018 1022"));
        list.findViewById(R.id.relative_2).performClick();
        tap(panel, 1);
        // Picking the second group reloads its own list, 1003 to 1019 in steps of four, without
        // the medium filter from before.
        TestSupport.waitFor(() -> ids(list).equals("1003 1007 1011 1015 1019"));
        assertEquals("央媒客户端", ((TextView) list.findViewById(R.id.text_2)).getText().toString());
    }

    @Test
    public void thematicSubRuleColumnIsGone() {
        View list = monitorList(start(ThematicMonitorActivity.class, null));
        // The third header column is hidden on the thematic screen.
        assertEquals(View.GONE, list.findViewById(R.id.relative_3).getVisibility());
    }

    @Test
    public void pageReopenedAfterReloginCarriesOnlyTheNewUserParameters() {
        String page = UrlHelper.setHomeUrl("mobile-h5/page.html?a=1");
        // A second login after setUp's; the page URL is built by setHomeUrl after it, and the
        // opened URL must equal it exactly, so nothing is added on reopen.
        TestSupport.login("zhangsan", "Zs@123456");
        EventBus.getDefault().postSticky(new AppEvent.YQPushMessage(page, null, null));
        assertOpens(start(HomeActivity.class, null), NewsDetailsActivity.class, UrlHelper.setHomeUrl("mobile-h5/page.html?a=1"));
    }

    @Test
    public void homeLetsOtherKeysThroughAndKeepsOneFragmentPerTabWhenRecreated() {
        // Built without an intent, so there is no URL extra; added to started so tearDown ends it.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(c);
        idle();
        // the volume key is left to the system
        assertFalse(c.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // recreated (e.g. on rotation), the restored tab fragments are reused, none added beside them
        c.recreate();
        idle();
        FragmentManager fm = c.get().getSupportFragmentManager();
        int tabs = 0;
        // Counts every BaseFragment in the manager after recreate; four means each tab has exactly
        // one fragment.
        for (Fragment f : fm.getFragments()) if (f instanceof BaseFragment) tabs++;
        assertEquals(4, tabs);
        assertFalse(fm.findFragmentByTag("工作台").isHidden());
    }

    @Test
    public void webPageFollowsLinksNamingReturnAndSkipsShareLinksWithoutType() {
        WebActivity page = start(WebActivity.class, UrlHelper.setHomeUrl("mobile-h5/page.html?a=1"));
        WebView view = find(page.getWindow().getDecorView(), WebView.class);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // an ordinary link with a return address is loaded, the page stays
        assertFalse(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/login.html?returnUrl=a"));
        assertFalse(page.isFinishing());
        // a share link without its type is taken, nothing is shared
        assertTrue(client.shouldOverrideUrlLoading(view, "app://appShare?ti=t&des=d&img=&url=http%3A%2F%2F127.0.0.1%2F"));
        // Robolectric resets ShadowDialog between tests, so null here means this test showed no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void listsLetTheFooterGoOnAnEmptyPage() {
        // the monitoring lists and their search dialogs hold one page: the next one is empty
        for (Class<? extends Activity> type : Arrays.asList(ThematicMonitorActivity.class, FocusedMonitorActivity.class)) {
            Activity a = start(type, null);
            // Pulls up on the list, then searches from the screen's own bar; the results appear in
            // a dialog whose list is pulled up in turn.
            TestSupport.pullUp(monitorList(a));
            EditText edit = a.findViewById(R.id.edit_search);
            edit.setText("舆情");
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            TestSupport.waitFor(() -> rows(dialog).getData().size() > 0);
            TestSupport.pullUp(dialog);
        }
        // The global search, after a first page of 20, takes two pull-ups: the first adds the 21st
        // row, the second finds nothing and leaves 21.
        View root = start(HomeSearchActivity.class, null).getWindow().getDecorView();
        TestSupport.waitFor(() -> ((ViewPager) root.findViewById(R.id.viewpager)).getAdapter() != null);
        root.findViewById(R.id.linear_searchclick).performClick();
        EditText edit = root.findViewById(R.id.edit_search);
        edit.setText("舆情");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View all = pages(root, R.id.viewpager).get(0).getView();
        TestSupport.waitFor(() -> rows(all).getData().size() == 20);
        // page 2 has the last row, page 3 none
        TestSupport.pullUp(all);
        TestSupport.pullUp(all);
        assertEquals(21, rows(all).getData().size());
    }

    @Test
    public void searchAndFilterBeforeTheirDataCame() {
        TestSupport.freshBackend(); // it knows no session of the app: every request fails
        View root = start(HomeSearchActivity.class, null).getWindow().getDecorView();
        // The toast shows that the requests failed before any search is typed.
        TestSupport.waitFor(() -> ShadowToast.showedToast("登录信息已经失效,请重新登录!!"));
        root.findViewById(R.id.linear_searchclick).performClick();
        EditText edit = root.findViewById(R.id.edit_search);
        edit.setText("舆情");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // no result pages yet: the search waits
        assertEquals(0, ((ViewPager) root.findViewById(R.id.viewpager)).getChildCount());

        View list = pages(start(ThematicMonitorActivity.class, null).getWindow().getDecorView(), R.id.viewPager).get(0).getView();
        // The monitoring screen's list request fails too, shown by its toast.
        TestSupport.waitFor(() -> ShadowToast.showedToast("查询数据失败！！"));
        // no filter to show yet; the plan panel's reset and confirm keep the default conditions
        list.findViewById(R.id.relative_4).performClick();
        // The filter column and the plan panel's reset and confirm leave frame_content hidden,
        // since there is nothing to show.
        assertEquals(View.GONE, list.findViewById(R.id.frame_content).getVisibility());
        list.findViewById(R.id.relative_1).performClick();
        list.findViewById(R.id.text_resetting).performClick();
        list.findViewById(R.id.text_confirm).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.frame_content).getVisibility());
        // no plan list either: its rule and group columns have nothing to open
        list.findViewById(R.id.relative_2).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.frame_content).getVisibility());
        // The focused screen's group column likewise opens nothing without data.
        View groups = pages(start(FocusedMonitorActivity.class, null).getWindow().getDecorView(), R.id.viewPager).get(0).getView();
        groups.findViewById(R.id.relative_2).performClick();
        assertEquals(View.GONE, groups.findViewById(R.id.frame_content).getVisibility());
    }
}

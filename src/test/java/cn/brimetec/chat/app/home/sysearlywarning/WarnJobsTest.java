/*
 * Robolectric tests of the early-warning screen, its curated pushes, the report library and the
 * filter helpers, driven through real views against the backend setUp resets and logs in to. Each
 * test walks two levels of pagers: page picks a fragment from a ViewPagerAdapter, swipe moves a
 * pager first, and own finds a view in a fragment's layout without entering its pager pages, whose
 * layouts reuse ids. settle moves the main-looper clock two seconds so answers and scrolls land;
 * row, pull, filter and search all settle. filter reaches the filter pop through reflection and
 * taps chips in section/position pairs; opened reads the link wrapped in a chooser intent.
 */
package cn.brimetec.chat.app.home.sysearlywarning;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.brimetec.chat.app.TestSupport;
import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.FilterViewAdapter;
import cn.brimetec.chat.app.home.adapter.SysEarlyWarningListAdapter;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.home.analyse.view.ReportActivity;
import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsRuleData;
import cn.brimetec.chat.app.home.sysearlywarning.view.JbtsRuleFilterPop;
import cn.brimetec.chat.app.home.view.NewsDetailsActivity;
import cn.brimetec.chat.app.home.view.WebActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WarnJobsTest {

    @Before
    public void setUp() {
        TestSupport.freshBackend();
        // Each test starts from a reset backend and a session logged in as zhangsan.
        TestSupport.login("zhangsan", "Zs@123456");
    }

    @Test
    public void sysWarnings() {
        Activity a = Robolectric.buildActivity(SysEarlyWarningActivity.class).setup().get();
        // The activity's pager uses id viewPager; each of its pages holds an inner pager with id
        // viewpager, whose first page is the list of all warnings.
        Fragment parent = page(a.getWindow().getDecorView(), R.id.viewPager, 0);
        View all = loaded(page(parent.getView(), R.id.viewpager, 0));
        assertEquals("交通出行预警：早高峰地铁客流创新高", text(row(all, 0), R.id.text_title));
        // 22 warnings of the last day (one folded away as similar): a page of 20, then the rest
        pull(all, false);
        TestSupport.waitFor(() -> rows(all).getData().size() == 22);
        TestSupport.pullUp(all);
        assertEquals(22, rows(all).getData().size());
        pull(all, true);
        TestSupport.waitFor(() -> rows(all).getData().size() == 20);
        // filter by source 微博
        filter(parent, 0, 2);
        TestSupport.waitFor(() -> rows(all).getData().size() == 5);
        // search from the host bar: the dialog lists the matches within the chosen source
        search(a, "城市");
        RecyclerView found = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // The dialog's list holds the one match; pulling up in it adds nothing.
        TestSupport.waitFor(() -> rows(found).getData().size() == 1);
        assertEquals("城市建设预警：老旧小区改造启动", text(row(found, 0), R.id.text_title));
        TestSupport.pullUp(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        row(found, 0).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row's URL ends with its id and type 3.
        assertTrue(details.getStringExtra("intent_key_url").endsWith("id=22&type=3"));
    }

    @Test
    public void levelTabsAndFilterChoices() {
        Activity a = Robolectric.buildActivity(SysEarlyWarningActivity.class).setup().get();
        Fragment parent = page(a.getWindow().getDecorView(), R.id.viewPager, 0);
        // Inner page 1 is the red level: six rows, the sixth tagged 红色.
        View red = loaded(swipe(parent.getView(), R.id.viewpager, 1));
        assertEquals(6, rows(red).getData().size());
        assertEquals("红色", text(row(red, 5), R.id.text_tag));
        // Chip 1 of section 4 widens it to seven; reset and confirm in the filter panel go back to
        // six.
        filter(parent, 4, 1);
        TestSupport.waitFor(() -> rows(red).getData().size() == 7);
        own(parent, R.id.relative_4).performClick();
        own(parent, R.id.text_resetting).performClick();
        own(parent, R.id.text_confirm).performClick();
        TestSupport.waitFor(() -> rows(red).getData().size() == 6);
    }

    @Test
    public void levelTagsKeepTheirColour() {
        Activity a = Robolectric.buildActivity(SysEarlyWarningActivity.class).setup().get();
        View all = loaded(page(page(a.getWindow().getDecorView(), R.id.viewPager, 0).getView(), R.id.viewpager, 0));
        // Expected tag fills in row order: two colours from resources and one parsed from hex.
        int red = ContextCompat.getColor(a, R.color.red8), blue = ContextCompat.getColor(a, R.color.blue), green = Color.parseColor("#009B76");
        tagColours(all, red, blue, green);
        // the curated pushes, levels 1 to 3
        View pushes = loaded(page(swipe(a.getWindow().getDecorView(), R.id.viewPager, 1).getView(), R.id.viewpager, 0));
        tagColours(pushes, green, blue, Color.parseColor("#FF6412"));
    }

    @Test
    public void warningRowsShowTitleAndContent() {
        Activity a = Robolectric.buildActivity(SysEarlyWarningActivity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        SysEarlyWarningListAdapter adapter = new SysEarlyWarningListAdapter(R.layout.item_search_content);
        list.setAdapter(adapter);
        adapter.setNewInstance(new Gson().fromJson("{data:{rows:[{title:'暴雨预警',content:'全市暴雨',sourceType:'微博'}]}}", Articles.class).getData().getRows());
        // Measure and layout at 1080 by 2000 pixels so the only row gets a bound view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("暴雨预警", text(row, R.id.text_title));
        assertEquals("全市暴雨", text(row, R.id.text_content));
    }

    @Test
    public void filterPopsUsedBeforeTheirDataArrive() {
        Activity a = Robolectric.buildActivity(SysEarlyWarningActivity.class).setup().get();
        View frame = own(page(a.getWindow().getDecorView(), R.id.viewPager, 0), R.id.frame_content);
        RecyclerView panel = frame.findViewById(R.id.recycler);
        // built and used at once: the rules, reset, confirm and a level tap change nothing
        RuleFilterPop sys = new RuleFilterPop(a, frame, null);
        sys.setVisibilityChangeListener((show, position) -> { });
        sys.show(2);
        sys.show(4);
        sys.resetFilter();
        assertNull(sys.clickConfirm());
        row(panel, 0).performClick();
        // opened again once the filters have come, they show
        TestSupport.waitFor(() -> ReflectionHelpers.getField(sys, "mFilterAdapter") != null);
        sys.show(4);
        assertTrue(panel.getAdapter() instanceof FilterViewAdapter);

        // The same checks for the pushes page's own pop on outer page 1.
        View pushFrame = own(swipe(a.getWindow().getDecorView(), R.id.viewPager, 1), R.id.frame_content);
        RecyclerView pushPanel = pushFrame.findViewById(R.id.recycler);
        JbtsRuleFilterPop jbts = new JbtsRuleFilterPop(a, pushFrame, null);
        jbts.setVisibilityChangeListener((show, position) -> { });
        jbts.show(2);
        jbts.show(4);
        jbts.resetFilter();
        assertNull(jbts.clickConfirm());
        row(pushPanel, 0).performClick();
        TestSupport.waitFor(() -> ReflectionHelpers.getField(jbts, "mFilterAdapter") != null);
        jbts.show(4);
        assertTrue(pushPanel.getAdapter() instanceof FilterViewAdapter);
    }

    @Test
    public void curatedPushes() {
        Activity a = Robolectric.buildActivity(SysEarlyWarningActivity.class).setup().get();
        Fragment parent = swipe(a.getWindow().getDecorView(), R.id.viewPager, 1);
        View all = loaded(page(parent.getView(), R.id.viewpager, 0));
        assertEquals(6, rows(all).getData().size());
        // Six pushes, and a pull-up adds none.
        TestSupport.pullUp(all);
        search(a, "交通");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView found = dialog.findViewById(R.id.recycler);
        TestSupport.waitFor(() -> rows(found).getData().size() == 1);
        TestSupport.pullUp(dialog.getWindow().getDecorView());
        // Closing the dialog ends that search; the later filter runs show the keyword is not kept
        // on the list.
        dialog.findViewById(R.id.text_close).performClick();
        // status 审核通过 alone: every institution and category (their 全部)
        filter(parent, 4, 2);
        TestSupport.waitFor(() -> rows(all).getData().size() == 3);
        // institution 网信科 and category 时政: confirm applies both, and the keyword stayed with the dialog
        filter(parent, 0, 2, 1, 1, 4, 0);
        TestSupport.waitFor(() -> rows(all).getData().size() == 2);
        assertEquals("精编：文旅消费动态汇总", text(row(all, 1), R.id.text_title));
        row(all, 0).performClick();
        // The first row's URL ends with id 4 and type 4.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("intent_key_url").endsWith("id=4&type=4"));
    }

    @Test
    public void reports() throws Exception {
        // Registers a test activity that takes http VIEW intents, so opening a report resolves to
        // it through a chooser that opened can read.
        ComponentName browser = new ComponentName("test.browser", "test.browser.Main");
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, http);
        Activity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
        Fragment lib = page(a.getWindow().getDecorView(), R.id.viewPager, 0);
        View all = loaded(page(lib.getView(), R.id.viewpager, 0));
        assertEquals(6, rows(all).getData().size());
        TestSupport.pullUp(all);
        assertEquals("专报", text(row(all, 0), R.id.text_tag));
        row(all, 0).performClick();
        // The first report's file link ends in report.html?id=1; inner page 2 holds two weekly
        // reports.
        assertTrue(opened(a).endsWith("report.html?id=1"));
        View weekly = loaded(swipe(lib.getView(), R.id.viewpager, 2));
        assertEquals(2, rows(weekly).getData().size());
        assertEquals("周报", text(row(weekly, 1), R.id.text_tag));
        // the library's search results open their file as well
        search(a, "第12期");
        RecyclerView found = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        TestSupport.waitFor(() -> rows(found).getData().size() == 1);
        TestSupport.pullUp(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        row(found, 0).performClick();
        assertTrue(opened(a).endsWith("report.html?id=3"));
        // morning/evening news open in the app
        View news = loaded(swipe(a.getWindow().getDecorView(), R.id.viewPager, 1));
        assertEquals(4, rows(news).getData().size());
        TestSupport.pullUp(news);
        row(news, 1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("intent_key_url").endsWith("news.html?id=2"));
        search(a, "没有这期");
        View empty = rows(ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getEmptyLayout().findViewById(R.id.empty_content);
        // A search with no match shows the empty layout's empty_content view instead of rows.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        TestSupport.pullUp(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void filterPanelsAndTimes() throws Exception {
        Gson gson = new Gson();
        List<MsgSource.DataBean> sources = gson.fromJson("{data:[{label:'新闻',value:1},{label:'微博',value:2}]}", MsgSource.class).getData();
        JbtsRuleData rules = gson.fromJson("{data:{catalog:[{label:'时政',value:1}],orgs:[{label:'宣传科',value:5}]}}", JbtsRuleData.class);
        // Section titles are joined without separators: five for warnings, five for pushes in
        // their own order.
        assertEquals("信源地域情绪消重时间", titles(FilterConditionsHelper.getSysEarlyWarningFilterData(sources)));
        assertEquals("机构分类信源时间状态", titles(FilterConditionsHelper.getJbtsFilterData(sources, rules)));
        ArrayList<FilterBean> source = FilterConditionsHelper.getMsgSourceTypeData(sources);
        // Entry 0 carries all source values, "[1,2]", and the sources follow in input order, so
        // entry 2 is 微博; an empty source list gives null.
        assertEquals("[1,2]", source.get(0).getSources());
        assertEquals("微博", source.get(2).getContent());
        assertNull(FilterConditionsHelper.getMsgSourceTypeData(new ArrayList<>()));
        // The first push time entry has no date; entry 2 lies 60 minutes back.
        assertNull(FilterConditionsHelper.getJbtsTime().get(0).getDate());
        assertEquals(60, ago(FilterConditionsHelper.getJbtsTime().get(2).getDate()));
        // getStartTime(5) is one day back and an unlisted 999 seven days; 2 is a calendar month,
        // 28 to 31 days.
        assertEquals(24 * 60, ago(FilterConditionsHelper.getStartTime(5)));
        assertEquals(7 * 24 * 60, ago(FilterConditionsHelper.getStartTime(999)));
        long month = ago(FilterConditionsHelper.getStartTime(2)) / (24 * 60);
        assertTrue(month >= 28 && month <= 31);
    }

    // ------------------------------------------------------------------ helpers

    private static void settle() {
        // Runs main-looper tasks while moving the clock two seconds, so delayed work such as a
        // finishing refresh also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pull to refresh, or up for the next page, once the last pull has settled. */
    private static void pull(View list, boolean refresh) {
        // Settling first lets any earlier pull end, since the layout may not start a new one
        // meanwhile; settling after lets its answer show.
        settle();
        SmartRefreshLayout layout = list.findViewById(R.id.refreshLayout);
        if (refresh) layout.autoRefresh();
        else layout.autoLoadMore();
        settle();
    }

    /**
     * Compares row i's tag fill with colours[i], so the list needs at least as many rows as
     * colours.
     */
    private static void tagColours(View list, int... colours) {
        for (int i = 0; i < colours.length; i++) {
            View tag = row(list, i).findViewById(R.id.text_tag);
            assertEquals(colours[i], ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor());
        }
    }

    /** Minutes since the time. */
    private static long ago(String time) throws Exception {
        // Adding 30 seconds before dividing rounds to the nearest minute: a time 59 min 40 s back
        // gives (3,580,000 + 30,000) / 60,000 = 60.
        return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() + 30000) / 60000;
    }

    private static String titles(List<FilterArray> sections) {
        StringBuilder sb = new StringBuilder();
        for (FilterArray s : sections) sb.append(s.getTitle());
        return sb.toString();
    }

    private static Fragment page(View root, int pagerId, int index) {
        // Idle first so a page created just before has its fragment and adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewPagerAdapter) ((ViewPager) root.findViewById(pagerId)).getAdapter()).getFragments().get(index);
    }

    /** Swipes the pager to the page, as a tap on its tab does. */
    private static Fragment swipe(View root, int pagerId, int index) {
        ((ViewPager) root.findViewById(pagerId)).setCurrentItem(index, false);
        // Settles so the newly shown page can build its view and send its request before it is
        // read.
        settle();
        return page(root, pagerId, index);
    }

    /** A view of the fragment's own layout, outside its pages (their layouts reuse the ids). */
    private static View own(Fragment f, int id) {
        return find(f.getView(), id);
    }

    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        // Does not enter ViewPager children, so ids that pager pages reuse are found only in the
        // fragment's own layout.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof ViewPager) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The fragment's list once its first answer is shown. */
    private static View loaded(Fragment f) {
        View empty = ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler)).getAdapter())
                .getEmptyLayout().findViewById(R.id.empty_content);
        // An empty answer counts as loaded too, shown by the empty view becoming visible.
        TestSupport.waitFor(() -> rows(f.getView()).getData().size() > 0 || empty.getVisibility() == View.VISIBLE);
        return f.getView();
    }

    private static BaseQuickAdapter<?, ?> rows(View list) {
        // Takes either the RecyclerView itself or a view that contains one with id recycler.
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recycler);
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    private static View row(View list, int position) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recycler);
        // Scrolls the row into view and settles so its holder is bound before it is read.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens 筛选 once its options have arrived, taps chip (section, position) pairs, confirms. */
    private static void filter(Fragment parent, int... chips) {
        // The fragment's private popHelper field; its mFilterAdapter is set once the filter
        // options have come.
        Object pop = ReflectionHelpers.getField(parent, "popHelper");
        TestSupport.waitFor(() -> ReflectionHelpers.getField(pop, "mFilterAdapter") != null);
        own(parent, R.id.relative_4).performClick();
        settle();
        for (int i = 0; i < chips.length; i += 2) {
            // chips holds pairs (section, chip); an odd count runs past the end of the array.
            row(row(own(parent, R.id.frame_content).findViewById(R.id.recycler), chips[i]).findViewById(R.id.recycler_content), chips[i + 1]).performClick();
        }
        own(parent, R.id.text_confirm).performClick();
        settle();
    }

    private static void search(Activity a, String keyword) {
        // image_search opens the host bar's search field, then the search action is sent from the
        // keyboard.
        a.findViewById(R.id.image_search).performClick();
        EditText edit = a.findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The link a started browser chooser carries. */
    private static String opened(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The started chooser wraps the view intent in EXTRA_INTENT; its data string is the opened
        // link.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }
}

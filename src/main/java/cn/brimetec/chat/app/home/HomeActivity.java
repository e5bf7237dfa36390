/*
 * Builds the main screen. On start it marks the session as logged in, opens a websocket whose URL
 * ends with the current user's token, and builds a bottom tab bar from a string-array resource.
 * Each array entry becomes a BottomItem whose type picks one of four fragment kinds. initFragment
 * creates or reuses one hidden fragment per tab name, and showfragment then shows the chosen tab's
 * fragment and hides the rest. The tab list and the four name-keyed maps are shared state, and
 * initFragment must fill them before showfragment reads them. Back needs two presses within two
 * seconds to finish, and sticky push events open web or news pages.
 */
package cn.brimetec.chat.app.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.event.BindEventBus;
import cn.brimetec.chat.app.home.bean.BottomItem;
import cn.brimetec.chat.app.home.view.UserCenterFragment;
import cn.brimetec.chat.app.home.view.WPFragment;
import cn.brimetec.chat.app.home.view.WebFragment;
import cn.brimetec.chat.app.home.view.YQFragment;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.PasswordUtils;
import cn.brimetec.chat.app.utils.UrlHelper;
import cn.brimetec.chat.app.websocket.WebsocketUtils;

import com.bumptech.glide.Glide;
import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class HomeActivity extends BaseActivity {
    /**
     * The fragment last shown by showfragment; onKeyDown checks whether it is a web page with
     * history.
     */
    private BaseFragment mCurrentFragment;
    /**
     * Each initFragment and showfragment call assigns a fresh transaction here and commits it
     * before returning, so no transaction is carried from one call to the next.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each map holds the fragments of one tab type, keyed by tab name, which is also the tag the
     * fragment is added under. The tag lookup after recreation and the name lookups in
     * showfragment therefore find the same instance. Two tabs with the same name and type would
     * share one fragment.
     */
    private HashMap<String, WebFragment> webFragmentMap = new HashMap<>();
    private HashMap<String, WPFragment> homeFragmentMap = new HashMap<>();
    private HashMap<String, UserCenterFragment> userCenterFragmentHashMap = new HashMap<>();
    private HashMap<String, YQFragment> yqFragmentMap = new HashMap<>();
    @BindView(R.id.navigation_bottom)
    LinearLayout mBottomNavigation;

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showMoreSecuritySettingDialog();
        AppData.get().setLogin(true);
        AppData.get().setChangedPwd(false);
        // 下线通知：以当前用户的token连接websocket
        WebsocketUtils.get().creat(UrlConstants.WS_URL + AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getToken());
        initBottomTab();
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void setToolBarAllChildViewGone() {

    }

    protected void setToolBarVisible(boolean isVisible) {

    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;

    /**
     * Rebuilt by initBottomTab. An item's position in this list is also its view's tag and its
     * child position in mBottomNavigation, and both click handling and setSelectBottomNavigation
     * rely on that.
     */
    private ArrayList<BottomItem> mHomeBottomArray = new ArrayList<>();

    private void initBottomTab() {
        String[] strings = getResources().getStringArray(R.array.home_bottom_item);
        mHomeBottomArray.clear();
        for (String string : strings) {
            // Entries are comma-separated: field 0 is the name, field 1 an integer index, field 3
            // the type and field 4 the link, and field 2 is not read. For example,
            // "Home,0,x,home,u" gives name Home, index 0, type home and link u. An entry with
            // fewer than five fields throws ArrayIndexOutOfBoundsException, and a non-numeric
            // field 1 throws NumberFormatException.
            String[] split = string.split(",");
            BottomItem bottomItem = new BottomItem();
            bottomItem.setName(split[0]);
            bottomItem.setIndex(Integer.parseInt(split[1]));
            bottomItem.setType(split[3]);
            bottomItem.setLink(split[4]);
            mHomeBottomArray.add(bottomItem);
        }
        // Removes the old tab views so a repeated call does not append a second row after the
        // first.
        if (mBottomNavigation.getChildCount() != 0) {
            mBottomNavigation.removeAllViews();
        }
        // The fragments must be in the maps before the loop below calls showfragment(0), which
        // looks them up by tab name.
        initFragment(mHomeBottomArray);
        for (int i = 0; i < mHomeBottomArray.size(); i++) {
            BottomItem bottomItem = mHomeBottomArray.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.home_navigation_bottom_item, mBottomNavigation, false);
            LinearLayout llNavigationBottomItemNews = view.findViewById(R.id.ll_navigation_bottom_item_news);
            // The tag holds the list position as text, not the item's parsed index, and the click
            // listener parses it back to choose the fragment.
            llNavigationBottomItemNews.setTag(i + "");
            ImageView icon = llNavigationBottomItemNews.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView title = llNavigationBottomItemNews.findViewById(R.id.tv_navigation_bottom_item_title);
            FrameLayout redCircular = llNavigationBottomItemNews.findViewById(R.id.frame_redcircular);
            TextView numTv = llNavigationBottomItemNews.findViewById(R.id.text_num_msg);
            // Icons are found by position: position 0 uses ic_home_1 and ic_home_1_select,
            // position 1 uses ic_home_2 and ic_home_2_select. getIdentifier returns 0 when no
            // drawable has that name.
            String outIcon = "ic_home_" + (i + 1);
            String selectIcon = "ic_home_" + (i + 1) + "_select";
            int outIconID = getResources().getIdentifier(outIcon, "drawable", getPackageName());
            int selectIconID = getResources().getIdentifier(selectIcon, "drawable", getPackageName());
            icon.setImageResource(i == 0 ? selectIconID : outIconID);
            // Kept on the item so setSelectBottomNavigation can swap the icons on later taps.
            bottomItem.icon = outIconID;
            bottomItem.selectIcon = selectIconID;
            // Only the first tab is shown at start. Since showfragment hides every other handled
            // tab, this leaves one visible fragment.
            if (i == 0) {
                showfragment(i);
            }
            title.setText(bottomItem.name);
            if (i == 0) {
                title.setTextColor(getResources().getColor(R.color.blue_home_bottom_text));
            } else {
                title.setTextColor(getResources().getColor(R.color.login_text_color));

            }
            // A tap first switches the fragment and then recolors every tab, so the selected look
            // always follows the shown content.
            llNavigationBottomItemNews.setOnClickListener(v -> {
                int index = Integer.parseInt(llNavigationBottomItemNews.getTag().toString());
                showfragment(index);
                setSelectBottomNavigation(mHomeBottomArray, index);
            });
            mBottomNavigation.addView(view);
        }
    }

    /**
     * Shows the fragment at index and hides every other one in a single transaction. A type other
     * than the four handled here is skipped.
     */
    private void showfragment(int index) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mHomeBottomArray.size(); i++) {
            BottomItem bottomItem = mHomeBottomArray.get(i);
            // Every handled type got a map entry from initFragment under this same name, so these
            // lookups find the fragment that was added.
            switch (bottomItem.type) {
                case "webview":
                    WebFragment webFragment = webFragmentMap.get(bottomItem.getName());
                    if (i == index) {
                        setToolBarVisible(true);
                        fragmentTransaction.show(webFragment);
                        mCurrentFragment = webFragment;
                        // The web tab's page is loaded again each time the tab is selected, not
                        // only the first time.
                        webFragment.load();
                    } else {
                        fragmentTransaction.hide(webFragment);
                    }
                    break;
                case "home":
                    WPFragment wpFragment = homeFragmentMap.get(bottomItem.getName());
                    if (i == index) {
                        setToolBarVisible(true);
                        fragmentTransaction.show(wpFragment);
                        mCurrentFragment = wpFragment;
                    } else {
                        fragmentTransaction.hide(wpFragment);
                    }
                    break;
                case "yq":
                    YQFragment yqFragment = yqFragmentMap.get(bottomItem.getName());
                    if (i == index) {
                        setToolBarVisible(true);
                        fragmentTransaction.show(yqFragment);
                        mCurrentFragment = yqFragment;
                    } else {
                        fragmentTransaction.hide(yqFragment);
                    }
                    break;
                case "usercenter":
                    UserCenterFragment userCenterFragment = userCenterFragmentHashMap.get(bottomItem.getName());
                    if (i == index) {
                        setToolBarVisible(true);
                        fragmentTransaction.show(userCenterFragment);
                        mCurrentFragment = userCenterFragment;
                    } else {
                        fragmentTransaction.hide(userCenterFragment);
                    }

                    break;
            }
        }
        fragmentTransaction.commit();
    }


    /**
     * Adds one fragment per tab into frame_content under the tab name and hides it, all in one
     * committed transaction. Fragments already restored by the fragment manager are reused, not
     * added again.
     */
    private void initFragment(ArrayList<BottomItem> bottomArray) {
        // After a recreation the fragment manager has restored the tabs' fragments: they are kept
        // under their tags instead of adding new ones beside them.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment) webFragmentMap.put(f.getTag(), (WebFragment) f);
            else if (f instanceof WPFragment) homeFragmentMap.put(f.getTag(), (WPFragment) f);
            else if (f instanceof YQFragment) yqFragmentMap.put(f.getTag(), (YQFragment) f);
            else if (f instanceof UserCenterFragment) userCenterFragmentHashMap.put(f.getTag(), (UserCenterFragment) f);
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < bottomArray.size(); i++) {
            BottomItem bottomItem = bottomArray.get(i);
            String type = bottomItem.getType();
            switch (type) {
                case "webview":
                    WebFragment webFragment = webFragmentMap.get(bottomItem.getName());
                    if (webFragment == null) {
                        Bundle bundle = new Bundle();
                        // A web tab receives its link, passed through UrlHelper.setHomeUrl, and
                        // its name as title through these bundle keys.
                        bundle.putString("intent_key_url", UrlHelper.setHomeUrl(bottomItem.getLink()));
                        bundle.putString("intent_key_title", bottomItem.getName());
                        webFragment = WebFragment.newInstance(bundle);
                        webFragmentMap.put(bottomItem.getName(), webFragment);
                        fragmentTransaction.add(R.id.frame_content, webFragment, bottomItem.getName());
                    }
                    // Restored fragments are hidden as well, so no tab is visible until
                    // showfragment picks one.
                    fragmentTransaction.hide(webFragment);
                    break;
                case "home":
                    WPFragment wpFragment = homeFragmentMap.get(bottomItem.getName());
                    if (wpFragment == null) {
                        Bundle bundle = new Bundle();
                        wpFragment = WPFragment.newInstance(bundle);
                        homeFragmentMap.put(bottomItem.getName(), wpFragment);
                        fragmentTransaction.add(R.id.frame_content, wpFragment, bottomItem.getName());
                    }
                    fragmentTransaction.hide(wpFragment);
                    break;
                case "yq":
                    YQFragment yqFragment = yqFragmentMap.get(bottomItem.getName());
                    if (yqFragment == null) {
                        yqFragment = YQFragment.newInstance(new Bundle());
                        yqFragmentMap.put(bottomItem.getName(), yqFragment);
                        fragmentTransaction.add(R.id.frame_content, yqFragment, bottomItem.getName());
                    }
                    fragmentTransaction.hide(yqFragment);
                    break;
                case "usercenter":
                    UserCenterFragment userCenterFragment = userCenterFragmentHashMap.get(bottomItem.getName());
                    if (userCenterFragment == null) {
                        Bundle bundle = new Bundle();
                        userCenterFragment = UserCenterFragment.newInstance(bundle);
                        userCenterFragmentHashMap.put(bottomItem.getName(), userCenterFragment);
                        fragmentTransaction.add(R.id.frame_content, userCenterFragment, bottomItem.getName());
                    }
                    fragmentTransaction.hide(userCenterFragment);
                    break;
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Assumes child i of mBottomNavigation belongs to list item i. initBottomTab ensures this by
     * clearing the bar and adding views in list order. Icons are loaded through Glide from the
     * resource ids stored on each item.
     */
    private void setSelectBottomNavigation(ArrayList<BottomItem> bottomList, int position) {
        for (int i = 0; i < bottomList.size(); i++) {
            BottomItem bottomItem = bottomList.get(i);
            ImageView icon = mBottomNavigation.getChildAt(i).findViewById(R.id.img_navigation_bottom_item_icon);
            TextView textView = mBottomNavigation.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title);
            if (i == position) {
                Glide.with(this).load(bottomItem.selectIcon).into(icon);
                textView.setTextColor(getResources().getColor(R.color.blue_home_bottom_text));
            } else {
                Glide.with(this).load(bottomItem.icon).into(icon);
                textView.setTextColor(getResources().getColor(R.color.login_text_color));
            }
        }
    }

    private void setToolBarView(String type) {
        setToolBarAllChildViewGone();
        switch (type) {
            case "webview":
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-press timing example: a first press at 10000 ms with mExitTime 0 gives 10000 >
        // 2000, so the hint shows and mExitTime becomes 10000. A second press at 11500 gives 1500,
        // which is not over 2000, so the activity finishes. A press at 12500 instead would give
        // 2500 and show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCurrentFragment instanceof WebFragment && ((WebFragment) mCurrentFragment).canGoBack()) {
                // the back key is consumed without exiting while the web page has history
            } else {
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            // back is handled here and never reaches the default handling
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        Loger.e("123", "home被销毁啦--------------------------------------");
        // Before the activity goes away, sets the app-wide checkPushDialog flag and removes the
        // cached value stored under key_in_backgound_time.
        MyApp.checkPushDialog = true;
        AppData.get().clearCacheString("key_in_backgound_time");
        super.onDestroy();
    }

    /**
     * Sticky subscription on the main thread: it also receives a PushMessage posted before this
     * activity registered. The event is not removed here, so a later registration receives the
     * same event again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPushMessage(AppEvent.PushMessage pushMessage) {
        int type = pushMessage.getType();
        String url = "";
        try {
            // If decoding throws, url stays empty and a type outside 14 and 141 still routes with
            // that empty string.
            url = PasswordUtils.decode(pushMessage.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Types 14 and 141 fall through to break and open nothing. Every other type opens the
        // decoded URL in a web activity.
        switch (type) {
            case 14:
            case 141:
                break;
            default:
                ActivityUtils.routeWebActivity(this, url);
                break;
        }
    }

    /**
     * Sticky subscription on the main thread. The news page URL is built from the event's url,
     * type and id through UrlHelper.setPushUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getYQPushMessage(AppEvent.YQPushMessage YQpushMessage) {
        Loger.e("123", "------getYQPushMessage-----------------"+YQpushMessage.getUrl());
        // Handled once: a later home screen must not reopen the same notice.
        EventBus.getDefault().removeStickyEvent(YQpushMessage);

        ActivityUtils.routeNewsDetailsActivity(HomeActivity.this,UrlHelper.setPushUrl( YQpushMessage.getUrl(), YQpushMessage.getType(),YQpushMessage.getId()));
    }
}

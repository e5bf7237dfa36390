/*
 * Builds a tabbed system message screen from a string array resource. Each entry, "title,id",
 * becomes one SysMessageFragment whose arguments carry that title and ID, added to a pager adapter
 * under the same title. The pager is then attached to a sliding tab bar with the first tab marked
 * selected.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mingtai.ruizhi.R;

public class SysMessageActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // 每项格式为 "标题,id"
        String[] array = getResources().getStringArray(R.array.usercenter_sys_msg_type);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Pages appear in the same order as the array entries.
        for (int i = 0; i < array.length; i++){
            // Only the first two parts are read. For example, "Notices,3" gives title "Notices"
            // and id "3". An entry with no comma makes str[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] str = array[i].split(",");
            String title = str[0];
            String id = str[1];

            Bundle args = new Bundle();
            args.putString("intent_key_title", title);
            args.putString("intent_key_id", id);
            // The title is used both as a fragment argument and as the tab label.
            adapter.addFragment(SysMessageFragment.newInstance(args),title);
        }

        // The adapter has to be set before the tab bar is attached, because setViewPager reads the
        // pages and titles from it.
        mViewPager.setAdapter(adapter);

        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected to match the pager's initial page.
        mTabLayout.onPageSelected(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getLayout() {
        // Layout holding the tab bar and the pager.
        return R.layout.activity_sys_message;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        // Toolbar title, shown because showToolBar returns true.
        return "系统消息";
    }
}

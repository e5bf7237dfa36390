/*
 * Shows a toolbar titled 我的收藏 over the activity_mycollect layout and places one MyCollectFragment
 * in frame_content. initView first looks for a fragment already in that container and adds a new
 * one only if none is found. A fragment the FragmentManager restores after recreation is therefore
 * reused, not stacked under a second copy.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

/**
 * “我的收藏”活动
 */
public class MyCollectArtilceActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_mycollect;
    }

    @Override
    protected String initTitle() {
        return "我的收藏";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast expects anything already in frame_content to be a MyCollectFragment.
        MyCollectFragment myCollectFragment = (MyCollectFragment) fragmentManager.findFragmentById(R.id.frame_content);
        if (myCollectFragment == null) {
            // Created with an empty argument Bundle.
            myCollectFragment = MyCollectFragment.newInstance(new Bundle());
            fragmentManager.beginTransaction().add(R.id.frame_content, myCollectFragment).commit();
        }
    }
}

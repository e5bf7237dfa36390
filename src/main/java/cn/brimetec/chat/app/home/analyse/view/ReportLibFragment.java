/*
 * Hosts a tabbed pager of report lists and forwards search keywords to the visible list. initView
 * reads the bg_bgk string array and builds one ReportListFragment per "name,id" entry, passing the
 * id under intent_key_id. It binds the tab strip to the pager, so tab index equals page index.
 * search sends the keyword only to the page under the current tab. searchFinish is passed on to
 * the listener given through setSearchFinishListener, if one is set.
 */
package cn.brimetec.chat.app.home.analyse.view;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.home.base.SearchBase;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.utils.Loger;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

import java.util.ArrayList;

public class ReportLibFragment extends SearchBase implements SearchFinishListener {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    private int mTagIndex;
    private String mKeyWord;
    private ArrayList<FilterBean> mTabData;
    SearchFinishListener mSearchFinishListener;
    public static ReportLibFragment newInstance(Bundle bundle) {
        ReportLibFragment fragment = new ReportLibFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mTagIndex = bundle.getInt("intent_key_index");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTabData = new ArrayList<>();

        // each entry is "name,id"
        String[] strings = getResources().getStringArray(R.array.bg_bgk);
        for (String string : strings) {
            String[] split = string.split(",");
            // An entry such as "Weekly,3" becomes content "Weekly" with id 3. An entry with no
            // comma, or with an id that is not a number, throws here and stops the view setup.
            mTabData.add(new FilterBean(split[0], Integer.parseInt(split[1])));
        }
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mTabData.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_id", mTabData.get(i).getId());
            ReportListFragment reportListFragment = ReportListFragment.newInstance(bundle);
            mAdapter.addFragment(reportListFragment, mTabData.get(i).getContent());
        }
        mViewPager.setAdapter(mAdapter);

        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected so the strip matches the pager's starting page.
        mTabLayout.onPageSelected(0);


    }

    @Override
    public void search(String s) {
        Loger.e("123","----------parent----------"+s);
        mKeyWord = s;
        // The keyword is kept even when the pages are not built yet, and the call then returns
        // without searching.
        if (mAdapter == null || mAdapter.getFragments() == null || mAdapter.getFragments().size() <=0){
            return;
        }
        // The cast holds because initView adds only ReportListFragment pages, and getCurrentTab
        // indexes them in the order they were added.
        ReportListFragment reportListFragment= (ReportListFragment)mAdapter.getFragments().get(mTabLayout.getCurrentTab());
        reportListFragment.search(s);
    }

    public void setSearchFinishListener(SearchFinishListener searchFinishListener) {
        mSearchFinishListener = searchFinishListener;
    }

    @Override
    public void searchFinish() {
        if (mSearchFinishListener != null){
            mSearchFinishListener.searchFinish();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_report;
    }
}

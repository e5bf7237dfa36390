/*
 * Splits system early warnings into five tabs by sentiment level, each a SysChildListFragment
 * given a level id, and overlays a filter popup. A keyword from the outer fragment, or filters
 * confirmed in the popup, go only to the child on the current tab, chosen by tab index. A child's
 * search completion flows up through searchFinish to the listener set by the outer fragment. The
 * confirmed filter list is kept so that resetkeyword can query again with it.
 */
package cn.brimetec.chat.app.home.sysearlywarning;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.utils.Loger;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

import java.util.ArrayList;

/**
 * 系统预警 -- 按舆情等级分页的父Fragment
 */
public class SysEarlyWarningParentFragment extends BaseFragment implements SearchFinishListener {

    @BindView(R.id.image_4)
    ImageView mImage_4;
    @BindView(R.id.text_4)
    TextView mText_4;
    @BindView(R.id.relative_4)
    RelativeLayout mRelative_4;
    @BindView(R.id.frame_content)
    View mPopContentFrame;
    @BindView(R.id.text_resetting)
    TextView mTextReSetting;
    @BindView(R.id.text_confirm)
    TextView mTextConfirm;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Tab labels paired with level ids; the list order defines the tab order.
     */
    private ArrayList<FilterBean> mSelectData;
    private ViewPagerAdapter mAdapter;
    private RuleFilterPop popHelper;

    /**
     * Holds the last keyword passed to search and is cleared by resetkeyword.
     */
    private String mKeyWord;
    private int mId;
    /**
     * Holds the filters from the latest confirm. It is null until confirm is first pressed and is
     * passed as null by resetkeyword before then.
     */
    private ArrayList<FilterBean> mFilterbeans;
    /**
     * Set by the outer fragment. When it is null, completion events are dropped.
     */
    SearchFinishListener mSearchFinishListener;

    public static SysEarlyWarningParentFragment newInstance(Bundle bundle) {
        SysEarlyWarningParentFragment fragment = new SysEarlyWarningParentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSearchFinishListener(SearchFinishListener searchFinishListener) {
        mSearchFinishListener = searchFinishListener;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // If the bundle lacks this key, getInt returns 0. The outer fragment creates this fragment
        // with an empty Bundle.
        mId = bundle.getInt("intent_key_index");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mSelectData = new ArrayList<>();
        // Ids run 0 for all, then 4 down to 1 for red, orange, blue and general, so the child on
        // tab 1 gets id 4.
        mSelectData.add(new FilterBean("全部舆情", 0));
        mSelectData.add(new FilterBean("红色舆情", 4));
        mSelectData.add(new FilterBean("橙色舆情", 3));
        mSelectData.add(new FilterBean("蓝色舆情", 2));
        mSelectData.add(new FilterBean("一般舆情", 1));

        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mSelectData.size(); i++) {
            Bundle bundle = new Bundle();
            // Each child receives its level through "intent_key_id".
            bundle.putInt("intent_key_id", mSelectData.get(i).getId());
            SysChildListFragment fragment = SysChildListFragment.newInstance(bundle);
            fragment.setSearchFinishListener(this);
            mAdapter.addFragment(fragment, mSelectData.get(i).getContent());
        }
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.onPageSelected(0);

        // The popup is anchored on mPopContentFrame, which also acts as the tap-outside area that
        // dismisses it.
        popHelper = new RuleFilterPop(mActivity, mPopContentFrame, null);
        mRelative_4.setOnClickListener((v) -> {
            popHelper.show(4);
        });
        mPopContentFrame.setOnClickListener((v -> {
            popHelper.dismiss();
        }));
        // Position 4 is the only header entry handled here. Its icon and label are disabled while
        // the popup shows and enabled again when it hides.
        popHelper.setVisibilityChangeListener((show, position) -> {
            if (position == 4) {
                mImage_4.setEnabled(!show);
                mText_4.setEnabled(!show);
            }
        });
        mTextReSetting.setOnClickListener(v -> {
            popHelper.resetFilter();
        });
        mTextConfirm.setOnClickListener(v -> {
            // Confirm stores the chosen filters, closes the popup and queries the visible level
            // tab again with them. The other tabs keep their earlier results.
            mFilterbeans = popHelper.clickConfirm();
            popHelper.dismiss();
            // The guard skips dispatch when the adapter or its list is absent or empty. Otherwise
            // every entry is a SysChildListFragment, so the cast holds.
            if (mAdapter != null && mAdapter.getFragments() != null && mAdapter.getFragments().size() > 0) {
                ((SysChildListFragment) mAdapter.getFragments().get(mTabLayout.getCurrentTab())).queryList(mFilterbeans, true, false);
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_parent_sys_jbts;
    }


    protected void search(String keyWord) {
        Loger.e("123", "----------parent----------" + keyWord);
        // The keyword is stored even when no child exists yet to receive it.
        mKeyWord = keyWord;
        if (mAdapter != null && mAdapter.getFragments() != null && mAdapter.getFragments().size() > 0) {
            ((SysChildListFragment) mAdapter.getFragments().get(mTabLayout.getCurrentTab())).search(keyWord);
        }
    }

    protected void resetkeyword(){
        mKeyWord = null;
        // Drops the keyword and runs the current tab's query again with the last confirmed
        // filters.
        if (mAdapter != null && mAdapter.getFragments() != null && mAdapter.getFragments().size() > 0) {
            ((SysChildListFragment) mAdapter.getFragments().get(mTabLayout.getCurrentTab())).queryList(mFilterbeans,true,false);
        }
    }


    @Override
    public void searchFinish() {
        // Passes child completion upward; with no listener the event ends here.
        if (mSearchFinishListener != null) {
            mSearchFinishListener.searchFinish();
        }
    }
}

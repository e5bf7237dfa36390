/*
 * Builds a search panel with two parts: a tag flow of saved search history, read from AppData, and
 * a tabbed pager holding one HotListFragment per title in the home_search_hot_tab string array.
 * initView sets up both once the bound views exist, and setHistoryView decides whether the history
 * block shows at all. Tapping a history tag sends its text to a ClickSearchListener set by the
 * host, and the clear icon wipes the stored history and hides the block.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.widget.flowlayout.FlowLayout;
import cn.brimetec.chat.app.widget.flowlayout.TagAdapter;
import cn.brimetec.chat.app.widget.flowlayout.TagFlowLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

import java.util.List;

public class HomeSearchHotFragment extends BaseFragment {
    public static final String HOT_TAG = HomeSearchHotFragment.class.getSimpleName();
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowlayout;
    @BindView(R.id.relative_history)
    RelativeLayout mRelativeHistory;
    @BindView(R.id.image_clear)
    ImageView mImageClear;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    private View mChipLayout;
    private String[] strings;
    public ClickSearchListener mListener;

    /**
     * The arguments bundle is empty, so the fragment's setup depends only on the layout, the
     * resources and AppData.
     */
    public static HomeSearchHotFragment newInstance() {
        Bundle args = new Bundle();

        HomeSearchHotFragment fragment = new HomeSearchHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If no listener is set, history taps are still consumed but go nowhere.
     */
    public void setClickSearchListener(ClickSearchListener listener) {
        this.mListener = listener;
    }

    public interface ClickSearchListener {
        void clickSearch(String key);
    }

    /**
     * A null or empty history hides the whole block. Otherwise the adapter and the click handler
     * both use the same stringList, so a tag's position maps straight to its text: a tap on
     * position 1 of ["a","b"] sends "b".
     */
    protected void setHistoryView() {
        final List<String> stringList = AppData.get().getSearchHistory();
        if (stringList == null || stringList.size() == 0) {
            mRelativeHistory.setVisibility(View.GONE);
        } else {
            mRelativeHistory.setVisibility(View.VISIBLE);
            mFlowlayout.setAdapter(new TagAdapter<String>(stringList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.chip_item,
                            mFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            mFlowlayout.setOnTagClickListener(( view, position, parent) -> {
                if (mListener != null) {
                    mListener.clickSearch(stringList.get(position));
                }
                // Returning true marks the tap handled, even when no listener is set.
                return true;
            });
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_search_hot;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The line limit is given to the flow layout before setHistoryView attaches its adapter.
        mFlowlayout.setMaxLine(2);
        setHistoryView();
        mImageClear.setOnClickListener(v -> {
            // Storing null is read back by setHistoryView as empty. Here the block is only hidden
            // and the adapter is left as it was.
            AppData.get().setSearchHistory(null);
            mRelativeHistory.setVisibility(View.GONE);
        });
        final String[] titles = getResources().getStringArray(R.array.home_search_hot_tab);
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // The title travels to each HotListFragment in its arguments under the key
            // "intent_key_title".
            bundle.putString("intent_key_title", titles[i]);
            mAdapter.addFragment(HotListFragment.newInstance(bundle), titles[i]);
        }
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Called after setViewPager so that tab 0 is shown as selected from the start.
        mTabLayout.onPageSelected(0);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initNet() {
        super.initNet();
    }
}

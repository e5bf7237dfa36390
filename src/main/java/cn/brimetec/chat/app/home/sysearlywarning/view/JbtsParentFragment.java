/*
 * Hosts one list fragment per warning level in a ViewPager with a sliding tab strip, plus a filter
 * popup. initView builds five tabs with ids 0 to 4, passes each id to its child fragment and
 * registers itself as that child's search-finish listener. The confirm button takes the popup's
 * filter list and sends it as a refresh to the child of the current tab. search forwards a keyword
 * to that child the same way, and searchFinish is passed on to the listener set by the host.
 */
package cn.brimetec.chat.app.home.sysearlywarning.view;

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
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.home.sysearlywarning.adapter.JbtsArticleAdapter;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsPageData;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.utils.Loger;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

import java.util.ArrayList;

public class JbtsParentFragment extends BaseFragment implements SearchFinishListener {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.relative_4)
    RelativeLayout mRelative_4;
    @BindView(R.id.image_4)
    ImageView mImage_4;
    @BindView(R.id.text_4)
    TextView mText_4;
    @BindView(R.id.text_resetting)
    TextView mTextReSetting;
    @BindView(R.id.text_confirm)
    TextView mTextConfirm;
    @BindView(R.id.frame_content)
    View mPopContentFrame;

    private JbtsRuleFilterPop popHelper;
    private ViewPagerAdapter mAdapter;
    private ArrayList<FilterBean> mSelectData;
    private FilterBean mCurrentSelectFilter;
    private FilterConditions mFilterConditions = new FilterConditions();
    private ArrayList<JbtsPageData.DataBean.RowsBean> mData = new ArrayList<>();
    private int mFirstId;

    private int mId;
    private JbtsArticleAdapter mNewsAdapter;
    private ArrayList<FilterBean> mFilterbeans;
    private ObserverCallback<JbtsPageData> mPresent;

    public static JbtsParentFragment newInstance(Bundle bundle) {
        JbtsParentFragment fragment = new JbtsParentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    SearchFinishListener mSearchFinishListener;

    public void setSearchFinishListener(SearchFinishListener searchFinishListener) {
        mSearchFinishListener = searchFinishListener;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // Reads the tab-index key, which differs from the intent_key_id key that the children
        // read.
        mId = bundle.getInt("intent_key_index");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //tablayout参数初始化
        mSelectData = new ArrayList<>();
        // Ids 0 to 4 become each child's level; 0 makes the child send no level.
        mSelectData.add(new FilterBean("全部舆情", 0));
        mSelectData.add(new FilterBean("一般舆情", 1));
        mSelectData.add(new FilterBean("蓝色舆情", 2));
        mSelectData.add(new FilterBean("橙色舆情", 3));
        mSelectData.add(new FilterBean("红色舆情", 4));

        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mSelectData.size(); i++) {
            Bundle bundle = new Bundle();
            // Fragments are added in list order, so tab index i maps to getFragments().get(i)
            // below.
            bundle.putInt("intent_key_id", mSelectData.get(i).getId());
            JbtsChildListFragment fragment = JbtsChildListFragment.newInstance(bundle);
            fragment.setSearchFinishListener(this);
            //将新的fragment添加到适配器中
            mAdapter.addFragment(fragment, mSelectData.get(i).getContent());
        }
        mViewPager.setAdapter(mAdapter);
        // 关联ViewPager
        mTabLayout.setViewPager(mViewPager);
        // 默认刷新第一条页面
        mTabLayout.onPageSelected(0);

        //筛选规则
        popHelper = new JbtsRuleFilterPop(mActivity, mPopContentFrame, null);

        //点击弹出筛选
        mRelative_4.setOnClickListener(v -> {
            // Position 4 ties the popup to this header, and the visibility listener below reacts
            // only to that position.
            popHelper.show(4);
        });

        mPopContentFrame.setOnClickListener(v -> {
            popHelper.dismiss();
        });

        popHelper.setVisibilityChangeListener((show, position) -> {
            Loger.e("123", "------setVisibilityChangeListener-------------" + show + "---------" + position);
            switch (position) {
                case 4:
                    // While the popup is shown, the header icon and text are disabled; they are
                    // enabled again when it hides.
                    mImage_4.setEnabled(!show);
                    mText_4.setEnabled(!show);
                    break;
            }
        });

        mTextReSetting.setOnClickListener(v -> {
            // Reset runs no query; the list changes only on confirm.
            popHelper.resetFilter();
        });

        mTextConfirm.setOnClickListener(v -> {
            // The filter list goes only to the current tab's child; the other tabs keep their last
            // filters until confirm is pressed on them.
            mFilterbeans = popHelper.clickConfirm();
            popHelper.dismiss();
            if (mAdapter != null && mAdapter.getFragments() != null && mAdapter.getFragments().size() > 0) {
                ((JbtsChildListFragment) mAdapter.getFragments().get(mTabLayout.getCurrentTab())).queryList(mFilterbeans, true,false);
            }

        });
    }

    public void search(String keyWord) {
        mKeyWord = keyWord;
        // Only the selected child gets the keyword, and it opens its own search dialog.
        if (mAdapter != null && mAdapter.getFragments() != null && mAdapter.getFragments().size() > 0) {
            ((JbtsChildListFragment) mAdapter.getFragments().get(mTabLayout.getCurrentTab())).search(mKeyWord);
        }
    }

    private String mKeyWord;

    @Override
    public int getLayoutID() {
        return R.layout.layout_parent_sys_jbts;
    }

    @Override
    public void searchFinish() {
        // Passes a child's finish on to the host, if the host has set a listener.
        if (mSearchFinishListener != null) {
            mSearchFinishListener.searchFinish();
        }
    }
}

/*
 * Hosts a two-tab pager and a search bar that opens over the tabs. Tab 0 shows system early
 * warnings and tab 1 the curated push list. A submitted keyword goes to the parent fragment on the
 * current tab, found by index into the adapter's fragment list, so the order of addFragment calls
 * must match tab positions. Both tab fragments report search completion back through searchFinish.
 * The @BindView fields are assigned by SysEarlyWarningFragment_ViewBinding.
 */
package cn.brimetec.chat.app.home.sysearlywarning;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.home.sysearlywarning.adapter.JbtsArticleAdapter;
import cn.brimetec.chat.app.home.sysearlywarning.adapter.SysEarlyWarningArticleAdapter;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsPageData;
import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningMessage;
import cn.brimetec.chat.app.home.sysearlywarning.view.JbtsParentFragment;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class SysEarlyWarningFragment extends BaseFragment implements SearchFinishListener {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.image_search)
    ImageView mImageSearch;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.text_cancel)
    TextView mTextCancel;
    @BindView(R.id.frame_search)
    FrameLayout mFrameContent;

    private SmartRefreshLayout mRefreshlayout;
    private RecyclerView mRecycler;
    private ImageButton mImageButtonReturnTop;
    private View mEmptyView_SysEar;
    private View mEmptyView_Jbts;
    private TextView mTextKeyWord;
    private Dialog mDialog;

    private ArrayList<SysEarlyWarningMessage.DataBean.RowsBean> mSysData = new ArrayList<>();
    private ArrayList<JbtsPageData.DataBean.RowsBean> mJbtsData = new ArrayList<>();
    private SysEarlyWarningArticleAdapter mNewsAdapter_SysEar;
    private JbtsArticleAdapter mNewsAdapter_jbts;

    private ViewPagerAdapter mAdapter;


    public static SysEarlyWarningFragment newInstance(Bundle bundle) {
        SysEarlyWarningFragment fragment = new SysEarlyWarningFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The back arrow finishes mActivity, so the whole host screen closes, not just this
        // fragment.
        view.findViewById(R.id.image_back).setOnClickListener((v -> mActivity.finish()));
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());

        SysEarlyWarningParentFragment mFragment_SysAer = SysEarlyWarningParentFragment.newInstance(new Bundle());
        JbtsParentFragment mFragment_Jbts = JbtsParentFragment.newInstance(new Bundle());
        // Both tabs send search-completion callbacks back to this fragment.
        mFragment_SysAer.setSearchFinishListener(this);
        mFragment_Jbts.setSearchFinishListener(this);

        // Insertion order fixes tab positions: index 0 is the warning fragment and index 1 the
        // curated one, and the search dispatch below relies on this.
        mAdapter.addFragment(mFragment_SysAer, "系统预警");
        mAdapter.addFragment(mFragment_Jbts, "精编推送");
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected so the strip's highlight matches the pager's starting
        // page.
        mTabLayout.onPageSelected(0);

        // Tapping the search icon swaps it for the input panel and raises the keyboard. Tapping
        // the panel frame or Cancel reverses this.
        mImageSearch.setOnClickListener((v) -> {
            setView(true);
        });
        mFrameContent.setOnClickListener((v) -> {
            setView(false);
        });
        // 键盘搜索键触发搜索，交给当前页的父Fragment处理
        mEditSearch.setOnEditorActionListener((v, ac, ev) -> {
            if (ac == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only input only shows a toast. The panel stays open and
                // nothing is searched.
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    ToastUtils.showShort(mActivity, "请输入内容！！");
                } else {
                    setView(false);
                    EditTextUtils.hideSoftInputkeyboard(mActivity);
                    // The current tab index picks the target. For example, on the second tab
                    // getCurrentTab() is 1, which gives JbtsParentFragment, and its search
                    // receives the trimmed text.
                    Fragment mFragment = mAdapter.getFragments().get(mTabLayout.getCurrentTab());
                    if (mFragment instanceof SysEarlyWarningParentFragment) {
                        SysEarlyWarningParentFragment fragment = (SysEarlyWarningParentFragment) mFragment;
                        fragment.search(mEditSearch.getText().toString().trim());
                    } else if (mFragment instanceof JbtsParentFragment) {
                        JbtsParentFragment f = ((JbtsParentFragment) mFragment);
                        f.search(mEditSearch.getText().toString().trim());
                    }
                    // The input is cleared after dispatch so the panel starts empty the next time
                    // it opens.
                    mEditSearch.setText("");
                }
                // Returning true consumes the search action. Any other IME action returns false
                // and keeps its default handling.
                return true;
            }
            return false;
        });
        mTextCancel.setOnClickListener(v -> {
            setView(false);
        });

    }

    /**
     * When isShow is true, this shows the search panel and keyboard and hides the search icon;
     * when false, it does the opposite. The icon and the panel are never visible together.
     */
    private void setView(boolean isShow) {
        if (isShow) {
            mFrameContent.setVisibility(View.VISIBLE);
            mImageSearch.setVisibility(View.GONE);
            EditTextUtils.showSoftInputFromWindow(mActivity, mEditSearch);
        } else {
            mFrameContent.setVisibility(View.GONE);
            mImageSearch.setVisibility(View.VISIBLE);
            EditTextUtils.hideSoftInputkeyboard(mActivity);
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.layout_thematicmonitor;
    }

    /**
     * Search-completion callbacks from both tabs arrive here, and nothing is done with them at
     * this level.
     */
    @Override
    public void searchFinish() {
    }
}

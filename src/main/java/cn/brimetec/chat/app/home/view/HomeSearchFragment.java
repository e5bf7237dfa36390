/*
 * Runs a search screen. A hot-search child fragment fills frame_content until a keyword is
 * searched; then results appear in a pager with an "All" page first, followed by one
 * HomeSearchListFragment per message-source type. The tabs come from YQPresent's getMsgSourceType
 * callback in initNet, so the pager stays empty until that call succeeds. Keywords arrive from the
 * keyboard's search action or from the hot fragment through clickSearch. Both paths go through
 * currentFragmentSearch, which searches the current page, remembers the key, hides the hot
 * fragment and shows the pager.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.present.YQPresent;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mingtai.ruizhi.R;

import java.io.Serializable;
import java.util.List;

public class HomeSearchFragment extends BaseFragment implements HomeSearchHotFragment.ClickSearchListener {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.image_back)
    ImageView mImageback;
    @BindView(R.id.frame_content)
    FrameLayout mFrameContent;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.linear_searchclick)
    LinearLayout mLinearSearchClick;
    @BindView(R.id.text_cancel)
    TextView mTextCancel;
    @BindView(R.id.image_clear)
    ImageView mImageClear;
    private ViewPagerAdapter mAdapter;
    /**
     * Reused for each show or hide of the hot fragment. A transaction can be committed only once,
     * so a fresh one is begun before every use.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager childFragmentManager;
    private HomeSearchHotFragment mHomeSearchHotFragment;
    /**
     * Starts empty, meaning no search has run yet. onPageSelected does nothing while it is empty.
     */
    private String mCurrentSearchkey = "";//当前搜索的关键字

    public static HomeSearchFragment newInstance(Bundle mBundle) {
        HomeSearchFragment mFragment = new HomeSearchFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_home_search;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The adapter is created here but filled and attached to the pager only in getTabData's
        // success callback.
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mImageback.setOnClickListener(v -> mActivity.finish());

        childFragmentManager = getChildFragmentManager();
        fragmentTransaction = childFragmentManager.beginTransaction();
        //搜索热点
        mHomeSearchHotFragment = HomeSearchHotFragment.newInstance();
        mHomeSearchHotFragment.setClickSearchListener(this);
        // The hot fragment lives in frame_content under HOT_TAG, apart from the pager's pages;
        // later code only shows or hides it.
        fragmentTransaction.add(R.id.frame_content, mHomeSearchHotFragment, HomeSearchHotFragment.HOT_TAG).commit();

        // The clickable bar and the edit field take turns: tapping the bar swaps it for the field
        // and opens the keyboard.
        mLinearSearchClick.setOnClickListener(v -> {
            mLinearSearchClick.setVisibility(View.GONE);
            mEditSearch.setVisibility(View.VISIBLE);
            EditTextUtils.showSoftInputFromWindow(mActivity, mEditSearch);
        });

        // Losing focus swaps back to the bar, so the field is shown only while it has focus.
        mEditSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEditSearch.setVisibility(View.VISIBLE);
                mLinearSearchClick.setVisibility(View.GONE);
            } else {
                mEditSearch.setVisibility(View.GONE);
                mLinearSearchClick.setVisibility(View.VISIBLE);
            }
        });
        mEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = v.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected with a toast asking for
                // input. Either way, returning true consumes the search action.
                if (TextUtils.isEmpty(editString)) {
                    ToastUtils.showShort(mActivity, "请输入内容！！");
                } else {
                    //隐藏软键盘
                    EditTextUtils.hideSoftInputkeyboard(mActivity);
                    //搜索
                    currentFragmentSearch(editString);
                }
                return true;
            }
            return false;
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear icon is visible only while the field holds text.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mImageClear.setVisibility(View.GONE);
                } else {
                    mImageClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing restores the pre-search view: hot fragment shown, pager hidden and history
        // refreshed. mCurrentSearchkey keeps its value, so later page switches still rerun the
        // last key.
        mImageClear.setOnClickListener(v -> {
            //清除编辑
            mEditSearch.setText("");
            //显示热词搜索
            fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.show(mHomeSearchHotFragment).commit();
            //隐藏搜索结果
            mViewPager.setVisibility(View.GONE);
            //设置历史记录显示
            mHomeSearchHotFragment.setHistoryView();
        });
        // Cancel closes the activity, the same as the back image.
        mTextCancel.setOnClickListener(v -> mActivity.finish());

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Loger.e("123", "------------onTabSelect---------------" + position);
            }

            @Override
            public void onTabReselect(int position) {
                Loger.e("123", "------------onTabReselect---------------" + position);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                Loger.e("123", "-------------onPageSelected-------------------" + position);
                // The work runs 500 ms after the page is selected rather than at once. The page at
                // that position is read inside the delayed block, and it gets the remembered key
                // only if its isFirstLoadData flag is set, so a page that already loaded is not
                // searched again.
                if (!TextUtils.isEmpty(mCurrentSearchkey)) {
                    mViewPager.postDelayed(() -> {
                        // The cast holds because getTabData adds only HomeSearchListFragment
                        // pages.
                        HomeSearchListFragment searchListFragment = (HomeSearchListFragment) mAdapter.getFragments().get(position);
                        if (searchListFragment.isFirstLoadData) {
                            searchListFragment.search(mCurrentSearchkey, true);
                        }
                        EditTextUtils.hideSoftInputkeyboard(mActivity);
                    }, 500);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Example: after searching "a", a search for "b" from the hot list writes "b" into the field
     * and shows the field. Searching "a" again while the field still holds text leaves the field
     * untouched.
     */
    private void currentFragmentSearch(String editString) {
        //key发生变化或为空字符
        if (TextUtils.isEmpty(mEditSearch.getText().toString()) || !mCurrentSearchkey.equals(editString)) {
            //设置编辑框
            mEditSearch.setVisibility(View.VISIBLE);
            // setText fires the TextWatcher, so the clear icon appears for the non-empty key.
            mEditSearch.setText(editString);
            mLinearSearchClick.setVisibility(View.GONE);
        }
        //获取当前选中fragment
        int currentTab = mTabLayout.getCurrentTab();
        //获取ViewPagerAdapter的存放对象
        if (mAdapter != null && currentTab < mAdapter.getCount()) {
            // The tab index is checked against getCount() first, so while no tabs have loaded
            // nothing is searched.
            Fragment fragment = mAdapter.getItem(currentTab);
            //这里一定要判断fragment类型
            if (fragment instanceof HomeSearchListFragment) {
                HomeSearchListFragment searchFragment = (HomeSearchListFragment) fragment;
                // The search runs only on a page that reports itself visible and is attached.
                // Otherwise the key is not stored and the hot fragment stays shown.
                if (searchFragment.isVisiblity() && searchFragment.isAdded()) {
                    searchFragment.search(editString, true);
                    // The key is saved only after the page has run the search, so onPageSelected
                    // reruns only keys that actually ran.
                    mCurrentSearchkey = editString;
                    //隐藏热词搜索
                    fragmentTransaction = childFragmentManager.beginTransaction();
                    fragmentTransaction.hide(mHomeSearchHotFragment).commit();
                    //显示搜索结果
                    mViewPager.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initNet() {
        super.initNet();
        // Tab data is requested here, and the whole pager depends on this single request.
        getTabData();
    }

    /*获取tab数据*/
    private void getTabData() {
        YQPresent.get().getMsgSourceType(new ShowStatusCallBack<MsgSource>() {
            @Override
            public void showDialog(String message) {
            }

            @Override
            public void disMissDialog() {
            }

            @Override
            public void onSuccess(MsgSource mSource) {
                List<MsgSource.DataBean> dataBeans = mSource.getData();
                // A null or empty list adds no pages, leaving the pager without an adapter.
                if (dataBeans != null && dataBeans.size() != 0) {
                    //添加全部
                    Bundle mBundle = new Bundle();
                    // The All page gets the whole list under intent_key_data, while each later
                    // page gets a single DataBean. With two source types the pager has three
                    // pages: All, then the two labels in list order.
                    mBundle.putSerializable("intent_key_data", (Serializable) dataBeans);
                    mBundle.putString("intent_key_title", "全部");
                    HomeSearchListFragment fragment = HomeSearchListFragment.newInstance(mBundle);
                    mAdapter.addFragment(fragment, "全部");
                    for (int i = 0; i < dataBeans.size(); i++) {
                        Bundle mBundle1 = new Bundle();
                        MsgSource.DataBean bean = dataBeans.get(i);
                        String label = bean.getLabel();
                        //拿到当前信息源类型下的所有信息源
                        mBundle1.putSerializable("intent_key_data", bean);
                        mBundle1.putString("intent_key_title", label);
                        HomeSearchListFragment mHomeSearchListFragment = HomeSearchListFragment.newInstance(mBundle1);
                        mAdapter.addFragment(mHomeSearchListFragment, label);
                    }
                    // The adapter is attached only after all pages are added. Then the tab strip
                    // is bound and tab 0 is marked, matching the pager's first page.
                    mViewPager.setAdapter(mAdapter);//viewpager设置适配器
                    mTabLayout.setViewPager(mViewPager);//tab绑定viewpager
                    mTabLayout.onPageSelected(0);//选中第一项
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    @Override
    public void clickSearch(String editString) {
        // Keywords from the hot fragment follow the same path as typed ones, including the
        // visibility and attachment check.
        currentFragmentSearch(editString);
    }
}

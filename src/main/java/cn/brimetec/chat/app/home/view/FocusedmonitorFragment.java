/*
 * Hosts a tabbed pager of FocusedMonitorListFragment pages, one per entry of the string array
 * R.array.yq_zdjc, with a search overlay above them. initView builds the pages, ties the tab strip
 * to the pager, and wires the search icon, the overlay frame and the cancel text to setView.
 * setView swaps between the icon and the overlay and shows or hides the keyboard. A search
 * submitted from the keyboard goes to the page under the current tab; then the input is cleared
 * and the overlay closed.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

/**
 * 专题监测
 */
public class FocusedmonitorFragment extends BaseFragment implements SearchFinishListener {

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

    /**
     * Holds the pages in array order, so a tab index from mTabLayout is also an index into its
     * fragment list.
     */
    private ViewPagerAdapter mAdapter;

    public static FocusedmonitorFragment newInstance(Bundle mBundle) {
        FocusedmonitorFragment mFragment = new FocusedmonitorFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_thematicmonitor;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The back image closes the whole host activity, not just this fragment.
        view.findViewById(R.id.image_back).setOnClickListener(view1 -> mActivity.finish());

        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        String[] stringArray = getResources().getStringArray(R.array.yq_zdjc);
        for (int i = 0; i < stringArray.length; i++) {
            String label = stringArray[i];
            Bundle mBundle = new Bundle();
            // Each page gets its position under intent_key_index. With an array of three labels,
            // the pages receive 0, 1 and 2.
            mBundle.putInt("intent_key_index", i);
            mAdapter.addFragment(FocusedMonitorListFragment.newInstance(mBundle), label);
        }
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Marks tab 0 as selected so the strip's state matches the pager's first page.
        mTabLayout.onPageSelected(0);

        mImageSearch.setOnClickListener(v -> setView(true));

        mFrameContent.setOnClickListener(v -> setView(false));

        mEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; returning false for other actions
            // leaves them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editString = v.getText().toString().trim();
                if (TextUtils.isEmpty(editString)) {
                    ToastUtils.showShort(mActivity, "请输入内容！！");
                } else {
                    // The cast relies on every page being a FocusedMonitorListFragment, which the
                    // loop in initView guarantees.
                    FocusedMonitorListFragment fragment = (FocusedMonitorListFragment) mAdapter.getFragments().get(mTabLayout.getCurrentTab());
                    //设置监听
                    fragment.setSearchFinishListener(this);
                    fragment.search(mEditSearch.getText().toString().trim());
                    // Clearing the input before setView(false) means a reopened overlay starts
                    // empty.
                    mEditSearch.setText("");
                    setView(false);
                }
                return true;
            }
            return false;
        });
        mTextCancel.setOnClickListener(v -> setView(false));
    }

    @Override
    public void searchFinish() {
    }

    /*点放大镜和搜索窗口取消按钮时设置UI展示*/
    private void setView(boolean isShow) {
        // true shows the overlay, hides the icon and opens the keyboard on the input; false
        // reverses all three. Through this method the icon and the overlay are never visible
        // together.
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
}

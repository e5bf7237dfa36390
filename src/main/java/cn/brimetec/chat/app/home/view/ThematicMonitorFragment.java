/*
 * Shows a tabbed pager with one ThematicMonitorListFragment for each entry of the yq_ztjc string
 * array, plus a search bar that toggles over the header. A submitted query goes to the list
 * fragment of the currently selected tab, after which the field is cleared and the bar hidden.
 * setView keeps the search icon, the search frame and the soft keyboard in step: opening shows the
 * frame and keyboard, and closing reverses both.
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

/*
    主题监测 首页
 */
public class ThematicMonitorFragment extends BaseFragment implements SearchFinishListener {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    @BindView(R.id.image_search)
    ImageView mImageSearch;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.text_cancel)
    TextView mTextCancel;
    @BindView(R.id.frame_search)
    FrameLayout mFrameContent;

    /**
     * Stores the given bundle as the fragment's arguments so it survives recreation.
     */
    public static ThematicMonitorFragment newInstance(Bundle bundle) {
        ThematicMonitorFragment fragment = new ThematicMonitorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.image_back).setOnClickListener(view1 -> mActivity.finish());
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        String[] stringArray = getResources().getStringArray(R.array.yq_ztjc);
        for (int i = 0; i < stringArray.length; i++) {
            String title = stringArray[i];
            Bundle bundle = new Bundle();
            // Tab i receives index 1 - i, so with three titles the tabs get 1, 0 and -1 in order.
            bundle.putInt("intent_key_index", 1 - i);
            ThematicMonitorListFragment fragment = ThematicMonitorListFragment.newInstance(bundle);
            mAdapter.addFragment(fragment, title);
        }
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Forces the tab strip to mark the first page as selected when it is first shown.
        mTabLayout.onPageSelected(0);
        mImageSearch.setOnClickListener(view1 -> setView(true));
        // Tapping the search frame itself closes the search, in the same way as cancel.
        mFrameContent.setOnClickListener(v -> setView(false));
        // Returning true consumes the search action, and any other action falls through to
        // default handling.
        mEditSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = textView.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and leaves the bar open.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShort(mActivity, "请输入内容！！");
                } else {
                    // The current tab position indexes the adapter's fragment list, which works
                    // because fragments were added in the same order as the tab titles.
                    ThematicMonitorListFragment fragment = (ThematicMonitorListFragment) mAdapter.getFragments().get(mTabLayout.getCurrentTab());
                    fragment.search(trim);
                    mEditSearch.setText("");
                    setView(false);
                }
                return true;
            } else {
                return false;
            }
        });
        mTextCancel.setOnClickListener(v -> setView(false));
    }
    /**
     * true opens the search frame and raises the keyboard; false hides the frame, restores the
     * icon and hides the keyboard.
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

    @Override
    public void searchFinish() {

    }
}

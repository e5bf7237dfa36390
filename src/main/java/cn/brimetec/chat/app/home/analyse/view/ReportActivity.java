/*
 * Hosts two tabs in a ViewPager, a report library fragment and the news fragment, with titles from
 * the yq_bg string array, plus a search box that can be shown and hidden. Submitting a keyword
 * with the keyboard's search action hands it to whichever tab is selected, then clears and hides
 * the box.
 */
package cn.brimetec.chat.app.home.analyse.view;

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

import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.home.adapter.ViewPagerAdapter;
import cn.brimetec.chat.app.home.base.SearchBase;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

public class ReportActivity extends BaseActivity implements SearchFinishListener {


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
    private ViewPagerAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.layout_thematicmonitor;
    }

    @Override
    protected void initView( Bundle savedInstanceState) {
        super.initView( savedInstanceState);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // bg[0] and bg[1] become the tab titles, so the array must hold at least two entries.
        String[] bg = getResources().getStringArray(R.array.yq_bg);
        Bundle bundle = new Bundle();
        // Each fragment's arguments carry its tab index, 0 and 1, which matches the order the
        // fragments are added below.
        bundle.putInt("intent_key_index", 0);
        ReportLibFragment libFragment = ReportLibFragment.newInstance(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("intent_key_index", 1);
        MorningEveningNewsFragment newsFragment = MorningEveningNewsFragment.newInstance(bundle2);
        mAdapter.addFragment(libFragment,bg[0]);
        mAdapter.addFragment(newsFragment,bg[1]);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected at start.
        mTabLayout.onPageSelected(0);
        mImageSearch.setOnClickListener(v -> setView(true));
        // A tap on the search frame itself hides it again, just as Cancel does.
        mFrameContent.setOnClickListener(v -> setView(false));
        mEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; any other action returns false and is
            // left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String KeyWord = v.getText().toString().trim();
                // Blank or whitespace-only text shows a toast and keeps the box open. Otherwise
                // the selected page receives the keyword, and the cast requires that page to
                // extend SearchBase; for example, tab 1 reaches MorningEveningNewsFragment.search.
                if (TextUtils.isEmpty(KeyWord)) {
                    ToastUtils.showShort(ReportActivity.this, "请输入内容！！");
                } else {
                    ((SearchBase) mAdapter.getFragments().get(mTabLayout.getCurrentTab()))
                            .search(KeyWord);
                    mEditSearch.setText("");
                    setView(false);
                }
                // Returning true consumes the search action in both branches.
                return true;
            }
            return false;

        });
        mTextCancel.setOnClickListener(v -> {
            setView(false);
        });
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }


    @Override
    protected String initTitle() {
        return "报告";
    }


    @Override
    public void searchFinish() {

    }

    /**
     * true shows the search frame, hides the search icon and opens the keyboard on the edit box;
     * false reverses all three.
     */
    private void setView(boolean flag) {
        if (flag) {
            mFrameContent.setVisibility(View.VISIBLE);
            mImageSearch.setVisibility(View.GONE);
            EditTextUtils.showSoftInputFromWindow(this, mEditSearch);
        } else {
            mFrameContent.setVisibility(View.GONE);
            mImageSearch.setVisibility(View.VISIBLE);
            EditTextUtils.hideSoftInputkeyboard(this);
        }

    }
}

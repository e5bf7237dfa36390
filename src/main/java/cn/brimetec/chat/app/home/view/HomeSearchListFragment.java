/*
 * Shows keyword search results as a paged article list for either one message source or the full
 * source list passed in the arguments bundle, with a filter panel and a sort toggle. search()
 * builds a SearchConditions from the keyword and the filter fields (region, emotion, content
 * position, time window, order) and hands it to YQPresent. The callbacks then replace or append
 * rows in mDataArr, which backs the adapter. Filter buttons only change those fields: nothing is
 * fetched until the confirm button, a pull-to-refresh, a load-more or the sort toggle calls
 * search. getBundle must run before initView, because the label it reads decides the adapter's
 * source column and which source fields search sends.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.home.adapter.SearchArticleListAdapter;
import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.bean.SearchConditions;
import cn.brimetec.chat.app.home.present.YQPresent;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 首页 - 搜索展示内容
 */
public class HomeSearchListFragment extends BaseFragment {

    /**
     * Single source, set by getBundle when the label is not "全部"; getBundle fills only one of this
     * and mAllMsgSource.
     */
    private MsgSource.DataBean mMsgSource;
    /**
     * Every source, set by getBundle when the label is "全部"; search sends their values together as
     * one sources string.
     */
    private List<MsgSource.DataBean> mAllMsgSource;
    /**
     * Region filter sent as-is: null means all, and the district buttons set 0 or 1. It is an
     * Object so that null can stand for no filter.
     */
    private Object mRegion;
    /**
     * Emotion filter: null means all; the positive, neutral and negative buttons set 3, 2 and 1.
     */
    private Object mEmotion;
    /**
     * Content-position filter: 0 for the title button, 1 for the full-text button; the reset
     * button sets it to null.
     */
    private Object mContentPosition = 0;
    /**
     * The time filter value as getStartTime reads it. The default, Calendar.DATE, matches the
     * one-day button, which the reset also selects.
     */
    private int mTimeTag = Calendar.DATE;
    private String startTime;
    private String endTime;
    /**
     * Overwritten with the current time on each getStartTime call.
     */
    private Date mCurrentDate;
    /**
     * Tab title from the arguments; "全部" selects multi-source mode and turns on the adapter's
     * source column.
     */
    private String mLabel;
    private YQPresent mPresent;
    private SearchArticleListAdapter mNewsAdapter;
    /**
     * Rows on screen; the callbacks clear or extend this list and then call notifyDataSetChanged
     * on the adapter it was handed to.
     */
    private ArrayList<Articles.DataBean.RowsBean> mDataArr = new ArrayList<>();
    /**
     * Last keyword passed to search; refresh, load-more, the sort toggle and confirm all reuse it.
     */
    private String mKey;

    /**
     * Becomes false after the first successful page-1 response.
     */
    public boolean isFirstLoadData = true;
    /**
     * Last page that loaded rows. A refresh resets it to 1. A load-more asks for pageNum + 1 and
     * increments only when that page has rows, so an empty or failed page is asked for again on
     * the next load-more.
     */
    private int pageNum = 1;
    private View mEmptyView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Sort order sent to the server, toggled between 0 and 4; mTextSort is enabled for 0 and
     * mTextSort_1 for 4.
     */
    private int orderBy = 0;

    @BindView(R.id.text_filter)
    TextView mTextFilter;
    @BindView(R.id.image_filter)
    ImageView mImageFilter;
    @BindView(R.id.text_sort)
    TextView mTextSort;
    @BindView(R.id.text_sort_1)
    TextView mTextSort_1;
    @BindView(R.id.image_sort)
    ImageView mImageSort;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.linear_conditions)
    LinearLayout mLinearConditions;
    @BindView(R.id.layout_conditions_view)
    ViewGroup mParentConditionsView;
    @BindView(R.id.linear_content)
    LinearLayout mLinearContent;
    @BindView(R.id.linear_district)
    LinearLayout mLinearDistrict;
    @BindView(R.id.linear_sort)
    LinearLayout mLinearSort;
    @BindView(R.id.linear_emotion)
    LinearLayout mLinearEmotion;
    @BindView(R.id.linear_time)
    LinearLayout mLinearTime;
    @BindView(R.id.linearlayout)
    LinearLayout mLinearView;
    @BindView(R.id.text_district_all)
    TextView mViewDistrictAll;
    @BindView(R.id.text_district_overseas)
    TextView mViewDistrictOverseas;
    @BindView(R.id.text_district_churchyard)
    TextView mViewDistrictChurchyard;
    @BindView(R.id.text_emotion_all)
    TextView mViewEmotionAll;
    @BindView(R.id.text_emotion_positive)
    TextView mViewEmotionPositive;
    @BindView(R.id.text_emotion_neutral)
    TextView mViewEmotionNeutral;
    @BindView(R.id.text_emotion_negative)
    TextView mViewEmotionNegative;
    @BindView(R.id.text_content_title)
    TextView mViewContentTitle;
    @BindView(R.id.text_content_fulltext)
    TextView mViewContentFullText;
    @BindView(R.id.text_time_oneday)
    TextView mViewTimeOneDay;
    @BindView(R.id.text_time_oneweek)
    TextView mViewTimeOneWeek;
    @BindView(R.id.text_time_onemonth)
    TextView mViewTimeOneMonth;
    @BindView(R.id.text_time_oneyear)
    TextView mViewTimeOneYear;
    @BindView(R.id.text_resetting)
    TextView mTextResetting;
    @BindView(R.id.text_confirm)
    TextView mTextConfirm;
    @BindView(R.id.imagbutton_retruntop)
    ImageButton mImageButtonRetrunTop;

    /**
     * The bundle must carry "intent_key_title" and "intent_key_data", which getBundle reads.
     */
    public static HomeSearchListFragment newInstance(Bundle bundle) {
        HomeSearchListFragment fragment = new HomeSearchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initNet() {
        super.initNet();

    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_search;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mLabel = bundle.getString("intent_key_title");
        if (!TextUtils.isEmpty(mLabel) && mLabel.equals("全部")){
            mAllMsgSource = (List<MsgSource.DataBean>) bundle.getSerializable("intent_key_data");
        } else {
            mMsgSource = (MsgSource.DataBean) bundle.getSerializable("intent_key_data");
        }

        // The presenter is created here, not in initView, and is released in onDestroy.
        mPresent = new YQPresent();

    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Load-more stays off until setLoadMoreEnable judges the first results.
        mRefreshLayout.setEnableLoadMore(false);
        setRefreshAndLoadMoreListener(mRefreshLayout);

        mImageSort.setEnabled(false);
        mTextSort_1.setEnabled(orderBy == 4);
        mTextSort.setEnabled(orderBy != 4);
        // Each tap flips the order between 0 and 4, updates the two sort labels, and reloads page
        // 1 at once with the new order.
        mLinearSort.setOnClickListener(v -> {
            if(orderBy == 0){
                orderBy = 4;
            } else {
                orderBy = 0;
            }

            mTextSort_1.setEnabled(orderBy == 4);
            mTextSort.setEnabled(orderBy != 4);

            search(mKey, true);
        });
        // The panel's visibility is read from mTextFilter before the flip. While the panel is
        // closed mTextFilter is enabled, so the panel opens and refreshing is switched off; the
        // flip then makes the next tap close it again.
        mLinearConditions.setOnClickListener(v -> {
            mParentConditionsView.setVisibility(mTextFilter.isEnabled() ? View.VISIBLE : View.GONE);
            showOrGoneRefresh(!mTextFilter.isEnabled());
            mImageFilter.setEnabled(!mImageFilter.isEnabled());
            mTextFilter.setEnabled(!mTextFilter.isEnabled());
        });

        mNewsAdapter = new SearchArticleListAdapter(R.layout.item_search_content);
        mNewsAdapter.setNewInstance(mDataArr);
        // The source column is shown only in all-sources mode.
        mNewsAdapter.setSourceVisible("全部".equals(mLabel));
        // The empty view's content is hidden until the first response, success or failure, so no
        // empty message shows before any search has run.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter.setEmptyView(mEmptyView);
        mNewsAdapter.setUseEmpty(true);

        mLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divideritem_decoration_default));
        mRecycler.addItemDecoration(dividerItemDecoration);
        mRecycler.setNestedScrollingEnabled(false);//防止嵌套滑动
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);

        // Opens the detail screen with a URL built from the tapped row's id and a second argument
        // of 0.
        mNewsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String url = UrlHelper.setDetailsUrl(mDataArr.get(position).getId(), 0);
            ActivityUtils.routeNewsDetailsActivity(mActivity, url);
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = mLinearLayoutManager.findFirstVisibleItemPosition(); // 获得第一个可见item的position
                View firstVisibleChildView = mLinearLayoutManager.findViewByPosition(position);
                int itemHeight = firstVisibleChildView.getHeight(); // item的高度

                // 得到偏移量，即滚动的距离：item高度乘以position，再减去第一个可见item的top
                int itemTop = (position) * itemHeight - firstVisibleChildView.getTop();

                // The offset assumes all rows are as tall as the first visible one. For example,
                // position 2, height 100 and top -30 give 2*100+30 = 230, so the button shows; at
                // the very top, position 0 and top 0 give 0, so it hides.
                if (itemTop == 0){
                    mImageButtonRetrunTop.setVisibility(View.GONE);
                } else {
                    mImageButtonRetrunTop.setVisibility(View.VISIBLE);
                }
            }
        });

        mImageButtonRetrunTop.setOnClickListener(view1 -> {
            mRecycler.scrollToPosition(0);
        });
        initFilterView();
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void refreshListenner(SmartRefreshLayout smartRefreshLayout) {
        super.refreshListenner(smartRefreshLayout);
        search(mKey, true);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout smartRefreshLayout) {
        super.loadMoreListener(smartRefreshLayout);
        search(mKey, false);
    }

    /**
     * Both refresh and load-more come through here. A refresh resets pageNum to 1 before the
     * request; a load-more asks for the next page without touching pageNum, which changes only
     * when rows arrive.
     */
    public void search(String keyWord, boolean isRefresh) {
        mKey = keyWord;
        SearchConditions conditions = new SearchConditions();
        conditions.setKeyword(keyWord);
        if(isRefresh){
            pageNum = 1;
            conditions.setPageNumber(pageNum);
        } else {
            conditions.setPageNumber(pageNum + 1);
        }

        conditions.setPageSize(UrlConstants.PAGESIZE);
        conditions.setOrderBy(orderBy);
        conditions.setRegion(mRegion);
        conditions.setEmotion(mEmotion);
        conditions.setPosition(mContentPosition);
        // The window ends now and starts one day, week, month or year earlier (see getStartTime).
        // Both ends use the same pattern in the device's default time zone.
        conditions.setStartTime(getStartTime(mTimeTag));
        conditions.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // All-sources mode sends an empty source and Arrays.toString of the values; for example,
        // values 3 and 5 give "[3, 5]". Single-source mode sends its value as text and null
        // sources. If neither list nor item was set, neither field is set.
        if(mAllMsgSource != null){
            int[] source = new int[mAllMsgSource.size()];
            for (int i = 0; i < mAllMsgSource.size(); i++) {
                source[i] = mAllMsgSource.get(i).getValue();
            }
            conditions.setSource("");
            conditions.setSources(Arrays.toString(source));
        } else if(mMsgSource != null) {
            conditions.setSource(mMsgSource.getValue() + "");
            conditions.setSources(null);
        }

        mPresent.search(conditions, isRefresh, new RefreshLoadMoreStatusCallback<Articles>() {

            @Override
            public void showDialog(String msg) {
                // The last argument true makes SmartRefreshLayout play only the header animation,
                // so the refresh listener does not start a second search.
                mRefreshLayout.autoRefresh(0,200,1.0f,true);
            }

            @Override
            public void loadMore(Articles o) {
                // Rows are appended only when the page is non-empty. An empty or null page leaves
                // the list as it was and only ends the load.
                List<Articles.DataBean.RowsBean> rows = o.getData().getRows();
                if (rows != null && rows.size() != 0) {
                    pageNum++;
                    mDataArr.addAll(rows);
                    mNewsAdapter.notifyDataSetChanged();
                }
                over();
                setLoadMoreEnable(mDataArr);
            }

            @Override
            public void loadMoreFail(String e) {
                over();
                setLoadMoreEnable(mDataArr);
            }

            // A page-1 response replaces the whole list rather than appending. Only after that is
            // the empty view's content revealed, so an empty result now shows its message.
            @Override
            public void onSuccess(Articles articles) {
                List<Articles.DataBean.RowsBean> rows = articles.getData().getRows();

                mDataArr.clear();
                mDataArr.addAll(rows);
                mNewsAdapter.notifyDataSetChanged();
                isFirstLoadData = false;
                mNewsAdapter.setKeyWord(keyWord);
                over();
                setLoadMoreEnable(mDataArr);
                mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String e) {
                mRefreshLayout.finishRefresh(500);
                over();
                setLoadMoreEnable(mDataArr);
                mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

            @Override
            public void disMissDialog() {
            }
        });

        /*收起软键盘*/
        EditTextUtils.hideSoftInputkeyboard(mActivity);
    }

    /**
     * Each option group acts like a radio group through the enabled state: the chosen button is
     * disabled and its siblings enabled. The handlers only set fields; the confirm button runs the
     * search.
     */
    private void initFilterView() {
        mViewDistrictAll.setOnClickListener(v -> {
            mRegion = null;
            mViewDistrictAll.setEnabled(false);
            mViewDistrictChurchyard.setEnabled(true);
            mViewDistrictOverseas.setEnabled(true);
        });
        mViewDistrictChurchyard.setOnClickListener(v -> {
            mRegion = 0;
            mViewDistrictAll.setEnabled(true);
            mViewDistrictChurchyard.setEnabled(false);
            mViewDistrictOverseas.setEnabled(true);
        });
        mViewDistrictOverseas.setOnClickListener(v -> {
            mRegion = 1;
            mViewDistrictAll.setEnabled(true);
            mViewDistrictChurchyard.setEnabled(true);
            mViewDistrictOverseas.setEnabled(false);
        });

        mViewEmotionAll.setOnClickListener(v -> {
            mEmotion = null;
            mViewEmotionAll.setEnabled(false);
            mViewEmotionPositive.setEnabled(true);
            mViewEmotionNeutral.setEnabled(true);
            mViewEmotionNegative.setEnabled(true);
        });
        mViewEmotionPositive.setOnClickListener(v -> {
            mEmotion = 3;
            mViewEmotionAll.setEnabled(true);
            mViewEmotionPositive.setEnabled(false);
            mViewEmotionNeutral.setEnabled(true);
            mViewEmotionNegative.setEnabled(true);
        });
        mViewEmotionNeutral.setOnClickListener(v -> {
            mEmotion = 2;
            mViewEmotionAll.setEnabled(true);
            mViewEmotionPositive.setEnabled(true);
            mViewEmotionNeutral.setEnabled(false);
            mViewEmotionNegative.setEnabled(true);
        });
        mViewEmotionNegative.setOnClickListener(v -> {
            mEmotion = 1;
            mViewEmotionAll.setEnabled(true);
            mViewEmotionPositive.setEnabled(true);
            mViewEmotionNeutral.setEnabled(true);
            mViewEmotionNegative.setEnabled(false);
        });

        // Content position: the title button sets 0 and the full-text button sets 1.
        mViewContentTitle.setOnClickListener(v -> {
            mContentPosition = 0;
            mViewContentTitle.setEnabled(false);
            mViewContentFullText.setEnabled(true);
        });
        mViewContentFullText.setOnClickListener(v -> {
            mContentPosition = 1;
            mViewContentTitle.setEnabled(true);
            mViewContentFullText.setEnabled(false);
        });

        // Time window codes for getStartTime: Calendar.DATE, 999 for a week, Calendar.MONTH and
        // Calendar.YEAR.
        mViewTimeOneDay.setOnClickListener(v -> {
            mTimeTag = Calendar.DATE;
            mViewTimeOneDay.setEnabled(false);
            mViewTimeOneWeek.setEnabled(true);
            mViewTimeOneMonth.setEnabled(true);
            mViewTimeOneYear.setEnabled(true);
        });
        mViewTimeOneWeek.setOnClickListener(v -> {
            mTimeTag = 999;
            mViewTimeOneDay.setEnabled(true);
            mViewTimeOneWeek.setEnabled(false);
            mViewTimeOneMonth.setEnabled(true);
            mViewTimeOneYear.setEnabled(true);
        });
        mViewTimeOneMonth.setOnClickListener(v -> {
            mTimeTag = Calendar.MONTH;
            mViewTimeOneDay.setEnabled(true);
            mViewTimeOneWeek.setEnabled(true);
            mViewTimeOneMonth.setEnabled(false);
            mViewTimeOneYear.setEnabled(true);
        });
        mViewTimeOneYear.setOnClickListener(v -> {
            mTimeTag = Calendar.YEAR;
            mViewTimeOneDay.setEnabled(true);
            mViewTimeOneWeek.setEnabled(true);
            mViewTimeOneMonth.setEnabled(true);
            mViewTimeOneYear.setEnabled(false);
        });

        // Closes the panel, turns refresh back on, restores both filter indicators to the closed
        // state, and reloads page 1 with the chosen filters.
        mTextConfirm.setOnClickListener(v -> {
            mParentConditionsView.setVisibility(View.GONE);
            showOrGoneRefresh(true);
            mTextFilter.setEnabled(true);
            mImageFilter.setEnabled(true);
            search(mKey,true);
        });
        // Puts the fields and button states back to their defaults but neither closes the panel
        // nor searches; the new values apply on confirm.
        mTextResetting.setOnClickListener(v -> {
            mRegion = null;
            mEmotion = null;
            mContentPosition = null;
            mTimeTag = Calendar.DATE;

            mViewDistrictAll.setEnabled(false);
            mViewDistrictChurchyard.setEnabled(true);
            mViewDistrictOverseas.setEnabled(true);
            mViewEmotionAll.setEnabled(false);
            mViewEmotionPositive.setEnabled(true);
            mViewEmotionNeutral.setEnabled(true);
            mViewEmotionNegative.setEnabled(true);
            mViewContentTitle.setEnabled(false);
            mViewContentFullText.setEnabled(true);
            mViewTimeOneDay.setEnabled(false);
            mViewTimeOneWeek.setEnabled(true);
            mViewTimeOneMonth.setEnabled(true);
            mViewTimeOneYear.setEnabled(true);
        });
        // A tap on the panel's background behaves like the conditions bar, closing the panel and
        // turning refresh back on.
        mParentConditionsView.setOnClickListener(v -> {
            mParentConditionsView.setVisibility(mTextFilter.isEnabled() ? View.VISIBLE : View.GONE);
            showOrGoneRefresh(!mTextFilter.isEnabled());
            mImageFilter.setEnabled(!mImageFilter.isEnabled());
            mTextFilter.setEnabled(!mTextFilter.isEnabled());
        });

        // This listener takes taps inside the panel's content so they do not reach the parent's
        // listener and close the panel.
        mLinearView.setOnClickListener(v -> {
            //do nothing
        });
    }

    /**
     * true turns refresh on and leaves load-more to setLoadMoreEnable for the current rows; false
     * turns both off, so no pull can start a request while the filter panel is open.
     */
    private void showOrGoneRefresh(boolean flag){
        mRefreshLayout.setEnableRefresh(flag);
        if(flag){
            setLoadMoreEnable(mDataArr);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Goes back one unit of the given Calendar field from now, so Calendar.DATE gives one day
     * earlier and Calendar.YEAR one year earlier. 999 is not a Calendar field number and is
     * handled as seven days back. The result uses the same pattern as the end time.
     */
    private String getStartTime(int timeFlag) {


        Calendar calendar = Calendar.getInstance();

        mCurrentDate = new Date();
        calendar.setTime(mCurrentDate);

        // 999 表示一周，其余值为 Calendar 字段
        if(timeFlag != 999) {
            calendar.add(timeFlag, -1);
        } else {
            calendar.add(Calendar.DATE, -7);
        }

        Date dateBegin = calendar.getTime();
        String dateBeginStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateBegin);
        return dateBeginStr;

    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before getBundle created the presenter;
        // disposeAll runs before super.onDestroy.
        if (mPresent != null) {
            mPresent.disposeAll();
        }
        super.onDestroy();
    }
}

/*
 * Shows a paged list of thematic monitor rows for the subject type taken from the fragment's
 * bundle, with a popup for picking a plan, a rule and filters, and a bottom search dialog that has
 * its own list. Every request goes through query(), which fills the single shared FilterConditions
 * object (page, tenant, subject type, filters, time window). It then either calls the presenter
 * with this fragment as callback or, for the search dialog, calls dialogNet with a separate
 * callback. Refresh results replace the backing list, and load-more results append to it and
 * advance that list's page counter. initView must run before any query, because query uses
 * popHelper. The search dialog must be built before a search query, since mSearchRefresh is only
 * assigned in setDialogView.
 */
package cn.brimetec.chat.app.home.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.ThematicMonitorListAdapter;
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.bean.PublicDataBean;
import cn.brimetec.chat.app.home.bean.ThematicMonitorBean;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.home.present.YQPresent;
import cn.brimetec.chat.app.home.thematicmonitor.view.ThematicMonitorRuleFilterPop;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the main list's request callback and as the popup's listener for picked plans (tag 1)
 * and rules (tag 2).
 */
public class ThematicMonitorListFragment extends BaseFragment implements RefreshLoadMoreStatusCallback<ThematicMonitorBean>,
        ThematicMonitorRuleFilterPop.ClickRuleItemListener<PublicDataBean> {

    /**
     * Views bound by id: the four relative rows open popup tabs 1 to 4, and each numbered image
     * and text pair shows that tab's state.
     */
    @BindView(R.id.imagbutton_retruntop)
    ImageButton mImageButtonRetrunTop;
    @BindView(R.id.view_rule_filter)
    View mViewRuleFilter;
    @BindView(R.id.include_title)
    View mViewRuleFilterTitle;
    @BindView(R.id.image_1)
    ImageView mImage_1;
    @BindView(R.id.text_1)
    TextView mText_1;
    @BindView(R.id.image_2)
    ImageView mImage_2;
    @BindView(R.id.text_2)
    TextView mText_2;
    @BindView(R.id.image_3)
    ImageView mImage_3;
    @BindView(R.id.text_3)
    TextView mText_3;
    @BindView(R.id.image_4)
    ImageView mImage_4;
    @BindView(R.id.text_4)
    TextView mText_4;
    @BindView(R.id.image_filter)
    ImageView mImageFilter;
    @BindView(R.id.text_filter)
    TextView mTextFilter;
    @BindView(R.id.text_confirm)
    TextView mTextConfirm;
    @BindView(R.id.text_resetting)
    TextView mTextReSetting;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.relative_1)
    RelativeLayout mRelative_1;
    @BindView(R.id.relative_2)
    RelativeLayout mRelative_2;
    @BindView(R.id.relative_3)
    RelativeLayout mRelative_3;
    @BindView(R.id.relative_4)
    RelativeLayout mRelative_4;
    /**
     * Frame that hosts the popup content; tapping it dismisses the popup.
     */
    @BindView(R.id.frame_content)
    View mPopContentFrame;
    private YQPresent mPresent;
    private LinearLayoutManager mLinearLayoutManager;
    private ThematicMonitorListAdapter mAdapter;
    private View mEmptyView;
    /**
     * Index read from the bundle; it is passed to the popup and sent as the subject type in every
     * query.
     */
    private int mtagIndex;
    /**
     * One request object reused across all queries and rule picks, so any field a call does not
     * set keeps its earlier value.
     */
    private FilterConditions mFilterConditions = new FilterConditions();
    View mViewRuleAndFilter;

    private ThematicMonitorRuleFilterPop popHelper;
    /**
     * Backing list given to the main adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<ThematicMonitorBean.DataBean.RowsBean> mDataArr = new ArrayList<>();
    /**
     * Filter list of the last query, reused by pull-to-refresh, load more, plan or rule reloads
     * and search queries.
     */
    private ArrayList<FilterBean> mFilterbeans;
    /**
     * Last page loaded into the main list; the next load more asks for pageNum + 1.
     */
    private int pageNum = 1;

    SearchFinishListener mSearchFinishListener;


    private Dialog mDialog;
    private View mImageSort, mTextSort, mTextSort_1;
    private ThematicMonitorListAdapter mNewsAdapter_search;
    private View mEmptyView_search;
    /**
     * Backing list of the search dialog's adapter, handled the same way as mDataArr.
     */
    private ArrayList<ThematicMonitorBean.DataBean.RowsBean> mSysData = new ArrayList<>();
    private TextView mTextKeyWord;
    /**
     * Last page loaded into the search list, kept apart from pageNum so the two lists page
     * independently.
     */
    private int pageNum_search = 1;
    private SmartRefreshLayout mSearchRefresh;
    private RecyclerView recyclerView;

    public static ThematicMonitorListFragment newInstance(Bundle bundle) {
        ThematicMonitorListFragment fragment = new ThematicMonitorListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a missing index becomes subject type
        // 0.
        mtagIndex = bundle.getInt("intent_key_index");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is fetched only once; onDestroy disposes its requests.
        if (mPresent == null)
            mPresent = YQPresent.get();

    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_refresh_loadmore;
    }

    public void setSearchFinishListener(SearchFinishListener searchFinishListener) {
        mSearchFinishListener = searchFinishListener;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mAdapter = new ThematicMonitorListAdapter(R.layout.item_thematicmonitor_list);
        // The empty view's content stays hidden until the first response arrives, so no "empty"
        // state flashes while loading; onSuccess and onFail make it visible.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.setUseEmpty(true);
        mAdapter.setNewInstance(mDataArr);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The clicked position indexes mDataArr directly, so the row opened is the one at that
            // index in the backing list.
            ThematicMonitorBean.DataBean.RowsBean bean = mDataArr.get(position);
            ActivityUtils.routeNewsDetailsActivity(mActivity, UrlHelper.setDetailsUrl(bean.getId(), 1));
        });
        mLinearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, mRecycler);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                View firstVisView = mLinearLayoutManager.findViewByPosition(first);
                // Estimates the scroll distance, assuming all rows are as tall as the first
                // visible one. For example, first 2, height 100 and top -30 give 230, so the
                // button shows; only first 0 with top 0 gives 0 and hides it.
                int offset = first * firstVisView.getHeight() - firstVisView.getTop();
                if (offset == 0)
                    mImageButtonRetrunTop.setVisibility(View.GONE);
                else
                    mImageButtonRetrunTop.setVisibility(View.VISIBLE);
            }
        });
        mImageButtonRetrunTop.setOnClickListener(v -> mRecycler.scrollToPosition(0));
        setRefreshAndLoadMoreListener(mRefreshlayout);
        // Load more starts off and is switched by setLoadMoreEnable after each result.
        mRefreshlayout.setEnableLoadMore(false);

        // The popup gets the content frame, the subject type, this fragment as its pick listener
        // and the shared presenter.
        popHelper = new ThematicMonitorRuleFilterPop(mActivity
                , mPopContentFrame, mtagIndex, this, mPresent);
        mViewRuleAndFilter = popHelper.get();
        mRelative_1.setOnClickListener(v -> popHelper.show(1));
        mRelative_2.setOnClickListener(v -> popHelper.show(2));
        mRelative_3.setOnClickListener(v -> popHelper.show(3));
        mRelative_4.setOnClickListener(v -> popHelper.show(4));
        mPopContentFrame.setOnClickListener(v -> popHelper.dismiss());

        // When a tab's popup opens or closes, that tab's arrow is disabled while it shows and the
        // other arrows are re-enabled. Tabs 1 to 3 pick the selected arrow drawable whenever a
        // rule id is set, and tab 4 also toggles its text.
        popHelper.setVisibilityChangeListener((show, position) -> {
            Loger.e("123", "------setVisibilityChangeListener-------------" + show + "---------" + position);
            if (position == 1) {
                if (mFilterConditions.getRuleId() != null)
                    mImage_1.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
                else
                    mImage_1.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_unselect));
                mImage_1.setEnabled(!show);
                mImage_2.setEnabled(true);
                mImage_3.setEnabled(true);
                mImage_4.setEnabled(true);
                mText_4.setEnabled(true);
            } else if (position == 2) {
                if (mFilterConditions.getRuleId() != null)
                    mImage_2.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
                else
                    mImage_2.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_unselect));
                mImage_1.setEnabled(true);
                mImage_2.setEnabled(!show);
                mImage_3.setEnabled(true);
                mImage_4.setEnabled(true);
                mText_4.setEnabled(true);
            } else if (position == 3) {
                if (mFilterConditions.getRuleId() != null)
                    mImage_3.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
                else
                    mImage_3.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_unselect));
                mImage_1.setEnabled(true);
                mImage_2.setEnabled(true);
                mImage_3.setEnabled(!show);
                mImage_4.setEnabled(true);
                mText_4.setEnabled(true);
            } else if (position == 4) {
                mImage_1.setEnabled(true);
                mImage_2.setEnabled(true);
                mImage_3.setEnabled(true);
                mImage_4.setEnabled(!show);
                mText_4.setEnabled(!show);
            }


        });
        mTextReSetting.setOnClickListener(v -> {
            popHelper.resetFilter();
        });
        // Confirm closes the popup and runs a refresh with the filter list the popup builds.
        mTextConfirm.setOnClickListener(v -> {
            popHelper.dismiss();
            query(popHelper.clickConfirm(), true, false);
        });
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        super.refreshListenner(refreshLayout);
        // Pull-to-refresh repeats the last filters from page 1.
        query(mFilterbeans, true, false);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        // Load more repeats the last filters for the next page.
        query(mFilterbeans, false, false);
    }

    @Override
    protected void initNet() {
        super.initNet();
        // The first load has no filter beans, so query falls back to its defaults.
        query(null, true, false);
    }

    protected ArrayList<FilterBean> getFilterbeans() {
        return mFilterbeans;
    }

    /***
     * 查询
     * @param filterbeans 查询的条件
     * @param isRefresh 是否是下拉刷新
     * @param isSearchDialog 是否是搜索弹窗中的查询
     */
    protected void query(ArrayList<FilterBean> filterbeans, boolean isRefresh, boolean isSearchDialog) {
        Loger.e("123", getClass().getSimpleName() + "-----------query");
        // Any query closes the popup so the list it updates is visible.
        if (popHelper.isShow())
            popHelper.dismiss();
        // Stored first so later refreshes, load more and reloads repeat the same filters.
        mFilterbeans = filterbeans;
        int tenantId = mDATA.getUser().getSiteId();
        mDATA.getSite().getSaveData();

        // A refresh asks for page 1, resets that list's counter and plays the refresh animation.
        // animationOnly is true, so the refresh listener is not fired again by it.
        if (isRefresh) {
            mFilterConditions.setPageNumber(1);
            if (isSearchDialog) {
                mSearchRefresh.autoRefresh(0, 200, 1, true);
                pageNum_search = 1;
            } else {
                mRefreshlayout.autoRefresh(0, 200, 1, true);
                pageNum = 1;
            }
        } else {
            // Load more asks for the page after the last loaded one, e.g. pageNum 3 requests page
            // 4.
            if (isSearchDialog)
                mFilterConditions.setPageNumber(pageNum_search + 1);
            else
                mFilterConditions.setPageNumber(pageNum + 1);
        }
        mFilterConditions.setTenantId(mDATA.getUser().getSiteId());
        mFilterConditions.setTenantId(tenantId);
        // The bundle index is sent as the subject type on every request.
        mFilterConditions.setSubjectType(mtagIndex);

        // Beans sit at fixed positions: source, region, emotion, fold, sort, language, time. A
        // list shorter than seven throws IndexOutOfBoundsException.
        if (filterbeans != null) {
            FilterBean sourceBean = filterbeans.get(0);
            FilterBean regionBean = filterbeans.get(1);
            FilterBean emtionBean = filterbeans.get(2);
            FilterBean vagueBean = filterbeans.get(3);
            FilterBean sortBean = filterbeans.get(4);
            FilterBean languageBean = filterbeans.get(5);
            FilterBean timeBean = filterbeans.get(6);

            // An id of -1 means no single source was picked, and the bean's sources are sent
            // instead. Any other id is wrapped as a one-element list, so id 12 becomes "[12]".
            if (sourceBean.getId() == -1)
                mFilterConditions.setSources(sourceBean.getSources());
            else
                mFilterConditions.setSources("[" + sourceBean.getId() + "]");
            // Region, emotion and language turn -1 into null and any other id into its decimal
            // string, e.g. 5 becomes "5".
            mFilterConditions.setRegion(regionBean.getId() == -1 ? null : regionBean.getId() + "");
            mFilterConditions.setEmotion(emtionBean.getId() == -1 ? null : emtionBean.getId() + "");
            // Sort and fold ids are sent as they are, with no -1 check.
            mFilterConditions.setOrderBy(sortBean.getId());
            mFilterConditions.setFoldSim(vagueBean.getId());
            mFilterConditions.setLanguage(languageBean.getId() == -1 ? null : languageBean.getId() + "");
            // The time bean's id is turned into a start time by FilterConditionsHelper.
            mFilterConditions.setStartTime(FilterConditionsHelper.getStartTime(timeBean.getId()));
        } else {
            // Without beans, the fold setting is 0 and the start time uses Calendar.DATE. The
            // picked plan and rule, sources, region, emotion, language and order keep whatever was
            // set on mFilterConditions before.
            mFilterConditions.setFoldSim(0);

            mFilterConditions.setStartTime(FilterConditionsHelper.getStartTime(Calendar.DATE));
        }
        // The window always ends now, formatted as "yyyy-MM-dd HH:mm:ss" in the device's default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mFilterConditions.setEndTime(sdf.format(new Date()));

        // Search sets the keyword and searchOrder and uses the dialog's callback. The main list
        // clears the keyword but keeps whatever order is on the shared conditions when no beans
        // are given.
        if (isSearchDialog) {
            mFilterConditions.setFilter(mKeyWord);
            mFilterConditions.setOrderBy(searchOrder);
            dialogNet(isRefresh);
        } else {
            mFilterConditions.setFilter(null);
            mPresent.getThematicMonitorDataList(mFilterConditions, isRefresh, this);
        }

    }

    /**
     * No loading dialog is shown; the refresh layout's animation stands in for it, as does the
     * empty disMissDialog below.
     */
    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void disMissDialog() {

    }

    /**
     * Replaces the whole list with the response rows; null or empty rows leave an empty list,
     * which shows the now-visible empty view.
     */
    @Override
    public void onSuccess(ThematicMonitorBean thematicMonitorBean) {
        List<ThematicMonitorBean.DataBean.RowsBean> rowsBeans = thematicMonitorBean.getData().getRows();
        mDataArr.clear();
        if (rowsBeans != null && rowsBeans.size() != 0) {
            mDataArr.addAll(rowsBeans);
        }
        mAdapter.setList(mDataArr);
        over();
        setLoadMoreEnable(mDataArr);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the current rows, shows a toast and ends the refresh after a 500 ms delay.
     */
    @Override
    public void onFail(String msg) {
        ToastUtils.showShort(mActivity, "查询数据失败！！");

        mRefreshlayout.finishRefresh(500);
        over();
        setLoadMoreEnable(mDataArr);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);

    }

    @Override
    public void loadMore(ThematicMonitorBean thematicMonitorBean) {
        List<ThematicMonitorBean.DataBean.RowsBean> rowsBeans = thematicMonitorBean.getData().getRows();
        // An empty page leaves both the list and pageNum unchanged, shows a toast and ends the load.
        if (rowsBeans == null || rowsBeans.size() == 0) {
            ToastUtils.showShort(mActivity, "未查询到更多数据！！");
            setLoadMoreEnable(mDataArr);
        } else {
            mDataArr.addAll(rowsBeans);
            mAdapter.setList(mDataArr);
            pageNum++;
            setLoadMoreEnable(mDataArr);
        }
    }

    @Override
    public void loadMoreFail(String msg) {
        ToastUtils.showShort(mActivity, "查询数据失败！！");
        Loger.e("123", "--------------" + msg);
        setLoadMoreEnable(mDataArr);
    }


    @Override
    public void onClickRuleItem(PublicDataBean dataBean, int tag, boolean isUser) {
        String text = dataBean.getName();
        if (tag == 1) {
            mText_1.setText(text);
            mText_1.setEnabled(false);
            mImage_1.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
            // The arrow stays disabled while the popup is open, matching the visibility listener.
            mImage_1.setEnabled(!popHelper.isShow());
            // A plan without children hides the rule tab; INVISIBLE keeps its space in the row.
            if (dataBean.getChildren() == null || dataBean.getChildren().size() == 0)
                mRelative_2.setVisibility(View.INVISIBLE);
            else
                mRelative_2.setVisibility(View.VISIBLE);

            // The plan is matched by its display text, and that entry is sent as subject id 0.
            if (text.equals("全部数据"))
                mFilterConditions.setSubjectId(0);
            else
                mFilterConditions.setSubjectId(dataBean.getId());
            // A new plan resets the rule id to "0", so the previous plan's rule is dropped.
            // Because "0" is not null, tabs 1 to 3 then show the selected arrow.
            mFilterConditions.setRuleId("0");
            reload(isUser);
            // After a tap, the popup moves straight on to the rule tab.
            if (isUser) popHelper.show(2);
        } else if (tag == 2) {
            mText_2.setText(text);
            mText_2.setEnabled(false);
            mImage_2.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
            mImage_2.setEnabled(false);
            // The rule id is sent as a string, e.g. 7 becomes "7".
            mFilterConditions.setRuleId(dataBean.getId() + "");
            reload(isUser);
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks can find and cancel a reload posted earlier.
     */
    private final Runnable mReload = () -> query(mFilterbeans, true, false);

    /**
     * A picked plan or rule reloads the list at once. The popup's defaults (plan, then its first
     * rule) arrive together, so they share one reload posted after both.
     */
    private void reload(boolean isUser) {
        // Cancels any pending reload. A tap reloads now, while a default is posted to the end of
        // the queue. If the default plan and then its default rule arrive, the second removes the
        // first post and posts again, so one query runs with both set.
        mRecycler.removeCallbacks(mReload);
        if (isUser) mReload.run();
        else mRecycler.post(mReload);
    }


    /**
     * Clears the keyword and refreshes the search list; this needs the search dialog already
     * built.
     */
    protected void resetkeyword() {
        mKeyWord = null;
        query(mFilterbeans, true, true);
    }

    /**
     * Keyword used as the search filter; it is null after resetkeyword.
     */
    private String mKeyWord;

    @Override
    public void onDestroy() {
        if (mPresent != null) {
            mPresent.disposeAll();
        }
        super.onDestroy();
    }

    /**
     * The keyword is stored before the dialog opens, because both setDialogView and the requery
     * read it.
     */
    protected void search(String keyword) {
        mKeyWord = keyword;
        showSearchDialog();
    }

    private void showSearchDialog() {
        // The first call builds the dialog at 90% of the screen height (a 2000 px screen gives
        // 1800) and lets setDialogView bind views and run the first search. Later calls only show
        // the new keyword and refresh.
        if (mDialog == null) {
            mDialog = new DialogHelper().init(mActivity, R.style.DialogTheme)
                    .setCancelable(true)
                    .setLayout(R.layout.layout_search_dialog, (int) (0.9 * DisplayUtil.getScreenHeight(mActivity)))
                    .setGravity(Gravity.BOTTOM)
                    .setView(view -> setDialogView(view))
                    .get();
        } else {
            mTextKeyWord.setText(mKeyWord);
            query(mFilterbeans, true, true);
        }
        mDialog.show();
    }

    private void setDialogView(View view) {
        mTextKeyWord = view.findViewById(R.id.text_keyword);
        mTextKeyWord.setText(mKeyWord);
        View imagebutton = view.findViewById(R.id.imagbutton_retruntop);
        imagebutton.setOnClickListener(v -> recyclerView.scrollToPosition(0));

        view.findViewById(R.id.text_close).setOnClickListener(v -> mDialog.dismiss());
        View linearSort = view.findViewById(R.id.linear_sort);
        mTextSort = view.findViewById(R.id.text_sort);
        mTextSort_1 = view.findViewById(R.id.text_sort_1);
        mImageSort = view.findViewById(R.id.image_sort);
        // The sort icon is kept disabled; only the two sort labels change state.
        mImageSort.setEnabled(false);
        // Exactly one label is enabled: the one for order 4, or the other for any other order.
        mTextSort_1.setEnabled(searchOrder == 4);
        mTextSort.setEnabled(searchOrder != 4);
        linearSort.setOnClickListener(v -> {
            // Toggles the search order between 0 and 4 and refreshes the search list with it.
            if (searchOrder == 0) searchOrder = 4;
            else searchOrder = 0;
            mTextSort_1.setEnabled(searchOrder == 4);
            mTextSort.setEnabled(searchOrder != 4);
            query(mFilterbeans, true, true);
        });
        //下拉刷新
        mSearchRefresh = view.findViewById(R.id.refreshLayout);
        // Search refresh and load more route back through query with the search flag set, so they
        // use pageNum_search and dialogNet.
        mSearchRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                query(mFilterbeans, false, true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                query(mFilterbeans, true, true);
            }
        });
        // Load more starts off and is switched by setLoadMoreEnable after each search result.
        mSearchRefresh.setEnableLoadMore(false);
        mNewsAdapter_search = new ThematicMonitorListAdapter(R.layout.item_thematicmonitor_list);
        mEmptyView_search = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter_search.setEmptyView(mEmptyView_search);
        mNewsAdapter_search.setUseEmpty(true);
        mNewsAdapter_search.setNewInstance(mSysData);
        mNewsAdapter_search.setOnItemClickListener((adapter, view1, position) -> {
            // The clicked position indexes mSysData, the search list's backing rows.
            ThematicMonitorBean.DataBean.RowsBean bean = mSysData.get(position);
            ActivityUtils.routeNewsDetailsActivity(mActivity, UrlHelper.setDetailsUrl(bean.getId(), 1));
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, recyclerView);
        recyclerView.setAdapter(mNewsAdapter_search);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisView = linearLayoutManager.findViewByPosition(first);
                // Same scroll estimate as the main list, driving the dialog's own back-to-top
                // button.
                int offset = first * firstVisView.getHeight() - firstVisView.getTop();
                if (offset == 0)
                    imagebutton.setVisibility(View.GONE);
                else
                    imagebutton.setVisibility(View.VISIBLE);
            }
        });
        // Runs the first search once the dialog's views are bound.
        query(mFilterbeans, true, true);
    }

    /**
     * Order sent with search queries; the toggle only ever sets 0 or 4, and it starts at 0.
     */
    private int searchOrder = 0;

    /**
     * Makes the same presenter call as the main list, but results land in mSysData and
     * pageNum_search.
     */
    private void dialogNet(boolean isRefresh) {
        mPresent.getThematicMonitorDataList(mFilterConditions, isRefresh, new RefreshLoadMoreStatusCallback<ThematicMonitorBean>() {
            @Override
            public void showDialog(String msg) {

            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void loadMore(ThematicMonitorBean thematicMonitorBean) {
                // Appends the page and advances pageNum_search only when rows came back, then ends
                // the load.
                List<ThematicMonitorBean.DataBean.RowsBean> rowsBeans = thematicMonitorBean.getData().getRows();
                // An empty or null page only ends the load: there is no toast and the counter does
                // not advance.
                if (rowsBeans != null && rowsBeans.size() != 0) {
                    mSysData.addAll(rowsBeans);
                    mNewsAdapter_search.setList(mSysData);
                    pageNum_search++;
                }
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSysData);
            }

            @Override
            public void loadMoreFail(String msg) {
                // Shows the message passed to the callback, where the main list uses a fixed text
                // instead.
                ToastUtils.showShort(mActivity, msg);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSysData);
            }

            @Override
            public void onSuccess(ThematicMonitorBean data) {
                // Replaces the search rows with the response; empty results reveal the empty view.
                List<ThematicMonitorBean.DataBean.RowsBean> rowsBeans = data.getData().getRows();
                mSysData.clear();
                if (rowsBeans != null && rowsBeans.size() != 0)
                    mSysData.addAll(rowsBeans);
                mNewsAdapter_search.setList(mSysData);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSysData);
                mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                // Keeps the current search rows and ends the refresh after a 500 ms delay.
                ToastUtils.showShort(mActivity, msg);
                mSearchRefresh.finishRefresh(500);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSysData);
                mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

        });
    }

}

/*
 * Shows monitored articles in a pull-to-refresh list, with a dropdown rule filter and a keyword
 * search dialog that holds a second list of its own. Both lists load through query, which fills
 * the single shared mFilterConditions from the five filter picks, the logged-in user's site id and
 * the current time, then asks FocuseMonitorPresent for one page. The main list gets results
 * through this fragment's own callback methods, and the search list through the anonymous callback
 * in dialogNet. Each list keeps its own page counter: a refresh resets it to 1, a load-more asks
 * for counter plus one, and the counter only rises when that page brings rows.
 */
package cn.brimetec.chat.app.home.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.FocuseMonitorListAdapter;
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.bean.FocuseMonitorArticles;
import cn.brimetec.chat.app.home.bean.PublicDataBean;
import cn.brimetec.chat.app.home.focusedmonitor.view.FocusedMonitorRuleFilterPop;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.home.listener.VisibilityChangeListener;
import cn.brimetec.chat.app.home.present.FocuseMonitorPresent;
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

public class FocusedMonitorListFragment extends BaseFragment implements FocusedMonitorRuleFilterPop.ClickRuleItemListener<PublicDataBean>, VisibilityChangeListener, RefreshLoadMoreStatusCallback<FocuseMonitorArticles> {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.linear_conditions)
    LinearLayout mLinearFilter;
    @BindView(R.id.text_filter)
    TextView mTextFilter;
    @BindView(R.id.image_filter)
    ImageView mImageFilter;
    @BindView(R.id.frame_content)
    View mPopContentFrame;
    @BindView(R.id.text_resetting)
    TextView mTextReSetting;
    @BindView(R.id.text_confirm)
    TextView mTextConfirm;
    @BindView(R.id.text_programme_name)
    TextView mTextSourcesGroup;
    @BindView(R.id.text_1)
    TextView mText_1;
    @BindView(R.id.image_1)
    ImageView mImage_1;
    @BindView(R.id.relative_1)
    RelativeLayout mRelative_1;
    @BindView(R.id.text_2)
    TextView mText_2;
    @BindView(R.id.image_2)
    ImageView mImage_2;
    @BindView(R.id.relative_2)
    RelativeLayout mRelative_2;
    @BindView(R.id.text_3)
    TextView mText_3;
    @BindView(R.id.image_3)
    ImageView mImage_3;
    @BindView(R.id.relative_3)
    RelativeLayout mRelative_3;
    @BindView(R.id.text_4)
    TextView mText_4;
    @BindView(R.id.image_4)
    ImageView mImage_4;
    @BindView(R.id.relative_4)
    RelativeLayout mRelative_4;
    @BindView(R.id.view_rule_filter)
    View mViewRuleFilter;
    @BindView(R.id.imagbutton_retruntop)
    ImageButton mImageButtonRetrunTop;
    @BindView(R.id.include_title)
    View mSelectTitle;

    /**
     * Stored by getIdFinish together with mRuleId from the side panel callback.
     */
    private int mGroupId;
    private int mRuleId;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Built on the first search by showSearchDialog and reused on later searches.
     */
    private Dialog mDialog;
    /**
     * Set by search and cleared by resetkeyword; it reaches the request only on search-dialog
     * queries, because the main-list branch of query sets the filter to null.
     */
    private String mKeyWord;
    private TextView mTextKeyWord;

    private FocuseMonitorListAdapter mAdapter;
    /**
     * Created in setDialogView, so it stays null until the search dialog has been built once.
     */
    private FocuseMonitorListAdapter mNewsAdapter_search;
    /**
     * Backing list of mAdapter (setNewInstance); onSuccess clears and refills it, and loadMore
     * appends to it.
     */
    private ArrayList<FocuseMonitorArticles.DataBean.RowsBean> mDataArr = new ArrayList<>();
    /**
     * Backing list of the search adapter, filled the same way by the callbacks in dialogNet.
     */
    private ArrayList<FocuseMonitorArticles.DataBean.RowsBean> mSysData = new ArrayList<>();
    /**
     * Last page loaded into the main list; a load-more requests pageNum + 1, and loadMore raises
     * it only after a non-empty page.
     */
    private int pageNum = 1;


    private View mEmptyView;
    private View mEmptyView_search;
    SearchFinishListener mSearchFinishListener;

    /**
     * Toggled between 0 and 4 by the sort row in the search dialog; sent as orderBy only for
     * search queries.
     */
    private int searchOrder = 0;

    /**
     * Page counter for the search list, kept apart from pageNum so paging one list does not shift
     * the other.
     */
    private int pageNum_search = 1;

    private FocusedMonitorRuleFilterPop popHelper;
    /**
     * Taken from the arguments bundle and handed to the filter popup's constructor.
     */
    private int mtagIndex;

    public void setSearchFinishListener(SearchFinishListener searchFinishListener) {
        mSearchFinishListener = searchFinishListener;
    }
    /**
     * The bundle should carry the int "intent_key_index", which getBundle reads.
     */
    public static FocusedMonitorListFragment newInstance(Bundle bundle) {
        FocusedMonitorListFragment articlesFragment = new FocusedMonitorListFragment();
        articlesFragment.setArguments(bundle);
        return articlesFragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // Bundle.getInt returns 0 when the key is absent.
        mtagIndex = bundle.getInt("intent_key_index");
    }

    /**
     * One request object is shared by both lists, so query rewrites page, filter, order and time
     * fields on every call; groupId is only set by onClickRuleItem and is checked on refresh.
     */
    private FilterConditions mFilterConditions = new FilterConditions();

    private FocuseMonitorPresent mPresent;
    /**
     * Last non-null filter list given to query, reused by refresh, load-more, keyword reset and
     * the search dialog.
     */
    private ArrayList<FilterBean> mFilterbeans;

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_refresh_loadmore;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Load-more starts off; setLoadMoreEnable is called with the row list after every
        // response.
        mRefreshLayout.setEnableLoadMore(false);
        setRefreshAndLoadMoreListener(mRefreshLayout);
        mAdapter = new FocuseMonitorListAdapter(R.layout.item_thematicmonitor_list);

        // The empty view's content is hidden while a request runs and shown once a response or
        // failure arrives, so the empty message does not appear before the first result.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.setUseEmpty(true);
        mAdapter.setNewInstance(mDataArr);
        // The layout manager is kept because the scroll listener below asks it for the first
        // visible item.
        mLinearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, mRecycler);
        mRecycler.setAdapter(mAdapter);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // index * height - top is 0 only at the very top: index 0 with top 0 gives 0 and
                // hides the button, index 0 with top -30 gives 30 and shows it, index 2 with
                // height 100 and top 0 gives 200.
                int index = mLinearLayoutManager.findFirstVisibleItemPosition();
                View view = mLinearLayoutManager.findViewByPosition(index);
                if (index * view.getHeight() - view.getTop() == 0) {
                    mImageButtonRetrunTop.setVisibility(View.GONE);
                } else {
                    mImageButtonRetrunTop.setVisibility(View.VISIBLE);
                }
            }
        });
        mImageButtonRetrunTop.setOnClickListener(n -> mRecycler.scrollToPosition(0));
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The click position indexes mDataArr directly, since the adapter was built on that
            // same list.
            FocuseMonitorArticles.DataBean.RowsBean data = mDataArr.get(position);
            ActivityUtils.routeNewsDetailsActivity(  mActivity, UrlHelper.setDetailsUrl(data.getId(), 2));
        });
        // Each of the four header rows opens dropdown 1 to 4; the popup reports picks to
        // onClickRuleItem and open/close to change.
        popHelper = new FocusedMonitorRuleFilterPop(mActivity, mPopContentFrame, mtagIndex, this);//新建弹窗
        popHelper.setVisibilityChangeListener(this);
        mRelative_1.setOnClickListener(n -> popHelper.show(1));
        mRelative_2.setOnClickListener(n -> popHelper.show(2));
        mRelative_3.setOnClickListener(n -> popHelper.show(3));
        mRelative_4.setOnClickListener(n -> popHelper.show(4));
        mPopContentFrame.setOnClickListener(n -> popHelper.dismiss());
        mTextReSetting.setOnClickListener(n -> popHelper.resetFilter());
        // Confirm closes the popup and refreshes the main list with the popup's current
        // selections.
        mTextConfirm.setOnClickListener(n -> {
            popHelper.dismiss();
            query(popHelper.getCheck(), true,false);
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshlayout) {
        super.refreshListenner(refreshlayout);
        // With no group chosen yet (groupId 0), a pull only stops the spinner and sends no
        // request.
        pageNum = 1;
        if (mFilterConditions == null || mFilterConditions.getGroupId() == 0) {
            over();
        } else {
            query(mFilterbeans, true,false);
        }
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshlayout) {
        super.loadMoreListener(refreshlayout);
        // Load-more reuses the last filter list; query picks the page from pageNum.
        query(mFilterbeans, false,false);
    }

    /**
     * filterbeans null shows a toast and stops the refresh spinner. isSearchDialog picks which list
     * is loaded: the search dialog list (mSysData) or the main list (mDataArr).
     */
    public void query(ArrayList<FilterBean> filterbeans, boolean isRefrish,boolean isSearchDialog) {
        if (null == filterbeans) {
            ToastUtils.showShort(mActivity, "该栏目下无数据！！");
            over();
            return;
        }
        // Saved so later refresh, load-more and search calls use the same selections.
        mFilterbeans = filterbeans;

        if (popHelper.isShow()) {
            popHelper.dismiss();
        }

        // The stored user for the current phone supplies the site id, sent as the tenant id.
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        LoginBean.DataBean.UserBean userBean = loginBean.getData().getUser();
        // A refresh always requests page 1 and resets that list's counter before the reply;
        // autoRefresh with animationOnly true shows the spinner without firing the refresh
        // listener, which would call query again.
        if (isRefrish) {
            mFilterConditions.setPageNumber(1);
            if (isSearchDialog) {
                mSearchRefresh.autoRefresh(0, 200, 1, true);
                pageNum_search = 1;
            }else {
                mRefreshLayout.autoRefresh(0, 200, 1, true);
                pageNum = 1;
            }
        } else {
            // For example, with pageNum 3 page 4 is requested; pageNum becomes 4 only if that page
            // returns rows.
            if (isSearchDialog) {
                mFilterConditions.setPageNumber(pageNum_search + 1);
            }else {
                mFilterConditions.setPageNumber(pageNum + 1);
            }
        }
        mFilterConditions.setTenantId(userBean.getSiteId());// 租户ID
        mFilterConditions.setSubjectFilter(1);// 主客观过滤[可选]
        mFilterConditions.setFilter(mKeyWord);// 内容过滤[可选]
        mFilterConditions.setRegionFilter(0);//地域过滤

        if (null == filterbeans) {
            mFilterConditions.setFoldSim(0);
            mFilterConditions.setStartTime(FilterConditionsHelper.getStartTime(Calendar.DATE));
        } else {
            // The list is read by fixed position, 0 source, 1 rule, 2 emotion, 3 fold-similar, 4
            // time, so it must hold at least five entries.
            FilterBean sources = filterbeans.get(0);
            FilterBean rule = filterbeans.get(1);
            FilterBean emotion = filterbeans.get(2);
            FilterBean foldsim = filterbeans.get(3);
            FilterBean time = filterbeans.get(4);
            // An id of -1 means no restriction, so the field is sent as null.
            if (sources.getId() == -1) {
                mFilterConditions.setSourceId(null);
            } else {
                mFilterConditions.setSourceId(sources.getId() + "");
            }
            mFilterConditions.setRuleId(rule.getId() + "");
            if (emotion.getId() == -1) {
                mFilterConditions.setEmotion(null);
            } else {
                mFilterConditions.setEmotion(emotion.getId() + "");
            }
            mFilterConditions.setFoldSim(foldsim.getId());
            // The time pick's id is turned into a start time by
            // FilterConditionsHelper.getStartTime.
            mFilterConditions.setStartTime(FilterConditionsHelper.getStartTime(time.getId()));
        }
        // The end time is the current moment, formatted as yyyy-MM-dd HH:mm:ss.
        mFilterConditions.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // Keyword and sort order only apply to search-dialog requests.
        if (isSearchDialog) {
            mFilterConditions.setFilter(mKeyWord);
            mFilterConditions.setOrderBy(searchOrder);
            mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.GONE);
            dialogNet(isRefrish);
        } else {
            // Clears the keyword set above, so main-list requests never carry it.
            mFilterConditions.setFilter(null);
            if (mPresent == null) {
                mPresent = FocuseMonitorPresent.get();
            }
            mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
            // Passing this routes the reply to onSuccess, onFail, loadMore or loadMoreFail below.
            mPresent.getFocuseMonitorArticlesList(mFilterConditions, isRefrish, this);
        }

    }

    @Override
    public void onSuccess(FocuseMonitorArticles articles) {
        // A refresh replaces the whole list; an empty or null row list leaves it empty so the
        // empty view shows.
        List<FocuseMonitorArticles.DataBean.RowsBean> rows = articles.getData().getRows();
        mDataArr.clear();
        if (rows != null && rows.size() != 0) {
            mDataArr.addAll(rows);
        }
        mAdapter.setList(mDataArr);
        Loger.e("123", "---------------onSuccess--------" + mDataArr.size());
        over();
        // Called after the spinner stops, with the list's current contents.
        setLoadMoreEnable(mDataArr);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail(String msg) {
        // Rows already in the list are kept on failure.
        ToastUtils.showShort(  mActivity, "查询数据失败！！");
        over();
        setLoadMoreEnable(mDataArr);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog(String msg) {
    }

    @Override
    public void disMissDialog() {

    }

    @Override
    public void loadMore(FocuseMonitorArticles articles) {
        List<FocuseMonitorArticles.DataBean.RowsBean> rows = articles.getData().getRows();
        // An empty page only ends the load, so pageNum stays on the last page that had rows.
        if (rows == null || rows.size() == 0) {
            over();
            setLoadMoreEnable(mDataArr);
            return;
        }
        // Rows are appended after the existing ones, and only then is pageNum advanced.
        mDataArr.addAll(rows);

        mAdapter.setList(mDataArr);
        pageNum++;
        over();
        setLoadMoreEnable(mDataArr);
    }

    @Override
    public void loadMoreFail(String msg) {
        // pageNum is unchanged, so the next load-more retries the same page.
        over();
        setLoadMoreEnable(mDataArr);
    }

    /**
     * 主题监测侧边栏回调
     *
     * @param groupId 当前分组id
     * @param ruleId  当前分组下规则id
     */
    @Override
    public void getIdFinish(int groupId, int ruleId) {
        // A new group or rule from the side panel triggers a refresh with the popup's current
        // selections.
        mGroupId = groupId;
        mRuleId = ruleId;
        query(popHelper.getCheck(), true,false);
    }

    /**
     * 主题监测对规则过滤下拉选择回调
     *
     * @param items    规则过滤下拉字段
     * @param tag      第几级下来菜单
     * @param nextShow 下一级自动展开
     */
    @Override
    public void onClickRuleItem(PublicDataBean items, int tag, boolean nextShow) {
        // Tag 1 is the rule category and tag 2 the sub-rule; any other tag is ignored.
        switch (tag) {
            case 1:    //规则大类
                mText_1.setText(items.getName());
                // Disabling the text and setting the select drawable marks this header as holding
                // a choice; the arrow stays enabled only while the popup is closed.
                mText_1.setEnabled(false);
                mImage_1.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
                mImage_1.setEnabled(!popHelper.isShow());
                // A category without children hides the second header with INVISIBLE, so the
                // layout keeps its space.
                if (items.getChildren() == null || items.getChildren().size() == 0) {
                    mRelative_2.setVisibility(View.INVISIBLE);
                } else {
                    mRelative_2.setVisibility(View.VISIBLE);
                }
                // nextShow opens the sub-rule dropdown right after a category is picked.
                if (nextShow) {
                    popHelper.show(2);
                }
                break;
            case 2:    //规则小类
                mText_2.setText(items.getName());
                mText_2.setEnabled(false);
                mImage_2.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
                mImage_2.setEnabled(!popHelper.isShow());
                // Setting the group id is what later lets refreshListenner send a request instead
                // of only stopping.
                mFilterConditions.setGroupId(items.getId());
                break;
        }
    }

    /**
     * 筛选框展开状态改变回调
     *
     * @param isShow 是否展开
     * @param index  当前展开的筛选框类型
     */
    @Override
    public void change(boolean isShow, int index) {
        // Only indexes 1, 2 and 4 are handled here; the open header's arrow is disabled while its
        // dropdown is showing and the others are re-enabled.
        Loger.e("123", "------setVisibilityChangeListener-------------" + isShow + "---------" + index);
        if (index == 1) {
            // Header 1 counts as chosen when its text is non-empty; header 2 counts as chosen when
            // groupId is not 0.
            if (!TextUtils.isEmpty(mText_1.getText())) {
                mImage_1.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
            } else {
                mImage_1.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_unselect));
            }
            mImage_1.setEnabled(!isShow);
            mImage_2.setEnabled(true);
            mImage_4.setEnabled(true);
            mText_4.setEnabled(true);
        } else if (index == 2) {
            if (mFilterConditions.getGroupId() != 0) {
                mImage_2.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_select));
            } else {
                mImage_2.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_down_up_unselect));
            }
            mImage_1.setEnabled(true);
            mImage_2.setEnabled(!isShow);
            mImage_4.setEnabled(true);
            mText_4.setEnabled(true);
        } else if (index == 4) {
            mImage_1.setEnabled(true);
            mImage_2.setEnabled(true);
            mImage_3.setEnabled(true);
            mImage_4.setEnabled(!isShow);
            mText_4.setEnabled(!isShow);
        }
    }

    //重置搜索条件
    protected void resetkeyword() {
        // Clears the keyword and refreshes the main list with the last filters.
        mKeyWord = null;
        query(mFilterbeans, true,false);
    }


    @Override
    public void onDestroy() {
        // Lets the presenter drop its pending requests before the fragment is torn down.
        if (mPresent != null) {
            mPresent.disposeAll();
        }
        super.onDestroy();
    }

    protected void search(String keyword) {
        // The keyword is stored first so the dialog's first query, or its refresh, sends it.
        mKeyWord = keyword;
        showSearchDialog();
    }

    private void showSearchDialog() {
        // On first use the dialog is built at 90% of screen height (a 2000px screen gives 1800px),
        // bottom-anchored; building it runs setDialogView, which loads the list itself, so only
        // later opens refresh here.
        if (mDialog == null) {
            mDialog = new DialogHelper().
                    init(mActivity, R.style.DialogTheme)
                    .setCancelable(true)
                    .setLayout(R.layout.layout_search_dialog, (int) (DisplayUtil.getScreenHeight(mActivity) * 0.9))
                    .setGravity(Gravity.BOTTOM)
                    .setView(view -> setDialogView(view)).get();
        } else {
            mTextKeyWord.setText(mKeyWord);
            query(mFilterbeans, true, true);
        }
        mDialog.show();
    }

    /*
      搜索对话框
     */
    private void setDialogView(View view) {
        // Kept in a field so later searches can update the keyword shown in the existing dialog.
        mTextKeyWord = view.findViewById(R.id.text_keyword);
        mTextKeyWord.setText(mKeyWord);
        View imagbutton_findtop = view.findViewById(R.id.imagbutton_retruntop);
        // Scrolls the dialog's own list, held in the recyclerView field below.
        imagbutton_findtop.setOnClickListener(n -> recyclerView.scrollToPosition(0));
        View text_close = view.findViewById(R.id.text_close);
        text_close.setOnClickListener(n -> mDialog.dismiss());
        View linear_sort = view.findViewById(R.id.linear_sort);
        View text_sort = view.findViewById(R.id.text_sort);
        View text_sort_1 = view.findViewById(R.id.text_sort_1);
        View image_sort = view.findViewById(R.id.image_sort);
        image_sort.setEnabled(false);
        // The two sort labels' enabled states mark which order is active: text_sort_1 for 4,
        // text_sort otherwise.
        text_sort_1.setEnabled(searchOrder == 4);
        text_sort.setEnabled(searchOrder != 4);
        linear_sort.setOnClickListener(n -> {
            // Flips 0 to 4 or 4 to 0, updates the labels, then reloads page 1 of the search list.
            searchOrder = searchOrder == 0 ? 4 : 0;
            text_sort_1.setEnabled(searchOrder == 4);
            text_sort.setEnabled(searchOrder != 4);
            query(mFilterbeans, true, true);
        });
        // Pulling or loading more here queries with isSearchDialog true, so paging uses
        // pageNum_search.
        mSearchRefresh = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mSearchRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                query(mFilterbeans, false, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                query(mFilterbeans, true, true);
            }
        });

        View imagebutton = view.findViewById(R.id.imagbutton_retruntop);
        // As in the main list, load-more stays off until the first search reply arrives.
        mSearchRefresh.setEnableLoadMore(false);
        mNewsAdapter_search = new FocuseMonitorListAdapter(R.layout.item_thematicmonitor_list);

        //---------------------   查询搜索条件新增数据  -------------------------
        mEmptyView_search = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter_search.setEmptyView(mEmptyView_search);
        mNewsAdapter_search.setUseEmpty(true);
        mNewsAdapter_search.setNewInstance(mSysData);
        mNewsAdapter_search.setOnItemClickListener((adapters, v, position) -> {
            // Positions index mSysData, the search adapter's backing list.
            FocuseMonitorArticles.DataBean.RowsBean data = mSysData.get(position);
            ActivityUtils.routeNewsDetailsActivity(  mActivity,  UrlHelper.setDetailsUrl(data.getId(), 2));
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // The local layout manager is captured by the scroll listener below for the same
        // back-to-top check as the main list.
        final LinearLayoutManager linearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, recyclerView);
        recyclerView.setAdapter(mNewsAdapter_search);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int index = linearLayoutManager.findFirstVisibleItemPosition();
                View view = linearLayoutManager.findViewByPosition(index);
                if (index * view.getHeight() - view.getTop() == 0) {
                    imagebutton.setVisibility(View.GONE);
                } else {
                    imagebutton.setVisibility(View.VISIBLE);
                }
            }
        });
        // The first search load runs as soon as the dialog's views are wired.
        query(mFilterbeans, true, true);
    }
/*
     搜索对话框
     根据条件查询搜索条件新增数据
     */

    private RecyclerView recyclerView;
    /**
     * Refresh layout of the search dialog; query shows its spinner on search refreshes.
     */
    private SmartRefreshLayout mSearchRefresh;

    /**
     * Sends the shared request through the presenter with a callback that mirrors the main-list
     * ones but works on mSysData, mSearchRefresh and pageNum_search, and shows the message it
     * receives on failure.
     */
    private void dialogNet(boolean isRefrish) {
        mPresent.getFocuseMonitorArticlesList(mFilterConditions, isRefrish, new RefreshLoadMoreStatusCallback<FocuseMonitorArticles>() {
            @Override
            public void showDialog(String msg) {

            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onSuccess(FocuseMonitorArticles articles) {
                // A search refresh replaces mSysData entirely, and the empty view's content is
                // shown afterwards.
                List<FocuseMonitorArticles.DataBean.RowsBean> rows = articles.getData().getRows();
                mSysData.clear();
                if (rows != null && rows.size() != 0) {
                    mSysData.addAll(rows);
                }
                mNewsAdapter_search.setList(mSysData);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSysData);
                mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort( mActivity,  msg);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSysData);
                mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

            @Override
            public void loadMore(FocuseMonitorArticles articles) {
                List<FocuseMonitorArticles.DataBean.RowsBean> rows = articles.getData().getRows();
                // An empty page only ends the load and leaves pageNum_search unchanged.
                if (rows == null || rows.size() == 0) {
                    over(mSearchRefresh);
                    setLoadMoreEnable(mSearchRefresh, mSysData);
                    return;
                }
                // Rows are appended and only then does pageNum_search advance.
                mSysData.addAll(rows);
                mNewsAdapter_search.setList(mSysData);
                pageNum_search++;
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSysData);
            }

            @Override
            public void loadMoreFail(String msg) {
                // pageNum_search stays as it was, so the next load-more asks for the same page
                // again.
                ToastUtils.showShort( mActivity, msg);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSysData);
            }
        });
    }
}

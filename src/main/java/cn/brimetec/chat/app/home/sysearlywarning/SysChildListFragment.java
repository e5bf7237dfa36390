/*
 * Shows early-warning messages in a paged pull-to-refresh list, and a bottom search dialog with
 * its own list, both fed by the same presenter. queryList fills one shared FilterConditions object
 * from the logged-in user, the level id from the arguments, the filter beans (or defaults when
 * they are null) and the current time as end time. It then either calls the presenter with this
 * fragment as callback, or, for searches, goes through dialogNet, whose anonymous callback updates
 * the dialog's list. A refresh resets the page counter and replaces the list. A load-more asks for
 * the counter plus one, and the counter only advances when a non-empty page arrives. The search
 * dialog is built on the first search, and its setup sends the first search query.
 */
package cn.brimetec.chat.app.home.sysearlywarning;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.home.sysearlywarning.adapter.SysEarlyWarningArticleAdapter;
import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningMessage;
import cn.brimetec.chat.app.home.sysearlywarning.present.SysEarlyWarningPresent;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;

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
 * 通用预警信息 及下级预警信息的List
 */
public class SysChildListFragment extends BaseFragment implements RefreshLoadMoreStatusCallback<SysEarlyWarningMessage> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    SysEarlyWarningPresent mPresent;
    /**
     * Read from the arguments in getBundle; 0 sends a null level and any other value is sent as
     * the level string.
     */
    private int mId;//通用预警信息的id
    private SysEarlyWarningArticleAdapter mNewsAdapter;
    private FilterConditions mFilterConditions = new FilterConditions();
    /**
     * Backing list shared with the main adapter through setNewInstance, so it is cleared and
     * appended in place, never replaced.
     */
    private ArrayList<SysEarlyWarningMessage.DataBean.RowsBean> mData = new ArrayList<>();
    /**
     * Last page number loaded into mData; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    @BindView(R.id.imagbutton_retruntop)
    ImageButton mImageButtonRetrunTop;
    @BindView(R.id.include_title)
    View mIncludeView;
    @BindView(R.id.text_resetting)
    TextView mTextReSetting;
    @BindView(R.id.text_confirm)
    TextView mTextConfirm;

    /**
     * Stored by every queryList call, so refresh, load-more and search all reuse the last filters;
     * null means the default conditions.
     */
    private ArrayList<FilterBean> mFilterbeans;//筛选结果

    SearchFinishListener mSearchFinishListener;
    private View mEmptyView_search;
    private SmartRefreshLayout mSearchRefresh;
    private SysEarlyWarningArticleAdapter mNewsAdapter_search;
    private String mKeyWord;
    private Dialog mDialog;
    private TextView mTextKeyWord;
    private RecyclerView recyclerView;
    /**
     * Same role as mData, but for the search dialog's adapter.
     */
    private ArrayList<SysEarlyWarningMessage.DataBean.RowsBean> mSearchData = new ArrayList<>();
    private View mEmptyView;
    /**
     * Page counter for the search list, kept apart from pageNum so the two lists page
     * independently.
     */
    private int pageNum_search = 1;
    private int mFirstId;

    /**
     * Callers are expected to put "intent_key_id" in the bundle; without it getInt yields 0 and
     * the generic warning list is queried.
     */
    public static SysChildListFragment newInstance(Bundle b) {
        SysChildListFragment fragment = new SysChildListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    public void setSearchFinishListener(SearchFinishListener listener) {
        mSearchFinishListener = listener;
    }

    @Override
    protected void getBundle(Bundle arguments) {
        super.getBundle(arguments);
        mId = arguments.getInt("intent_key_id");
        // The presenter must exist before initNet, because initNet's first queryList calls it.
        mPresent = new SysEarlyWarningPresent();
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_refresh_loadmore;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mIncludeView.setVisibility(View.GONE);
        // Load-more starts disabled and is re-evaluated after each response by setLoadMoreEnable
        // with the current list.
        mRefreshlayout.setEnableLoadMore(false);
        setRefreshAndLoadMoreListener(mRefreshlayout);
        mNewsAdapter = new SysEarlyWarningArticleAdapter(R.layout.item_sysearlywarning_list);
        // The empty view's content is hidden until a response arrives, so no empty message flashes
        // before the first load; onSuccess and onFail reveal it.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        View view_empty = mEmptyView.findViewById(R.id.empty_content);
        view_empty.setVisibility(View.GONE);
        mNewsAdapter.setEmptyView(mEmptyView);
        mNewsAdapter.setUseEmpty(true);
        mNewsAdapter.setNewInstance(mData);
        LinearLayoutManager mLinearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, mRecycler);
        view.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                View view = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                // Estimates the scroll offset assuming equal row heights: position 0 with top 0
                // gives 0 and hides the button; position 2, height 300, top -50 gives 600 + 50 =
                // 650 and shows it.
                if (firstVisibleItemPosition * view.getHeight() - view.getTop() == 0) {
                    mImageButtonRetrunTop.setVisibility(View.GONE);
                } else {
                    mImageButtonRetrunTop.setVisibility(View.VISIBLE);
                }
            }
        });
        mImageButtonRetrunTop.setOnClickListener(v -> {
            mRecycler.scrollToPosition(0);
        });
    }

    @Override
    protected void initNet() {
        // The first query passes null filters, so the default fold setting and start time apply.
        super.initNet();
        //初始状态
        queryList(null, true, false);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout mRefreshLayout) {
        super.refreshListenner(mRefreshLayout);
        // Pull-to-refresh keeps whatever filters the last query used.
        queryList(mFilterbeans, true, false);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        queryList(mFilterbeans, false, false);
    }

    //关键词搜索
    protected void search(String str) {
        // The keyword must be stored first, because both the dialog setup and a later
        // showSearchDialog read mKeyWord when querying.
        mKeyWord = str;
        showSearchDialog();//弹出dialog
    }

    //网络请求
    protected void queryList(final ArrayList<FilterBean> filterBeans, final boolean isRefresh, final boolean isSearch) {
        mFilterbeans = filterBeans;
        // All of these fields are rewritten on every call, because mFilterConditions is shared by
        // the main list and the search list.
        mFilterConditions.setUserId(mDATA.getUser().getUserId() + "");
        mFilterConditions.setDeptId(mDATA.getUser().getDeptId());//部门ID
        mFilterConditions.setTenantId(mDATA.getUser().getSiteId());//租户ID 企业id
        mFilterConditions.setPageSize(UrlConstants.PAGESIZE);
        if (isRefresh) {
            mFilterConditions.setPageNumber(1);
            if (isSearch) {
                // With the last argument true, this plays only the header animation without firing
                // the refresh listener, so it does not re-enter queryList.
                mSearchRefresh.autoRefresh(0, 200, 1, true);
                pageNum_search = 1;
            } else {
                mRefreshlayout.autoRefresh(0, 200, 1, true);
                //每次刷新之后都要赋值成1，否则翻到了二没数据的时候，再刷新，是不会有数据返回的
                pageNum = 1;
            }
        } else {
            if (isSearch) {
                // Example: with pageNum_search at 2 this requests page 3; the counter itself is
                // only raised when that page returns rows.
                mFilterConditions.setPageNumber(pageNum_search + 1);
            } else {
                mFilterConditions.setPageNumber(pageNum + 1);
            }
        }
        if (mId == 0) {//通用预警信息
            mFilterConditions.setLevel(null);
        } else {//层级
            mFilterConditions.setLevel(mId + "");
        }
        // Initial state: fold setting 1, with the start time from getStartTime(Calendar.DATE).
        if (filterBeans == null) {
            //初始状态
            mFilterConditions.setFoldSim(1);
            mFilterConditions.setStartTime(FilterConditionsHelper.getStartTime(Calendar.DATE));
        } else {
            //筛选
            FilterBean beanResource = filterBeans.get(0);
            // filterBeans must hold at least five entries in this order: source, region, emotion,
            // fold setting, time. For the source, region and emotion beans, an id of -1 sends null
            // for that condition.
            FilterBean beanRegion = filterBeans.get(1);
            FilterBean beanEmotion = filterBeans.get(2);
            FilterBean beanSingle = filterBeans.get(3);
            FilterBean beanTime = filterBeans.get(4);
            //来源
            mFilterConditions.setSourceType(beanResource == null || beanResource.getId() == -1 ? null : beanResource.getContent());
            //地域
            mFilterConditions.setRegion(beanRegion.getId() == -1 ? null : beanRegion.getId() + "");
            //情感倾向
            mFilterConditions.setEmotion(beanEmotion.getId() == -1 ? null : beanEmotion.getId() + "");
            //单双贴
            mFilterConditions.setFoldSim(beanSingle.getId());
            //时间
            mFilterConditions.setStartTime(FilterConditionsHelper.getStartTime(beanTime.getId()));
        }
        // The end time is always the moment of the request, so a refresh also picks up messages
        // that arrived since the last one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//输出当前时间
        mFilterConditions.setEndTime(sdf.format(new Date()));

        if (isSearch) {
            mFilterConditions.setTitle(mKeyWord);
            Loger.e("123", "---------mKeyWord---------------" + mKeyWord);
            dialogNet(isRefresh);
        } else {
            // The title is cleared here because the shared conditions may still carry the keyword
            // from a previous search.
            mFilterConditions.setTitle(null);
            mPresent.getSysEarlyWarningMessageList(mFilterConditions, isRefresh, this);
        }
    }

    @Override
    public void loadMore(SysEarlyWarningMessage data) {
        List<SysEarlyWarningMessage.DataBean.RowsBean> newDatas = data.getData().getRows();
        // An empty page leaves the list and pageNum unchanged and only finishes the footer.
        if (newDatas == null || newDatas.size() == 0) {
            over();
            setLoadMoreEnable(mData);
            return;
        }
        mData.addAll(newDatas);
        mNewsAdapter.setList(mData);
        // pageNum advances only after rows were appended, so an empty or failed page is asked for
        // again under the same number next time.
        pageNum++;
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String error) {
        // A failed load-more keeps the loaded rows and the page counter.
        ToastUtils.showShort(mActivity, error);
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onSuccess(SysEarlyWarningMessage data) {
        List<SysEarlyWarningMessage.DataBean.RowsBean> newDatas = data.getData().getRows();
        //刷新数据需要清空
        mData.clear();
        if (newDatas != null && newDatas.size() != 0) {
            mData.addAll(newDatas);
        }
        mNewsAdapter.setList(mData);
        over();
        setLoadMoreEnable(mData);
        // The empty content is made visible only now, so the empty state appears only after the
        // first answer.
        View view_empty = mEmptyView.findViewById(R.id.empty_content);
        view_empty.setVisibility(View.VISIBLE);
    }


    @Override
    public void onFail(String error) {
        ToastUtils.showShort(mActivity, error);
        // Ends the header animation after a 500 ms delay even when the request failed.
        mRefreshlayout.finishRefresh(500);
        over();
        setLoadMoreEnable(mData);
        View view_empty = mEmptyView.findViewById(R.id.empty_content);
        view_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (mPresent != null) {
            // Disposing the presenter's requests before super.onDestroy stops callbacks from
            // reaching views that are being torn down.
            mPresent.disposeAll();
        }
        super.onDestroy();
    }

    private void showSearchDialog() {
        // The first call builds a bottom dialog 90 percent of the screen high, and its setView
        // callback runs setDialogView, which sends the first search. Later calls only update the
        // keyword text and re-query before showing it again.
        if (mDialog == null) {
            mDialog = new DialogHelper()
                    .init(mActivity, R.style.DialogTheme)
                    .setCancelable(true)
                    .setLayout(R.layout.layout_search_dialog, (int) (0.9 * DisplayUtil.getScreenHeight(mActivity)))
                    .setGravity(Gravity.BOTTOM)
                    .setView(v -> setDialogView(v))
                    .setViewClick((view, viewId) -> {
                        // The back-to-top button scrolls the dialog's list; text_close only
                        // dismisses, leaving mSearchData and pageNum_search for the next search to
                        // reset.
                        if (viewId == R.id.imagbutton_retruntop) {
                            recyclerView.scrollToPosition(0);
                        } else if (viewId == R.id.text_close) {
                            mDialog.dismiss();
                        }
                    });
        } else {
            mTextKeyWord.setText(mKeyWord);
            queryList(mFilterbeans, true, true);
        }
        mDialog.show();
    }

    private void setDialogView(View view) {
        mTextKeyWord = view.findViewById(R.id.text_keyword);
        mTextKeyWord.setText(mKeyWord);
        View linear_sort = view.findViewById(R.id.linear_sort);
        // The sort bar in the shared dialog layout is hidden for this list.
        linear_sort.setVisibility(View.GONE);
        mSearchRefresh = view.findViewById(R.id.refreshLayout);
        // Pulling in the dialog goes back through queryList with isSearch true, so the current
        // keyword and filters are applied.
        mSearchRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryList(mFilterbeans, false, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryList(mFilterbeans, true, true);
            }
        });
        View imagebutton = view.findViewById(R.id.imagbutton_retruntop);
        mSearchRefresh.setEnableLoadMore(false);//不可上拉加载
        mNewsAdapter_search = new SysEarlyWarningArticleAdapter(R.layout.item_sysearlywarning_list);
        mEmptyView_search = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        View view_empty_search = mEmptyView_search.findViewById(R.id.empty_content);
        view_empty_search.setVisibility(View.GONE);
        mNewsAdapter_search.setEmptyView(mEmptyView_search);
        mNewsAdapter_search.setUseEmpty(true);
        // mSearchData is shared with the search adapter, which is why the callbacks mutate it and
        // then pass the same list to setList.
        mNewsAdapter_search.setNewInstance(mSearchData);
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, recyclerView);
        recyclerView.setAdapter(mNewsAdapter_search);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View view = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                // Same offset estimate as the main list, toggling the dialog's own back-to-top
                // button.
                if (firstVisibleItemPosition * view.getHeight() - view.getTop() == 0) {
                    imagebutton.setVisibility(View.GONE);
                } else {
                    imagebutton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs once per dialog creation; reopening goes through the else branch of
        // showSearchDialog instead.
        queryList(mFilterbeans, true, true);
    }

    //dialog中的网络请求
    private void dialogNet(boolean isRefresh) {
        // Mirrors the fragment's own callbacks, but updates mSearchData, mNewsAdapter_search and
        // pageNum_search, and passes mSearchRefresh to the overloads of over and
        // setLoadMoreEnable.
        mPresent.getSysEarlyWarningMessageList(mFilterConditions, isRefresh, new RefreshLoadMoreStatusCallback<SysEarlyWarningMessage>() {
            @Override
            public void loadMore(SysEarlyWarningMessage data) {
                List<SysEarlyWarningMessage.DataBean.RowsBean> newDatas = data.getData().getRows();
                if (newDatas == null || newDatas.size() == 0) {
                    over(mSearchRefresh);
                    setLoadMoreEnable(mSearchRefresh, mSearchData);
                    return;
                }
                mSearchData.addAll(newDatas);
                mNewsAdapter_search.setList(mSearchData);
                // Raised only after a non-empty page, like pageNum in the main list.
                pageNum_search++;
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
            }

            @Override
            public void loadMoreFail(String error) {
                ToastUtils.showShort(mActivity, error);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
            }

            @Override
            public void onSuccess(SysEarlyWarningMessage data) {
                List<SysEarlyWarningMessage.DataBean.RowsBean> newDatas = data.getData().getRows();
                // A refresh always starts from an empty list, so a search with no hits shows the
                // empty view instead of the previous results.
                mSearchData.clear();
                if (newDatas == null || newDatas.size() == 0) {
                } else {
                    mSearchData.addAll(newDatas);
                }
                mNewsAdapter_search.setList(mSearchData);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
                View view_empty = mEmptyView_search.findViewById(R.id.empty_content);
                view_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(mActivity, error);
                mSearchRefresh.finishRefresh(500);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);

                View view_empty = mEmptyView_search.findViewById(R.id.empty_content);
                view_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void showDialog(String msg) {

            }

            @Override
            public void disMissDialog() {

            }
        });

    }

    /**
     * Both loading-dialog callbacks do nothing; progress is shown only by the refresh layouts'
     * header animation.
     */
    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void disMissDialog() {

    }
}

/*
 * Shows one early-warning level as a paged list with pull-to-refresh, plus a bottom dialog that
 * runs the same query with a keyword. queryList is the single entry point: it fills the shared
 * mFilterConditions from the logged-in user, the level id, an optional filter list and a page
 * number, then sends it to the presenter with either this fragment or the dialog's own callback as
 * receiver. Main-list results arrive in onSuccess and loadMore, and search results in the
 * anonymous callback built by dialogNet. Each side keeps its own data list, adapter, refresh
 * layout, empty view and page counter. Most dialog fields stay null until search first builds the
 * dialog.
 */
package cn.brimetec.chat.app.home.sysearlywarning.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.home.sysearlywarning.adapter.JbtsArticleAdapter;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsPageData;
import cn.brimetec.chat.app.home.sysearlywarning.present.SysEarlyWarningPresent;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JbtsChildListFragment extends BaseFragment implements RefreshLoadMoreStatusCallback<JbtsPageData> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.text_resetting)
    TextView mTextReSetting;
    @BindView(R.id.text_confirm)
    TextView mTextConfirm;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.include_title)
    View mIncludeView;

    @BindView(R.id.imagbutton_retruntop)
    ImageButton mImageButtonRetrunTop;

    /**
     * Level id from the arguments; 0 means every level and is sent as a null level.
     */
    private int mId;
    private JbtsArticleAdapter mNewsAdapter;
    /**
     * One request object reused by every query, main and search alike, so any field a call does
     * not set keeps its previous value.
     */
    private FilterConditions mFilterConditions = new FilterConditions();
    private ArrayList<JbtsPageData.DataBean.RowsBean> mData = new ArrayList<>();

    /**
     * Number of the last page loaded into mData: load-more asks for pageNum + 1, and only a
     * non-empty page advances it.
     */
    private int pageNum = 1;
    /**
     * Filter list from the last queryList call, reused by pull-to-refresh, load-more and the
     * search dialog.
     */
    private ArrayList<FilterBean> mFilterbeans;
    private SysEarlyWarningPresent mPresent;
    private View mEmptyView;

    public static JbtsChildListFragment newInstance(Bundle bundle) {
        JbtsChildListFragment fragment = new JbtsChildListFragment();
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
        // The key must match the one JbtsParentFragment puts in each tab's bundle.
        mId = bundle.getInt("intent_key_id");
        mPresent = new SysEarlyWarningPresent();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mIncludeView.setVisibility(View.GONE);
        // Load-more starts disabled, and after each response the current list is handed to
        // setLoadMoreEnable.
        mRefreshlayout.setEnableLoadMore(false);
        setRefreshAndLoadMoreListener(mRefreshlayout);
        mNewsAdapter = new JbtsArticleAdapter(R.layout.item_sysearlywarning_list);
        // Inflated without a parent so the adapter can host it as its empty view; its
        // empty_content child is hidden when a request starts and shown when it ends.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mNewsAdapter.setEmptyView(mEmptyView);
        mNewsAdapter.setUseEmpty(true);
        // The adapter is given mData itself, and later setList calls pass the same list back.
        mNewsAdapter.setNewInstance(mData);
        LinearLayoutManager mLinearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, mRecycler);
        view.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Estimates the scroll distance as rows above times the first visible row's
                // height, minus that row's top. For example, position 2 with height 100 and top
                // -30 gives 230, so the button shows. Only position 0 with top 0 hides it.
                int position = mLinearLayoutManager.findFirstVisibleItemPosition();
                View firstVisibleItem = mLinearLayoutManager.findViewByPosition(position);
                int itemTop = firstVisibleItem.getTop();
                int itemHeight = firstVisibleItem.getHeight();
                int currentOffset = itemHeight * position - itemTop;
                if (currentOffset == 0) {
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
        super.initNet();
        // The first load has no filters, so queryList takes its null branch and clears the time
        // range.
        queryList(null, true, false);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshlayout) {
        super.refreshListenner(refreshlayout);
        queryList(mFilterbeans, true, false);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshlayout) {
        super.loadMoreListener(refreshlayout);
        queryList(mFilterbeans, false, false);
    }


    /**
     * Builds the request and dispatches it. data is null or a list of at least five filters.
     * isRefresh asks for page 1, otherwise for the next page. isSearch switches to the dialog's
     * refresh layout, page counter, keyword and callback.
     */
    public void queryList(ArrayList<FilterBean> data, boolean isRefresh, boolean isSearch) {
        mFilterbeans = data;
        // User, department and tenant are set from the logged-in user on every call; a filter list
        // then replaces the department with the chosen org id.
        mFilterConditions.setUserId("" + mDATA.getUser().getUserId());
        mFilterConditions.setDeptId(mDATA.getUser().getDeptId());
        mFilterConditions.setTenantId(mDATA.getUser().getSiteId());
        mFilterConditions.setPageSize(UrlConstants.PAGESIZE);
        mFilterConditions.setFilter(isSearch ? mKeyWord : null);
        // A refresh starts the pull animation on the matching layout and resets its counter to 1
        // before the response arrives.
        if (isRefresh) {
            mFilterConditions.setPageNumber(1);
            if (isSearch) {
                mSearchRefresh.autoRefresh(0, 200, 1, true);
                pageNum_search = 1;
            } else {
                mRefreshlayout.autoRefresh(0, 200, 1, true);
                pageNum = 1;
            }
        } else {
            if (isSearch) {
                mFilterConditions.setPageNumber(pageNum_search + 1);
            } else {
                // Example: after two main pages pageNum is 2, so this asks for page 3.
                mFilterConditions.setPageNumber(pageNum + 1);
            }
        }

        if (mId == 0) {
            mFilterConditions.setLevel(null);
        } else {
            // Tab ids 1 to 4 from the parent are sent as text, so id 3 becomes "3".
            mFilterConditions.setLevel("" + mId);
        }

        // Without filters, catalog, source and status keep whatever the last non-null
        // filter list set.
        if (data == null) {
            mFilterConditions.setFoldSim(1);
            mFilterConditions.setStartTime(null);
            mFilterConditions.setEndTime(null);
        } else {
            // A non-null list must hold at least five entries in this order: org, catalog,
            // source, start date, status.
            FilterBean beanOrg = data.get(0);
            FilterBean beanCatalog = data.get(1);
            FilterBean beanSource = data.get(2);
            FilterBean beanTime = data.get(3);
            FilterBean beanStatus = data.get(4);
            mFilterConditions.setDeptId(beanOrg.getId());
            // An entry whose content contains the fixed marker string is sent as null, so that
            // filter is left out of the request.
            mFilterConditions.setCatalog(beanCatalog.getContent().contains("全部") ? null : beanCatalog.getContent());
            mFilterConditions.setSourceType(beanSource.getContent().contains("全部") ? null : beanSource.getContent());
            // Status id 0 is likewise sent as null.
            mFilterConditions.setStatus(beanStatus.getId() == 0 ? null : beanStatus.getId());
            mFilterConditions.setStartTime(beanTime.getDate());
            // The end of the range is the current time, formatted as text just before the request.
            SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String endTime = Format.format(new Date());
            mFilterConditions.setEndTime(endTime);
        }
        // Hiding empty_content first keeps the placeholder from showing while results load; every
        // non-paging response handler shows it again.
        if (isSearch) {
            mFilterConditions.setTitle(mKeyWord);
            mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.GONE);
            dialogNet(isRefresh);
        } else {
            mFilterConditions.setTitle(null);
            mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
            mPresent.getJbtsPageList(mFilterConditions, isRefresh, this);
        }
    }

    @Override
    public void loadMore(JbtsPageData result) {
        List<JbtsPageData.DataBean.RowsBean> list = result.getData().getRows();
        // An empty page leaves the list and pageNum unchanged and only finishes the footer.
        if (list == null || list.size() == 0) {
            over();
            setLoadMoreEnable(mData);
            return;
        }
        // Rows are appended to mData, and the same list goes back to the adapter; then pageNum
        // moves to the page just loaded.
        mData.addAll(list);
        mNewsAdapter.setList(mData);
        pageNum++;
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String error) {
        // A failed page leaves pageNum unchanged, so the next load-more asks for the same page
        // again.
        ToastUtils.showShort(mActivity, error);
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onSuccess(JbtsPageData result) {
        List<JbtsPageData.DataBean.RowsBean> list = result.getData().getRows();
        // A refresh replaces the whole list; with a null or empty row list it stays empty and the
        // adapter shows its empty view.
        mData.clear();
        if (list != null && list.size() != 0) {
            mData.addAll(list);
        }
        mNewsAdapter.setList(mData);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);

    }

    @Override
    public void onFail(String error) {
        ToastUtils.showShort(mActivity, error);
        // Closes the pull header after a 500 ms delay, then calls over as the success path does.
        mRefreshlayout.finishRefresh(500);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);

    }

    /**
     * Left empty, so presenter requests show no loading dialog here.
     */
    @Override
    public void showDialog(String message) {

    }

    @Override
    public void disMissDialog() {

    }

    @Override
    public void onDestroy() {
        // Pending presenter work is disposed before super.onDestroy().
        if (mPresent != null) {
            mPresent.disposeAll();
        }
        super.onDestroy();
    }

    private Dialog mDialog;
    private View mEmptyView_search;
    private TextView mTextKeyWord;
    private String mKeyWord;

    /**
     * Called by JbtsParentFragment. The keyword is stored first because setDialogView and
     * queryList both read mKeyWord.
     */
    protected void search(String keyWord) {
        mKeyWord = keyWord;
        showSearchDialog();
    }

    private void showSearchDialog() {
        // The first call builds the dialog at 0.8 of the screen height, anchored to the bottom,
        // and its view callback runs setDialogView, which issues the first search. Later calls
        // reuse the dialog, update the keyword label and query again.
        if (mDialog == null) {
            mDialog = new DialogHelper()
                    .init(mActivity, R.style.DialogTheme).setCancelable(true)
                    .setLayout(R.layout.layout_search_dialog, (int) (0.8 * DisplayUtil.getScreenHeight(mActivity)))
                    .setGravity(Gravity.BOTTOM)
                    .setView(new DialogHelper.ViewSetListener() {
                        @Override
                        public void setView(View view) {
                            setDialogView(view);
                        }
                    }).setViewClick((v, viewID) -> {
                        // Clicks inside the dialog: return-to-top scrolls the dialog's list, and
                        // close only dismisses it, keeping its results.
                        if (viewID == R.id.imagbutton_retruntop) {
                            recyclerView.scrollToPosition(0);
                        } else if (viewID == R.id.text_close) {
                            mDialog.dismiss();
                        }
                    });
        } else {
            mTextKeyWord.setText(mKeyWord);
            // Reuses the last filter list, so the search keeps the main list's filters.
            queryList(mFilterbeans, true, true);
        }
        mDialog.show();
    }

    private RecyclerView recyclerView;

    private JbtsArticleAdapter mNewsAdapter_search;
    private ArrayList<JbtsPageData.DataBean.RowsBean> mSearchData = new ArrayList<>();
    private SmartRefreshLayout mSearchRefresh;

    /**
     * Mirrors initView for the dialog: its own refresh layout, an adapter backed by mSearchData,
     * an empty view and a return-to-top button.
     */
    private void setDialogView(View view) {
        mTextKeyWord = view.findViewById(R.id.text_keyword);
        mTextKeyWord.setText(mKeyWord);
        view.findViewById(R.id.linear_sort).setVisibility(View.GONE);
        mSearchRefresh = view.findViewById(R.id.refreshLayout);
        // Refresh and load-more in the dialog go back through queryList with isSearch set to true.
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
        mSearchRefresh.setEnableLoadMore(false);
        mNewsAdapter_search = new JbtsArticleAdapter(R.layout.item_sysearlywarning_list);
        mEmptyView_search = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        // Hidden at start so the placeholder does not show before the first search returns.
        mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter_search.setEmptyView(mEmptyView_search);
        mNewsAdapter_search.setUseEmpty(true);
        mNewsAdapter_search.setNewInstance(mSearchData);
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, recyclerView);

        recyclerView.setAdapter(mNewsAdapter_search);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisibleItem = linearLayoutManager.findViewByPosition(position);
                int itemTop = firstVisibleItem.getTop();
                int itemHeight = firstVisibleItem.getHeight();
                int currentOffset = itemHeight * position - itemTop;
                if (currentOffset == 0) {
                    imagebutton.setVisibility(View.GONE);
                } else {
                    imagebutton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs only after mSearchRefresh and mEmptyView_search are assigned, because queryList
        // uses both when isSearch is true.
        queryList(mFilterbeans, true, true);
    }

    /**
     * Search counterpart of pageNum, reset to 1 on each search refresh.
     */
    private int pageNum_search = 1;

    /**
     * Each handler mirrors the fragment's own handler of the same name, passing mSearchRefresh to
     * over and setLoadMoreEnable explicitly.
     */
    private void dialogNet(boolean isRefresh) {
        // A separate callback so search results fill mSearchData instead of mData.
        mPresent.getJbtsPageList(mFilterConditions, isRefresh, new RefreshLoadMoreStatusCallback<JbtsPageData>() {
            @Override
            public void showDialog(String message) {

            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onSuccess(JbtsPageData result) {
                List<JbtsPageData.DataBean.RowsBean> list = result.getData().getRows();
                mSearchData.clear();
                if (list != null && list.size() != 0) {
                    mSearchData.addAll(list);
                }
                mNewsAdapter_search.setList(mSearchData);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
                mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);

            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(mActivity, error);
                mSearchRefresh.finishRefresh(500);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
                mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

            @Override
            public void loadMore(JbtsPageData result) {
                List<JbtsPageData.DataBean.RowsBean> list = result.getData().getRows();
                if (list == null || list.size() == 0) {
                    over(mSearchRefresh);
                    setLoadMoreEnable(mSearchRefresh, mSearchData);
                    return;
                }
                mSearchData.addAll(list);
                mNewsAdapter_search.setList(mSearchData);
                // Advances only after a non-empty page, as in loadMore.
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
        });
    }

    @Override
    public int getLayoutID() {
        // The layout must hold every id bound by this fragment, including include_title, which
        // initView hides.
        return R.layout.layout_recyclerview_refresh_loadmore;
    }
}

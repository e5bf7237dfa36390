/*
 * Shows one category of reports as a paged, pull-to-refresh list, and runs keyword searches in a
 * bottom dialog that has its own list. Both lists call the same presenter method. The main list
 * passes this fragment as the callback, while dialogNet passes an inner callback that writes only
 * to the search data, so each list keeps its own rows, page counter and empty view. queryList
 * picks the branch from isSearch and, on refresh, resets that branch's page counter to 1.
 * getBundle reads the category id and also creates the presenter, so it must run before initNet or
 * any search.
 */
package cn.brimetec.chat.app.home.analyse.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.home.analyse.adapter.ReportListAdapter;
import cn.brimetec.chat.app.home.analyse.present.ReportPresent;
import cn.brimetec.chat.app.home.base.SearchBase;
import cn.brimetec.chat.app.home.bean.ReportListBean;
import cn.brimetec.chat.app.home.listener.SearchFinishListener;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends SearchBase implements RefreshLoadMoreStatusCallback<ReportListBean> {
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.imagbutton_retruntop)
    ImageButton mImageButtonRetrunTop;
    @BindView(R.id.include_title)
    View mIncludeView;
    @BindView(R.id.text_resetting)
    TextView mTextReSetting;
    @BindView(R.id.text_confirm)
    TextView mTextConfirm;
    ReportPresent mPresent;
    /**
     * Rows shown in the main list. They are replaced when a refresh succeeds and appended on
     * load-more, and item clicks index into them by position.
     */
    private ArrayList<ReportListBean.DataDTO.RowsDTO> mData = new ArrayList<>();
    private ReportListAdapter mNewsAdapter;
    private View mEmptyView;
    private int mId;
    private int mFirstId;
    /**
     * Last page loaded into the main list. It is 1 after a refresh and goes up by one only when a
     * load-more page brings rows.
     */
    private int pageNum = 1;
    private String mKeyWord;
    SearchFinishListener mSearchFinishListener;

    private Dialog mDialog;
    /**
     * Search-dialog counterparts of mData, pageNum, mEmptyView and mNewsAdapter, filled only by
     * the callback in dialogNet.
     */
    private ArrayList<ReportListBean.DataDTO.RowsDTO> mSearchData = new ArrayList<>();
    private SmartRefreshLayout mSearchRefresh;
    private int pageNum_search = 1;
    private View mEmptyView_search;
    private TextView mTextKeyWord;
    private String[] bottomTabList;
    private ReportListAdapter mNewsAdapter_search;
    private RecyclerView recyclerView;

    public static ReportListFragment newInstance(Bundle bundle) {
        ReportListFragment fragment = new ReportListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void search(String s) {
        mKeyWord = s;
        showSearchDialog();
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mId = bundle.getInt("intent_key_id");
        mPresent = new ReportPresent();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        linear.setVisibility(View.GONE);
        // Load-more starts off. setLoadMoreEnable decides after each response whether to turn it
        // on.
        mRefreshlayout.setEnableLoadMore(false);
        setRefreshAndLoadMoreListener(mRefreshlayout);
        bottomTabList = getResources().getStringArray(R.array.bg_bgk);
        mNewsAdapter = new ReportListAdapter(R.layout.item_reprot_list,bottomTabList);
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        // The empty view's content stays hidden until onSuccess or onFail shows it, so nothing
        // appears there before the first response.
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter.setEmptyView(mEmptyView);
        mNewsAdapter.setUseEmpty(true);
        mNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mData, the same list the adapter is given through setList.
                ActivityUtils.openBrowser(mActivity, mData.get(position).getFilePath());
            }
        });
        LinearLayoutManager mLinearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, mRecycler);
        view.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);

        // show the back-to-top button only once the list has left its top
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                View firstView = mLinearLayoutManager.findViewByPosition(mFirstVisibleItem);

                // This estimates the scrolled distance as the first visible position times that
                // row's height, minus its top. Position 0 with top 0 gives 0 and hides the button.
                // Position 2 with 100px rows and top -40 gives 240 and shows it.
                if ((mFirstVisibleItem * firstView.getHeight()) - firstView.getTop() == 0) {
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
        // The first load is a refresh of the main list.
        queryList(true, false);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshlayout) {
        super.refreshListenner(refreshlayout);
        queryList(true, false);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshlayout) {
        super.loadMoreListener(refreshlayout);
        queryList(false, false);
    }

    protected void queryList(boolean isRefresh, boolean isSearch) {
        mDATA.getUser().getDeptId();
        if (isRefresh) {
            if (isSearch) {
                // With the last argument set to true, SmartRefreshLayout plays only the header
                // animation and does not fire the refresh listener, so this does not loop back
                // into queryList.
                mSearchRefresh.autoRefresh(0, 200, 1, true);
                // pageNum_search is reset before the request is sent, so a refresh that fails
                // still leaves the counter at 1.
                pageNum_search = 1;
            } else {
                mRefreshlayout.autoRefresh(0, 200, 1, true);
                pageNum = 1;
            }
        }
        if (isSearch) {
            Loger.e("123","---------mKeyWord---------------"+mKeyWord);
            // Search requests go through dialogNet so that results land in mSearchData and the
            // dialog's views, not in the main list.
            dialogNet(isRefresh);
        } else {
            // A refresh asks for page 1 and a load-more asks for pageNum + 1, for tenant 180. Id 0
            // sends a null type, and any other id is sent as a string.
            mPresent.getReportLibList(isRefresh ? 1 : (pageNum + 1), 180, mId == 0 ? null : mId + "", null, null, null, isRefresh, this);
        }
    }

    @Override
    public void loadMore(ReportListBean reportListBean) {
        // Appends a load-more page to the main list. pageNum advances only here, so after an empty
        // page the next load-more asks for the same page again.
        List<ReportListBean.DataDTO.RowsDTO> rows = reportListBean.getData().getRows();
        // An empty page leaves the list and pageNum as they are and only finishes the footer.
        if (rows == null || rows.size() == 0) {
            over();
            setLoadMoreEnable(mData);
            return;
        }

        mData.addAll(rows);
        mNewsAdapter.setList(mData);
        pageNum++;
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String s) {
        // A failed page changes neither mData nor pageNum, so the next load-more asks for the same
        // page.
        ToastUtils.showShort(mActivity, s);
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onSuccess(ReportListBean reportListBean) {
        List<ReportListBean.DataDTO.RowsDTO> rows = reportListBean.getData().getRows();
        // A refresh replaces the list. The old rows are cleared even when the new page is empty,
        // so an empty result shows the empty view.
        mData.clear();
        if (rows != null && rows.size() != 0) {
            mData.addAll(rows);
        }
        mNewsAdapter.setList(mData);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content)
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showShort(mActivity, s);
        // finishRefresh(500) ends the header after a 500 ms delay. The list keeps its previous
        // rows on failure.
        mRefreshlayout.finishRefresh(500);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content)
                .setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        // Pending presenter work is released before the fragment is torn down. mPresent is null
        // only if getBundle never ran.
        if (mPresent != null) {
            mPresent.disposeAll();
        }
        super.onDestroy();
    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void disMissDialog() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_refresh_loadmore;
    }

    private void showSearchDialog() {
        // The dialog is built once and reused. On the first call its setView step runs
        // setDialogView, which shows the keyword and starts the first search. Later calls only
        // update the keyword text and refresh the search list.
        if (mDialog == null) {
            // The dialog is 90% of the screen height, e.g. 1728 px on a 1920 px screen, and sits
            // at the bottom. Clicks on its back-to-top button and close text are routed through
            // setViewClick.
            mDialog = new DialogHelper().init(mActivity, R.style.DialogTheme)
                    .setCancelable(true)
                    .setLayout(R.layout.layout_search_dialog, (int) (DisplayUtil.getScreenHeight(mActivity) * 0.9))
                    .setGravity(Gravity.BOTTOM)
                    .setView(view -> setDialogView(view))
                    .setViewClick((view, id) -> {
                        if (id == R.id.imagbutton_retruntop) {
                            // recyclerView here is the dialog's list, set in setDialogView, not
                            // mRecycler.
                            recyclerView.scrollToPosition(0);
                        } else if (id == R.id.text_close) {
                            mDialog.dismiss();
                        }
                    });
        } else {
            mTextKeyWord.setText(mKeyWord);
            queryList(true, true);

        }

        mDialog.show();
    }

    private void setDialogView(View view) {
        mTextKeyWord = view.findViewById(R.id.text_keyword);
        mTextKeyWord.setText(mKeyWord);
        // The sort row of the dialog layout is hidden, so no sort choice is offered.
        view.findViewById(R.id.linear_sort).setVisibility(View.GONE);
        mSearchRefresh = view.findViewById(R.id.refreshLayout);
        mSearchRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryList(false, true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryList(true, true);
            }
        });
        View imagebutton = view.findViewById(R.id.imagbutton_retruntop);
        // Load-more starts off, as in the main list, until setLoadMoreEnable decides after a
        // response.
        mSearchRefresh.setEnableLoadMore(false);
        mNewsAdapter_search = new ReportListAdapter(R.layout.item_reprot_list,bottomTabList);
        mEmptyView_search = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter_search.setEmptyView(mEmptyView_search);
        mNewsAdapter_search.setUseEmpty(true);
        // The adapter is given mSearchData itself, and item clicks read mSearchData by the same
        // position.
        mNewsAdapter_search.setNewInstance(mSearchData);
        mNewsAdapter_search.setOnItemClickListener((adapter, v, position) -> ActivityUtils.openBrowser(mActivity, mSearchData.get(position).getFilePath()));
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = RecyclerHelper.get().setDefaultLayoutParamer(mActivity, recyclerView);
        recyclerView.setAdapter(mNewsAdapter_search);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                int mFirstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                View firstView = linearLayoutManager.findViewByPosition(mFirstVisibleItem);

                // Same top-of-list test as in the main list, driving the dialog's own back-to-top
                // button.
                if ((mFirstVisibleItem * firstView.getHeight()) - firstView.getTop() == 0) {
                    imagebutton.setVisibility(View.GONE);
                } else {
                    imagebutton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each time the dialog view is set up, it runs a fresh search for the current keyword.
        queryList(true, true);
    }

    private void dialogNet(boolean isRefresh) {
        // Same request as the main list, with mKeyWord added as the sixth argument. A refresh asks
        // for page 1 and a load-more for pageNum_search + 1, e.g. page 3 once one load-more has
        // brought rows.
        mPresent.getReportLibList(!isRefresh ? (pageNum_search + 1) : 1, 180, mId == 0 ? null : mId + "", null, null, mKeyWord, isRefresh, new RefreshLoadMoreStatusCallback<ReportListBean>() {
            @Override
            public void showDialog(String msg) {

            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onSuccess(ReportListBean reportListBean) {
                List<ReportListBean.DataDTO.RowsDTO> rows = reportListBean.getData().getRows();
                // A search refresh replaces mSearchData entirely, so rows from an earlier keyword
                // do not remain.
                mSearchData.clear();
                if (rows != null && rows.size() != 0) {
                    mSearchData.addAll(rows);
                }
                mNewsAdapter_search.setList(mSearchData);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
                mEmptyView_search.findViewById(R.id.empty_content)
                        .setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String s) {
                ToastUtils.showShort(mActivity, s);
                mSearchRefresh.finishRefresh(500);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
                mEmptyView_search.findViewById(R.id.empty_content)
                        .setVisibility(View.VISIBLE);
            }

            @Override
            public void loadMore(ReportListBean reportListBean) {
                List<ReportListBean.DataDTO.RowsDTO> rows = reportListBean.getData().getRows();
                if (rows == null || rows.size() == 0) {
                    over(mSearchRefresh);
                    setLoadMoreEnable(mSearchRefresh, mSearchData);
                    return;
                }

                // pageNum_search moves only when a page brings rows, so after an empty page the
                // next request asks for the same page again.
                mSearchData.addAll(rows);
                mNewsAdapter_search.setList(mSearchData);
                pageNum_search++;
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
            }

            @Override
            public void loadMoreFail(String s) {
                ToastUtils.showShort(mActivity, s);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
            }
        });
    }
}

/*
 * Shows a paged list of news rows (MorningEveningNewsBean) fetched through ReportPresent, plus a
 * bottom dialog that runs the same query filtered by a keyword. There are two parallel sets of
 * state. The main list uses mData, pageNum, mNewsAdapter and mRefreshlayout; the dialog uses
 * mSearchData, pageNum_search, mNewsAdapter_search and mSearchRefresh. queryList chooses between
 * them with isSearch. Main-list responses come back to this fragment's own callback methods, while
 * dialog responses go to the inline callback built in dialogNet. A refresh resets the page counter
 * and replaces the rows; a load more asks for the next page and appends, moving the counter only
 * when rows arrive.
 */
package cn.brimetec.chat.app.home.analyse.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.home.analyse.adapter.MorningEveningNewsAdapter;
import cn.brimetec.chat.app.home.analyse.present.ReportPresent;
import cn.brimetec.chat.app.home.base.SearchBase;
import cn.brimetec.chat.app.home.bean.MorningEveningNewsBean;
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

/**
 * Also a RefreshLoadMoreStatusCallback, so the presenter reports main-list results straight to
 * onSuccess, onFail, loadMore and loadMoreFail below.
 */
public class MorningEveningNewsFragment extends SearchBase implements RefreshLoadMoreStatusCallback<MorningEveningNewsBean> {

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
    private MorningEveningNewsAdapter mNewsAdapter;
    ReportPresent mPresent;
    SearchFinishListener mSearchFinishListener;
    /**
     * Rows shown in the main list. Item clicks read from it by position, so it must stay in step
     * with what mNewsAdapter shows.
     */
    private ArrayList<MorningEveningNewsBean.DataDTO.RowsDTO> mData = new ArrayList<>();
    /**
     * pageNum is the last main-list page whose rows were appended. A refresh resets it to 1, and
     * the next load more then requests pageNum + 1.
     */
    private int pageNum = 1, mFirstId;
    private int mId;
    private SmartRefreshLayout mSearchRefresh;
    private MorningEveningNewsAdapter mNewsAdapter_search;
    /**
     * Search-dialog counterparts of mData and pageNum, changed only through dialogNet's callback.
     */
    private ArrayList<MorningEveningNewsBean.DataDTO.RowsDTO> mSearchData = new ArrayList<>();
    private int pageNum_search = 1;
    /**
     * Built on the first search and kept afterwards. Closing it only dismisses it, so later
     * searches reuse the same dialog views.
     */
    private Dialog mDialog;
    private TextView mTextKeyWord;
    private View mEmptyView, mEmptyView_search;
    /**
     * Latest keyword passed to search(); it is sent with every dialog query and shown in
     * mTextKeyWord.
     */
    private String mKeyWord;
    private RecyclerView recyclerView;

    public static MorningEveningNewsFragment newInstance(Bundle bundle) {
        MorningEveningNewsFragment fragment = new MorningEveningNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void search(String KeyWord) {
        mKeyWord = KeyWord;
        showSearchDialog();
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // Bundle.getInt returns 0 when the key is absent. mPresent is created only here, which is
        // why onDestroy checks it for null.
        mId = bundle.getInt("intent_key_id");
        mPresent = new ReportPresent();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        linear.setVisibility(View.GONE);
        // Load more starts disabled; after each response, setLoadMoreEnable(mData) is called.
        mRefreshlayout.setEnableLoadMore(false);
        setRefreshAndLoadMoreListener(mRefreshlayout);
        mNewsAdapter = new MorningEveningNewsAdapter(R.layout.item_reprot_list);
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        // The placeholder text stays hidden until the first response, so it does not appear while
        // the first page is still loading.
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter.setEmptyView(mEmptyView);
        mNewsAdapter.setUseEmpty(true);
        LinearLayoutManager mLinearLayoutManager = RecyclerHelper.get()
                .setDefaultLayoutParamer(mActivity, mRecycler);
        view.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        // Show the back-to-top button only when the list is scrolled away from the top
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                View itemView = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                // Estimated scroll offset, assuming every row has the first visible row's height.
                // Position 0 with top 0 gives 0 and hides the button; position 2 with height 100
                // and top -30 gives 2*100+30 = 230 and shows it.
                int Hight = firstVisibleItemPosition * itemView.getHeight() - itemView.getTop();
                if (Hight == 0) {
                    mImageButtonRetrunTop.setVisibility(View.GONE);
                } else {
                    mImageButtonRetrunTop.setVisibility(View.VISIBLE);
                }
            }
        });
        mImageButtonRetrunTop.setOnClickListener((view1) -> {
            mRecycler.scrollToPosition(0);
        });
        mNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the clicked row's htmlUrl; the position indexes mData.
                ActivityUtils.routeWebActivity(mActivity, mData.get(position).getHtmlUrl());
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_refresh_loadmore;
    }

    @Override
    protected void initNet() {
        super.initNet();
        // The first load is a refresh, so it requests page 1 and replaces the list.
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


    /**
     * isSearch selects which list, layout and counter are used. On refresh the counter is reset to
     * 1 and page 1 is requested; otherwise the request is for counter + 1, and the counter only
     * moves when loadMore receives rows. Example: after a refresh pageNum is 1, a load more asks
     * for page 2, and a non-empty reply makes pageNum 2.
     */
    protected void queryList(boolean isRefresh, boolean isSearch) {
        mDATA.getUser().getDeptId();
        if (isRefresh) {
            if (isSearch) {
                mSearchRefresh.autoRefresh(0, 200, 1, true);
                pageNum_search = 1;
            } else {
                mRefreshlayout.autoRefresh(0, 200, 1, true);
                pageNum = 1;
            }
        }
        if (isSearch) {
            Loger.e("123", "---------mKeyWord---------------" + mKeyWord);
            dialogNet(isRefresh);
        } else {
            // A null keyword fetches the unfiltered list, and the results come back to this
            // fragment's callback methods.
            mPresent.getMoningEveningNewsList(isRefresh ? 1 : pageNum + 1, 180, null, isRefresh, this);
        }
    }

    /**
     * Appends a page to the main list. A null or empty page leaves mData and pageNum unchanged, so
     * the same page is asked for next time. Every path ends with over() and
     * setLoadMoreEnable(mData).
     */
    @Override
    public void loadMore(MorningEveningNewsBean bean) {
        List<MorningEveningNewsBean.DataDTO.RowsDTO> Data = bean.getData().getRows();
        if (Data == null || Data.size() == 0) {
            over();
            setLoadMoreEnable(mData);
            return;
        }
        mData.addAll(Data);
        mNewsAdapter.setList(mData);
        pageNum++;
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String msg) {
        ToastUtils.showShort(mActivity, msg);
        over();
        setLoadMoreEnable(mData);
    }


    @Override
    public void onSuccess(MorningEveningNewsBean bean) {
        List<MorningEveningNewsBean.DataDTO.RowsDTO> Data = bean.getData().getRows();
        mData.clear();
        if (Data != null && Data.size() != 0) {
            mData.addAll(Data);
        }
        mNewsAdapter.setList(mData);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail(String failInfo) {
        ToastUtils.showShort(mActivity, failInfo);
        mRefreshlayout.finishRefresh(500);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing; this screen shows progress only through the refresh layout.
     */
    @Override
    public void showDialog(String msg) {
    }

    @Override
    public void disMissDialog() {

    }


    @Override
    public void onDestroy() {
        if (mPresent != null) {
            mPresent.disposeAll();
        }
        super.onDestroy();
    }

    /**
     * The first call builds a bottom dialog at 90% of the screen height. Its view callback runs
     * setDialogView, which also starts the first query. Later calls reuse the views already found,
     * so only the keyword label is updated and the query rerun before the dialog is shown.
     */
    private void showSearchDialog() {
        if (mDialog == null) {
            mDialog = new DialogHelper().init(mActivity, R.style.DialogTheme).setCancelable(true).
                    setLayout(R.layout.layout_search_dialog, (int) (DisplayUtil.getScreenHeight(mActivity) * 0.9))
                    .setGravity(Gravity.BOTTOM)
                    .setView(view -> setDialogView(view)).
                    setViewClick((view, viewID) -> {
                        // Clicks from the dialog layout: the back-to-top button scrolls the
                        // dialog's list, and text_close hides the dialog without discarding it.
                        if (viewID == R.id.imagbutton_retruntop) {
                            recyclerView.scrollToPosition(0);
                        } else if (viewID == R.id.text_close) {
                            mDialog.dismiss();
                        }

                    });
        } else {
            mTextKeyWord.setText(mKeyWord);
            queryList(true, true);
        }
        mDialog.show();
    }

    /**
     * Finds the dialog's views once and stores them in fields that showSearchDialog and dialogNet
     * reuse on every later search. The wiring mirrors what initView does for the main list.
     */
    private void setDialogView(View dialogView) {
        mTextKeyWord = dialogView.findViewById(R.id.text_keyword);
        mTextKeyWord.setText(mKeyWord);
        dialogView.findViewById(R.id.linear_sort).setVisibility(View.GONE);
        mSearchRefresh = dialogView.findViewById(R.id.refreshLayout);
        mSearchRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryList(false, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryList(true, true);
            }
        });
        View imagebutton = dialogView.findViewById(R.id.imagbutton_retruntop);
        mSearchRefresh.setEnableLoadMore(false);
        mNewsAdapter_search = new MorningEveningNewsAdapter(R.layout.item_reprot_list);
        mEmptyView_search = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter_search.setEmptyView(mEmptyView_search);
        mNewsAdapter_search.setUseEmpty(true);
        // The adapter is given mSearchData itself, the same list the click handler indexes by
        // position.
        mNewsAdapter_search.setNewInstance(mSearchData);
        recyclerView = dialogView.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = RecyclerHelper.get()
                .setDefaultLayoutParamer(mActivity, recyclerView);
        recyclerView.setAdapter(mNewsAdapter_search);
        mNewsAdapter_search.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ActivityUtils.routeWebActivity(mActivity, mSearchData.get(position).getHtmlUrl());
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View itemView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                // Same offset estimate as the main list's scroll listener.
                int Hight = firstVisibleItemPosition * itemView.getHeight() - itemView.getTop();
                if (Hight == 0) {
                    imagebutton.setVisibility(View.GONE);
                } else {
                    imagebutton.setVisibility(View.VISIBLE);
                }
            }
        });
        // First search, using the keyword that search() stored just before the dialog was built.
        queryList(true, true);

    }


    /**
     * Same page rules as the main list, using pageNum_search and mKeyWord. The inline callback
     * routes results to the dialog's list, adapter and refresh layout instead of this fragment's
     * own callbacks.
     */
    private void dialogNet(boolean isRefresh) {
        mPresent.getMoningEveningNewsList(isRefresh ? 1 : pageNum_search + 1, 180, mKeyWord, isRefresh, new RefreshLoadMoreStatusCallback<MorningEveningNewsBean>() {
            @Override
            public void onSuccess(MorningEveningNewsBean bean) {
                List<MorningEveningNewsBean.DataDTO.RowsDTO> Data = bean.getData().getRows();
                // A refresh clears the old rows first, so results for a new keyword never mix with
                // those of the previous one.
                mSearchData.clear();
                if (Data != null && Data.size() != 0) {
                    mSearchData.addAll(Data);
                }
                mNewsAdapter_search.setList(mSearchData);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
                mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String failInfo) {
                ToastUtils.showShort(mActivity, failInfo);
                mSearchRefresh.finishRefresh(500);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
                mEmptyView_search.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
            }

            @Override
            public void loadMore(MorningEveningNewsBean bean) {
                List<MorningEveningNewsBean.DataDTO.RowsDTO> Data = bean.getData().getRows();
                // An empty page leaves the list and pageNum_search unchanged, so the same page is
                // requested next time; the footer is finished all the same.
                if (Data == null || Data.size() == 0) {
                    over(mSearchRefresh);
                    setLoadMoreEnable(mSearchRefresh, mSearchData);
                    return;
                }
                mSearchData.addAll(Data);
                mNewsAdapter_search.setList(mSearchData);
                pageNum_search++;
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
            }

            @Override
            public void loadMoreFail(String msg) {
                // Failure keeps the rows and pageNum_search, so the next load more retries the
                // same page.
                ToastUtils.showShort(mActivity, msg);
                over(mSearchRefresh);
                setLoadMoreEnable(mSearchRefresh, mSearchData);
            }

            @Override
            public void showDialog(String msg) {
            }

            @Override
            public void disMissDialog() {
            }
        });
    }

}

/*
 * Shows a paged list of "liked me" rows for the staff id taken from mDATA, fetched through
 * UserCenterPresent in pages of PAGE_SIZE. initNet and pull-to-refresh ask for page 0, and a
 * load-more swipe asks for the next page. Replies come back through onSuccess/onFail or
 * loadMore/loadMoreFail: onSuccess replaces the contents of mData and loadMore appends to it.
 * Every one of these callbacks ends in over(), which decides from mData's size whether another
 * page may exist and closes any running refresh or load animation.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.callback.RefreshLoadMoreCallback;
import cn.brimetec.chat.app.usercenter.adapter.LikeMeListAdapter;
import cn.brimetec.chat.app.usercenter.bean.LikeMeBean;
import cn.brimetec.chat.app.usercenter.present.UserCenterPresent;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞过我的
 */
public class MessageLikeMeActivity extends BaseActivity implements RefreshLoadMoreCallback<LikeMeBean> {
    /**
     * Rows per request, and also the divisor that turns the current row count into the next page
     * index.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private LikeMeListAdapter mNewsAdapter;
    /**
     * Handed to the adapter by setNewInstance and never reassigned: callbacks only clear and
     * refill it, so the adapter keeps reading the same object.
     */
    private List<LikeMeBean.DataBean.RowsBean> mData = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //初始时关闭加载更多
        mRefreshLayout.setEnableLoadMore(false);
        //当刷新或者加载的时候的回调
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A staff id of zero sends no request.
                int userId = mDATA.getStaff().getId();
                if (userId == 0) {
                    return;
                }
                // Asks for more only when the row count is a whole multiple of PAGE_SIZE. With 40
                // rows the call below asks for page 40 / 20 = 2; with 35 rows the last page was
                // short, so nothing is sent.
                if (mData == null || mData.size() % PAGE_SIZE != 0) {
                    return;
                }
                // Unlike refresh, this passes false and the computed page index instead of 0.
                UserCenterPresent.get().getLikeToMeList(userId, PAGE_SIZE, (mData.size() / PAGE_SIZE), false, MessageLikeMeActivity.this);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                int userId = mDATA.getStaff().getId();
                if (userId == 0) {
                    return;
                }
                // Refresh restarts from page 0, and the old rows stay in mData until onSuccess
                // clears them.
                UserCenterPresent.get().getLikeToMeList(userId, PAGE_SIZE, 0, true, MessageLikeMeActivity.this);
            }
        });
        mNewsAdapter = new LikeMeListAdapter(R.layout.item_messagecenter);
        // Inflated with no parent so the adapter can attach it itself when mData holds no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mNewsAdapter.setEmptyView(emptyView);//空布局
        mNewsAdapter.setUseEmpty(true);//显示空布局
        // Gives the adapter mData itself, so later clear/addAll calls on mData appear after
        // notifyDataSetChanged.
        mNewsAdapter.setNewInstance(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mNewsAdapter);
    }

    @Override
    protected void initNet() {
        super.initNet();
        int userId = mDATA.getStaff().getId();
        if (userId == 0) {
            return;
        }
        // On the first load mData is empty, so the page index is 0 / 20 = 0, the same request that
        // refresh makes.
        UserCenterPresent.get().getLikeToMeList(userId, PAGE_SIZE, (mData.size() / PAGE_SIZE), true, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        return "赞过我的";
    }


    @Override
    public void loadMore(LikeMeBean bean) {
        List<LikeMeBean.DataBean.RowsBean> rows = bean.getData().getRows();
        // A null or empty page adds nothing, but over() below still runs so the load-more
        // animation is closed.
        if (rows != null && rows.size() > 0) {
            mData.addAll(rows);
            mNewsAdapter.notifyDataSetChanged();
        }
        over();
    }

    @Override
    public void loadMoreFail(String message) {
        // A failed page leaves mData unchanged, and over() re-derives load-more from the current
        // size.
        over();
        ToastUtils.showShort(this, message);
    }

    @Override
    public void onSuccess(LikeMeBean bean) {
        List<LikeMeBean.DataBean.RowsBean> rows = bean.getData().getRows();
        // Rows replace mData only when the reply has some; an empty reply keeps the previous rows.
        if (rows != null && rows.size() > 0) {
            mData.clear();
            mData.addAll(rows);
        }
        // Unlike loadMore, this notifies even when no rows were copied.
        mNewsAdapter.notifyDataSetChanged();
        over();
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShort(this, message);
        over();
    }

    /**
     * Runs after every reply. With 40 rows, 40 % 20 == 0, so load-more is enabled. With 35 rows it
     * is disabled, and with no rows it is disabled too.
     */
    public final void over() {
        // mRefreshLayout is null after the binding's unbind, so a reply that arrives after that
        // does nothing here.
        if (mRefreshLayout != null) {
            if (mData != null && mData.size() != 0) {
                if (mData.size() != PAGE_SIZE && mData.size() % PAGE_SIZE != 0) {//不是PAGE_SIZE的整数倍 没有更多数据
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
            // Finishes only the animation that is actually running, so the same method serves both
            // refresh and load-more replies.
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore();
            }
        }
    }
}

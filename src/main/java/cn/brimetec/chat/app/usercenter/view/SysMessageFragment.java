/*
 * Shows the system message list for one message type in a pull-to-refresh list, with the fragment
 * itself as the callback for every SysMessagePresent.getSysMsg request. getBundle reads the type
 * into mType, initView wires the adapter, empty view, back-to-top button and item clicks around
 * the shared mData list, and initNet then asks for page 1. A refresh resets pageNum to 1 and
 * onSuccess replaces mData, while loadMore appends rows and advances pageNum. The empty view's
 * content is hidden while a refresh is in flight and shown once a refresh succeeds or fails.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.usercenter.adapter.SysMsgAdapter;
import cn.brimetec.chat.app.usercenter.bean.SysMsgbean;
import cn.brimetec.chat.app.usercenter.present.SysMessagePresent;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SysMessageFragment extends BaseFragment implements RefreshLoadMoreStatusCallback<SysMsgbean> {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.imagbutton_retruntop)
    ImageButton mImageButtonRetrunTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;

    private SysMsgAdapter mNewsAdapter;
    private View                mEmptyView;
    /**
     * The one list behind the adapter: the adapter starts with it, every result is passed back
     * through setList, refreshes and load-mores both change it, and item click positions index
     * into it.
     */
    private ArrayList<SysMsgbean.DataDTO.RowsDTO> mData=new ArrayList<>();
    private Dialog mDialog;
    private String mType;
    private String mTitle;

    private SysMessagePresent mPresent;
    /**
     * Last page loaded: starts at 1, is reset to 1 on refresh, and goes up only when a load-more
     * returns rows.
     */
    private int pageNum =1;

    public static SysMessageFragment newInstance(Bundle data) {
        SysMessageFragment fragment = new SysMessageFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle data) {
        super.getBundle(data);
        // The type comes from "intent_key_id"; Bundle.getString returns null if that key is
        // absent.
        mTitle=data.getString("intent_key_title");
        // Sent as the type of every getSysMsg call; the item click listener can overwrite it, and
        // later requests then use the new value.
        mType=data.getString("intent_key_id");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.linear).setVisibility(View.GONE);
        // Load-more starts off; every response handler ends by calling setLoadMoreEnable with
        // mData.
        mRefreshlayout.setEnableLoadMore(false);
        setRefreshAndLoadMoreListener(mRefreshlayout);
        mNewsAdapter = new SysMsgAdapter(R.layout.item_thematicmonitor_list);
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        // Hide the empty content until the first response, so it does not show while the first
        // request is still pending.
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
        mNewsAdapter.setEmptyView(mEmptyView);
        mNewsAdapter.setUseEmpty(true);
        mNewsAdapter.setNewInstance(mData);
        LinearLayoutManager mLinearLayoutManager = RecyclerHelper.get()
                .setDefaultLayoutParamer(mActivity, mRecycler);
        view.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                View item = mLinearLayoutManager.findViewByPosition(mFirstVisibleItemPosition);
                // Estimates the scrolled distance by assuming every row is as tall as the first
                // visible one: position 2, height 100 and top -30 give 2*100+30 = 230. The result
                // is 0 only when row 0 sits exactly at the top.
                int itemTop = mFirstVisibleItemPosition * item.getHeight() - item.getTop();//滚动的高度 基本恒定
                if (itemTop == 0) {
                    mImageButtonRetrunTop.setVisibility(View.GONE);
                } else {
                    mImageButtonRetrunTop.setVisibility(View.VISIBLE);
                }
            }
        });
        mImageButtonRetrunTop.setOnClickListener(v -> {
            mRecycler.scrollToPosition(0);
        });
        mNewsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SysMsgbean.DataDTO.RowsDTO bean=mData.get(position);
            // Maps the two Chinese labels to the codes "3" and "4"; any other label is left as it
            // is.
            if (mType.equals("系统预警")){
                mType="3";
            }else  if (mType.equals("精编推送")){
                mType="4";
            }
            // Opens the detail page at the row's refUrl, passed through UrlHelper.setPushUrl with
            // null for its two other arguments.
            ActivityUtils.routeNewsDetailsActivity(mActivity, UrlHelper.setPushUrl(bean.getRefUrl(),null,null))  ;
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_refresh_loadmore;
    }

    @Override
    protected void initNet() {
        super.initNet();
        mPresent = SysMessagePresent.getInstance();
        // Uses SmartRefreshLayout's autoRefresh(delay 0, duration 200, drag rate 1, animation
        // only). With animation only, the refresh listener is not fired, so the next line asks for
        // the first page itself.
        mRefreshlayout.autoRefresh(0,200,1f,true);
        // The third argument is true for refresh requests here and in refreshListenner, and false
        // only in loadMoreListener.
        mPresent.getSysMsg(pageNum,mType,true,this);
    }


    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        super.refreshListenner(refreshLayout);
        // Hide the empty content again while the refresh is pending.
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
        pageNum = 1  ;
        mPresent.getSysMsg(pageNum,mType,true,this);

    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        // Asks for the next page without changing pageNum, so after a failed or empty load-more
        // the same page is requested again next time.
        mPresent.getSysMsg(pageNum+1,mType,false,this);
    }


    @Override
    public void loadMore(SysMsgbean response) {
        List<SysMsgbean.DataDTO.RowsDTO> list = response.getData().getRows();
        // A null or empty page leaves mData and pageNum unchanged and only finishes the load-more.
        if (list == null || list.size() == 0 ) {
            over();
            setLoadMoreEnable(mData);
            return;
        }
        // Append first, then advance. With pageNum 1, a load-more asks for page 2; if rows arrive,
        // pageNum becomes 2 and the next load-more asks for page 3.
        mData.addAll(list);
        mNewsAdapter.setList(mData);
        pageNum++;
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String message) {
        ToastUtils.showShort(mActivity, message);
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onSuccess(SysMsgbean response) {
        List<SysMsgbean.DataDTO.RowsDTO> list = response.getData().getRows();
        // Clearing first makes a refresh replace the list; a null or empty page leaves mData
        // empty, so the empty view is what shows.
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
    public void onFail(String message) {
        ToastUtils.showShort(mActivity, message);
        // Ends the refresh animation after a 500 ms delay; mData keeps whatever it held before the
        // failed refresh.
        mRefreshlayout.finishRefresh(500);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
    }


    @Override
    public void showDialog(String message) {

    }


    @Override
    public void disMissDialog() {

    }

}

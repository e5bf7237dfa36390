/*
 * Shows the user's collected articles in a pull-to-refresh list, opens an article on tap, and
 * removes it from the collection after a long press and a confirm. initNet and the refresh
 * listener request page one through MyCollectPresent, and the load-more listener requests pageNum
 * + 1. The fragment is also the callback: onSuccess and onFail replace the whole list, while
 * loadMore and loadMoreFail append a page. mData is the list given to the adapter and the list
 * every click handler indexes by position, so each callback updates it before calling setList. A
 * confirmed removal reloads from page one.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.usercenter.adapter.MyCollectArticleAdapter;
import cn.brimetec.chat.app.usercenter.bean.MyCollectBean;
import cn.brimetec.chat.app.usercenter.present.MyCollectPresent;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment implements RefreshLoadMoreStatusCallback<MyCollectBean> {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.imagbutton_retruntop)
    ImageButton mImageButtonRetrunTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;

    /**
     * Title from the arguments; it is sent with every page request.
     */
    private String mTitle;
    /**
     * Type code from the arguments. A tap whose type name matches one of the five known names
     * overwrites it; a name that matches none keeps the previous value.
     */
    private String mType;
    private MyCollectPresent mPresent;
    /**
     * Backing list for the adapter, indexed by adapter position in the click, long-click and
     * cancel handlers.
     */
    private ArrayList<MyCollectBean.DataBean.RowsBean> mData = new ArrayList<>();
    private MyCollectArticleAdapter mNewsAdapter;
    private Dialog mDialog;
    private View mEmptyView;
    /**
     * Page the list currently reaches: reset to 1 on refresh and raised by one only when a next
     * page brings rows.
     */
    private int pageNum = 1;
    private int mCancelPosition;

    /**
     * The bundle is read back in getBundle under the keys intent_key_title and intent_key_id.
     */
    public static MyCollectFragment newInstance(Bundle bundle) {
        MyCollectFragment fragment = new MyCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_refresh_loadmore;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mTitle = bundle.getString("intent_key_title");
        mType = bundle.getString("intent_key_id");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.linear).setVisibility(View.GONE);
        mRefreshlayout.setEnableLoadMore(false);
        setRefreshAndLoadMoreListener(mRefreshlayout);
        // The empty view's text is hidden here and on each refresh, and is shown again in
        // onSuccess and onFail, so it appears only after a response rather than while loading.
        mNewsAdapter = new MyCollectArticleAdapter(R.layout.item_thematicmonitor_list);
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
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
                // Estimates the scrolled distance from the first visible row's index and height.
                // For example, index 0 with top 0 gives 0 and hides the button, index 0 with top
                // -30 gives 30, and index 2 with height 100 and top -10 gives 210; both of the
                // last two show it.
                int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                View view = mLinearLayoutManager.findViewByPosition(firstItem);
                int itemHeigth = view.getHeight();
                if (firstItem * itemHeigth - view.getTop() == 0) {
                    mImageButtonRetrunTop.setVisibility(View.GONE);
                } else {
                    mImageButtonRetrunTop.setVisibility(View.VISIBLE);
                }
            }
        });
        mImageButtonRetrunTop.setOnClickListener(view1 -> mRecycler.scrollToPosition(0));
        mNewsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //收藏的分页列表集合;
            String typeName = mData.get(position).getTypeName();
            // Maps the row's type name to a code 0 to 4 for the details URL; other names leave
            // mType as it was.
            if (typeName.equals("高级搜索")) {
                mType = "0";
            } else if (typeName.equals("主题监测")) {
                mType = "1";
            } else if (typeName.equals("重点监测")) {
                mType = "2";
            } else if (typeName.equals("系统预警")) {
                mType = "3";
            } else if (typeName.equals("精编推送")) {
                mType = "4";
            }
            // The report id is turned into a string and the type code into an int before the URL
            // is built.
            String url = UrlHelper.setDetailsUrl("" + mData.get(position).getReportId(), Integer.parseInt(mType));
            //跳转新闻详情;
            ActivityUtils.routeNewsDetailsActivity(mActivity, url);
        });
        mNewsAdapter.setOnItemLongClickListener((adapter, view1, position) -> {
            showCancelCollectDialog(position);
            // Returning true marks the long press as handled.
            return true;
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
        mPresent = MyCollectPresent.getInstance();
        // The last argument asks for the refresh animation only, which is why page one is fetched
        // explicitly on the next line.
        mRefreshlayout.autoRefresh(0, 200, 1, true);
        mPresent.getMyCollect(pageNum, mTitle, true, this);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshlayout) {
        super.refreshListenner(refreshlayout);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.GONE);
        // A refresh restarts paging, so later load-mores continue from page 2.
        pageNum = 1;
        mPresent.getMyCollect(pageNum, mTitle, true, this);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshlayout) {
        super.loadMoreListener(refreshlayout);
        // pageNum is raised only in loadMore once rows arrive. For example, with pageNum 1 this
        // asks for page 2; if that page is empty or fails, the next pull asks for page 2 again.
        mPresent.getMyCollect(pageNum + 1, mTitle, false, this);
    }

    @Override
    public void showDialog(String title) {
    }

    @Override
    public void disMissDialog() {
    }

    @Override
    public void loadMore(MyCollectBean data) {
        List<MyCollectBean.DataBean.RowsBean> rows = data.getData().getRows();
        // An empty or missing page leaves both the list and pageNum unchanged and only finishes
        // the load-more.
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
    public void loadMoreFail(String data) {
        ToastUtils.showShort(mActivity, data);
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onSuccess(MyCollectBean response) {
        List<MyCollectBean.DataBean.RowsBean> rows = response.getData().getRows();
        // Cleared before adding, so a refresh replaces the list instead of appending to it; no
        // rows leaves it empty and the empty view shows.
        mData.clear();
        if (rows != null && rows.size() != 0) {
            mData.addAll(rows);
        }
        mNewsAdapter.setList(mData);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail(String data) {
        ToastUtils.showShort(mActivity, data);
        // Ends the refresh animation after a 500 ms delay.
        mRefreshlayout.finishRefresh(500);
        over();
        setLoadMoreEnable(mData);
        mEmptyView.findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
    }

    private void showCancelCollectDialog(int position) {
        // Stored in a field because the dialog's click handler is created once and must read the
        // latest position.
        mCancelPosition = position;
        // The dialog is built once and reused on later long presses; confirming deletes the row
        // of the latest press.
        if (mDialog == null) {
            mDialog = new DialogHelper()
                    .init(mActivity, R.style.DialogTheme)
                    .setCancelable(true)
                    .setLayout(R.layout.layout_cancel_select_dialog, (int) (DisplayUtil.getScreenWidth(mActivity) * 0.8), 0)
                    .setGravity(Gravity.CENTER)
                    .setViewClick((view, id) -> {
                        if (id == R.id.text_close) {
                            mDialog.dismiss();
                        } else if (id == R.id.text_confirm) {
                            cancelCollect(mCancelPosition);
                            mDialog.dismiss();
                        }
                    });
        }
        mDialog.show();
    }

    private void cancelCollect(int position) {
        // The row is looked up when the user confirms, and its id is what the server is told to
        // remove.
        MyCollectBean.DataBean.RowsBean rowsBean = mData.get(position);
        MyCollectPresent.getInstance().cancelCollect(rowsBean.getId(), new ShowStatusCallBack<BaseBean>() {
            @Override
            public void showDialog(String title) {
                showProgressDialog(title);
            }

            @Override
            public void disMissDialog() {
                cancelProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean response) {
                ToastUtils.showShort(mActivity, "取消收藏成功！");
                // After the server removes the item, the list is reloaded rather than the row
                // being deleted locally, from the first page.
                pageNum = 1;
                initNet();
            }

            @Override
            public void onFail(String data) {
                ToastUtils.showShort(mActivity, data);
            }
        });
    }
}

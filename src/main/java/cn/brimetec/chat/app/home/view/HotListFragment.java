/*
 * Shows one of two hot-article lists in a vertical RecyclerView, picked by the title passed in the
 * fragment arguments. getBundle stores the title and creates a presenter. initView tests the title
 * for a fixed substring and wires either HotArticleListAdapter over mDataArr or
 * WeiboHotArticleListAdapter over mWeiboDataArr. initNet runs the same test to request the
 * matching data and refill that list. Tapping a row opens the news details screen with that row's
 * URL, and onDestroy disposes the presenter.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.home.adapter.HotArticleListAdapter;
import cn.brimetec.chat.app.home.adapter.WeiboHotArticleListAdapter;
import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.home.bean.WeiBoHot;
import cn.brimetec.chat.app.home.present.YQPresent;
import cn.brimetec.chat.app.utils.ActivityUtils;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

public class HotListFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Backing lists for the two adapters; only the one chosen by the title check is ever filled or
     * shown.
     */
    private ArrayList<Articles.DataBean.RowsBean> mDataArr = new ArrayList<>();
    private ArrayList<WeiBoHot.DataBean> mWeiboDataArr = new ArrayList<>();
    private HotArticleListAdapter mNewsAdapter;
    private WeiboHotArticleListAdapter mWeiboAdapter;
    private String mTitle;
    private YQPresent mPresent;

    public static HotListFragment newInstance(Bundle data) {
        HotListFragment f = new HotListFragment();
        f.setArguments(data);
        return f;
    }


    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // A missing key leaves mTitle null, and both initView and initNet call contains on it, so
        // the arguments must carry this string.
        mTitle = bundle.getString("intent_key_title");
        mPresent = new YQPresent();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);

        // initNet repeats this substring test, and the two must agree: each branch creates only
        // its own adapter, and each success callback notifies that adapter.
        if (mTitle.contains("百度")) {
            mNewsAdapter = new HotArticleListAdapter(R.layout.item_hot_article);
            mNewsAdapter.setNewInstance(mDataArr);
            mNewsAdapter.setUseEmpty(false);
            mRecycler.setAdapter(mNewsAdapter);

            // The position indexes mDataArr directly, so that list must hold exactly the rows the
            // adapter displays.
            mNewsAdapter.setOnItemClickListener((adapter, view1, position) -> {

                String url = mDataArr.get(position).getUrl();
                ActivityUtils.routeNewsDetailsActivity(mActivity, url);


            });

        } else {
            mWeiboAdapter = new WeiboHotArticleListAdapter(R.layout.item_hot_article);
            mWeiboAdapter.setNewInstance(mWeiboDataArr);
            mWeiboAdapter.setUseEmpty(false);
            mRecycler.setAdapter(mWeiboAdapter);

            mWeiboAdapter.setOnItemClickListener((adapter, view1, position) -> {

                String url = mWeiboDataArr.get(position).getUrl();
                ActivityUtils.routeNewsDetailsActivity(mActivity, url);


            });
        }


    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initNet() {
        super.initNet();
        if (mTitle.contains("百度")) {
            mPresent.getBaiduHot(10, new RequestCallback<Articles>() {
                @Override
                public void onSuccess(Articles result) {

                    List<Articles.DataBean.RowsBean> rows = result.getData().getRows();
                    // A null or empty result returns early and leaves the rows already shown.
                    if (rows == null || rows.size() == 0) return;

                    // The contents are replaced in place rather than the field being reassigned,
                    // because the adapter setup and the click handler in initView both refer to
                    // this list object.
                    mDataArr.clear();
                    mDataArr.addAll(rows);
                    mNewsAdapter.notifyDataSetChanged();
                }

                // Failures are ignored, and the list keeps its previous contents.
                @Override
                public void onFail(String errMsg) {

                }
            });
        } else {

            // This request goes through YQPresent.get() rather than mPresent, the instance that
            // onDestroy disposes.
            YQPresent.get().getWeiboHot(10, new RequestCallback<WeiBoHot>() {
                @Override
                public void onSuccess(WeiBoHot result) {
                    List<WeiBoHot.DataBean> dataBeans = result.getData();
                    if (dataBeans == null || dataBeans.size() == 0) return;

                    mWeiboDataArr.clear();
                    mWeiboDataArr.addAll(dataBeans);
                    mWeiboAdapter.notifyDataSetChanged();

                }

                @Override
                public void onFail(String errMsg) {


                }
            });
        }


    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recyclerview_norefresh;
    }


    @Override
    public void onDestroy() {

        if (mPresent != null) mPresent.disposeAll();

        super.onDestroy();
    }
}

/*
 * Drives the filter panel for focused monitoring in a view the caller supplies. init binds the
 * widgets and hides the progress area, list and buttons. Nothing loads until the caller invokes
 * getData with a group id. That call chains two requests: the group's source list, then the filter
 * list for the user's site. Both results are merged into FilterArray rows, and a new
 * FocusedMonitorFilterViewAdapter is installed. When enabled, the group id and the first subject
 * rule id are also reported through GetIdFinishiListener.
 */
package cn.brimetec.chat.app.home.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.FocusedMonitorFilterViewAdapter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorFilter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesList;
import cn.brimetec.chat.app.home.listener.ClickFilterListener;
import cn.brimetec.chat.app.home.present.FocuseMonitorPresent;

import com.jaeger.library.R;

import java.util.ArrayList;
import java.util.List;

public class FocusedMonitorFilterView {

    View mScrollLayout;
    View mLinearBottom;
    View mLinearProgress;
    RecyclerView mRecyclerview;
    RelativeLayout mRelativeContent;
    TextView mTextConfrim;
    TextView mTextResetting;
    FrameLayout mFilterParent;

    private View mView;
    private Activity context;
    private FocusedMonitorFilterViewAdapter mAdapter;
    private ClickFilterListener mListener;
    /**
     * Gates the id report in getFilterList together with the listener's presence.
     */
    private boolean isFirst = true;
    private GetIdFinishiListener mListenerGetIdFinishi;

    FocusedMonitorFilterView(Activity activity){
        context = activity;
    }

    public FocusedMonitorFilterView setClickFilterListener(ClickFilterListener clickFilterListener){
        mListener = clickFilterListener;
        return this;
    }

    public FocusedMonitorFilterView setGetIdFinishiListener(GetIdFinishiListener getIdFinishiListener){
        mListenerGetIdFinishi = getIdFinishiListener;
        return this;
    }

    public View  init(View mView){
        this.mView = mView;

        mScrollLayout = this.mView.findViewById(R.id.scroll);
        mLinearBottom = this.mView.findViewById(com.mingtai.ruizhi.R.id.linear_bottom);
        mLinearProgress = this.mView.findViewById(com.mingtai.ruizhi.R.id.linear_status);
        mRecyclerview = this.mView.findViewById(com.mingtai.ruizhi.R.id.recycler);
        mRelativeContent = this.mView.findViewById(com.mingtai.ruizhi.R.id.relative_content);
        mTextConfrim = this.mView.findViewById(com.mingtai.ruizhi.R.id.text_confirm);
        mTextResetting = this.mView.findViewById(com.mingtai.ruizhi.R.id.text_resetting);

        // No adapter is attached here; one is created and set only after both requests succeed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setFocusable(false);

        mRelativeContent.setOnClickListener(v -> {

        });

        mTextConfrim.setOnClickListener(v -> {

            // The null checks cover taps made before any filter data has loaded, when no adapter
            // exists yet.
            if (mAdapter != null) {
                mListener.clickConfrim(mAdapter.getCheck());
            }

        });

        mTextResetting.setOnClickListener(v -> {

            if (mAdapter != null) {
                mAdapter.resetCheck();
            }

        });

        // Tapping the backdrop calls mListener directly, so it must be set before the panel is
        // shown.
        this.mView.setOnClickListener(v -> {
            mListener.clickFilterOutLayout();
        });

        // All three areas start hidden, and the first getData call's showDialog and disMissDialog
        // make them visible.
        mLinearProgress.setVisibility(View.GONE);
        mLinearBottom.setVisibility(View.GONE);
        mScrollLayout.setVisibility(View.GONE);

        return this.mView;
    }

    /**
     * Must be called after init, because the callbacks change the views that init binds.
     */
    public void getData(int groupId) {
        getFocusedMonitorNet(groupId);
    }

    private void getFocusedMonitorNet(int groupId) {
        FocuseMonitorPresent.get().getFocuseMonitorSourcesList(groupId, new ShowStatusCallBack<FocuseMonitorSourcesList>() {
            @Override
            public void showDialog(String msg) {
                mLinearProgress.setVisibility(View.VISIBLE);
                mLinearBottom.setVisibility(View.GONE);
                mScrollLayout.setVisibility(View.GONE);
            }

            @Override
            public void disMissDialog() {
                mLinearProgress.setVisibility(View.GONE);
                mLinearBottom.setVisibility(View.VISIBLE);
                mScrollLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(FocuseMonitorSourcesList data) {
                List<FocuseMonitorSourcesList.DataBean> dataList = data.getData();
                // A null or empty source list ends the chain here, so the filter-list request is
                // never made.
                if (dataList == null || dataList.size() == 0)return;
                getFilterList(groupId,dataList);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * The second request in the chain takes the site id from the current phone's stored login data
     * and sends it as a string. It carries the group's source list through, so both results can be
     * merged.
     */
    public void getFilterList(int groupId,List<FocuseMonitorSourcesList.DataBean> data) {
        String currentPhone = AppData.get().getCurrentPhone();
        int siteId = AppData.get().getUserData(currentPhone).getData().getUser().getSiteId();
        FocuseMonitorPresent.get().getFocuseMonitorFilterList(siteId + "", new RequestCallback<FocuseMonitorFilter>() {
            @Override
            public void onSuccess(FocuseMonitorFilter listBeans) {
                List<FocuseMonitorFilter.DataBean> dataList = listBeans.getData();
                // An empty filter list returns before any adapter is built, so a panel that
                // already holds an adapter keeps its previous rows.
                if (dataList == null || dataList.size() == 0)return;

                if (isFirst && mListenerGetIdFinishi != null){
                    // Uses the first subject rule of the first filter item, so this expects that
                    // rule list to be non-empty.
                    List<FocuseMonitorFilter.DataBean.SubjectRuleBean> subjectRule = dataList.get(0).getSubjectRule();
                    int id = subjectRule.get(0).getId();
                    mListenerGetIdFinishi.getIdFinish(groupId,id);
                }

                ArrayList<FilterArray> array = FilterConditionsHelper.getFocusedMonitorData(data,dataList);
                // The first row is given view type 1, which requires the merged array to hold at
                // least one row.
                array.get(0).setViewType(1);
                // Each load builds a fresh adapter, so selections made against the previous
                // adapter are dropped.
                mAdapter = new FocusedMonitorFilterViewAdapter(array);
                mAdapter.setUseEmpty(false);
                mRecyclerview.setAdapter(mAdapter);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Package-private callback that receives the requested group id together with the first
     * subject rule id from the filter list.
     */
    interface GetIdFinishiListener{
        void getIdFinish(int groupId,int id);
    }
}

/*
 * Builds a cascading, column-by-column picker of monitoring source groups. It fetches the group
 * tree for the logged-in user's site and department, takes the top-level branch at tagIndex, and
 * shows that branch's children as level 0. Tapping an item that has children opens or refills the
 * next level, and tapping a leaf closes all deeper levels and reports the item. The rule kept
 * throughout is that mAdapterArray index k, child k of mLinearContent and the tagIndex stored on
 * every item at that level all refer to the same level.
 */
package cn.brimetec.chat.app.home.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.home.adapter.ProgrammeViewAdapter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesGroup;
import cn.brimetec.chat.app.home.bean.PublicDataBean;
import cn.brimetec.chat.app.home.listener.ClickListener;
import cn.brimetec.chat.app.home.listener.SourceGroupLoadListener;
import cn.brimetec.chat.app.home.present.FocuseMonitorPresent;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

public class FocuseMonitorSourceGroupView {

    View mLinearProgress;
    LinearLayout mLinearContent;
    public ClickListener mListener;
    RelativeLayout mProgrammeParent;

    private View mView;
    private Activity context;
    private ProgrammeViewAdapter mAdapter;
    /**
     * Position of the top-level branch whose children become level 0; it must be a valid index
     * into the fetched top-level list.
     */
    private int tagIndex;
    /**
     * One adapter per open level, in level order; its size is the number of open columns.
     */
    private ArrayList<ProgrammeViewAdapter> mAdapterArray = new ArrayList<>();
    public SourceGroupLoadListener mSourceGroupLoadListener;

    FocuseMonitorSourceGroupView(Activity activity,int tagIndex){
        context = activity;
        this.tagIndex = tagIndex;
    }

    public FocuseMonitorSourceGroupView setClickViewListener(ClickListener clickFilterListener){
        mListener = clickFilterListener;
        return this;
    }

    public FocuseMonitorSourceGroupView setSourceGroupLoadListener(SourceGroupLoadListener loadListener){
        mSourceGroupLoadListener = loadListener;
        return this;
    }

    public View  init(View mView){
        this.mView = mView;

        mLinearProgress = this.mView.findViewById(R.id.relative_progress);
        mLinearContent = this.mView.findViewById(R.id.linear_content);

        getData();

        // The empty handler consumes taps inside the content so only taps on the surrounding root
        // reach the outside-click handler below.
        mLinearContent.setOnClickListener(v -> {

        });

        // mListener must be set before the user taps outside, because this handler calls it
        // directly.
        this.mView.setOnClickListener(v -> {
            mListener.clickOutLayout();
        });

        return this.mView;
    }

    private void getData() {
        getNet();
    }

    private void getNet() {
        // Site and department come from the stored login data of the current phone.
        LoginBean.DataBean.UserBean user = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser();
        int siteId = user.getSiteId();
        int deptId = user.getDeptId();
        FocuseMonitorPresent.get().getFocuseMonitorSourcesGroupList(siteId, deptId, new RequestCallback<FocuseMonitorSourcesGroup>() {
            @Override
            public void onSuccess(FocuseMonitorSourcesGroup data) {
                // Progress is hidden before the empty check, so an empty tree still removes the
                // spinner and leaves the content blank.
                List<PublicDataBean> dataList = data.getData().getChildren();
                mLinearProgress.setVisibility(View.GONE);
                if (dataList.size() == 0)return;

                mLinearContent.removeAllViews();
                // Example: with tagIndex 1, the second top-level branch is picked and its children
                // form level 0.
                List<PublicDataBean> children = dataList.get(tagIndex).getChildren();
                if (mSourceGroupLoadListener != null){
                    // The first group reported is the first grandchild of the chosen branch, so
                    // this path expects that branch to be at least two levels deep.
                    mSourceGroupLoadListener.checkGroup(children.get(0).getChildren().get(0).getId());
                }
                addAdapter(children,0);

            }

            @Override
            public void onFail(String msg) {
                mLinearProgress.setVisibility(View.GONE);
                ToastUtils.showShort(context, msg);
            }
        });
    }

    /**
     * Sets the same field as setClickViewListener but does not return this for chaining.
     */
    public void setListener(ClickListener clickListener){
        mListener = clickListener;
    }

    /**
     * Stamps every item with its level so the click handler can find which column was tapped. It
     * then inflates one list, appends its adapter to mAdapterArray and appends the view to
     * mLinearContent, keeping the index match between the two.
     */
    private void addAdapter(List<PublicDataBean> dataList, int tagIndex) {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setTagIndex(tagIndex);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_scoll_recycler, null);
        RecyclerView mRecyclerView = inflate.findViewById(R.id.recycler);
        View view = inflate.findViewById(R.id.view);

        mAdapter = new ProgrammeViewAdapter(R.layout.item_programme);
        mAdapter.setNewInstance(dataList);
        mAdapter.setUseEmpty(false);
        mAdapterArray.add(mAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, v, position) ->  {
            List data = adapter.getData();
            ((ProgrammeViewAdapter)adapter).setCheck(position);
            PublicDataBean dataBean = (PublicDataBean) data.get(position);
            // The level comes from the stamped tagIndex, not from which RecyclerView fired the
            // event.
            int level = dataBean.getTagIndex();
            List<PublicDataBean> children = dataBean.getChildren();
            if (children == null || children.size() == 0) {
                // A leaf closes every level below the tapped one.
                while (mAdapterArray.size() > level + 1){
                    mAdapterArray.remove(level + 1);
                    mLinearContent.removeView(mLinearContent.getChildAt(level+1));
                }
                // The group-load listener is notified only inside this branch, so it hears nothing
                // about leaf taps unless mListener is set.
                if (mListener != null) {
                    mListener.click(dataBean,true);
                    if (mSourceGroupLoadListener != null) {
                        mSourceGroupLoadListener.checkGroup(dataBean.getId());
                    }
                }
                return;
            }
            // Tapping at the deepest open level appends a new column for the children.
            if (mAdapterArray.size() == level + 1) {
                addAdapter(children,level + 1);
            }else if(mAdapterArray.size() > level + 1){
                // Otherwise the next column is reused: its items are re-stamped with that level
                // and replace its old data.
                ProgrammeViewAdapter programmeViewAdapter = mAdapterArray.get(level + 1);
                for (int i = 0; i < children.size(); i++) {
                    children.get(i).setTagIndex(level + 1);
                }
                programmeViewAdapter.setNewInstance(children);
                // drop every deeper level, from the last one down
                for (int i = mAdapterArray.size() - 1; i >= level + 2; i--) {
                    mAdapterArray.remove(i);
                    mLinearContent.removeView(mLinearContent.getChildAt(i));
                }
            }

        });

        // The new column's view is added after its adapter was appended, so both end up at the
        // same index.
        mLinearContent.addView(inflate);
        view.setVisibility(View.GONE);
    }
}

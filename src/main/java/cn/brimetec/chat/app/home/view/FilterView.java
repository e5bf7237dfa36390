/*
 * Drives a filter panel inside a view the caller supplies. init binds the panel's widgets, builds
 * a vertical condition list backed by FilterViewAdapter, then loads conditions according to the
 * hosting activity's type. HomeSearchActivity gets search filters built locally, and
 * ThematicMonitorActivity gets conditions built from message-source types fetched over the
 * network. Confirm passes the adapter's checked items to the ClickFilterListener, reset clears
 * them, and a tap on the panel's backdrop reports an outside click. The listener must be set
 * before init's buttons can be tapped, since the click handlers call it without a null check.
 */
package cn.brimetec.chat.app.home.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.FilterViewAdapter;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.listener.ClickFilterListener;
import cn.brimetec.chat.app.home.present.YQPresent;

import com.jaeger.library.R;

import java.util.ArrayList;
import java.util.List;

public class FilterView {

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
    private FilterViewAdapter mAdapter;
    private Unbinder bind;
    private ClickFilterListener mListener;

    /**
     * Package-private, so only classes in this package can create the panel; the activity is kept
     * for the layout manager and for choosing the data source.
     */
    FilterView(Activity activity){
        context = activity;
    }

    public FilterView setClickFilterListener(ClickFilterListener clickFilterListener){
        mListener = clickFilterListener;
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

        // The adapter is created before getData runs, so both the local and the network branches
        // have a target for setNewInstance.
        mAdapter = new FilterViewAdapter(com.mingtai.ruizhi.R.layout.item_conditions);
        mAdapter.setUseEmpty(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setFocusable(false);
        mRecyclerview.setAdapter(mAdapter);

        // The empty handler makes the content area clickable, so taps inside it are consumed and
        // never reach the root's outside-click handler set below.
        mRelativeContent.setOnClickListener(v -> {

        });

        mTextConfrim.setOnClickListener(v -> {

            mListener.clickConfrim(mAdapter.getCheck());

        });

        mTextResetting.setOnClickListener(v -> {

            mAdapter.resetCheck();

        });

        // Loading starts only after the adapter is attached to the RecyclerView, so data that
        // arrives synchronously from the local helper is shown at once.
        getData();

        this.mView.setOnClickListener(v -> {
            mListener.clickFilterOutLayout();
        });

        return this.mView;
    }

    private void getData() {
        // These checks are separate ifs on the activity's runtime type; an activity matching none
        // of them leaves the list empty.
        if (context instanceof HomeSearchActivity){
            ArrayList<FilterArray> array = FilterConditionsHelper.getSearchFilterData();
            mAdapter.setNewInstance(array);
        }
        if (context instanceof ThematicMonitorActivity){
            getNet();
        }
        if(context instanceof FocusedMonitorActivity){
            getFocusedMonitorNet();
        }
    }


    /**
     * Fetches message-source types and turns them into thematic-monitor filter rows. showDialog
     * hides the list and bottom buttons behind the progress area, and disMissDialog reverses that.
     */
    private void getNet(){
        YQPresent.get().getMsgSourceType(new ShowStatusCallBack<MsgSource>() {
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
            public void onSuccess(MsgSource data) {
                List<MsgSource.DataBean> dataList = data.getData();
                // A null or empty source list returns early, so the adapter keeps whatever rows it
                // already had.
                if (dataList == null || dataList.size() == 0)return;

                ArrayList<FilterArray> array = FilterConditionsHelper.getThematicMonitorFilterData(dataList);
                mAdapter.setNewInstance(array);

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    private void getFocusedMonitorNet() {

    }
}

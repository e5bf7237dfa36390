/*
 * A pop-up panel that reuses one RecyclerView to show one of three lists: four fixed early-warning
 * levels, the rules of the checked level, or source-type filter conditions. The constructor fills
 * the level list and starts the network loads. The rule list is grouped by rule type into
 * mDatamap. Separately, rule data is fetched and then chained into a source-type request that
 * builds the filter adapter. Level and rule taps are reported through ClickRuleItemListener, while
 * filter choices are read later through clickConfirm. show picks the adapter for a level and
 * dismiss hides the panel, and both report to the VisibilityChangeListener.
 */
package cn.brimetec.chat.app.home.sysearlywarning.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.FilterViewAdapter;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.listener.VisibilityChangeListener;
import cn.brimetec.chat.app.home.present.YQPresent;
import cn.brimetec.chat.app.home.sysearlywarning.adapter.SysEarlyWarningLevelAdapter;
import cn.brimetec.chat.app.home.sysearlywarning.adapter.SysEarlyWarningRuleAdapter;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsRuleData;
import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningRule;
import cn.brimetec.chat.app.home.sysearlywarning.present.SysEarlyWarningPresent;
import cn.brimetec.chat.app.utils.RecyclerHelper;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class JbtsRuleFilterPop {
    private RecyclerView mRecycler;
    /**
     * Set by show and cleared by dismiss; it is only read back through isShow.
     */
    private boolean      show;
    private VisibilityChangeListener mVisiblityListener;
    /**
     * Rules keyed by their ruleType, which show(2) matches against the FilterBean ids 4 to 1 of
     * the fixed levels.
     */
    private Map<Integer, List<SysEarlyWarningRule.DataBean.RowsBean>> mDatamap;
    private Map<Integer,Integer> mCheckDatamap;
    private ArrayList<FilterBean> mFirstLevelData;
    private SysEarlyWarningRuleAdapter mRuleAdapter;
    private SysEarlyWarningLevelAdapter mLevelAdapter;
    /**
     * The level passed to the last show call, 0 before any show.
     */
    private int mCurrentClickIndex = 0;
    private final View view;
    private ClickRuleItemListener mListener;
    private Activity context;
    private FilterViewAdapter mFilterAdapter;

    /**
     * Both requests start here and return later. mRuleAdapter, mDatamap and mFilterAdapter stay null
     * until they succeed; until then show(2) keeps the current adapter, resetFilter does nothing
     * and clickConfirm returns null (no filters).
     */
    public JbtsRuleFilterPop(Activity activity, View view,ClickRuleItemListener mListener) {
        this.mListener = mListener;
        this.view = view;
        this.context = activity;
        initRuleView();
        initNet();
        getJbtsRuleData();

    }

    public void setVisibilityChangeListener(VisibilityChangeListener listener) {
        this.mVisiblityListener = listener;
    }

    /**
     * On success this hands the rule data to getMsgSourceNet, so the filter adapter needs both
     * this request and the source-type request to succeed. Failure and dialog callbacks do
     * nothing.
     */
    private void getJbtsRuleData() {
        int siteId = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser().getSiteId();
        SysEarlyWarningPresent.get().getJbtsRuleList(siteId, new ShowStatusCallBack<JbtsRuleData>() {
            @Override
            public void onSuccess(JbtsRuleData data) {
                getMsgSourceNet(data);
            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void showDialog(String msg) {

            }
        });

    }

    /**
     * The level adapter is the first one attached, with four fixed levels whose ids run from 4 for
     * red down to 1 for general. For example, tapping index 0 checks it and reports the FilterBean
     * with id 4.
     */
    private void initRuleView() {
        mRecycler = view.findViewById(R.id.recycler);
        RecyclerHelper.get().setDefaultLayoutParamer(context, mRecycler, false);
        mFirstLevelData =  new ArrayList<>();
        mFirstLevelData.add(new FilterBean("红色舆情",4));
        mFirstLevelData.add(new FilterBean("橙色舆情",3));
        mFirstLevelData.add(new FilterBean("蓝色舆情",2));
        mFirstLevelData.add(new FilterBean("一般舆情",1));
        mLevelAdapter = new SysEarlyWarningLevelAdapter(R.layout.item_sysearlywarning_rule);
        mLevelAdapter.setUseEmpty(false);
        mRecycler.setAdapter(mLevelAdapter);
        mLevelAdapter.setNewInstance(mFirstLevelData);
        mLevelAdapter.setOnItemClickListener((adapter, view, i) -> {
            mLevelAdapter.setCheck(i);
            // Level taps skip reporting when no listener was passed in.
            if (mListener != null) {
                mListener.onClickRuleItem(mFirstLevelData.get(i));
            }
        });
    }


    public View get() {
        return view;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Any level other than 1, 2 or 4, and level 2 before the rules have arrived, keeps the current
     * adapter and only updates visibility and mCurrentClickIndex. mVisiblityListener must be set
     * before the first show or dismiss.
     */
    public void show(int level) {
        if (level == 1) {
            mRecycler.setAdapter(mLevelAdapter);
        } else if (level == 2 && mRuleAdapter != null) {
            // For example, with index 1 checked (orange, id 3), the lookup below yields the rules
            // whose ruleType is 3.
            int checkIndex = mLevelAdapter.getCheck();
            // Re-applies the rule adapter's own checked position before the adapter is swapped in
            // and its data is replaced.
            mRuleAdapter.setCheck(mRuleAdapter.getCheck());
            mRecycler.setAdapter(mRuleAdapter);
            // The rules shown are looked up by the id of the level checked in mLevelAdapter.
            List<SysEarlyWarningRule.DataBean.RowsBean> rowsBeans = mDatamap.get(mFirstLevelData.get(checkIndex).getId());
            mRuleAdapter.setNewInstance(rowsBeans);
        } else if (level == 4) {
            if (mFilterAdapter != null) {
                // Reopening the filter level while it is already attached does not set the adapter
                // again.
                if (mRecycler.getAdapter() != mFilterAdapter) {
                    mRecycler.setAdapter(mFilterAdapter);
                }
            }
        }

        // This is remembered so dismiss can report which level closed.
        mCurrentClickIndex = level;
        show = true;
        view.setVisibility(View.VISIBLE);
        mVisiblityListener.change(true,level);
    }

    /**
     * Notifies the listener with the last shown level before hiding the view.
     */
    public void dismiss() {
        show = false;
        mVisiblityListener.change(false,mCurrentClickIndex);
        view.setVisibility(View.GONE);
    }

    private void initNet() {
        int siteId = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser().getSiteId();
        SysEarlyWarningPresent.get().getSysEarlyWarningRuleList(siteId, new RequestCallback<SysEarlyWarningRule>() {
            @Override
            public void onSuccess(SysEarlyWarningRule data) {
                // Each successful response creates a new rule adapter, and the click listener is
                // attached to that new instance.
                List<SysEarlyWarningRule.DataBean.RowsBean> rows = data.getData().getRows();
                // With no rows this returns before mRuleAdapter is created.
                if (rows == null || rows.size() == 0) {
                    return;
                }
                mRuleAdapter = new SysEarlyWarningRuleAdapter(R.layout.item_sysearlywarning_rule);
                // Both branches give the same grouping. For example, rows with ruleTypes 4, 2, 4
                // become {4: [first, third], 2: [second]}. Below API 24 the loop keeps an existing
                // map and adds to it, because streams are not available there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mDatamap = rows.stream().collect(Collectors.groupingBy(SysEarlyWarningRule.DataBean.RowsBean::getRuleType));
                }else {
                    if (mDatamap == null) {
                        mDatamap = new HashMap<>();
                    }
                    for (int i = 0; i < rows.size(); i++) {
                        SysEarlyWarningRule.DataBean.RowsBean bean = rows.get(i);
                        int ruleType = bean.getRuleType();
                        // A missing key starts a new list. Putting the list back on every row is
                        // harmless, because it is the same list object.
                        List<SysEarlyWarningRule.DataBean.RowsBean> rowsBeans = mDatamap.get(ruleType);
                        if (rowsBeans == null) {
                            rowsBeans = new ArrayList<>();
                        }
                        rowsBeans.add(bean);
                        mDatamap.put(ruleType,rowsBeans);
                    }
                }
                // Reports the row from the adapter's current data, which is the list of the level
                // that was last shown at level 2.
                mRuleAdapter.setOnItemClickListener((adapter, view, position) -> {
                    mRuleAdapter.setCheck(position);
                    List<SysEarlyWarningRule.DataBean.RowsBean> rules = mRuleAdapter.getData();
                    mListener.onClickRuleItem(rules.get(position));
                });
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Builds the filter conditions from the source types combined with the rule data from
     * getJbtsRuleData. The adapter is only created here; show(4) is what attaches it.
     */
    private void getMsgSourceNet(JbtsRuleData ruleData) {
        //请求数据
        YQPresent.get().getMsgSourceType(new ShowStatusCallBack<MsgSource>() {
            @Override
            public void onSuccess(MsgSource data) {
                List<MsgSource.DataBean> listBean = data.getData();
                // An empty or null source list leaves mFilterAdapter null, so the filter level
                // cannot be shown.
                if (listBean == null || listBean.size() == 0) {
                    return;
                }
                mFilterAdapter = new FilterViewAdapter(R.layout.item_conditions);
                ArrayList<FilterArray> jbtsFilterData = FilterConditionsHelper.getJbtsFilterData(listBean, ruleData);
                mFilterAdapter.setNewInstance(jbtsFilterData);
            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void showDialog(String msg) {

            }
        });
    }


    /**
     * Clears the checked filter conditions in place, without swapping adapters or changing
     * visibility.
     */
    public void resetFilter(){
        if (mFilterAdapter != null) {
            mFilterAdapter.resetCheck();
        }
    }

    /**
     * Returns the checked filter conditions, or null while the filter adapter has not been built.
     */
    public ArrayList<FilterBean> clickConfirm() {
        return mFilterAdapter == null ? null : mFilterAdapter.getCheck();
    }

    /**
     * The rule-row overload comes from taps at level 2, and the FilterBean overload comes from
     * taps on the fixed level list.
     */
    public interface ClickRuleItemListener{
        void onClickRuleItem(SysEarlyWarningRule.DataBean.RowsBean bean);
        void onClickRuleItem(FilterBean filterBean);
    }
}

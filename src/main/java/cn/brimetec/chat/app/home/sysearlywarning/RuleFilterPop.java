/*
 * Runs a pop-up panel over a host-supplied view whose single RecyclerView switches between three
 * adapters: a fixed list of four levels, the rules of the checked level, and source filter
 * conditions. The constructor attaches the level list and then starts two requests. Their success
 * callbacks build the rule adapter, with rules grouped by rule type, and the filter adapter.
 * show(tag) picks the adapter for a tag and reports visibility, and dismiss() hides the view.
 * setVisibilityChangeListener must be called before either of them, since both call the listener
 * without a null check.
 */
package cn.brimetec.chat.app.home.sysearlywarning;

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
import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningRule;
import cn.brimetec.chat.app.home.sysearlywarning.present.SysEarlyWarningPresent;
import cn.brimetec.chat.app.utils.RecyclerHelper;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class RuleFilterPop {
    private View view;
    private Activity context;
    private boolean show;
    private RecyclerView mRecycler;
    private SysEarlyWarningRuleAdapter mRuleAdapter;
    private ArrayList<FilterBean> mFirstLevelData;
    private SysEarlyWarningLevelAdapter mLevelAdapter;
    private ClickRuleItemListener mListener;
    /**
     * Rules grouped by rule type. Keys are looked up with the ids of the level entries, so a level
     * shows the rules whose rule type equals its id.
     */
    private Map<Integer, List<SysEarlyWarningRule.DataBean.RowsBean>> mDatamap;
    private VisibilityChangeListener mVisiblityListener;
    private FilterViewAdapter mFilterAdapter;
    private Map<Integer, Integer> mCheckDatamap;
    /**
     * The last tag passed to show(). dismiss() reports it.
     */
    private int mCurrentClickIndex = 0;

    /**
     * initRuleView reads view and context, so they are assigned first. Until the two requests
     * succeed, mRuleAdapter and mFilterAdapter stay null.
     */
    public RuleFilterPop(Activity context, View view, ClickRuleItemListener listener) {
        this.mListener = listener;
        this.view = view;
        this.context = context;
        initRuleView();
        initNet();
        getMsgSourceNet();
    }

    public void setVisibilityChangeListener(VisibilityChangeListener listener) {
        this.mVisiblityListener = listener;
    }


    private void initRuleView() {
        mRecycler = view.findViewById(R.id.recycler);
        RecyclerHelper.get().setDefaultLayoutParamer(context, mRecycler, false);
        mFirstLevelData = new ArrayList<>();
        // Each entry pairs a label with an id, and that id is the key used in mDatamap. For
        // example, checking the first entry makes tag 2 load the rules of type 4.
        mFirstLevelData.add(new FilterBean("红色舆情", 4));
        mFirstLevelData.add(new FilterBean("橙色舆情", 3));
        mFirstLevelData.add(new FilterBean("蓝色舆情", 2));
        mFirstLevelData.add(new FilterBean("一般舆情", 1));
        mLevelAdapter = new SysEarlyWarningLevelAdapter(R.layout.item_sysearlywarning_rule);
        mLevelAdapter.setUseEmpty(false);
        mRecycler.setAdapter(mLevelAdapter);
        mLevelAdapter.setNewInstance(mFirstLevelData);
        // The checked position decides which rules tag 2 later shows, and the FilterBean overload
        // of the listener receives the level.
        mLevelAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLevelAdapter.setCheck(position);
            if (mListener != null) {
                mListener.onClickRuleItem(mFirstLevelData.get(position));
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
     * Any tag other than 1, 2 or 4, and tag 2 before the rules have arrived, only makes the view
     * visible and keeps the current adapter.
     */
    public void show(int tag) {
        if (tag == 1) {
            mRecycler.setAdapter(mLevelAdapter);
        } else if (tag == 2 && mRuleAdapter != null) {
            // Rules are resolved by checked level index, then its id, then mDatamap. If no row has
            // that rule type, get returns null and that null is handed to the adapter.
            int checkIndex = mLevelAdapter.getCheck();
            mRuleAdapter.setCheck(mRuleAdapter.getCheck());
            mRecycler.setAdapter(mRuleAdapter);
            List<SysEarlyWarningRule.DataBean.RowsBean> list = mDatamap.get(mFirstLevelData.get(checkIndex).getId());
            mRuleAdapter.setNewInstance(list);
        } else if (tag == 4) {
            // This is skipped when the filter adapter is already attached, so it is not
            // re-attached; before the source data has arrived the current adapter stays.
            if (mFilterAdapter != null && mRecycler.getAdapter() != mFilterAdapter) {
                mRecycler.setAdapter(mFilterAdapter);
            }
        }
        mCurrentClickIndex = tag;
        show = true;
        view.setVisibility(View.VISIBLE);
        // Passes the tag so the listener can tell which panel opened.
        mVisiblityListener.change(true, tag);
    }

    public void dismiss() {
        show = false;
        // Reports the tag of the last show(), so the listener knows which panel closed.
        mVisiblityListener.change(false,mCurrentClickIndex);
        view.setVisibility(View.GONE);
    }

    private void initNet() {
        // Reads the site id through the stored data of the current phone's user and dereferences
        // each step without checks.
        int siteId = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser().getSiteId();
        SysEarlyWarningPresent.get().getSysEarlyWarningRuleList(siteId, new RequestCallback<SysEarlyWarningRule>() {
            @Override
            public void onSuccess(SysEarlyWarningRule bean) {
                List<SysEarlyWarningRule.DataBean.RowsBean> rows = bean.getData().getRows();
                // With null or empty rows, mRuleAdapter and mDatamap stay unset.
                if (rows != null && rows.size() != 0) {
                    /****按照规则类型来分类，数据填入集合*********/
                    mRuleAdapter = new SysEarlyWarningRuleAdapter(R.layout.item_sysearlywarning_rule);
                    // Both branches produce a map from rule type to rows in their original order.
                    // The stream version needs API 24 (N). For example, rows of types 4, 2 and 4
                    // give {4: [first, third], 2: [second]}.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mDatamap = rows.stream().collect(Collectors.groupingBy(SysEarlyWarningRule.DataBean.RowsBean::getRuleType));
                    } else {
                        if (mDatamap == null) {
                            mDatamap = new HashMap<>();
                        }
                        for (int i = 0; i < rows.size(); i++) {
                            SysEarlyWarningRule.DataBean.RowsBean rowsBean = rows.get(i);
                            int ruleType = rowsBean.getRuleType();
                            // Fetches or creates the type's list and appends to it. The put stores
                            // a newly created list, and for an existing one it replaces the entry
                            // with the same object.
                            List<SysEarlyWarningRule.DataBean.RowsBean> list = mDatamap.get(ruleType);
                            if (list == null) list = new ArrayList<>();
                            list.add(rowsBean);
                            mDatamap.put(ruleType, list);
                        }
                    }

                    // Clicks forward the row taken from the adapter's current data, which holds
                    // the rules of the level last shown through tag 2. Unlike the level click,
                    // mListener is called here without a null check.
                    mRuleAdapter.setOnItemClickListener((adapter, view, position) -> {

                        mRuleAdapter.setCheck(position);
                        List<SysEarlyWarningRule.DataBean.RowsBean> data = mRuleAdapter.getData();
                        mListener.onClickRuleItem(data.get(position));
                    });
                }


            }

            @Override
            public void onFail(String text) {

            }
        });
    }

    private void getMsgSourceNet() {
        YQPresent.get().getMsgSourceType(new ShowStatusCallBack<MsgSource>() {
            @Override
            public void onSuccess(MsgSource bean) {
                List<MsgSource.DataBean> data = bean.getData();
                // A null or empty result leaves mFilterAdapter null, so tag 4 keeps the current
                // adapter and resetFilter does nothing.
                if (data != null && data.size() != 0) {
                    mFilterAdapter = new FilterViewAdapter(R.layout.item_conditions);
                    // The helper turns the source list into the groups of conditions that the
                    // filter adapter displays.
                    ArrayList<FilterArray> sysEarlyWarningFilterData = FilterConditionsHelper.getSysEarlyWarningFilterData(data);
                    mFilterAdapter.setNewInstance(sysEarlyWarningFilterData);
                }


            }

            @Override
            public void showDialog(String text) {

            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onFail(String text) {

            }
        });
    }

    /**
     * The rule-row overload is called from rule clicks and the FilterBean overload from level
     * clicks.
     */
    public interface ClickRuleItemListener {
        void onClickRuleItem(SysEarlyWarningRule.DataBean.RowsBean bean);

        void onClickRuleItem(FilterBean filterBean);
    }

    public void resetFilter() {
        // Does nothing until the source request has succeeded with data and set mFilterAdapter.
        if (mFilterAdapter != null) {
            mFilterAdapter.resetCheck();
        }
    }

    public ArrayList<FilterBean> clickConfirm() {
        // Without mFilterAdapter there is no selection, and null stands for no filters.
        ArrayList<FilterBean> data = mFilterAdapter == null ? null : mFilterAdapter.getCheck();
        return data;
    }

}

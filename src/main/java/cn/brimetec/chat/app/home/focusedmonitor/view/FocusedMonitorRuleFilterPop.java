/*
 * Runs a dropdown panel that swaps one RecyclerView among three adapters: first-level rule items,
 * the children of the checked first-level item, and a list of filter conditions. On construction
 * it binds the views and then requests the source-group tree for the current user's site and
 * department. From that tree it auto-selects the first item at each level, reports each one to the
 * ClickRuleItemListener, and loads the sources for the deepest item reached. Loading sources
 * fetches the preset themes once and turns sources plus themes into filter rows through
 * FilterConditionsHelper. It then reports the group id and the first subject-rule id through
 * getIdFinish. show and dismiss toggle visibility and call the VisibilityChangeListener without a
 * null check, so setVisibilityChangeListener must run before either.
 */
package cn.brimetec.chat.app.home.focusedmonitor.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.FocusedMonitorFilterViewAdapter;
import cn.brimetec.chat.app.home.adapter.ProgrammeViewAdapter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorFilter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesGroup;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesList;
import cn.brimetec.chat.app.home.bean.PublicDataBean;
import cn.brimetec.chat.app.home.listener.VisibilityChangeListener;
import cn.brimetec.chat.app.home.present.FocuseMonitorPresent;
import cn.brimetec.chat.app.home.present.YQPresent;
import cn.brimetec.chat.app.utils.RecyclerHelper;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

public class FocusedMonitorRuleFilterPop {
    private final View view;
    private ClickRuleItemListener mListener;
    private YQPresent mGetNet;
    private RecyclerView mRecycler;
    private ProgrammeViewAdapter mFirstLevelAdapter;
    private ProgrammeViewAdapter mSecondLevelAdapter;
    /**
     * The three lists are handed to their adapters and later cleared and refilled in place, so
     * each adapter keeps the same list instance.
     */
    private ArrayList<PublicDataBean> mFirstLevelData = new ArrayList<>();
    private ArrayList<PublicDataBean> mSecondLevelData = new ArrayList<>();
    private ArrayList<FilterArray> mFilterData = new ArrayList<>();
    /**
     * Last index passed to show and kept there; dismiss reports it, and show(4) uses it to skip
     * reattaching the filter adapter.
     */
    private int mCurrentClickIndex = 0;
    private boolean isFirst = true;
    private FocusedMonitorFilterViewAdapter mFilterAdapter;
    /**
     * Stays null until the first non-empty preset-theme response, and serves as the flag that
     * decides whether sources trigger a theme fetch.
     */
    private List<FocuseMonitorFilter.DataBean> mPresetThemeArry;
    private VisibilityChangeListener mVisiblityListener;
    private boolean show;
    /**
     * Picks which child of the group tree's root supplies the first-level items; it must be a
     * valid index into that list.
     */
    private final int mFragmentIndex;
    private Activity context;

    /**
     * initRuleView has to run before getNet, because getNet's callback writes into the adapters
     * and lists that initRuleView sets up.
     */
    public FocusedMonitorRuleFilterPop(Activity context, View view, int index, ClickRuleItemListener<PublicDataBean> listener) {
        this.mFragmentIndex = index;
        this.mListener = listener;
        this.view = view;
        this.context = context;
        initRuleView();
        getNet();
    }
    public void setVisibilityChangeListener(VisibilityChangeListener listener){
        this.mVisiblityListener=listener;
    }
    private void initRuleView() {
        mRecycler = view.findViewById(R.id.recycler);
        RecyclerHelper.get().setDefaultLayoutParamer(context, mRecycler, false);
        mFirstLevelAdapter = new ProgrammeViewAdapter(R.layout.item_programme);
        mSecondLevelAdapter = new ProgrammeViewAdapter(R.layout.item_programme);
        mFirstLevelAdapter.setUseEmpty(false);
        mSecondLevelAdapter.setUseEmpty(false);
        mRecycler.setAdapter(mFirstLevelAdapter);
        mFirstLevelAdapter.setNewInstance(mFirstLevelData);
        mSecondLevelAdapter.setNewInstance(mSecondLevelData);
        // A user tap reports level 1 with isCallBack true. A leaf item loads its sources at once,
        // while an item with children waits for a second-level pick made through show(2).
        mFirstLevelAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mFirstLevelAdapter.setCheck(position);
            final PublicDataBean clickItem = mFirstLevelData.get(position);
            List<PublicDataBean> nextLevel = clickItem.getChildren();
            if (mListener != null) {
                mListener.onClickRuleItem(mFirstLevelData.get(position), 1, true);
            }
            if (nextLevel == null || nextLevel.size() == 0) {
                getFocusedMonitorSourcesNet(clickItem.getId());
            }
        });
        // Same flow one level down, reported as level 2; an item without children loads its own
        // sources.
        mSecondLevelAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mSecondLevelAdapter.setCheck(position);
            final PublicDataBean clickItem = mSecondLevelData.get(position);
            List<PublicDataBean> nextLevel = clickItem.getChildren();
            if (mListener != null) {
                mListener.onClickRuleItem(mSecondLevelData.get(position), 2, true);
            }
            if (nextLevel == null || nextLevel.size() == 0) {
                getFocusedMonitorSourcesNet(clickItem.getId());
            }
        });
        // Built here but attached to the RecyclerView only by show(4).
        mFilterAdapter = new FocusedMonitorFilterViewAdapter(mFilterData);
        mFilterAdapter.setUseEmpty(false);
    }

    public View get() {
        return view;
    }
    public boolean isShow(){
        return show;
    }
    /**
     * Index 1 attaches the first-level adapter, 2 rebuilds the second level from the checked
     * first-level item, and 4 attaches the filter adapter. Any other index only makes the panel
     * visible and records the index. For example, show(4) called twice in a row attaches the
     * adapter only the first time.
     */
    public void show(int index) {
        if (index == 1) {
            mRecycler.setAdapter(mFirstLevelAdapter);
        } else if (index == 2) {
            PublicDataBean checked = mFirstLevelAdapter.getCheckData();
            List<PublicDataBean> sub = checked == null ? null : checked.getChildren();
            // If no first-level item is checked (none has come yet) or it has no children, the
            // panel stays hidden and mCurrentClickIndex is left unchanged.
            if (sub == null || sub.size() == 0) {
                return;
            }
            // Clears any check left over from a previously shown parent before the children are
            // replaced.
            mSecondLevelAdapter.setCheck(-1);
            mSecondLevelData.clear();
            mSecondLevelData.addAll(sub);
            mSecondLevelAdapter.setList(mSecondLevelData);
            mRecycler.setAdapter(mSecondLevelAdapter);
        } else if (index == 4) {
            if (mFilterAdapter != null && mCurrentClickIndex != index) {
                mRecycler.setAdapter(mFilterAdapter);
            }
        }
        mCurrentClickIndex = index;
        show = true;
        view.setVisibility(View.VISIBLE);
        mVisiblityListener.change(true,index);
    }

    /**
     * Reports the last shown index, so the listener knows which panel closed.
     */
    public void dismiss() {
        show = false;
        mVisiblityListener.change(false,mCurrentClickIndex);
        view.setVisibility(View.GONE);
    }

    private void getNet() {
        String currentPhone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(currentPhone);
        // Assumes stored user data exists for the current phone; nothing here guards against it
        // being missing.
        LoginBean.DataBean.UserBean user = loginBean.getData().getUser();
        int siteId = user.getSiteId();
        int deptId = user.getDeptId();
        FocuseMonitorPresent.get().getFocuseMonitorSourcesGroupList(siteId, deptId,new RequestCallback<FocuseMonitorSourcesGroup>() {
            @Override
            public void onSuccess(FocuseMonitorSourcesGroup focuseMonitorSourcesGroup) {
                List<PublicDataBean> data = focuseMonitorSourcesGroup.getData().getChildren();
                if (data == null || data.size() == 0) return;
                // Indexes the root's children by mFragmentIndex, so each fragment shows its own
                // branch of the tree.
                List<PublicDataBean> first = data.get(mFragmentIndex).getChildren();
                if (first == null || first.size() == 0) return;
                mFirstLevelData.clear();
                mFirstLevelData.addAll(first);
                mFirstLevelAdapter.setList(mFirstLevelData);
                // The first item is auto-selected and reported with isCallBack false, so it can be
                // told apart from a user tap; the adapter's check mark is not set here.
                PublicDataBean clickItem = first.get(0);
                if (mListener != null) {
                    mListener.onClickRuleItem(clickItem, 1, false);
                }
                List<PublicDataBean> second = clickItem.getChildren();
                // When the first item has no children this returns without loading sources, unlike
                // a user tap on a leaf.
                if (second == null || second.size() == 0) return;
                mSecondLevelData.clear();
                mSecondLevelData.addAll(second);
                mSecondLevelAdapter.setList(mSecondLevelData);
                clickItem = second.get(0);
                if (mListener != null) {
                    mListener.onClickRuleItem(clickItem, 2, false);
                }
                // Starts the source and filter chain for the first second-level item, which in
                // turn ends in getIdFinish.
                getFocusedMonitorSourcesNet(clickItem.getId());
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Public, so callers can load sources for any group id. An empty or failed response leaves the
     * current filter rows untouched.
     */
    public void getFocusedMonitorSourcesNet(int groupId) {
        FocuseMonitorPresent.get().getFocuseMonitorSourcesList(groupId, new ShowStatusCallBack<FocuseMonitorSourcesList>() {
            @Override
            public void showDialog(String message) {

            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onSuccess(FocuseMonitorSourcesList focuseMonitorSourcesList) {
                List<FocuseMonitorSourcesList.DataBean> data = focuseMonitorSourcesList.getData();
                if (data == null || data.size() == 0) return;
                // Preset themes are fetched once. Later source loads reuse the cached list and
                // reload the list for the picked group, as the first load does.
                if (mPresetThemeArry == null) {
                    getFilterList(groupId, data);
                } else {
                    final ArrayList<FilterArray> filterBeans = FilterConditionsHelper.getFocusedMonitorData(data, mPresetThemeArry);
                    // The first row gets view type 1, which relies on the helper returning at
                    // least one row.
                    filterBeans.get(0).setViewType(1);
                    mFilterData.clear();
                    mFilterData.addAll(filterBeans);
                    mFilterAdapter.setNewInstance(mFilterData);
                    if (mListener != null) {
                        // Reports the id of the first subject rule of the first cached theme, as
                        // getFilterList does on the first load.
                        mListener.getIdFinish(groupId, mPresetThemeArry.get(0).getSubjectRule().get(0).getId());
                    }
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Fetches the preset themes for the user's site, with the id sent as a string, and builds the
     * filter rows from the sources passed in.
     */
    private void getFilterList(int groupId, List<FocuseMonitorSourcesList.DataBean> sources) {
        final String currentPhone = AppData.get().getCurrentPhone();
        final LoginBean loginBean = AppData.get().getUserData(currentPhone);
        final int siteId = loginBean.getData().getUser().getSiteId();
        FocuseMonitorPresent.get().getFocuseMonitorFilterList(siteId + "", new RequestCallback<FocuseMonitorFilter>() {
            @Override
            public void onSuccess(FocuseMonitorFilter focuseMonitorFilter) {
                List<FocuseMonitorFilter.DataBean> data = focuseMonitorFilter.getData();
                if (data == null || data.size() == 0) return;
                // The cache is filled only on a non-empty result. After an empty or failed
                // response, the next source load asks for the themes again.
                mPresetThemeArry = data;
                final ArrayList<FilterArray> filterBeans = FilterConditionsHelper.getFocusedMonitorData(sources, mPresetThemeArry);
                filterBeans.get(0).setViewType(1);
                mFilterData.clear();
                mFilterData.addAll(filterBeans);
                mFilterAdapter.setNewInstance(mFilterData);
                // isFirst is set true at construction and not changed within this class, so this
                // call fires on every successful first theme load.
                if (isFirst && mListener != null) {
                    int filterId = data.get(0).getSubjectRule().get(0).getId();
                    mListener.getIdFinish(groupId, filterId);
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Returns the checked filter conditions as held by the filter adapter.
     */
    public ArrayList<FilterBean> getCheck() {
        return mFilterAdapter.getCheck();
    }

    public void resetFilter() {
        mFilterAdapter.resetCheck();
    }

    /**
     * level is 1 or 2. isCallBack is true for user taps and false for the automatic first-item
     * selection after loading.
     */
    public interface ClickRuleItemListener<T> {
        void onClickRuleItem(T checkData, int level, boolean isCallBack);

        void getIdFinish(int groupId, int filterId);
    }
}

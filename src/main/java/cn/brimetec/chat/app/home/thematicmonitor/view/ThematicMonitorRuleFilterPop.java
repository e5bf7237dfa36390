/*
 * A pop-up panel that reuses one RecyclerView to walk a three-level plan tree and to show a filter
 * list. initNet loads the site's programme tree and takes the plans under the branch chosen by
 * fragmentIndex. It fills level 1 and reports a default pick through the listener with isUser
 * false. Levels 2 and 3 are rebuilt inside show from the item checked one level up, so a tap only
 * reports the item; the next show call descends. getMsgSourceNet builds the filter adapter for
 * level 4. show and dismiss toggle visibility and report the level to the
 * VisibilityChangeListener.
 */
package cn.brimetec.chat.app.home.thematicmonitor.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.filterconditions.FilterConditionsHelper;
import cn.brimetec.chat.app.home.adapter.FilterViewAdapter;
import cn.brimetec.chat.app.home.adapter.ProgrammeViewAdapter;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.bean.ProgrammeData;
import cn.brimetec.chat.app.home.bean.PublicDataBean;
import cn.brimetec.chat.app.home.listener.VisibilityChangeListener;
import cn.brimetec.chat.app.home.present.YQPresent;
import cn.brimetec.chat.app.utils.RecyclerHelper;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

public class ThematicMonitorRuleFilterPop {
    private       RecyclerView                mRecycler;
    private       ProgrammeViewAdapter        mFirstLevelAdapter;
    private       ProgrammeViewAdapter        mSecondLevelAdapter;
    private       ProgrammeViewAdapter        mThirdLevelAdapter;
    private       boolean                     show;
    private       VisibilityChangeListener    mVisiblityListener;
    /**
     * Replaced in initRuleView before it is handed to the first-level adapter; initNet later fills
     * that same list.
     */
    private       ArrayList<PublicDataBean>   mFirstLevelData  = new ArrayList<>();
    /**
     * The second- and third-level lists are cleared and refilled by show, never replaced.
     */
    private       ArrayList<PublicDataBean>   mSecondLevelData = new ArrayList<>();
    private       ArrayList<PublicDataBean>   mThirdLevelData  = new ArrayList<>();
    /**
     * Starting at 0, which is no level, makes the first show of any level pass the level-change
     * check below.
     */
    private       int                         mCurrentClickIndex  = 0;
    private final View                        view;
    private       ClickRuleItemListener<PublicDataBean>       mListener;
    private       Activity                    context;
    private       FilterViewAdapter           mFilterAdapter;
    private       YQPresent                   mPresent;
    /**
     * Picks the branch of the programme tree at index 1 - mFragmentIndex, so 0 selects child 1 and
     * 1 selects child 0.
     */
    private       int                         mFragmentIndex;

    public ThematicMonitorRuleFilterPop(Activity activity, View view, int fragmentIndex, ClickRuleItemListener<PublicDataBean>listener, YQPresent present) {
        this.mPresent       = present;
        this.mFragmentIndex = fragmentIndex;
        this.mListener      = listener;
        this.view           = view;
        this.context        = activity;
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
        mFirstLevelAdapter = new ProgrammeViewAdapter(R.layout.item_programme);
        mSecondLevelAdapter = new ProgrammeViewAdapter(R.layout.item_programme);
        mThirdLevelAdapter = new ProgrammeViewAdapter(R.layout.item_programme);
        mFirstLevelAdapter.setUseEmpty(false);
        mSecondLevelAdapter.setUseEmpty(false);
        mThirdLevelAdapter.setUseEmpty(false);
        mRecycler.setAdapter(mFirstLevelAdapter);
        mFirstLevelAdapter.setNewInstance(mFirstLevelData);
        mSecondLevelAdapter.setNewInstance(mSecondLevelData);
        mThirdLevelAdapter.setNewInstance(mThirdLevelData);
        // Level 1 and level 2 taps check the item and report it with isUser true; the next level
        // is not filled until show is called for it.
        mFirstLevelAdapter.setOnItemClickListener((adapter, view, i) -> {
            mFirstLevelAdapter.setCheck(i);
            PublicDataBean item = mFirstLevelData.get(i);
            mListener.onClickRuleItem(item,1, true);
        });
        mSecondLevelAdapter.setOnItemClickListener((adapter, view, i) -> {
            mSecondLevelAdapter.setCheck(i);
            PublicDataBean item = mSecondLevelData.get(i);
            mListener.onClickRuleItem(item,2, true);
        });

        // Level 3 taps always move the check, but only items that have children are reported; leaf
        // items end here.
        mThirdLevelAdapter.setOnItemClickListener((adapter, view, i) -> {
            mThirdLevelAdapter.setCheck(i);
            List<PublicDataBean> childrenNode = mThirdLevelData.get(i).getChildren();
            if (childrenNode == null || childrenNode.size() == 0) {
                return;
            }
            mListener.onClickRuleItem(mThirdLevelData.get(i),3, true);
        });
    }


    public View get() {
        return view;
    }

    public boolean isShow() {
        return show;
    }

    public void show(int level) {
        //已经显示同一项时不再处理
        if (isShow() && mCurrentClickIndex==level) {
          return;
        }

        // Reopening the same level after a dismiss keeps the list as it was. For example, show(2),
        // dismiss, then show(2) again does not rebuild level 2, even if the level-1 check changed
        // in between.
        if (mCurrentClickIndex != level) {
            if (level == 1) {
                mRecycler.setAdapter(mFirstLevelAdapter);
            } else if (level == 2) {
                //从mFirstLevelAdapter取出子节点数据
                //取出mFirstLevelAdapter的选中项的子节点数据
                 PublicDataBean checked = mFirstLevelAdapter.getCheckData();
                 List<PublicDataBean> childrenNode  = checked == null ? null : checked.getChildren();
                 // With no checked plan or no children, this returns before any state changes, so
                 // the panel stays as it was and mCurrentClickIndex keeps its old level.
                 if (childrenNode == null || childrenNode.size() == 0) {
                     return;
                 }
                 // The level-2 check is cleared because its list is about to be replaced by the
                 // children of another plan.
                 mSecondLevelAdapter.setCheck(-1);
                mSecondLevelData.clear();
                mSecondLevelData.addAll(childrenNode);
                mSecondLevelAdapter.setList(mSecondLevelData);
                mRecycler.setAdapter(mSecondLevelAdapter);

            } else if ( level == 3) {
                mRecycler.setAdapter(mThirdLevelAdapter);
                // Level 3 lists the children of the item checked at level 2, none if it has none
                // or none is checked.
                PublicDataBean checked = mSecondLevelAdapter.getCheckData();
                List<PublicDataBean> secondNodeData  = checked == null ? null : checked.getChildren();
                mThirdLevelData.clear();
                if (secondNodeData != null) {
                    mThirdLevelData.addAll(secondNodeData);
                }
                mThirdLevelAdapter.setList(mThirdLevelData);
                //将第二级的数据,展示在recycle上

            }else if (level == 4) {
                if (mFilterAdapter != null) {
                    if (mCurrentClickIndex != level) {
                        mRecycler.setAdapter(mFilterAdapter);
                    }
                } else {
                    // Until the filter data has loaded there is nothing to show.
                    return;
                }
            }
        }

        // Reached only when the level has an adapter to show, or when the level is unchanged. A
        // level outside 1 to 4 keeps the current adapter but is still recorded and reported.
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
        // The site id is sent as a string here, while the other requests take no site at all.
        mPresent.getProgramme(siteId + "", new ShowStatusCallBack<ProgrammeData>() {
            @Override
            public void onSuccess(ProgrammeData data) {
                List<PublicDataBean> children = data.getData().getChildren();
                if (children == null || children.size() == 0) {
                    return;
                }
                //正文下面方案是children  下标是1 专题下面方案是children  下标是0
                PublicDataBean publicDataBean = children.get(1-mFragmentIndex);
                List<PublicDataBean> plans = publicDataBean.getChildren();
                if (plans == null || plans.size() == 0) {
                    return;
                }
                // Fills the same list the level-1 adapter was given in initRuleView.
                mFirstLevelData.addAll(plans);
                mFirstLevelAdapter.setList(mFirstLevelData);

                // When saveData is 0 and the first plan is "全部数据" followed by others, that
                // entry is skipped. The default becomes the second plan and its first child.
                // Otherwise the first plan is reported at level 1.
                int saveData = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getSite().getSaveData();
                PublicDataBean bean = plans.get(0);
                if (saveData == 0 && bean.getName().equals("全部数据") && plans.size() > 1) {
                    PublicDataBean cureentBean = plans.get(1);
                    // The skipped entry is also checked in the level-1 list, so a later show(2)
                    // lists the children of plan 1.
                    mFirstLevelAdapter.setCheck(1);
                    // Default picks pass isUser false, while every tap handler passes true.
                    mListener.onClickRuleItem(cureentBean,  1,false);
                    List<PublicDataBean> currentNodeChildren = cureentBean.getChildren();
                    if (currentNodeChildren == null || currentNodeChildren.size() == 0) {
                        return;
                    }
                    // The level-2 default is reported, but nothing is checked in
                    // mSecondLevelAdapter and its list stays empty until show(2).
                    mListener.onClickRuleItem( currentNodeChildren.get(0),  2, false);

                }else {
                    mListener.onClickRuleItem(bean, 1, false);
                }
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
     * The filter conditions are built from the source types alone, with no rule data.
     */
    private void getMsgSourceNet() {
        //请求数据
        mPresent.getMsgSourceType(new ShowStatusCallBack<MsgSource>() {
            @Override
            public void onSuccess(MsgSource data) {
                List<MsgSource.DataBean> listBean = data.getData();
                if (listBean == null || listBean.size() == 0) {
                    return;
                }
                // The filter adapter exists only after a non-empty source-type list. Until then
                // resetFilter does nothing and clickConfirm gives the default conditions.
                mFilterAdapter = new FilterViewAdapter(R.layout.item_conditions);
                ArrayList<FilterArray> thematicMonitorFilterData = FilterConditionsHelper.getThematicMonitorFilterData(listBean);
                mFilterAdapter.setNewInstance(thematicMonitorFilterData);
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
     * level is 1 to 3 for the tree level of the item, and isUser is true for taps and false for
     * the defaults set in initNet.
     */
    public interface ClickRuleItemListener<T>{
        void onClickRuleItem(T t, int level, boolean isUser);
    }
}

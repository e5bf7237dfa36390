/*
 * Supplies the shared lifecycle for the app's fragments. onCreate registers annotated classes with
 * EventBus and loads the current user's login data. onCreateView reads arguments, inflates the
 * subclass layout, binds ButterKnife and calls initView, and the first onResume after each view
 * creation runs initData and initNet once. The host activity kept from onAttach is used for
 * dialogs and navigation. A SmartRefreshLayout registered through setRefreshAndLoadMoreListener is
 * shared by the refresh callbacks, over and the setLoadMoreEnable overloads, which turn load-more
 * on only when the loaded count is a non-zero multiple of the page size.
 */
package cn.brimetec.chat.app.base;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.cache.ACache;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.event.BindEventBus;
import cn.brimetec.chat.app.usercenter.view.ForgetPwdFragment;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.ProgressUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and null before attachment, so showProgressDialog and startActivity need the
     * fragment to be attached.
     */
    public Activity mActivity;
    private Unbinder bind;
    /**
     * True between onResume and onPause; read through isVisiblity.
     */
    private boolean isVisible = false;
    /**
     * True until the first onResume after a view is created. onDestroyView sets it back, so a
     * recreated view loads its data again.
     */
    private boolean isFirstLoadLazy = true;
    /**
     * Layout given to setRefreshAndLoadMoreListener. While it is null, the overloads of over and
     * setLoadMoreEnable that take no layout do nothing.
     */
    private SmartRefreshLayout refreshLayout;
    public LoginBean.DataBean mDATA;

    public int mUid;

    public String mUserdesign;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }

        // ForgetPwdFragment never gets mDATA. Other fragments get it only when stored data exists
        // for the current phone.
        if (!(this instanceof ForgetPwdFragment)) {
            String currentPhone = AppData.get().getCurrentPhone();
            LoginBean userData = AppData.get().getUserData(currentPhone);
            if (userData != null) {
                mDATA = userData.getData();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are handed to getBundle before inflation, so subclasses can read them before
        // getLayoutID and initView run.
        getBundle(getArguments());
        View view = inflater.inflate(getLayoutID(), container, false);
        bind = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public abstract int getLayoutID();


    protected void initView(View view) {

    }

    protected void initData() {

    }

    protected void initNet() {

    }

    protected void initMVP() {

    }


    @Override
    public void onResume() {
        super.onResume();
        //设置Fragment显示
        isVisible = true;
        // initData and then initNet run here rather than in onCreateView, so they wait until the
        // fragment is first resumed. Flipping the flag keeps later resumes from repeating them.
        if (isFirstLoadLazy) {
            initData();
            initNet();
            isFirstLoadLazy = !isFirstLoadLazy;
            Loger.e("123", this.getClass().getName() + "-------------lazyLoad----------------");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //设置Fragment隐藏
        isVisible = false;
    }

    public boolean isVisiblity() {
        return isVisible;
    }

    public final void showProgressDialog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ProgressUtils.showProgressDialog(mActivity, "正在加载...");
        } else {
            ProgressUtils.showProgressDialog(mActivity, msg);
        }
    }

    public final void cancelProgressDialog() {
        ProgressUtils.dismissProgressDialog();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; any other Context throws
        // ClassCastException here.
        this.mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDestroyView() {
        // Any progress dialog is dismissed before the view goes away, and again in onDetach.
        ProgressUtils.dismissProgressDialog();
        super.onDestroyView();
        bind.unbind();
        this.isFirstLoadLazy = true;
    }


    @Override
    public void onDetach() {
        ProgressUtils.dismissProgressDialog();
        super.onDetach();
    }

    protected void getBundle(Bundle bundle) {

    }

    protected void startActivity(Class<?> cls) {
        this.startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        // Builds an explicit intent from the host activity. Extras are copied only when a bundle
        // is given.
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    ;

    /**
     * @return void
     * @Description 监听刷新与加载更多
     * @Param [layout]
     */
    public final void setRefreshAndLoadMoreListener(SmartRefreshLayout layout) {
        // The field is replaced even when the layout is null, which turns off the helpers that
        // take no layout.
        this.refreshLayout = layout;
        if (layout != null) {
            // Load-more starts off and is enabled later by setLoadMoreEnable once a full page
            // arrives.
            layout.setEnableLoadMore(false);
            // Both listeners pass the stored field rather than the layout the library hands them.
            layout.setOnRefreshListener(refreshLayout -> refreshListenner(this.refreshLayout));
            layout.setOnLoadMoreListener(refreshLayout -> loadMoreListener(this.refreshLayout));
        }

    }

    protected void refreshListenner(SmartRefreshLayout refreshLayout) {

    }

    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {

    }

    /**
     * 结束自身View的刷新
     */
    public final void over() {
        if (refreshLayout != null) {
            // finishRefresh(500) ends the refresh after a 500 ms delay. The state is read again
            // for the load-more check, so each action is ended only when it is the current state.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(500);
            }
            if (refreshLayout.getState() == RefreshState.Loading) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 结束某个View的刷新
     */
    public final void over(SmartRefreshLayout refreshLayout) {
        // Same as over(), but for a layout that need not be the registered one.
        if (refreshLayout != null) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(500);
            }
            if (refreshLayout.getState() == RefreshState.Loading) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    protected final void setLoadMoreEnable(SmartRefreshLayout refreshLayout, List list) {
        if (refreshLayout == null) return;
        // Load-more stays on only for a non-empty count that is a multiple of the page size. With
        // a page size of 10, 20 items enable it, while 0 or 15 items disable it.
        if (list == null || list.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
        } else if (list.size() != UrlConstants.PAGESIZE && list.size() % UrlConstants.PAGESIZE != 0) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Refresh and load-more are finished in every case, so callers need not call over
        // afterwards.
        refreshLayout.finishRefresh(500);
        refreshLayout.finishLoadMore();
    }

    /**
     * 刷新 + 加载更多 完成后关闭刷新的状态
     *
     * @param list
     */
    protected final void setLoadMoreEnable(List list) {
        // Same rule as the overload above, applied to the layout registered with
        // setRefreshAndLoadMoreListener.
        if (refreshLayout == null) return;
        if (list == null || list.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
        } else if (list.size() != UrlConstants.PAGESIZE && list.size() % UrlConstants.PAGESIZE != 0) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.finishRefresh(500);
        refreshLayout.finishLoadMore();
    }

    protected final void setLoadMoreEnable(List list, int countPage, int tmpCountPage) {
        if (refreshLayout == null) return;
        // The count checked is list.size() - countPage + tmpCountPage. With 25 items, countPage 5
        // and tmpCountPage 0, the count is 20, which enables load-more for a page size of 10; a
        // count of zero or less disables it. Unlike the other overloads, this one does not finish
        // refresh or loading.
        if (list == null || list.size() == 0 ||
                (list.size() - countPage + tmpCountPage) <= 0) {
            refreshLayout.setEnableLoadMore(false);
        } else if ((list.size() - countPage + tmpCountPage) != UrlConstants.PAGESIZE && (list.size() - countPage + tmpCountPage) % UrlConstants.PAGESIZE != 0) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters under the same annotation check as onCreate, keeping registration paired.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public Account getAccountInfo() {
        ACache.get(MyApp.getInstance());
        return null;
    }




}

/*
 * Fetches one page of system notifications of a given type and reports it to a
 * RefreshLoadMoreStatusCallback, showing a loading dialog while the request runs. The subscription
 * is tracked in the disposables inherited from BasePresent. isFirst decides whether results and
 * failures go to the first-load methods or the load-more methods.
 */
package cn.brimetec.chat.app.usercenter.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.base.BasePresent;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.usercenter.bean.SysMsgbean;

import io.reactivex.disposables.Disposable;

public class SysMessagePresent extends BasePresent {


    /**
     * Returns a new presenter on every call.
     */
    public static SysMessagePresent getInstance() {
        return new SysMessagePresent();
    }

    /**
     * 获取系统通知
     */
    public ObserverCallback<SysMsgbean> getSysMsg(int page, String type, boolean isFirst, RefreshLoadMoreStatusCallback<SysMsgbean> refreshStatus) {
        // HttpService takes the type before the page size here, and the size is fixed to
        // UrlConstants.PAGESIZE.
        return HttpService.getInstance().getSysMsg(page, type, UrlConstants.PAGESIZE, new ObserverCallback<SysMsgbean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is registered before anything else, even if it is already
                // disposed.
                SysMessagePresent.this.disposables.add(d);
                if (!d.isDisposed()) {
                    refreshStatus.showDialog("");
                }
            }

            @Override
            public void onNext(SysMsgbean dataBean) {
                if (dataBean != null) {
                    if (dataBean.isSuccess()) {
                        if (isFirst) {
                            refreshStatus.onSuccess(dataBean);
                        } else {
                            refreshStatus.loadMore(dataBean);
                        }
                    } else {
                        // A failure without a message is rerouted through onError, which splits by
                        // isFirst and dismisses the dialog.
                        if (TextUtils.isEmpty(dataBean.getMessage())) {
                            onError(new Exception("查询失败!!"));
                        } else {
                            if (isFirst) {
                                refreshStatus.onFail(dataBean.getMessage());
                            } else {
                                refreshStatus.loadMoreFail(dataBean.getMessage());
                            }
                        }
                    }
                } else {
                    // A null body always goes to onFail, even for a load-more request.
                    refreshStatus.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFirst) {
                    refreshStatus.onFail(e.getMessage());
                } else {
                    refreshStatus.loadMoreFail(e.getMessage());
                }
                // An RxJava error does not also call onComplete, so the dialog is closed here as
                // well.
                refreshStatus.disMissDialog();
            }

            @Override
            public void onComplete() {
                refreshStatus.disMissDialog();
            }
        });
    }


}

/*
 * Requests the early-warning rule list, pages of early-warning messages, the Jbts rule list and
 * pages of Jbts data through HttpService, and turns each response into calls on a callback the
 * caller supplies. Each request passes an anonymous ObserverCallback that adds its Disposable to
 * the inherited disposables on subscribe, then sorts the response in onNext: success goes to
 * onSuccess (or loadMore for a paged load-more), a failure with a message goes to the fail
 * callback, and a failure with an empty message is rerouted through onError. The three methods
 * that take ShowStatusCallBack or RefreshLoadMoreStatusCallback also show a loading dialog on
 * subscribe and dismiss it in onError and onComplete.
 */
package cn.brimetec.chat.app.home.sysearlywarning.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.base.BasePresent;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsPageData;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsRuleData;
import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningMessage;
import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningRule;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;

import io.reactivex.disposables.Disposable;

public class SysEarlyWarningPresent extends BasePresent {

    /**
     * Builds a new presenter on every call; there is no shared instance.
     */
    public static SysEarlyWarningPresent get() {
        return new SysEarlyWarningPresent();
    }

    /**
     * 获取预警规则列表
     *
     * @param callback
     */
    public ObserverCallback<SysEarlyWarningRule> getSysEarlyWarningRuleList(int tenantId, final RequestCallback<SysEarlyWarningRule> callback) {
        return HttpService.getInstance().getSysEarlyWarningRuleList(tenantId, new ObserverCallback<SysEarlyWarningRule>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is added to the disposables inherited from BasePresent as soon
                // as the request starts.
                disposables.add(d);
                // No loading dialog is shown for this request; its RequestCallback only ever
                // receives onSuccess or onFail.
                if (!d.isDisposed()) {
                }
            }

            @Override
            public void onNext(SysEarlyWarningRule sysEarlyWarningRule) {
                if (sysEarlyWarningRule != null) {
                    if (sysEarlyWarningRule.isSuccess()) {
                        callback.onSuccess(sysEarlyWarningRule);
                    } else {
                        // A failed response with an empty message is passed to this observer's own
                        // onError with a fixed text, so the caller still gets onFail with a
                        // non-empty message.
                        if (TextUtils.isEmpty(sysEarlyWarningRule.getMessage())) {
                            onError(new Exception("查询失败!!"));
                        } else {
                            callback.onFail(sysEarlyWarningRule.getMessage());
                        }
                    }
                } else {
                    // A null body reports the same fixed text straight to onFail without going
                    // through onError.
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 获取快速预警
     *
     * @param filterConditions
     * @param isRefresh/       true:刷新数据   false:加载更多
     * @param callback
     */
    public ObserverCallback<SysEarlyWarningMessage> getSysEarlyWarningMessageList(FilterConditions filterConditions, boolean isRefresh, RefreshLoadMoreStatusCallback<SysEarlyWarningMessage> callback) {
        // isRefresh is captured by the observer and decides, for both success and failure, whether
        // the refresh callbacks or the load-more callbacks are used.
        return HttpService.getInstance().getSysEarlyWarningMessageList(filterConditions, new ObserverCallback<SysEarlyWarningMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                if (!d.isDisposed()) {
                    // The dialog is opened only while the subscription is still live, and is
                    // closed again by onError or onComplete.
                    callback.showDialog("");
                }
            }

            @Override
            public void onNext(SysEarlyWarningMessage sysEarlyWarningMessage) {
                if (sysEarlyWarningMessage != null) {
                    if (sysEarlyWarningMessage.isSuccess()) {
                        // For example, a successful second page fetched with isRefresh false goes
                        // to loadMore, while the same response with isRefresh true goes to
                        // onSuccess.
                        if (isRefresh) {
                            callback.onSuccess(sysEarlyWarningMessage);
                        } else {
                            callback.loadMore(sysEarlyWarningMessage);
                        }
                    } else {
                        if (TextUtils.isEmpty(sysEarlyWarningMessage.getMessage())) {
                            // Going through onError here both picks onFail or loadMoreFail by
                            // isRefresh and dismisses the dialog.
                            onError(new Exception("查询失败!!"));
                        } else {
                            if (isRefresh) {
                                callback.onFail(sysEarlyWarningMessage.getMessage());
                            } else {
                                callback.loadMoreFail(sysEarlyWarningMessage.getMessage());
                            }
                        }
                    }
                } else {
                    // A null body reports through onFail whatever isRefresh is, and this branch
                    // does not dismiss the dialog itself.
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isRefresh) {
                    callback.onFail(e.getMessage());
                } else {
                    callback.loadMoreFail(e.getMessage());
                }
                // The dialog is dismissed here as well as in onComplete because an Rx stream ends
                // with either onError or onComplete, not both.
                callback.disMissDialog();
            }

            @Override
            public void onComplete() {
                callback.disMissDialog();
            }
        });
    }

    /*======================================研判规则start======================================*/
    /**
     * 查询研判规则列表
     *
     * @param tenantId
     * @param callback
     */
    public ObserverCallback<JbtsRuleData> getJbtsRuleList(int tenantId, final ShowStatusCallBack<JbtsRuleData> callback) {
        // Unlike getSysEarlyWarningRuleList, this rule query takes a ShowStatusCallBack and wraps
        // the request in a loading dialog.
        return HttpService.getInstance().getJbtsRuleList(tenantId, new ObserverCallback<JbtsRuleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                if (!d.isDisposed()) {
                    callback.showDialog("");
                }
            }

            @Override
            public void onNext(JbtsRuleData ruleData) {
                if (ruleData != null) {
                    if (ruleData.isSuccess()) {
                        callback.onSuccess(ruleData);
                    } else {
                        if (TextUtils.isEmpty(ruleData.getMessage())) {
                            // As in the other requests, an empty server message is replaced by the
                            // fixed text, and onError then also closes the dialog.
                            onError(new Exception("查询失败!!"));
                        } else {
                            callback.onFail(ruleData.getMessage());
                        }
                    }
                } else {
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e.getMessage());
                // The failure is reported before the dialog is closed.
                callback.disMissDialog();
            }

            @Override
            public void onComplete() {
                callback.disMissDialog();
            }
        });

    }
    /*======================================研判规则end======================================*/


    /*======================================研判规则预警列表start======================================*/
    /**
     * 研判规则预警列表
     *
     * @param filterConditions
     * @param isRefresh/       true:刷新数据   false:加载更多
     * @param callback
     */
    public ObserverCallback<JbtsPageData> getJbtsPageList(FilterConditions filterConditions, boolean isRefresh, RefreshLoadMoreStatusCallback<JbtsPageData> callback) {
        // Follows the same flow as getSysEarlyWarningMessageList, with JbtsPageData pages and the
        // same isRefresh split between onSuccess/onFail and loadMore/loadMoreFail.
        return HttpService.getInstance().getJbtsPageList(filterConditions, new ObserverCallback<JbtsPageData>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                if (!d.isDisposed()) {
                    callback.showDialog("");
                }
            }

            @Override
            public void onNext(JbtsPageData pageData) {
                if (pageData != null) {
                    if (pageData.isSuccess()) {
                        if (isRefresh) {
                            callback.onSuccess(pageData);
                        } else {
                            callback.loadMore(pageData);
                        }
                    } else {
                        if (TextUtils.isEmpty(pageData.getMessage())) {
                            onError(new Exception("查询失败!!"));
                        } else {
                            if (isRefresh) {
                                callback.onFail(pageData.getMessage());
                            } else {
                                callback.loadMoreFail(pageData.getMessage());
                            }
                        }
                    }
                } else {
                    // As in getSysEarlyWarningMessageList, a null body goes to onFail even on a
                    // load-more call.
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isRefresh) {
                    callback.onFail(e.getMessage());
                } else {
                    callback.loadMoreFail(e.getMessage());
                }
                callback.disMissDialog();
            }

            @Override
            public void onComplete() {
                callback.disMissDialog();
            }
        });
    }
    /*======================================研判规则预警列表end======================================*/
}

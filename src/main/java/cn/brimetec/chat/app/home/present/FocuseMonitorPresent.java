/*
 * Turns the results of four HttpService requests into calls on the caller's callback. Each method
 * builds an anonymous ObserverCallback for its request; three return what the request returns, and
 * the articles list returns nothing. In each observer, onSubscribe keeps the Disposable in the
 * disposables collection inherited from BasePresent, onNext sorts the body into success or
 * failure, and onError reports the throwable's message as a failure. The articles list and source
 * type queries also open a dialog on subscribe and close it in onError or onComplete. The articles
 * list also picks first-page or load-more callbacks by ifFristPage.
 */
package cn.brimetec.chat.app.home.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.base.BasePresent;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.bean.FocuseMonitorArticles;
import cn.brimetec.chat.app.home.bean.FocuseMonitorFilter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesGroup;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesList;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.utils.Loger;

import io.reactivex.disposables.Disposable;

public class FocuseMonitorPresent extends BasePresent {
    /**
     * Builds a fresh presenter on every call; no instance is cached or reused here.
     */
    public static FocuseMonitorPresent get(){
        return new FocuseMonitorPresent();
    }

    /**
     * 重点监控过滤条件
     */
    public ObserverCallback<FocuseMonitorFilter> getFocuseMonitorFilterList(String tenantId
            , RequestCallback<FocuseMonitorFilter> callback) {

        // Filter query for the given tenant. No dialog is opened for this request, so onError and
        // onComplete have nothing to close, and the callback only ever sees onSuccess or onFail.
        return HttpService.getInstance().getFocuseMonitorFilterList(tenantId, new ObserverCallback<FocuseMonitorFilter>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is kept in the inherited disposables collection, so the
                // presenter holds a handle to every request it starts.
                disposables.add(d);
                d.isDisposed();
            }

            @Override
            public void onNext(FocuseMonitorFilter value) {

                // Responses are sorted three ways: a null body fails with the fixed text, a body
                // whose isSuccess is false fails with its own message, and a success goes to
                // onSuccess unchanged.
                if (value != null) {
                    if (value.isSuccess()) {
                        callback.onSuccess(value);
                    } else {
                        // A failed body with a null or empty message is routed through this
                        // observer's own onError with the fixed text, so the callback still
                        // receives a non-empty reason.
                        if (TextUtils.isEmpty(value.getMessage())) {
                            onError(new Exception("查询失败!!"));
                        } else {
                            callback.onFail(value.getMessage());
                        }
                    }
                } else {
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The callback receives only the throwable's message, which can be null for
                // exceptions built without one.
                callback.onFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     *重点事件重点监控数据列表查询
     */
    public void getFocuseMonitorArticlesList(FilterConditions searchBean, boolean ifFristPage,
                                      RefreshLoadMoreStatusCallback<FocuseMonitorArticles> callback) {
        // Unlike the other three methods this one returns nothing, so the caller gets no handle to
        // the observer. For every outcome except a null body, ifFristPage decides whether the
        // callback hears first-page or load-more events.
        HttpService
                .getInstance()
                .getFocuseMonitorArticlesList(searchBean, new ObserverCallback<FocuseMonitorArticles>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        // The dialog opens with empty text, and only when the subscription has not
                        // already been disposed.
                        if (!d.isDisposed()) {
                            callback.showDialog("");
                        }
                    }

                    @Override
                    public void onNext(FocuseMonitorArticles value) {

                        if (value != null) {
                            if (value.isSuccess() ) {
                                // Example: with ifFristPage true a successful body goes to
                                // onSuccess; with it false the same body goes to loadMore.
                                if (ifFristPage){
                                    callback.onSuccess(value);
                                }else {
                                    callback.loadMore(value);
                                }
                            } else {
                                // If ifFristPage is false and the body has isSuccess false with
                                // message "x", loadMoreFail("x") is called. With an empty message
                                // onError runs instead, which calls loadMoreFail with the fixed
                                // text and then closes the dialog.
                                if (TextUtils.isEmpty(value.getMessage())) {
                                    onError(new Exception("查询失败!!"));
                                } else {
                                    if (ifFristPage) {
                                        callback.onFail(value.getMessage());
                                    } else {
                                        callback.loadMoreFail(value.getMessage());
                                    }
                                }
                            }
                        } else {
                            // A null body is reported through onFail whether or not this is the
                            // first page, and this branch does not close the dialog.
                            callback.onFail("查询失败!!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ifFristPage) {
                            callback.onFail(e.getMessage());
                        } else {
                            callback.loadMoreFail(e.getMessage());
                        }
                        // The dialog is closed after the failure is reported, and the error
                        // message is then logged under the tag 123.
                        callback.disMissDialog();
                        Loger.e("123","-------------onError--"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Normal completion closes the dialog that onSubscribe opened and logs the
                        // completion under the same tag.
                        callback.disMissDialog();
                        Loger.e("123","-------------onComplete--");
                    }
                });
    }


    /**
     * 重点监控源类型查询
     */
    public ObserverCallback<FocuseMonitorSourcesList> getFocuseMonitorSourcesList(int groupId
            , ShowStatusCallBack<FocuseMonitorSourcesList> callback) {

        // Source type query for the given group. The waiting dialog opened here is closed by
        // whichever of onError or onComplete arrives.
        return HttpService.getInstance().getFocuseMonitorSourcesList(groupId, new ObserverCallback<FocuseMonitorSourcesList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                // The dialog opens only while the subscription is still live, with a fixed waiting
                // text rather than the empty text used by the articles list.
                if (!d.isDisposed()) {
                    callback.showDialog("正在查询,请稍等");
                }
            }

            @Override
            public void onNext(FocuseMonitorSourcesList value) {

                if (value != null) {
                    if (value.isSuccess()) {
                        callback.onSuccess(value);
                    } else {
                        if (TextUtils.isEmpty(value.getMessage())) {
                            // An empty failure message goes through onError, so besides the fixed
                            // text reaching onFail the dialog is closed there too.
                            onError(new Exception("查询失败!!"));
                        } else {
                            callback.onFail(value.getMessage());
                        }
                    }
                } else {
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e.getMessage());
                callback.disMissDialog();
            }

            @Override
            public void onComplete() {
                callback.disMissDialog();
            }
        });
    }

    /**
     * 重点监控用户分组关键词标签列表
     */
    public ObserverCallback<FocuseMonitorSourcesGroup> getFocuseMonitorSourcesGroupList(int tenantId,int deptId, RequestCallback<FocuseMonitorSourcesGroup> callback) {

        // Group keyword tag list for a tenant and department. Both go straight into the request,
        // and the result is delivered unchanged. There is no split between first page and
        // load-more, and no dialog.
        return HttpService.getInstance().getFocuseMonitorSourcesGroupList(tenantId,deptId,new ObserverCallback<FocuseMonitorSourcesGroup>() {
            @Override
            public void onSubscribe(Disposable d) {
                // tenantId and deptId are not checked here; subscription handling matches the
                // filter query.
                disposables.add(d);
                d.isDisposed();
            }

            @Override
            public void onNext(FocuseMonitorSourcesGroup value) {

                if (value != null) {
                    if (value.isSuccess()) {
                        callback.onSuccess(value);
                    } else {
                        if (TextUtils.isEmpty(value.getMessage())) {
                            onError(new Exception("查询失败!!"));
                        } else {
                            callback.onFail(value.getMessage());
                        }
                    }
                } else {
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
}

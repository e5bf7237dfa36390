/*
 * Wraps six HttpService requests, each with an anonymous ObserverCallback that turns the response
 * into calls on the caller's callback, and returns what that request returns. search and
 * getThematicMonitorDataList take ifFristPage and report to onSuccess and onFail for the first
 * page, or to loadMore and loadMoreFail otherwise. Those two, getMsgSourceType and getProgramme
 * open a dialog from onSubscribe and close it in onError or onComplete; the Baidu and Weibo hot
 * lists open none. Only search has a side effect: a successful response stores its keyword in the
 * AppData search history before the callback runs.
 */
package cn.brimetec.chat.app.home.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BasePresent;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.bean.ProgrammeData;
import cn.brimetec.chat.app.home.bean.SearchConditions;
import cn.brimetec.chat.app.home.bean.ThematicMonitorBean;
import cn.brimetec.chat.app.home.bean.WeiBoHot;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.utils.Loger;

import io.reactivex.disposables.Disposable;

public class YQPresent extends BasePresent {
    /**
     * Each call makes a new presenter; nothing is cached here.
     */
    public static YQPresent get() {
        return new YQPresent();
    }


    /**
     * 综合查询
     */
    public ObserverCallback<Articles> search(SearchConditions searchBean, boolean ifFristPage,
                                             RefreshLoadMoreStatusCallback<Articles> callback) {
        // searchBean is used twice: it is sent as the request, and on success its keyword is read
        // again for the search history.
        return HttpService
                .getInstance()
                .search(searchBean, new ObserverCallback<Articles>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the inherited disposables collection, and
                        // the empty-text dialog opens only if it has not been disposed yet.
                        disposables.add(d);
                        if (!d.isDisposed()) {
                            callback.showDialog("");
                        }
                    }

                    @Override
                    public void onNext(Articles value) {

                        if (value != null) {
                            // The keyword is saved on every successful response, load-more pages
                            // included, and before the callback is told. A failed or null response
                            // saves nothing.
                            if (value.isSuccess()) {
                                //查询成功，保存查询内容到本地
                                AppData.get().addSearchHistory(searchBean.getKeyword());
                                if (ifFristPage) {
                                    callback.onSuccess(value);
                                } else {
                                    callback.loadMore(value);
                                }
                            } else {
                                // A failed body with no message is sent through onError, which
                                // reports the fixed text through onFail or loadMoreFail by page
                                // and then closes the dialog.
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
                            // Example: a null body on page two still calls onFail, not
                            // loadMoreFail, and this branch does not close the dialog.
                            callback.onFail("查询失败!!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors pick the failure channel by ifFristPage, then close the
                        // dialog opened in onSubscribe.
                        if (ifFristPage) {
                            callback.onFail(e.getMessage());
                        } else {
                            callback.loadMoreFail(e.getMessage());
                        }
                        callback.disMissDialog();
                    }

                    @Override
                    public void onComplete() {
                        // On normal completion only the dialog is closed; results were already
                        // delivered from onNext.
                        callback.disMissDialog();
                    }
                });
    }


    /**
     * 舆情监控类型查询
     */
    public ObserverCallback<MsgSource> getMsgSourceType(ShowStatusCallBack<MsgSource> callback) {
        // Takes no request parameters; the only input is the callback, whose dialog gets a fixed
        // waiting text.
        return HttpService
                .getInstance()
                .getMsgSourceType(new ObserverCallback<MsgSource>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        if (!d.isDisposed()) {
                            callback.showDialog("正在查询,请稍等");
                        }
                    }

                    @Override
                    public void onNext(MsgSource value) {

                        if (value != null) {
                            // The successful body is passed on unchanged, with no page
                            // distinction.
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
                        // The message is reported first, then the dialog is dismissed. onComplete
                        // dismisses it too, so the dialog closes whichever way the stream ends.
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
     * 百度热词查询请求
     */
    public ObserverCallback<Articles> getBaiduHot(int pageSize, RequestCallback<Articles> callback) {
        // pageSize goes straight into the request with no range check. No dialog is shown and
        // onComplete does nothing, so the callback only hears onSuccess or onFail.
        return HttpService
                .getInstance()
                .getBaiduHot(pageSize, new ObserverCallback<Articles>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        d.isDisposed();
                    }

                    @Override
                    public void onNext(Articles value) {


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
                        // Errors are logged under tag 123 before the failure reaches the callback.
                        Loger.e("123","----------onError--------百度---------------");
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 微博热词
     */
    public ObserverCallback<WeiBoHot> getWeiboHot(int pageSize, RequestCallback<WeiBoHot> callback) {
        // Same flow as getBaiduHot with a WeiBoHot body, but without the error log.
        return HttpService.getInstance().getWeiboHot(pageSize, new ObserverCallback<WeiBoHot>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                d.isDisposed();
            }

            @Override
            public void onNext(WeiBoHot value) {

                if (value != null) {
                    if (value.isSuccess()) {
                        callback.onSuccess(value);
                    } else {
                        if (TextUtils.isEmpty(value.getMessage())) {
                            // With isSuccess false and message "x" the callback gets onFail("x");
                            // with an empty message it gets onFail with the fixed text by way of
                            // onError.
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


    /**
     * 方案查询
     */
    public ObserverCallback<ProgrammeData> getProgramme(String id, ShowStatusCallBack<ProgrammeData> callback) {
        // id is passed to the request as given, with no empty or null check here.
        return HttpService.getInstance().getProgramme(id, new ObserverCallback<ProgrammeData>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                if (!d.isDisposed()) {
                    // The dialog text is empty here, while getMsgSourceType uses a fixed waiting
                    // text.
                    callback.showDialog("");
                }
            }

            @Override
            public void onNext(ProgrammeData value) {

                if (value != null) {
                    if (value.isSuccess()) {
                        callback.onSuccess(value);
                    } else {
                        // An empty failure message goes through onError, so the dialog is closed
                        // as well as the failure being reported.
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
                callback.disMissDialog();
            }

            @Override
            public void onComplete() {
                callback.disMissDialog();
            }
        });
    }


    /**
     * 专题数据列表查询
     */
    public ObserverCallback<ThematicMonitorBean> getThematicMonitorDataList(FilterConditions searchBean, boolean ifFristPage,
                                                                            RefreshLoadMoreStatusCallback<ThematicMonitorBean> callback) {
        // Mirrors search for ThematicMonitorBean bodies but saves no history; searchBean is only
        // sent as the request.
        return HttpService
                .getInstance()
                .getThematicMonitorDataList(searchBean, new ObserverCallback<ThematicMonitorBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        if (!d.isDisposed()) {
                            callback.showDialog("");
                        }
                    }

                    @Override
                    public void onNext(ThematicMonitorBean value) {

                        if (value != null) {
                            if (value.isSuccess()) {
                                // Example: ifFristPage true sends a successful body to onSuccess,
                                // and false sends it to loadMore.
                                if (ifFristPage) {
                                    callback.onSuccess(value);
                                } else {
                                    callback.loadMore(value);
                                }
                            } else {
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
                            // A null body reaches onFail even when a later page is being loaded.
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
                        // After the failure is reported, the dialog is closed and the message is
                        // logged under tag 123.
                        callback.disMissDialog();
                        Loger.e("123","-------------onError--"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Completion closes the dialog and is logged under the same tag.
                        callback.disMissDialog();
                        Loger.e("123","-------------onComplete--");
                    }
                });
    }
}

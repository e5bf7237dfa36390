/*
 * Loads one page of the user's collected items and cancels a collection entry. Each HttpService
 * response is mapped onto a status callback that also shows and hides a loading dialog. Each
 * subscription's Disposable is added to the disposables inherited from BasePresent. The dialog is
 * shown on subscribe and dismissed in onError or onComplete. For the paged list, isFirst sends
 * results to onSuccess/onFail for a first load and to loadMore/loadMoreFail for later pages.
 */
package cn.brimetec.chat.app.usercenter.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.base.BasePresent;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.usercenter.bean.MyCollectBean;

import io.reactivex.disposables.Disposable;

public class MyCollectPresent extends BasePresent {

    /**
     * Returns a new presenter on every call, not a shared one.
     */
    public static MyCollectPresent getInstance() {
        return new MyCollectPresent();
    }

    public ObserverCallback<MyCollectBean> getMyCollect(int page, String typeName, boolean isFirst, RefreshLoadMoreStatusCallback<MyCollectBean> callback) {
        // The page size is fixed to UrlConstants.PAGESIZE. Only the page number and typeName come
        // from the caller.
        return HttpService.getInstance().getMyCollect(page, UrlConstants.PAGESIZE, typeName, new ObserverCallback<MyCollectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is added before the dialog check, so it is collected even when it
                // arrives already disposed.
                MyCollectPresent.this.disposables.add(d);
                if (!d.isDisposed()) {
                    callback.showDialog("");
                }
            }

            @Override
            public void onNext(MyCollectBean bean) {
                if (bean != null) {
                    if (bean.isSuccess()) {
                        if (isFirst) {
                            callback.onSuccess(bean);
                        } else {
                            callback.loadMore(bean);
                        }
                    } else {
                        // A failed response with no message goes through this observer's own
                        // onError with a fixed text. That path picks onFail or loadMoreFail by
                        // isFirst and also dismisses the dialog.
                        if (TextUtils.isEmpty(bean.getMessage())) {
                            onError(new Exception("查询失败!!"));
                        } else {
                            if (isFirst) {
                                callback.onFail(bean.getMessage());
                            } else {
                                callback.loadMoreFail(bean.getMessage());
                            }
                        }
                    }
                } else {
                    // A null body is reported through onFail whatever isFirst is, and this branch
                    // does not dismiss the dialog itself.
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFirst) {
                    callback.onFail(e.getMessage());
                } else {
                    callback.loadMoreFail(e.getMessage());
                }
                // In RxJava an error ends the stream without onComplete, so the dialog is
                // dismissed here as well.
                callback.disMissDialog();
            }

            @Override
            public void onComplete() {
                callback.disMissDialog();
            }
        });
    }


    public ObserverCallback<BaseBean> cancelCollect(int collectId, ShowStatusCallBack<BaseBean> callback) {
        // Uses the same subscribe, dialog and failure routing as getMyCollect, but there is no
        // page split and everything reports to a ShowStatusCallBack.
        return HttpService.getInstance().cancelCollect(collectId, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                MyCollectPresent.this.disposables.add(d);
                if (!d.isDisposed()) {
                    callback.showDialog("");
                }
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean != null) {
                    if (bean.isSuccess()) {
                        callback.onSuccess(bean);
                    } else {
                        // An empty message is rerouted through onError, so a fixed text is shown
                        // and the dialog is dismissed.
                        if (TextUtils.isEmpty(bean.getMessage())) {
                            onError(new Exception("查询失败!!"));
                        } else {
                            callback.onFail(bean.getMessage());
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


}

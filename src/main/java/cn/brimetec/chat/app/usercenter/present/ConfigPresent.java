/*
 * Wraps three HttpService requests (the app version check, the tenant config fetch and the staff
 * update) and turns each response bean into a single onSuccess or onFail call on the caller's
 * RequestCallback. One lazily created instance is shared through get(). Each observer reports a
 * null body, a body whose isSuccess() is false and a transport error as failures. Only updateStaff
 * touches shared state: on success it rewrites the staff part of the LoginBean cached in AppData
 * for the current phone, then reports. None of these observers shows a dialog or keeps the
 * Disposable.
 */
package cn.brimetec.chat.app.usercenter.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.bean.VersionBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.usercenter.bean.ConfigBean;
import cn.brimetec.chat.app.usercenter.bean.PostStaffBean;

import io.reactivex.disposables.Disposable;

public class ConfigPresent {

    /**
     * Holds the shared instance; it stays null until the first get() call creates it.
     */
    private static ConfigPresent sInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ConfigPresent get() {
        if (sInstance == null) {
            sInstance = new ConfigPresent();
        }
        return sInstance;
    }

    /**
     * The private constructor leaves get() as the only way to obtain an instance.
     */
    private ConfigPresent() {

    }


    /**
     * app更新
     *
     * @param callback
     */
    public ObserverCallback<VersionBean> checkVersion(final RequestCallback<VersionBean> callback) {
        // The returned value is whatever HttpService.checkVersion gives back for this observer.
        // onSubscribe and onComplete have no effect, so the caller only ever hears onSuccess or
        // onFail.
        return HttpService.getInstance().checkVersion(new ObserverCallback<VersionBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }
            }

            @Override
            public void onNext(VersionBean versionBean) {
                if (versionBean != null) {
                    if (versionBean.isSuccess()) {
                        callback.onSuccess(versionBean);
                    } else {
                        // A failed response with an empty or null message falls back to a fixed
                        // text. A null body gets a second, different fixed text.
                        if (TextUtils.isEmpty(versionBean.getMessage())) {
                            callback.onFail("检查更新失败！！");
                        } else {
                            callback.onFail(versionBean.getMessage());
                        }
                    }
                } else {
                    callback.onFail("检查更新失败！！请稍后重试");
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

    //获取config
    public ObserverCallback<ConfigBean> getConfig(int tenantId, String code, final RequestCallback<ConfigBean> callback) {
        // tenantId and code are passed to HttpService.getConfig unchanged.
        return HttpService.getInstance().getConfig(tenantId, code, new ObserverCallback<ConfigBean>() {
            // All outcomes go through the RequestCallback, as in checkVersion, with no dialog
            // handling.
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }
            }

            @Override
            public void onNext(ConfigBean configBean) {
                if (configBean != null) {
                    if (configBean.isSuccess()) {
                        callback.onSuccess(configBean);
                    } else {
                        // Unlike checkVersion, the server message is forwarded here without an
                        // empty check, so an empty message reaches onFail as it is.
                        callback.onFail(configBean.getMessage());
                    }
                } else {
                    callback.onFail("请求config信息失败，请稍后重试！！");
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
     * 更新员工信息，成功后同步本地缓存的用户数据.
     */
    public ObserverCallback<PostStaffBean> updateStaff(int staffId, String jobType, String notes, String address,
                                                       final RequestCallback<PostStaffBean> callback) {
        // The four staff fields go to HttpService unchanged. Nothing is written locally until a
        // successful response arrives.
        return HttpService.getInstance().updateStaff(staffId, jobType, notes, address, new ObserverCallback<PostStaffBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }
            }

            @Override
            public void onNext(PostStaffBean postStaffBean) {
                if (postStaffBean != null) {
                    // The cache write happens before onSuccess, so a success handler that reads
                    // AppData already sees the returned staff.
                    if (postStaffBean.isSuccess()) {
                        // The LoginBean is read and written back under getCurrentPhone(), which is
                        // looked up again for the write.
                        LoginBean loginBean = AppData.get().getUserData(AppData.get().getCurrentPhone());
                        // Only the staff part of the cached login data is replaced with the
                        // response's data. The rest of the LoginBean is kept and saved back as it
                        // was.
                        loginBean.getData().setStaff(postStaffBean.getData());
                        AppData.get().setUserData(AppData.get().getCurrentPhone(), loginBean);
                        callback.onSuccess(postStaffBean);
                    } else {
                        callback.onFail(postStaffBean.getMessage());
                    }
                } else {
                    callback.onFail("提交信息失败，请稍后重试！！");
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

/*
 * Wraps HttpService calls for the user center: changing the avatar, paging the replies-to-me and
 * likes-to-me lists, loading a staff profile and saving edited profile fields. One lazily created
 * instance is shared through get(). A body whose isSuccess() is false, or a transport error,
 * reaches onFail, or loadMoreFail for a non-refresh page. Fixed text stands in when the server
 * message is empty. Only updateUserMsg drives a dialog, and only it writes back into the LoginBean
 * cached in AppData.
 */
package cn.brimetec.chat.app.usercenter.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.RefreshLoadMoreCallback;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.usercenter.bean.LikeMeBean;
import cn.brimetec.chat.app.usercenter.bean.ReplyMeBean;
import cn.brimetec.chat.app.usercenter.bean.UserCenterStaff;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UserCenterPresent {

    /**
     * Shared instance, created on the first get() call.
     */
    private static UserCenterPresent sInstance;

    /**
     * Returns the same object on every call once the first call has created it.
     */
    public static UserCenterPresent get() {
        if (sInstance == null) {
            sInstance = new UserCenterPresent();
        }
        return sInstance;
    }

    /**
     * The private constructor leaves get() as the only way to obtain an instance.
     */
    private UserCenterPresent() {

    }


    /**
     * avatar is only sent to the server. Unlike updateUserMsg, a successful change does not update
     * the cached login data here.
     */
    public ObserverCallback<BaseBean> changeHeaderPortrait(int staffId, final String avatar, final RequestCallback<BaseBean> callback) {
        return HttpService.getInstance().changeHeaderPortrait(staffId, avatar, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }
            }

            @Override
            public void onNext(BaseBean dataBean) {
                if (dataBean != null) {
                    if (dataBean.isSuccess()) {
                        callback.onSuccess(dataBean);
                    } else {
                        // An empty server message is replaced by a fixed failure text. A null body
                        // gets a second fixed text that differs from it.
                        if (TextUtils.isEmpty(dataBean.getMessage())) {
                            callback.onFail("更新头像失败！！");
                        } else {
                            callback.onFail(dataBean.getMessage());
                        }
                    }
                } else {
                    callback.onFail("更新头像失败！！请稍后重试");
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

    //回复我的列表
    public ObserverCallback<ReplyMeBean> getReplyToMeList(int staffId, int pageSize, int pageNumber, final boolean refresh, final RefreshLoadMoreCallback<ReplyMeBean> callback) {
        // refresh selects onSuccess/onFail for the first page and loadMore/loadMoreFail for later
        // pages; pageSize and pageNumber are sent as given.
        return HttpService.getInstance().getReplyToMeList(staffId, pageSize, pageNumber, new ObserverCallback<ReplyMeBean>() {
            // onSubscribe has no effect here, so no dialog is shown for list pages.
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }

            }

            @Override
            public void onNext(ReplyMeBean replyMeBean) {
                if (replyMeBean != null) {
                    if (replyMeBean.isSuccess()) {
                        if (refresh) {
                            callback.onSuccess(replyMeBean);

                        } else {
                            callback.loadMore(replyMeBean);

                        }
                    } else {
                        // Failure branches split on refresh just as success does. A failed later
                        // page therefore never calls onFail, and a failed first page never calls
                        // loadMoreFail.
                        if (refresh) {
                            if (TextUtils.isEmpty(replyMeBean.getMessage())) {
                                callback.onFail("获取列表失败");
                            } else {
                                callback.onFail(replyMeBean.getMessage());
                            }
                        } else {
                            if (TextUtils.isEmpty(replyMeBean.getMessage())) {
                                callback.loadMoreFail("获取列表失败");
                            } else {
                                callback.loadMoreFail(replyMeBean.getMessage());
                            }
                        }
                    }
                } else {
                    // A null body follows the same refresh split, with its own fallback text.
                    if (refresh) {
                        callback.onFail("获取列表失败！！请稍后重试");
                    } else {
                        callback.loadMoreFail("获取列表失败！！请稍后重试");

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors take the same refresh split as a response body.
                if (refresh) {
                    callback.onFail(e.getMessage());
                } else {
                    callback.loadMoreFail(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //喜欢我的列表
    public ObserverCallback<LikeMeBean> getLikeToMeList(int staffId, int pageSize, int pageNumber, final boolean refresh, final RefreshLoadMoreCallback<LikeMeBean> callback) {
        // Follows getReplyToMeList step for step, with LikeMeBean in place of ReplyMeBean.
        // staffId, pageSize and pageNumber go to HttpService unchanged.
        return HttpService.getInstance().getLikeToMeList(staffId, pageSize, pageNumber, new ObserverCallback<LikeMeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }

            }

            @Override
            public void onNext(LikeMeBean likeMeBean) {
                if (likeMeBean != null) {
                    if (likeMeBean.isSuccess()) {
                        if (refresh) {
                            callback.onSuccess(likeMeBean);
                        } else {
                            callback.loadMore(likeMeBean);
                        }
                    } else {
                        // For example, a failed refresh with an empty message calls onFail with
                        // the fixed text. The same failure on a later page calls loadMoreFail with
                        // that text.
                        if (refresh) {
                            if (TextUtils.isEmpty(likeMeBean.getMessage())) {
                                callback.onFail("获取列表失败");
                            } else {
                                callback.onFail(likeMeBean.getMessage());
                            }
                        } else {
                            if (TextUtils.isEmpty(likeMeBean.getMessage())) {
                                callback.loadMoreFail("获取列表失败");
                            } else {
                                callback.loadMoreFail(likeMeBean.getMessage());
                            }
                        }
                    }
                } else {
                    if (refresh) {
                        callback.onFail("获取列表失败！！请稍后重试");
                    } else {
                        callback.loadMoreFail("获取列表失败！！请稍后重试");

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refresh) {
                    callback.onFail(e.getMessage());
                } else {
                    callback.loadMoreFail(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    //获取信息
    public ObserverCallback<UserCenterStaff> getStaff(int id, final RequestCallback<UserCenterStaff> callback) {
        // Reports through a plain RequestCallback, so there is no first-page or load-more split.
        // id is passed to HttpService as given.
        return HttpService.getInstance().getStaff(id, new ObserverCallback<UserCenterStaff>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }

            }

            @Override
            public void onNext(UserCenterStaff staff) {
                if (staff != null) {
                    if (staff.isSuccess()) {
                        callback.onSuccess(staff);
                    } else {
                        // An empty server message falls back to a fixed text. A null body gets a
                        // different one.
                        if (TextUtils.isEmpty(staff.getMessage())) {
                            callback.onFail("获取信息失败");
                        } else {
                            callback.onFail(staff.getMessage());
                        }
                    }
                } else {
                    callback.onFail("获取信息失败！！请稍后重试");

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

    //更新个人信息，成功后把提交的字段同步到本地缓存的用户数据
    public ObserverCallback<BaseBean> updateUserMsg(Map<String, String> map, ShowStatusCallBack<BaseBean> callback) {
        // This is the only method in the class that shows a dialog. It opens with a submitting
        // message on subscribe and closes in onError or onComplete.
        return HttpService.getInstance().updateUserMsg(map, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在提交");
                }
            }

            @Override
            public void onNext(BaseBean userMessageBean) {
                if (userMessageBean.isSuccess()) {
                    // onSuccess runs before the cache is patched, so a success handler that reads
                    // AppData still sees the old user fields.
                    callback.onSuccess(userMessageBean);
                    // The LoginBean cached for the current phone is patched in place, then saved
                    // back under the same phone.
                    String phone = AppData.get().getCurrentPhone();
                    LoginBean loginBean = AppData.get().getUserData(phone);
                    // Only the keys avatar, sex, nickName, userName and smsOn are copied into the
                    // cache. Any other entries in the map reach the server but not the cache.
                    String avatar = map.get("avatar");
                    String gender = map.get("sex");
                    String nickname = map.get("nickName");
                    String username = map.get("userName");
                    String smsOn = map.get("smsOn");
                    // Each field is copied only when its map value is non-empty; a null or empty
                    // value leaves the cached field as it was.
                    if (!TextUtils.isEmpty(avatar)) {
                        loginBean.getData().getUser().setAvatar(avatar);
                    }
                    if (!TextUtils.isEmpty(gender)) {
                        loginBean.getData().getUser().setSex(gender);
                    }
                    if (!TextUtils.isEmpty(nickname)) {
                        loginBean.getData().getUser().setNickName(nickname);
                    }
                    if (!TextUtils.isEmpty(username)) {
                        loginBean.getData().getUser().setUserName(username);

                    }
                    if (!TextUtils.isEmpty(smsOn)) {
                        // smsOn arrives as a string in the map and is stored as an int, so "1"
                        // becomes 1.
                        loginBean.getData().getUser().setSmsOn(Integer.parseInt(smsOn));
                    }
                    AppData.get().setUserData(phone, loginBean);
                } else {
                    if (TextUtils.isEmpty(userMessageBean.getMessage())) {
                        callback.onFail("提交失败，请稍后重试！！");
                    } else {
                        callback.onFail(userMessageBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An RxJava error ends the stream without onComplete, so the dialog is dismissed
                // here as well.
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

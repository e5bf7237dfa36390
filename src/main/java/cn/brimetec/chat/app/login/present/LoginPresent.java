/*
 * Wraps the login and account requests of HttpService so that a screen gets simple success or
 * failure callbacks instead of a reactive stream. Each request method passes an anonymous
 * ObserverCallback to HttpService. That observer turns the server result into onSuccess or onFail
 * on the caller's callback. For ShowStatusCallBack callers it also shows a waiting dialog on
 * subscribe and hides it on error or completion. Successful logins and some password changes also
 * write the user session into the AppData singleton, keyed by phone or user code, and later calls
 * such as changePwd read it back through getCurrentPhone. The class keeps no state of its own
 * beyond its single instance.
 */
package cn.brimetec.chat.app.login.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.Config;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.bean.LoginInstitutionBean;
import cn.brimetec.chat.app.bean.UploadFileBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.usercenter.bean.ForgetPwdBean;
import cn.brimetec.chat.app.usercenter.bean.VerifyPhoneGetCode;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.PasswordUtils;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

public class LoginPresent {
    /**
     * Lazily created shared instance. It is the only field, so every request method works only on
     * its arguments and on AppData.
     */
    private static LoginPresent instance;

    private LoginPresent() {

    }

    /**
     * Double-checked creation: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static LoginPresent getInstance() {
        if (instance == null) {
            synchronized (LoginPresent.class) {
                if (instance == null) {
                    instance = new LoginPresent();
                }
            }
        }
        return instance;
    }

    /**
     * Logs in with a mobile number and password. It returns what HttpService.login gives back for
     * the observer built here. On success the session is cached under the mobile number itself.
     * Calls made later that look the user up by getCurrentPhone therefore use that mobile as the
     * key.
     */
    public ObserverCallback<LoginBean> login(String mobile, String pwd, final ShowStatusCallBack<LoginBean> callback) {
        return HttpService.getInstance().login(mobile, pwd, new ObserverCallback<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog opens only if the subscription is still live, so a request cancelled
                // before it starts never shows a waiting dialog that nothing would close.
                if (!d.isDisposed()) {
                    callback.showDialog("正在登录,请稍等");
                }
            }

            @Override
            public void onNext(LoginBean result) {
                // A null body and a body whose success flag is false both end as failures. Only
                // the second case can carry a server message to the caller.
                if (result != null) {
                    if (result.isSuccess()) {
                        // The last user, the user data keyed by mobile and the current phone are
                        // all stored before onSuccess. The caller's success handler can therefore
                        // already read the new session from AppData.
                        AppData.get().setLastTimeUser(result);
                        AppData.get().setUserData(mobile, result);
                        AppData.get().setCurrentPhone(mobile);
                        callback.onSuccess(result);
                    } else {
                        // With an empty server message, this calls the observer's own onError
                        // directly, so the caller gets the fixed fallback text and the dialog
                        // closes at once. For example, a failed result with message "x" gives only
                        // onFail("x") and leaves closing the dialog to onComplete.
                        if (TextUtils.isEmpty(result.getMessage())) {
                            onError(new Exception("登录失败!!"));
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("登录失败!!");
                }
            }

            // Shared end path for transport errors and for the empty-message failure above. onFail
            // receives the exception's message, which may be null for exceptions built without
            // one, and then the dialog is dismissed.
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
     * Logs in by user code and password, along with a device token and two flags. flag goes to the
     * server, while ischeck is only recorded on the cached user as the remember-password choice.
     * Unlike login, the session is keyed by userCode, so getCurrentPhone returns the user code
     * after this login.
     */
    public ObserverCallback<LoginBean> yqLogin(String userCode, String pwd, String deviceToken, boolean flag, boolean ischeck, final ShowStatusCallBack<LoginBean> callback) {
        // The order differs between the two calls: this method takes deviceToken before flag, but
        // HttpService.yqLogin is called with flag before deviceToken.
        return HttpService.getInstance().yqLogin(userCode, pwd, flag, deviceToken, new ObserverCallback<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在登录,请稍等");
                }
            }

            @Override
            public void onNext(LoginBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Assumes a successful result always has data with a user. The password as
                        // typed and the remember choice are set on that user object before it is
                        // cached, so the stored session carries both.
                        LoginBean.DataBean.UserBean user = result.getData().getUser();
                        user.setPwd(pwd);
                        user.setRemeberPwd(ischeck);
                        AppData.get().setLastTimeUser(result);
                        AppData.get().setUserData(userCode, result);
                        AppData.get().setCurrentPhone(userCode);
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            onError(new Exception("登录失败!!"));
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("登录失败!!");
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
     * 切换用户userId的时候先登出
     */
    private void logoutLastUser(LoginBean result) {
        LoginBean lastTimeUser = AppData.get().getLastTimeUser();
        if (lastTimeUser == null) {
            return;
        }
        String oldUserId = lastTimeUser.getData().getUser().getUserCode();
        String newuserId = result.getData().getUser().getUserCode();
        if (oldUserId.equals(newuserId)) {
            return;
        }
        Loger.e("123", "登出-------22222-----------");
        getInstance().loginOut(new ShowStatusCallBack<BaseBean>() {
            @Override
            public void showDialog(String msg) {

            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onSuccess(BaseBean result) {
                Loger.e("123", "登出------------------");
            }

            @Override
            public void onFail(String failMsg) {
                Loger.e("123", "登出失败------------------" + failMsg);
            }
        });
    }

    /**
     * Logs in with a phone number and an SMS code. The session, including any per-user config sent
     * by the server, is stored under the user code from the response, not under phoneNumber.
     */
    public ObserverCallback<LoginBean> loginByCode(String phoneNumber, String code, final ShowStatusCallBack<LoginBean> callback) {
        return HttpService.getInstance().loginByCode(phoneNumber, code, new ObserverCallback<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在登录,请稍等");
                }
            }

            @Override
            public void onNext(LoginBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The user code from the response becomes the key for the config, the user
                        // data and the current phone below, so later lookups by getCurrentPhone
                        // find this record.
                        String userId = result.getData().getUser().getUserCode();
                        AppData.get().setPhoneMsg();
                        // Three cases for the per-user config. If user_expand has a non-empty
                        // otherConfig, that JSON is parsed into a Config and saved. If user_expand
                        // exists but otherConfig is empty, nothing is saved and any earlier config
                        // for this user stays. If user_expand is absent, null is saved for the
                        // user code.
                        LoginBean.DataBean.UserExpandBean user_expand = result.getData().getUser_expand();
                        if (user_expand != null) {
                            String otherConfig = user_expand.getOtherConfig();
                            if (!TextUtils.isEmpty(otherConfig)) {
                                Gson gson = new Gson();
                                // Gson throws on malformed JSON. Such a throw happens before the
                                // session is stored and before onSuccess is called.
                                Config config = gson.fromJson(otherConfig, Config.class);
                                AppData.get().saveConfig(userId, config);
                            }
                        } else {
                            AppData.get().saveConfig(userId, null);
                        }
                        AppData.get().setCurrentPhone(userId);
                        AppData.get().setLastTimeUser(result);
                        AppData.get().setUserData(userId, result);
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            onError(new Exception("登录失败!!"));
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("登录失败!!");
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
     * Requests a phone verification code with no dialog, because RequestCallback has no dialog
     * methods. Only the result is reported back.
     */
    public ObserverCallback<BaseBean> getPhoneCode(String phone, final RequestCallback<BaseBean> callback) {
        return HttpService.getInstance().getPhoneCode(phone, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        // A failed result passes its message through as it is, with no fallback
                        // text when the message is empty, unlike the login methods.
                        callback.onFail(result.getMessage());
                    }
                } else {
                    callback.onFail("发送失败！！！请稍后重试");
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
     * Sets a new password for userId on the server. phoneNumber is not sent; it only selects the
     * cached LoginBean that gets updated after success.
     */
    public ObserverCallback<BaseBean> setPwd(int userId, String newPwd, String phoneNumber, final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().setPwd(userId, newPwd, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在提交,请稍等");
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Reads the cached session for phoneNumber, stores the encoded new
                        // password on its user and writes it back, so cached data matches the
                        // server. This relies on a session already existing under that key.
                        LoginBean data = AppData.get().getUserData(phoneNumber);
                        LoginBean.DataBean.UserBean user = data.getData().getUser();
                        // If encoding throws, the stack trace is printed and execution goes on.
                        // The cached record is then saved back unchanged and the caller still gets
                        // onSuccess.
                        try {
                            user.setPassword(PasswordUtils.encode(newPwd));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppData.get().setUserData(phoneNumber, data);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result.getMessage());
                    }
                } else {
                    callback.onFail("设置密码失败");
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
     * Checks a phone and SMS code pair on the server and changes no local state. An empty failure
     * message becomes a fixed "verification failed" text, and a null body gets a longer text that
     * asks the user to retry.
     */
    public ObserverCallback<BaseBean> verifyPhoneCode(String phone, String code, final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().verifyPhoneCode(phone, code, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在验证,请稍等！！");
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            callback.onFail("验证失败！！");
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("验证码验证失败！！请稍后重试");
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
     * Changes the password using the old one. After success the cached record is found through
     * getCurrentPhone, not userId, so it updates whichever key the most recent login stored: the
     * mobile for login, or the user code for yqLogin and loginByCode.
     */
    public ObserverCallback<BaseBean> changePwd(int userId, String oldPwd, String newPwd, final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().changePwd(userId, oldPwd, newPwd, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在提交修改,请稍等！！");
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The record read here must exist, because its user is dereferenced and
                        // written back with the encoded new password before onSuccess.
                        String currentPhone = AppData.get().getCurrentPhone();
                        LoginBean data = AppData.get().getUserData(currentPhone);
                        try {
                            data.getData().getUser().setPassword(PasswordUtils.encode(newPwd));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppData.get().setUserData(currentPhone, data);
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            callback.onFail("修改失败！！");
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("修改密码失败！！请稍后重试");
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
     * Sends a push token for userId with no dialog. Empty failure messages and null bodies each
     * get their own fixed text before reaching onFail.
     */
    public ObserverCallback<BaseBean> postToken(int userId, String token, final RequestCallback<BaseBean> callback) {
        return HttpService.getInstance().postToken(userId, token, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            callback.onFail("提交token失败！！");
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("提交token失败！！请稍后重试");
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
     * Resets a forgotten password by phone number on the server. Unlike setPwd and changePwd, it
     * leaves the cached session untouched, so a stored encoded password stays as it was.
     */
    public ObserverCallback<BaseBean> forgetPwd(String phoneNumber, String newPwd, final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().forgetPwd(phoneNumber, newPwd, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在重置密码,请稍等！！");
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            callback.onFail("重置密码失败！！");
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("重置密码失败！！请稍后重试");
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
     * Uploads the file at path through HttpService.updateFile and hands back the UploadFileBean on
     * success. Empty failure messages fall back to an image-upload failure text.
     */
    public ObserverCallback<UploadFileBean> uploadFile(String path, final ShowStatusCallBack<UploadFileBean> callback) {
        return HttpService.getInstance().updateFile(path, new ObserverCallback<UploadFileBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在上传,请稍等！！");
                }
            }

            @Override
            public void onNext(UploadFileBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            callback.onFail("上传图片失败！！");
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("上传图片失败！！请稍后重试");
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
     * Stores a config string for userId on the server. This is separate from AppData.saveConfig,
     * which loginByCode uses to keep config locally; nothing local changes here.
     */
    public ObserverCallback<BaseBean> saveConfig(int userId, String config, final RequestCallback<BaseBean> callback) {
        return HttpService.getInstance().saveConfig(userId, config, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {

                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            callback.onFail("上传用户配置失败！！");
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("上传用户配置失败！！");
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
     * Fetches a URL as a plain string. Every emitted value, null included, goes straight to
     * onSuccess with no success check, and there is no dialog.
     */
    public ObserverCallback<String> loadUrl(String url, final RequestCallback<String> callback) {
        return HttpService.getInstance().loadUrl(url, new ObserverCallback<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                callback.onSuccess(result);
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
     * Logs out on the server. Any body that arrives is passed to onSuccess without checking its
     * success flag, so a rejected logout is still reported as success. Only transport errors reach
     * onFail.
     */
    public ObserverCallback<BaseBean> loginOut(final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().loginOut(new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在退出登录");
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                callback.onSuccess(baseBean);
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
     * Requests an SMS code through a separate endpoint from getPhoneCode, with the same handling:
     * no dialog, the raw message on failure and a fixed text for a null body.
     */
    public ObserverCallback<BaseBean> getSmsCode(String phone, final RequestCallback<BaseBean> callback) {
        return HttpService.getInstance().getSmsCode(phone, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result.getMessage());
                    }
                } else {
                    callback.onFail("发送失败！！！请稍后重试");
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
     * Binds a phone to userCode once the SMS code is given. No local state changes. A failed
     * result passes its message on as it is.
     */
    public ObserverCallback<BaseBean> bindPhone(String userCode, String phone, String smsCode, final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().bindPhone(userCode, phone, smsCode, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在提交");
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result.getMessage());
                    }
                } else {
                    callback.onFail("绑定失败！！请稍后重试！！");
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
     * Asks the server whether the account userCode exists. The returned ForgetPwdBean is passed to
     * the caller for the forgot-password flow that follows.
     */
    public ObserverCallback<ForgetPwdBean> accountExitstence(String userCode, final ShowStatusCallBack<ForgetPwdBean> callback) {
        return HttpService.getInstance().accountExitstence(userCode, new ObserverCallback<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在验证");
                }
            }

            @Override
            public void onNext(ForgetPwdBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result.getMessage());
                    }
                } else {
                    callback.onFail("验证失败！！请稍后重试！！");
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
     * Resets the password with userCode, phone and SMS code together. Like forgetPwd, it changes
     * only server state and leaves the cached session as it is.
     */
    public ObserverCallback<BaseBean> resetPwdBySms(String userCode, String phone, String smsCode, String newPwd, final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().resetPwdBySms(userCode, phone, smsCode, newPwd, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在验证");
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result.getMessage());
                    }
                } else {
                    callback.onFail("验证失败！！请稍后重试！！");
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
     * Changes the password of the logged-in user from the old one. On success it updates the
     * cached record under getCurrentPhone in the same way as changePwd, but the server call
     * carries no user id.
     */
    public ObserverCallback<BaseBean> resetPwdByOldPwd(String oldPwd, String newPwd, final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().resetPwdByOldPwd(oldPwd, newPwd, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在验证");
                }
            }

            @Override
            public void onNext(BaseBean result) {
                // The result is dereferenced at once, with no null branch as in the methods above.
                if (result.isSuccess()) {
                    String currentPhone = AppData.get().getCurrentPhone();
                    LoginBean data = AppData.get().getUserData(currentPhone);
                    try {
                        data.getData().getUser().setPassword(PasswordUtils.encode(newPwd));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppData.get().setUserData(currentPhone, data);
                    callback.onSuccess(result);
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        callback.onFail("修改失败！！");
                    } else {
                        callback.onFail(result.getMessage());
                    }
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
     * Checks a stored token with the server. When the failure message is empty, the fallback text
     * tells the user the login has expired, so the caller can show it directly before sending the
     * user back to log in.
     */
    public ObserverCallback<BaseBean> verifyToken(String token, final ShowStatusCallBack<BaseBean> callback) {
        return HttpService.getInstance().verifyToken(token, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在验证");
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        callback.onFail("登录信息已过期，请重新登录！！");
                    } else {
                        callback.onFail(result.getMessage());
                    }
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
     * Looks up the user code linked to a phone number. The VerifyPhoneGetCode result goes to
     * onSuccess as it is, and this class stores none of it.
     */
    public ObserverCallback<VerifyPhoneGetCode> verifyPhoneGetUserCode(String phone, final ShowStatusCallBack<VerifyPhoneGetCode> callback) {
        return HttpService.getInstance().verifyPhoneGetUserCode(phone, new ObserverCallback<VerifyPhoneGetCode>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在验证");
                }
            }

            @Override
            public void onNext(VerifyPhoneGetCode result) {
                if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        callback.onFail("验证失败，请稍后重试！！");
                    } else {
                        callback.onFail(result.getMessage());
                    }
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
     * Fetches the institution list for userCode and pwd before login. Nothing is cached, so a
     * login call made afterwards has to be given the credentials again.
     */
    public ObserverCallback<LoginInstitutionBean> getInstitutionList(String userCode, String pwd, final ShowStatusCallBack<LoginInstitutionBean> callback) {
        return HttpService.getInstance().getInstitutionList(userCode, pwd, new ObserverCallback<LoginInstitutionBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                    callback.showDialog("正在验证");
                }
            }

            @Override
            public void onNext(LoginInstitutionBean result) {
                if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        callback.onFail("验证失败，请稍后重试！！");
                    } else {
                        callback.onFail(result.getMessage());
                    }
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
     * Sends a device token for userId to a separate token endpoint, with the same handling as
     * postToken: no dialog, and separate fixed texts for an empty failure message and a null body.
     */
    public ObserverCallback<BaseBean> postYQToken(int userId, String deviceToken, final RequestCallback<BaseBean> callback) {
        return HttpService.getInstance().postYQToken(userId, deviceToken, new ObserverCallback<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!d.isDisposed()) {
                }
            }

            @Override
            public void onNext(BaseBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            callback.onFail("提交token失败！！");
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                } else {
                    callback.onFail("提交token失败！！请稍后重试");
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

/*
 * Shows the logged-in account's security settings and runs the logout and phone-binding dialogs.
 * initView fills the rows from the cached login data in AppData and the static user, and routes
 * taps to other screens through ActivityUtils. Logout and binding go through the LoginPresent
 * singleton, whose callbacks drive progress dialogs, toasts and cache updates.
 * setVerifyPhoneCodeView looks up the bind dialog's views, and a successful code request starts a
 * 60-second countdown on its send button, which onDestroy cancels. Three main-thread event
 * handlers refresh the fingerprint, online-time and gesture rows when other screens change those
 * settings.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.event.BindEventBus;
import cn.brimetec.chat.app.inter.CustomTextChangedListener;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.utils.ActivityCollector;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.FilterUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.ProgressUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号与安全
 */
@BindEventBus
public class AccountSecurityFragment extends BaseFragment {
    @BindView(R.id.relative_pwd)
    View mRelativePwd;
    //用户账号
    @BindView(R.id.text_user)
    TextView mTextUser;
    //手势
    @BindView(R.id.relative_gesture_pwd)
    RelativeLayout mRelativeGesturePwd;
    //指纹
    @BindView(R.id.relative_fingerprint_pwd)
    RelativeLayout mRelativeFlingerprintPwd;
    //常用设备
    @BindView(R.id.relative_commonequipment)
    RelativeLayout mRelativeCommonequipment;
    @BindView(R.id.relative_backlinetime)
    RelativeLayout mRelativebackLineTime;
    @BindView(R.id.text_logoff)
    //登出
    TextView mTextLogOff;
    @BindView(R.id.text_gesture_startuse)
    //手势
    TextView mTextGestureStartUse;
    @BindView(R.id.text_fingerprint_startuse)
    //指纹
    TextView mTextFingerprintStartUse;
    //在线
    @BindView(R.id.text_time)
    TextView mTextTime;
    //手机绑定
    @BindView(R.id.relative_bind_phone)
    RelativeLayout mRelativeBindPhone;

    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.back)
    ImageView mPhoneBack;
    @BindView(R.id.text_phone_tip)
    TextView mTextPhoneTip;
    /**
     * Kept in a field so a second tap is ignored while the dialog shows, and so the click handler
     * and logingout can dismiss it.
     */
    private Dialog mLogOffDialog;
    /**
     * Rebuilt on each tap of an unbound phone row; onSuccess of the bind request dismisses it.
     */
    Dialog mBindPhoneDialog;
    /**
     * These dialog views are set by setVerifyPhoneCodeView and stay null until the bind dialog is
     * first built.
     */
    private EditText mDialogEditPhone, mDialogEditCode;
    private View mTextPhoneErrorTip;
    private Button mButtonConfirm;
    private Button mDialogButtonSendCode;
    /**
     * Created on each successful code request; onDestroy cancels the most recent one.
     */
    private CountDownTimer mDialogCountDownTimer;
    /**
     * Static, so every instance shares it. newInstance fills it from the cached login data of the
     * current phone, and initView does when the system recreated the fragment without newInstance.
     * initView and the bind dialog both read it.
     */
    private static LoginBean.DataBean.UserBean user;

    /**
     * Sets the static user that initView reads.
     */
    public static AccountSecurityFragment newInstance(Bundle args) {
        AccountSecurityFragment fragment = new AccountSecurityFragment();
        fragment.setArguments(args);
        // Reaches the user through the current phone's cached login data, so that data must exist
        // when this is called.
        String phone = AppData.get().getCurrentPhone();
        user = AppData.get().getUserData(phone).getData().getUser();
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (user == null) {
            user = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser();
        }
        mRelativePwd.setOnClickListener(v -> ActivityUtils.routeChangePwdActivity(mActivity));
        // Masks the middle four digits of any 11-digit run, e.g. 13812345678 becomes 138****5678;
        // a code with no such run is shown unchanged.
        mTextUser.setText(user.getUserCode().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        mTextLogOff.setOnClickListener(v -> {
            showLogoffDialog();
        });
        mRelativeGesturePwd.setOnClickListener(v -> {
            ActivityUtils.routeBiometricSettingActivity(mActivity, "手势密码登录");
        });
        mRelativeFlingerprintPwd.setOnClickListener(v -> {
            ActivityUtils.routeBiometricSettingActivity(mActivity, "指纹密码登录");
        });
        // Opens the common-device screen only when a device name is cached; otherwise the tap only
        // shows a toast.
        mRelativeCommonequipment.setOnClickListener(v -> {
            String cacheName = AppData.get().getCachePhoneName();
            if (TextUtils.isEmpty(cacheName)) {
                ToastUtils.showShort(mActivity, "暂无常用设备");
            } else {
                ActivityUtils.routeCommonEquipmentActivity(mActivity);
            }
        });
        mRelativebackLineTime.setOnClickListener(v -> {
            ActivityUtils.routeBackLineTimeActivity(mActivity);
        });
        //后台在线时长
        mTextTime.setText(AppData.get().getBackLineTimeString());
        //手势密码
        mTextGestureStartUse.setText(AppData.get().getGesture(null) ? "已启用" : "未启用");
        //指纹密码
        mTextFingerprintStartUse.setText(AppData.get().getFingerprint(null) ? "已启用" : "未启用");
        // Read once here, so the row label, the arrow, the click handler and the masked text all
        // follow this value, not later changes to user.
        String phoneNumber = user.getPhone();
        if (TextUtils.isEmpty(phoneNumber)) {
            mTextPhoneTip.setText("绑定手机号");
            mPhoneBack.setVisibility(View.VISIBLE);
        } else {
            mTextPhoneTip.setText("手机号");
            mPhoneBack.setVisibility(View.GONE);
        }
        // With a phone already bound, tapping the row does nothing.
        mRelativeBindPhone.setOnClickListener(v -> {
            if (TextUtils.isEmpty(phoneNumber)) {
                //绑定手机号
                showBindPhoneDialog();
            }
        });
        if (!TextUtils.isEmpty(phoneNumber)) {
            //普通手机号
            mTextPhone.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    /**
     * 登出
     */
    private void showLogoffDialog() {
        // Returns early while the dialog is already showing, so repeated taps open only one logout
        // dialog.
        if (mLogOffDialog != null && mLogOffDialog.isShowing())
            return;
        // The width is nine tenths of the screen, e.g. 972 px on a 1080 px screen; because the
        // dialog is not cancelable, only its two buttons close it.
        mLogOffDialog = new DialogHelper().init(mActivity, R.style.DialogTheme)
                .setCancelable(false)
                .setLayout(R.layout.dialog_logoff, DisplayUtil.getScreenWidth(mActivity) * 9 / 10, 0)
                .setGravity(Gravity.CENTER)
                .setViewClick((v, id) -> {
                    switch (id) {
                        case R.id.button_cancel:
                            mLogOffDialog.dismiss();
                            break;
                        case R.id.button_confirm:
                            mLogOffDialog.dismiss();
                            // The local logout runs in both onSuccess and onFail, so a failed
                            // server request still signs the user out on the device.
                            LoginPresent.getInstance().loginOut(new ShowStatusCallBack<BaseBean>() {
                                @Override
                                public void showDialog(String msg) {
                                    showProgressDialog(msg);
                                }

                                @Override
                                public void disMissDialog() {
                                    cancelProgressDialog();
                                }

                                @Override
                                public void onSuccess(BaseBean bean) {
                                    Loger.e("123", "清理token成功-----------");
                                    logingout();
                                }

                                @Override
                                public void onFail(String string) {
                                    Loger.e("123", "清理token失败-----------" + string);
                                    logingout();
                                }
                            });
                            break;
                    }
                });
        mLogOffDialog.show();
    }

    /**
     * Runs in this order: set MyApp.checkPushDialog, finish every activity in ActivityCollector,
     * clear internal storage, route to the login screen, dismiss the dialog, and call exitLogin
     * last with mActivity.
     */
    final void logingout() {
        MyApp.checkPushDialog = true;
        ActivityCollector.finishAll();
        AppData.get().clearInternalStorage();
        ActivityUtils.routeLoginActivity(mActivity, true);
        mLogOffDialog.dismiss();
        AppData.get().exitLogin(mActivity);
    }

    /**
     * 绑定手机号
     */
    private void showBindPhoneDialog() {
        // Builds a new dialog on every call; setView is given setVerifyPhoneCodeView, which fills
        // the dialog view fields that the click handler below reads.
        mBindPhoneDialog = new DialogHelper().init(mActivity, R.style.DialogTheme)
                .setCancelable(true)
                .setLayout(R.layout.dialog_bind_phone, DisplayUtil.getScreenWidth(mActivity) * 9 / 10, 0)
                .setView(this::setVerifyPhoneCodeView)
                .setGravity(Gravity.CENTER)
                .setViewClick((v, id) -> {
                    switch (id) {
                        case R.id.button_confirm:
                            EditTextUtils.hideSoftInputkeyboard(mActivity);
                            // Checks the user object again so a number bound since initView is not
                            // bound a second time.
                            if (!TextUtils.isEmpty(user.getPhone())) {
                                ToastUtils.showShort(mActivity, "您已经绑定手机号！");
                                return;
                            }
                            String userCode = user.getUserCode();
                            String phone = mDialogEditPhone.getText().toString().trim();
                            // Sends the account code, the trimmed phone and the trimmed SMS code;
                            // confirm is enabled only after both pass FilterUtils, as set up in
                            // setVerifyPhoneCodeView.
                            LoginPresent.getInstance().bindPhone(userCode, phone, mDialogEditCode.getText().toString().trim(), new ShowStatusCallBack<BaseBean>() {
                                @Override
                                public void showDialog(String msg) {
                                    ProgressUtils.showProgressDialog(mActivity, msg);
                                }

                                @Override
                                public void disMissDialog() {
                                    ProgressUtils.dismissProgressDialog();
                                }

                                @Override
                                public void onSuccess(BaseBean bean) {
                                    //刷新本地存储
                                    AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser().setPhone(phone);
                                    // The cached user was just given the new phone;
                                    // refreshUserCache follows so that AppData's cache reflects
                                    // it.
                                    AppData.get().refreshUserCache();
                                    ToastUtils.showShort(mActivity, "绑定成功！！");
                                    // Shows the number as typed, without the masking initView
                                    // applies; the tip label and arrow keep their unbound state.
                                    mTextPhone.setText(phone);
                                    mBindPhoneDialog.dismiss();
                                }

                                @Override
                                public void onFail(String string) {
                                    // On failure the dialog stays open with the typed values, so
                                    // the user can try again.
                                    ToastUtils.showShort(mActivity, string);
                                }
                            });
                            break;
                        case R.id.button_send:
                            // Requests a code for the trimmed phone; the countdown starts only on
                            // success, so after a failure the send button stays enabled.
                            LoginPresent.getInstance().getSmsCode(mDialogEditPhone.getText().toString().trim(), new RequestCallback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean bean) {
                                    ToastUtils.showShort(mActivity, "验证码已发送");
                                    initDialogTimer();
                                }

                                @Override
                                public void onFail(String string) {
                                    ToastUtils.showShort(mActivity, string);
                                }
                            });
                            break;
                    }
                });
        mBindPhoneDialog.show();
    }

    /**
     * Looks up the bind dialog's inputs and buttons from its root view and wires validation:
     * confirm needs a legal code plus a phone passing phoneFilter, and send needs a phone passing
     * phoneFilter.
     */
    private void setVerifyPhoneCodeView(View view) {
        mDialogEditPhone = view.findViewById(R.id.edt_phone);
        mTextPhoneErrorTip = view.findViewById(R.id.text_phoneerror);
        mDialogEditCode = view.findViewById(R.id.edt_code);
        mDialogButtonSendCode = view.findViewById(R.id.button_send);
        mButtonConfirm = view.findViewById(R.id.button_confirm);
        mDialogEditCode.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                mButtonConfirm.setEnabled(FilterUtils.codeIsLegal(code) && FilterUtils.phoneFilter(mDialogEditPhone.getText().toString().trim()));
            }
        });
        // Only an empty phone disables confirm here; other phone edits leave confirm as the code
        // watcher last set it, and send follows phoneFilter on the untrimmed text.
        mDialogEditPhone.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mButtonConfirm.setEnabled(false);
                }
                mDialogButtonSendCode.setEnabled(FilterUtils.phoneFilter(s.toString()));
            }
        });

        // The error tip stays hidden while the field has focus; on leaving the field it shows only
        // for a non-empty phone that fails phoneFilter.
        mDialogEditPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
            } else {
                if (FilterUtils.phoneFilter(mDialogEditPhone.getText().toString().trim())) {
                    mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.isEmpty(mDialogEditPhone.getText().toString().trim())) {
                        mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
                    } else {
                        mTextPhoneErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Counts down 60 s in 1 s ticks on the send button, then enables it again labelled 重新发送.
     */
    final void initDialogTimer() {
        mDialogCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, truncated, e.g. 59400 ms shows 59s.
                mDialogButtonSendCode.setText((int) (millisUntilFinished / 1000) + "s");
                // Each tick disables send again, because the phone watcher may enable it when the
                // number is edited during the countdown.
                if (mDialogButtonSendCode.isEnabled()) {
                    mDialogButtonSendCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                mDialogButtonSendCode.setEnabled(true);
                mDialogButtonSendCode.setText("重新发送");
            }
        };
        mDialogCountDownTimer.start();
    }

    //是否开启指纹
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openFingerprint(AppEvent.OpenFingerprint o) {
        // Reads the stored fingerprint flag again on the main thread; nothing from the event
        // itself is used here.
        mTextFingerprintStartUse.setText(AppData.get().getFingerprint(null) ? "已启用" : "未启用");
    }

    //后台在线时长
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setbackLineTime(AppEvent.SetBackLineTime time) {
        // 3*24*60 = 4320 minutes shows as 长期在线, 0 shows as 未启用, and any other value shows its
        // count, e.g. 30 becomes 30分钟.
        if (time.getTime() == 3 * 24 * 60) {
            mTextTime.setText("长期在线");
        } else if (time.getTime() == 0) {
            mTextTime.setText("未启用");
        } else {
            mTextTime.setText(time.getTime() + "分钟");
        }
    }

    //手势密码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGesturepwd(AppEvent.SetGesturePwd pwd) {
        // Unlike the fingerprint handler, this one takes the state from the event rather than from
        // AppData.
        mTextGestureStartUse.setText(pwd.isOpen() ? "已启用" : "未启用");
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so none touch the dialog button after the fragment is gone; the
        // timer is null if no code was ever requested.
        if (mDialogCountDownTimer != null) {
            mDialogCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_accountsecurity;
    }

}

/*
 * Runs the login screen. After a short splash sequence it offers one of four ways in: phone and
 * password, phone and SMS code, a gesture pattern, or biometrics. The choice comes from the stored
 * login mode, the intent extras and the cached data of the last phone that logged in. Text
 * watchers on the phone, password and code fields keep the mPhoneLegal, mPwdLegal and mCodeLegal
 * flags, and those flags alone decide whether the login button is enabled. The password, gesture
 * and biometric paths all go through login(), which saves the server-side config, fetches the
 * institution list and routes home either directly or after the user picks an institution; the
 * SMS-code path routes home straight from loginRequest. routeHomeActivity signs into the chat
 * service, stores the returned id and token in the "config" preferences and starts HomeActivity on
 * a cleared task, while dialogs and countdown timers are kept in fields so onDestroy can dismiss
 * and cancel them.
 */
package cn.brimetec.chat.app.login.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.AppService;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.Config;
import cn.brimetec.chat.app.bean.InstitutionBean;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.bean.LoginInstitutionBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.event.BindEventBus;
import cn.brimetec.chat.app.inter.CustomTextChangedListener;
import cn.brimetec.chat.app.login.model.LoginResult;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.home.HomeActivity;
import cn.brimetec.chat.app.umeng.UmengPushHelper;
import cn.brimetec.chat.app.usercenter.adapter.InstitutionListAdapter;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.FilterUtils;
import cn.brimetec.chat.app.utils.LockPatternUtil;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.PasswordUtils;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;
import cn.brimetec.chat.app.websocket.WebsocketUtils;
import cn.brimetec.chat.app.widget.LockPatternView;
import cn.brimetec.chat.kit.ChatManagerHolder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.mingtai.ruizhi.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RequestCallback so the activity itself receives the result of the SMS code request
 * made by getCodeRequest; clearPwdEdit at the end of the class is its EventBus subscriber for
 * resetting the form.
 */
@BindEventBus
public class LoginActivity extends BaseActivity implements RequestCallback<BaseBean> {

    /**
     * ButterKnife field bindings: each id must exist in the layout returned by getLayout, and the
     * listeners wired in initView rely on these fields already being populated.
     */
    @BindView(R.id.edt_phone)
    EditText mEditPhone;
    @BindView(R.id.edt_code)
    EditText mEditCode;
    @BindView(R.id.edt_password)
    EditText mEditPwd;

    /**
     * The three error tips switch between VISIBLE and INVISIBLE, which keeps their space reserved,
     * so showing a tip does not move the fields below it.
     */
    @BindView(R.id.text_phoneerror)
    TextView mTextPhoneErrorTip;

    @BindView(R.id.text_codeerror)
    TextView mTextCodeErrorTip;

    @BindView(R.id.text_pwderror)
    TextView mTextPwdError;

    /**
     * Enabled whenever the phone field is non-empty, and held disabled with a seconds label while
     * the resend countdown from initTimer runs.
     */
    @BindView(R.id.button_send)
    Button mButtonSend;

    @BindView(R.id.button_other_login)
    Button mButtonOtherLogin;

    @BindView(R.id.frame_goneshow)
    FrameLayout mFrameGoneShow;

    /**
     * mImageNewPwdTwoGone is the icon shown while the password is masked; mImageNewPwdTwoShow is
     * shown while it is readable.
     */
    @BindView(R.id.image_gone)
    ImageView mImageNewPwdTwoGone;

    @BindView(R.id.image_show)
    ImageView mImageNewPwdTwoShow;

    /**
     * A TextView acting as the login button; the field watchers recompute its enabled state from
     * the legality flags rather than from the field contents directly.
     */
    @BindView(R.id.button_login)
    TextView mButtonLogin;

    /**
     * Remember-password switch: initView restores it from the cached user, and login passes its
     * checked state to yqLogin.
     */
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    @BindView(R.id.text_forgetpwd)
    TextView mTextForgetPwd;

    /**
     * The code row and the password row are shown one at a time; which one is visible follows
     * mCodeLogin.
     */
    @BindView(R.id.linear_code)
    LinearLayout mLinearCode;

    @BindView(R.id.linear_password)
    LinearLayout mLinearPwd;

    /**
     * Switch-user row: it clears the phone field and returns to the password form through
     * clickAccountPwdLogin.
     */
    @BindView(R.id.linear_switchinguser)
    LinearLayout mLinearSwitchingUser;

    @BindView(R.id.linear_checkbox)
    LinearLayout mLinearCheckBox;

    @BindView(R.id.button_switchingusers)
    Button mButtonSwitchingUsers;

    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;

    /**
     * Clear button for the phone field; the phone watcher shows it whenever the field has text.
     */
    @BindView(R.id.image_close)
    ImageView mImageClose;

    /**
     * Opens the same other-login-options dialog as mButtonOtherLogin.
     */
    @BindView(R.id.text_switching_loginmode)
    TextView mTextSwitchLogiMode;

    /**
     * Its children are revealed one per tick of the splash timer, in index order.
     */
    @BindView(R.id.linear_view)
    LinearLayout mLinearView;

    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.view_3)
    View mView3;

    /**
     * Splash overlay covering the form; it is hidden once the splash_out animation ends.
     */
    @BindView(R.id.relative)
    RelativeLayout mRelativeImage;

    @BindView(R.id.image)
    ImageView mImageLogo;

    /**
     * Draws the gesture pattern; its listener checks each completed pattern against the one stored
     * for the last login phone.
     */
    @BindView(R.id.lockPatternView)
    LockPatternView mLockPatternView;

    @BindView(R.id.text_gesture_tip)
    TextView mTextGestureTip;

    @BindView(R.id.layout_login)
    View mViewLogin;

    /**
     * The phone form container and the gesture container below are swapped against each other, and
     * most mode switches show one and hide the other.
     */
    @BindView(R.id.linear_pwd_code_login)
    View mLayoutPwdCodeLogin;

    @BindView(R.id.linear_gesture)
    View mViewVerifyGesture;

    /**
     * Built on first use in showOtherLoginDialog and reused afterwards; the four row views below
     * are captured from that single build so each later show can re-toggle them.
     */
    private  Dialog mOtherLoginDialog;

    private View otherLoginDialogSwitchUser;
    private View otherLoginDialogTVPhonePwd;
    private View otherLoginDialogviewGesture;
    private View otherLoginDialogtvGesture;


    /**
     * Milliseconds an incorrect pattern stays drawn before LockPatternView clears it.
     */
    private static final long DELAYTIME = 600;

    /**
     * Seconds for the resend countdown; initTimer turns 60 into a 60 000 ms timer.
     */
    private final int mSendCodeTime = 60;//记录秒数
    /**
     * Splash reveal duration in seconds: 1.6 becomes a 1600 ms timer ticking every 500 ms, which
     * leaves room for about three reveals, one per child of mLinearView.
     */
    private final float mAnimationTime = 1.6f;
    /**
     * First holds the splash timer and is replaced by the resend timer when initTimer runs;
     * onDestroy cancels whichever one it holds at that point.
     */
    private CountDownTimer mCountDownTimer;//验证码重新发送的定时器
    private CountDownTimer mDialogCountDownTimer;//输入安全码弹出框的验证码重新发送的定时器
    /**
     * True routes loginRequest to the SMS-code login; false routes it to the password login.
     */
    private boolean mCodeLogin = false;//验证码登录标识
    /**
     * True means the password is currently masked and the next tap on the eye toggle reveals it;
     * the flag flips after every tap.
     */
    private boolean mPwdInputShow = true; //密码是否显示的标识

    /**
     * Created while the activity is constructed, on the main thread, so the executor below runs
     * biometric callbacks on the main thread, where toasts, views and login() can be used.
     */
    private Handler handler = new Handler();
    private Executor executor = runnable -> handler.post(runnable);

    /**
     * Legality flags for the main form. A non-empty field counts as legal here, while the format
     * checks only drive the error tips.
     */
    private boolean mPwdLegal = false;
    private boolean mPhoneLegal = false;
    private boolean mCodeLegal = false;

    /**
     * Gates for the set-password dialog's commit button; each holds whether its field passes
     * pwdIsLegal.
     */
    private boolean mSetPwdOneLegal = false;
    private boolean mSetPwdTwoLegal = false;

    private EditText mEditSetPwdOne;
    private EditText mEditSetPwdTwo;

    private Button mDialogSetPwdButtonCommit;

    /**
     * Defaults to true when the extra is absent; false makes setLoginView show only the plain
     * phone form.
     */
    private boolean mLoginVerify;//是否需要验证
    /**
     * Read from the intent, then overwritten by ActivityUtils.checkLoginMode when setLoginView
     * runs.
     */
    private String mLoginMode = "";

    /**
     * Time of the last back press. Starting at 0 means the first press is always more than 2000 ms
     * later, so it only shows the hint.
     */
    private long mExitTime;

    /**
     * Created anew by each showVerifyPhoneCodeDialog call; dismissed after a successful password
     * set and in onDestroy.
     */
    private Dialog mCommonDeviceDialog;
    private Dialog mSetPwdDialog;
    private Button mDialogButtonSendCode;
    private EditText mDialogEditCode;

    /**
     * Index of the next mLinearView child to reveal during the splash.
     */
    private int count = 0;

    private Dialog mInstitutionSelectDialog;


    /**
     * Institution list from the last getInstitutionList call, shared by selectInstitution and the
     * selection dialog's adapter.
     */
    private List<InstitutionBean> mData;
    private InstitutionListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the app as logged out before the websocket is closed; the close uses status 1000,
        // the WebSocket normal-closure code.
        AppData.get().setLogin(false);
        // 退出登录、锁屏或被下线后关闭下线通知websocket，重新登录后由首页再次连接
        WebsocketUtils.get().close(1000, "logout");
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // The mode extra may be absent; setLoginView replaces it before any comparison is made.
        mLoginMode = intent.getStringExtra("key_login_mode");
        mLoginVerify = intent.getBooleanExtra("key_login_verify", true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Loger.e("123", "-------initView--------");


        // Prefilling only happens when some phone has logged in before; on a first launch the
        // layout defaults stay in effect.
        String lastTimePhone = AppData.get().getLastTimeLoginPhone();
        Loger.e("123", "-------lastTimePhone-------" + lastTimePhone);

        if (!TextUtils.isEmpty(lastTimePhone)){
            boolean lastTimeLoginPwdState = AppData.get().getLastTimeLoginPwdState();
            // A false saved password state, which showSetPwdDialog writes before asking for a new
            // password, reopens the screen in SMS-code mode.
            if (!lastTimeLoginPwdState){
                mCodeLogin = true;
                //验证码登录
                mLayoutPwdCodeLogin.setVisibility(View.VISIBLE);
                mLinearPwd.setVisibility(View.GONE);
                mLinearCode.setVisibility(View.VISIBLE);
                Loger.e("123", "------------1111111111---------------");
            }else {
                mCodeLogin = false;
                mLayoutPwdCodeLogin.setVisibility(View.GONE);
                mLinearPwd.setVisibility(View.VISIBLE);
                mLinearCode.setVisibility(View.GONE);
                Loger.e("123", "------------22222222---------------");
            }
            // A returning user sees the forgot-password link instead of the switch-user button.
            mButtonSwitchingUsers.setVisibility(View.GONE);
            mTextForgetPwd.setVisibility(View.VISIBLE);
            mButtonLogin.setEnabled(false);
            mButtonSend.setEnabled(true);
            // The text watchers are attached further down in this method, so setting the phone
            // text here does not fire them; that is why the legality flags and button states are
            // set by hand in this block.
            mEditPhone.setText(lastTimePhone);
            mPhoneLegal = true;
            //根据手机号型获取缓存的用户信息，如果该用户勾选的记住密码，则显示密码，否则显示空
            LoginBean.DataBean.UserBean data = AppData.get().getUserData(lastTimePhone).getData().getUser();
            // A cached user who ticked remember-password gets the stored password back and an
            // enabled login button. Any other case, including a null user, starts with an empty
            // password.
            if (data != null && data.isRemeberPwd()){
                mCheckBox.setChecked(true);
                mEditPwd.setText(data.getPwd());
                mPwdLegal = true;
                mButtonLogin.setEnabled(true);
            }else {
                mCheckBox.setChecked(false);
                mEditPwd.setText("");
                mPwdLegal = false;
                mButtonLogin.setEnabled(false);
            }
            mImageClose.setVisibility(View.VISIBLE);
        }

        // Started by the splash timer's onFinish to move the overlay away; when the animation
        // ends, setLoginView chooses the login form.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Loger.e("123", "onAnimationEnd=====================");
                // Guard so setLoginView is applied at most once, even if onAnimationEnd is
                // delivered again.
                if (animationEnd) {
                    return;
                }

                animationEnd = true;

                // clearAnimation detaches the finished animation from the now hidden overlay.
                mRelativeImage.setVisibility(View.GONE);
                mRelativeImage.clearAnimation();
                setLoginView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Each tick reveals the next mLinearView child, and onFinish starts the exit animation.
        // getChildAt returns null for an index past the last child, so extra ticks do nothing.
        mCountDownTimer = new CountDownTimer((long) (mAnimationTime * 1000), 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                View childAt = mLinearView.getChildAt(count);
                if (childAt != null){
                    childAt.setVisibility(View.VISIBLE);
                }
                count++;
            }

            @Override
            public void onFinish() {
                mRelativeImage.startAnimation(animation);
            }
        };

        // A one-second pause comes before the reveal, so the overlay stays for roughly 1 s plus
        // 1.6 s before its exit animation.
        new Handler().postDelayed(()-> mCountDownTimer.start(), 1000);


        mLockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // 重置手势监听器，即清除通知状态
                mLockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> cells) {
                if (cells != null) {
                    // 调用检测手势方法
                    byte[] gustureByte = AppData.get().getGustureByte(AppData.get().getLastTimeLoginPhone());
                    boolean checked = LockPatternUtil.checkPattern(cells, gustureByte);
                    if (checked) {
                        updateStatus(Status.CORRECT);
                    } else {
                        updateStatus(Status.ERROR);
                    }
                }
            }
        });

        //手机号码输入框
        mEditPhone.addTextChangedListener(new CustomTextChangedListener() {


            @Override
            public void afterTextChanged(Editable s) {
                // Emptiness is the only test here, so a badly formatted number still counts as
                // legal and enables the send button. The format is checked on focus loss and again
                // in clickSendCodeButton.
                if (TextUtils.isEmpty(s.toString())) {
                    mImageClose.setVisibility(View.INVISIBLE);
                    mButtonLogin.setEnabled(false);
                    mPhoneLegal = false;
                } else {
                    mImageClose.setVisibility(View.VISIBLE);
                    mPhoneLegal = true;
                }
                // Login needs both the phone and the password to be non-empty; sending a code
                // needs only the phone.
                mButtonLogin.setEnabled(mPhoneLegal && mPwdLegal);
                mButtonSend.setEnabled(mPhoneLegal);
            }
        });

        // Leaving the field shows the error tip only for a non-empty number that fails
        // phoneIsLegal; entering the field always hides the tip.
        mEditPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
            } else {
                //如果文本选择框内容不为空则收拣是否合法，给出相应提示
                if (!FilterUtils.phoneIsLegal(mEditPhone.getText().toString().trim())) {
                    if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
                        mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
                    } else {
                        mTextPhoneErrorTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
                }
            }
        });


        //手机号删除按钮
        mImageClose.setOnClickListener(view -> mEditPhone.setText(""));

        //密码显示隐藏按钮
        mFrameGoneShow.setOnClickListener(view -> {
            if (mPwdInputShow) {
                //密码可见
                mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mImageNewPwdTwoGone.setVisibility(View.GONE);
                mImageNewPwdTwoShow.setVisibility(View.VISIBLE);
            } else {
                //密码不可见
                mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mImageNewPwdTwoGone.setVisibility(View.VISIBLE);
                mImageNewPwdTwoShow.setVisibility(View.GONE);
            }
            String password = mEditPwd.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                // Puts the cursor back at the end of the text after the transformation change.
                mEditPwd.setSelection(password.length());
            }
            mPwdInputShow = !mPwdInputShow;

        });

        //密码输入框
        mEditPwd.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s.toString();
                // Spaces are stripped by rebuilding the text: "ab c" splits into "ab" and "c" and
                // becomes "abc". setText re-enters this watcher, but the new text has no spaces,
                // so the second pass stops at the contains check.
                if (s1.contains(" ")) {
                    String[] str = s1.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < str.length; i++) {
                        withoutSpaces += str[i];
                    }
                    mEditPwd.setText(withoutSpaces);
                    mEditPwd.setSelection(withoutSpaces.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the phone field, any non-empty password counts as legal; pwdIsLegal only
                // decides the error tip on focus loss.
                if (TextUtils.isEmpty(s.toString())){
                    mPwdLegal = false;
                }else {
                    mPwdLegal = true;
                }
                mButtonLogin.setEnabled(mPhoneLegal && mPwdLegal);
            }
        });

        EditTextUtils.setEditTextInhibitInputSpaChat(mEditPwd, 20);


        // Leaving a non-empty password that fails pwdIsLegal shows the tip; an empty field never
        // shows it.
        mEditPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTextPwdError.setVisibility(View.INVISIBLE);
            } else {
                //如果文本选择框内容不为空则收拣是否合法，给出相应提示
                if (TextUtils.isEmpty(mEditPwd.getText().toString().trim())) {
                    mTextPwdError.setVisibility(View.INVISIBLE);
                } else if (!FilterUtils.pwdIsLegal(mEditPwd.getText().toString().trim())) {
                    mTextPwdError.setVisibility(View.VISIBLE);
                } else {
                    mTextPwdError.setVisibility(View.INVISIBLE);
                }
            }
        });

        //验证码输入框
        mEditCode.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // A code counts once it has at least six characters: "12345" leaves login
                // disabled, while "123456" enables it when code mode is on.
                if (!TextUtils.isEmpty(code) && code.length() >= 6) {
                    mCodeLegal = true;
                } else {
                    mCodeLegal = false;
                }
                // Forces the phone flag to true, so in code mode the button depends only on the
                // code length and mCodeLogin.
                mPhoneLegal = true;
                mButtonLogin.setEnabled(mCodeLegal && mCodeLogin && mPhoneLegal);
            }
        });

        mEditCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTextCodeErrorTip.setVisibility(View.INVISIBLE);
            } else {
                //如果文本选择框内容不为空则收拣是否合法，给出相应提示
                if (!FilterUtils.codeIsLegal(mEditCode.getText().toString().trim())) {
                    if (TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
                        mTextCodeErrorTip.setVisibility(View.INVISIBLE);
                    } else {
                        mTextCodeErrorTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTextCodeErrorTip.setVisibility(View.INVISIBLE);
                }
            }
        });

        //登录按钮
        mButtonLogin.setOnClickListener(v -> {
            EditTextUtils.hideSoftInputkeyboard(this);
            loginRequest();
        });

        // The response to a send arrives in this activity's onSuccess and onFail, because
        // getCodeRequest passes this as the callback.
        mButtonSend.setOnClickListener(this::clickSendCodeButton);

        //切换用户按钮
        mButtonSwitchingUsers.setOnClickListener(this::clickAccountPwdLogin);

        //忘记密码按钮
        mTextForgetPwd.setOnClickListener(view -> ActivityUtils.routeForgetPwdActivity(this));

        mButtonOtherLogin.setOnClickListener(view -> {
            showOtherLoginDialog();
        });

        // requestEach emits one result per requested permission, observed on the main thread.
        // Every branch is empty, so the outcome does not change the login flow.
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(permission -> {
            if (permission.granted) {
                // `permission.name` is granted !
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
            }
        });


        //切换用户
        mLinearSwitchingUser.setOnClickListener(view -> {
                    // Setting mCodeLogin first makes clickAccountPwdLogin switch to the password
                    // row and flip mCodeLogin back to false, so switching user always lands on an
                    // empty password form.
                    mCodeLogin = true;
                    mEditPhone.setText("");
                    clickAccountPwdLogin(null);
        });

        mTextSwitchLogiMode.setOnClickListener(view -> {
            showOtherLoginDialog();
        });

        //选择框选择
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Does nothing; the box's state is read when login() builds the request.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:

                if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果 两次按键时间间隔大于2000毫秒，则不退出
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();//更新 mExitTime
                } else {
                    finish();
                }
                return true;
            default:
                break;
        }
        return true;
    }

    private void setLoginView() {
        // The stored mode replaces whatever the intent supplied.
        mLoginMode = ActivityUtils.checkLoginMode();

        // An explicit no-verify request or a changed password skips the mode switch and shows the
        // plain phone form with the password cleared.
        if (!mLoginVerify || AppData.get().getChangedPwd()) {
            mLayoutPwdCodeLogin.setVisibility(View.VISIBLE);
            mViewVerifyGesture.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.GONE);
            mButtonSwitchingUsers.setVisibility(View.GONE);
            mButtonOtherLogin.setVisibility(View.GONE);
            // Clearing the password fires its watcher, which disables the login button.
            mEditPwd.setText("");
            mPwdLegal = false;
            return;
        }

        // "code" and "pwd" both open the password row with code mode off. A mode matching none of
        // the branches leaves the layout as initView set it.
        if (mLoginMode.equals("code") || mLoginMode.equals("pwd")){
            mLayoutPwdCodeLogin.setVisibility(View.VISIBLE);
            mViewVerifyGesture.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.GONE);
            mButtonSwitchingUsers.setVisibility(View.GONE);
            mButtonOtherLogin.setVisibility(View.GONE);
            mLinearCode.setVisibility(View.GONE);
            mLinearPwd.setVisibility(View.VISIBLE);
            mCodeLogin = false;
        }else if (mLoginMode.equals("fingerprint")){
            mLayoutPwdCodeLogin.setVisibility(View.VISIBLE);
            mViewVerifyGesture.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.GONE);
            checkBiometric();
            mButtonSwitchingUsers.setVisibility(View.GONE);
            mButtonOtherLogin.setVisibility(View.VISIBLE);
        }else if (mLoginMode.equals("gesture")){
            mLayoutPwdCodeLogin.setVisibility(View.GONE);
            mViewVerifyGesture.setVisibility(View.VISIBLE);
            mLinearBottom.setVisibility(View.VISIBLE);
            mButtonSwitchingUsers.setVisibility(View.GONE);
            mButtonOtherLogin.setVisibility(View.VISIBLE);
        }else if (mLoginMode.equals("fingerprint_gesture")){
            mLayoutPwdCodeLogin.setVisibility(View.GONE);
            mViewVerifyGesture.setVisibility(View.VISIBLE);
            mLinearBottom.setVisibility(View.VISIBLE);
            checkBiometric();
            mButtonSwitchingUsers.setVisibility(View.GONE);
            mButtonOtherLogin.setVisibility(View.VISIBLE);
        }
    }

    private void showOtherLoginDialog() {
        // Built once. The view callback records the option rows in fields, and the fingerprint row
        // is shown only if fingerprint login is enabled for the last login phone, as read when the
        // dialog is built.
        if (mOtherLoginDialog == null) {
            mOtherLoginDialog = new DialogHelper().init(this, R.style.DialogTheme)
                    .setCancelable(true).setLayout(R.layout.dialog_other_login, ViewGroup.LayoutParams.MATCH_PARENT, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setView(view -> {
                        //文字
                        TextView tv_fingerprint = view.findViewById(R.id.tv_fingerprint);
                        // 分割线
                        View v_fingerprint = view.findViewById(R.id.v_fingerprint);
                        boolean state = AppData.get().getFingerprint(AppData.get().getLastTimeLoginPhone());
                        tv_fingerprint.setVisibility(state?View.VISIBLE:View.GONE);
                        v_fingerprint.setVisibility(state?View.VISIBLE:View.GONE);
                        otherLoginDialogtvGesture = view.findViewById(R.id.tv_gesture);
                        otherLoginDialogviewGesture = view.findViewById(R.id.v_gesture);
                        otherLoginDialogSwitchUser = view.findViewById(R.id.tv_switchingusers);
                        otherLoginDialogTVPhonePwd = view.findViewById(R.id.tv_phonepwd);
                    })
                    .setViewClick((view, id) -> {
                        // Every option dismisses the dialog after acting; tv_switchingusers
                        // behaves like the switch-user row on the main screen.
                        switch (id){
                            case R.id.tv_fingerprint:
                                checkBiometric();
                                break;
                            case R.id.tv_gesture:
                                mLinearBottom.setVisibility(View.VISIBLE);
                                mViewVerifyGesture.setVisibility(View.VISIBLE);
                                mLayoutPwdCodeLogin.setVisibility(View.GONE);
                                mTextGestureTip.setVisibility(View.VISIBLE);
                                break;
                            case R.id.tv_switchingusers:
                                mCodeLogin = true;
                                mEditPhone.setText("");
                                clickAccountPwdLogin(null);
                                break;
                            case R.id.tv_phonepwd:
                                mLinearBottom.setVisibility(View.GONE);
                                mViewVerifyGesture.setVisibility(View.GONE);
                                mLayoutPwdCodeLogin.setVisibility(View.VISIBLE);
                                mTextCodeErrorTip.setVisibility(View.GONE);
                                break;
                        }
                        mOtherLoginDialog.dismiss();
                    });
        }

        // Rows are re-toggled on every show. While the gesture view is up, only the phone/password
        // option is offered; otherwise the gesture option (if enabled for the last phone) and
        // switch-user are offered.
        if (mViewVerifyGesture.getVisibility() == View.VISIBLE){
            //如果手势是可见的，则需要显示密码登录但是其他的都不可见
            otherLoginDialogtvGesture.setVisibility(View.GONE);
            otherLoginDialogviewGesture.setVisibility(View.GONE);
            otherLoginDialogSwitchUser.setVisibility(View.GONE);
            otherLoginDialogTVPhonePwd.setVisibility(View.VISIBLE);
        }else {
            //如果手势不可见，则隐藏密码登录，按设置显示手势登录和切换用户
        otherLoginDialogtvGesture.setVisibility(AppData.get().getGesture(AppData.get().getLastTimeLoginPhone()) ? View.VISIBLE : View.GONE);
        otherLoginDialogviewGesture.setVisibility(AppData.get().getGesture(AppData.get().getLastTimeLoginPhone()) ? View.VISIBLE : View.GONE);
            otherLoginDialogSwitchUser.setVisibility(View.VISIBLE);
            otherLoginDialogTVPhonePwd.setVisibility(View.GONE);
        }
        mOtherLoginDialog.show();
    }

    /**
     * 更新手势顶部显示以及结果分析
     */
    private void updateStatus(Status status) {
        // ERROR switches the pattern to its error display mode and schedules clearing after
        // DELAYTIME; CORRECT logs in with the cached credentials through login(null, null).
        mTextGestureTip.setText(status.strId);
        mTextGestureTip.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                mLockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                mLockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                Toast.makeText(this, "验证成功", Toast.LENGTH_SHORT).show();
                login(null, null);
                break;
        }
    }

    /**
     * Pairs each gesture status with the tip text and tip color resources that updateStatus
     * applies.
     */
    private enum Status {
        //手势验证状态：默认、错误、正确
        DEFAULT(R.string.gesture_default, R.color.grey_a5a5a5),
        ERROR(R.string.gesture_error, R.color.red_f4333c),
        CORRECT(R.string.gesture_correct, R.color.grey_a5a5a5);
        private int strId;
        private int colorId;

        Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }

    private void checkBiometric() {
        BiometricManager biometricManager = BiometricManager.from(this);
        // The switch only logs; the result matters only through the check below.
        int canAuthenticate = biometricManager.canAuthenticate();
        switch (canAuthenticate) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Loger.e("123", "应用可以进行生物识别技术进行身份验证。");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Loger.e("123", "该设备上没有搭载可用的生物特征功能。");
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Loger.e("123", "生物识别功能当前不可用。");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Loger.e("123", "用户没有录入生物识别数据。");
                break;
        }

        // 只有可以进行生物识别时才弹出验证框
        if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
            return;
        }

        BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder()
                        .setDeviceCredentialAllowed(true)
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG
                                | BiometricManager.Authenticators.BIOMETRIC_WEAK)
                        .setTitle("请触摸指纹传感器")
                        .setNegativeButtonText("取消")
                        .build();
        // Callbacks are delivered through the handler-backed executor on the main thread.
        // Cancelling with the negative button and every other error get different toasts, and a
        // successful match logs in with the cached credentials via login(null, null).
        BiometricPrompt biometricPrompt = new BiometricPrompt(this,executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON){
                    ToastUtils.showShort(LoginActivity.this,"取消指纹验证");
                }else {
                    ToastUtils.showShort(LoginActivity.this,"设备未准备好！！");
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                BiometricPrompt.CryptoObject authenticatedCryptoObject =
                        result.getCryptoObject();
                ToastUtils.showShort(LoginActivity.this,"指纹认证成功！！");
                login(null, null);
            }

            @Override
            public void onAuthenticationFailed() {
                // Called for a recognised attempt that did not match; only a toast is shown.
                super.onAuthenticationFailed();
                ToastUtils.showShort(LoginActivity.this,"指纹认证失败！！");
            }
        });

        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Set by the splash animation's end callback so the login view is chosen only once.
     */
    private boolean animationEnd = false;

    /**
     * Shows the phone form. From code mode it switches to the password row and turns code mode
     * off; from password mode the rows are left as they are. Clearing all three fields fires their
     * watchers, and the login button is then disabled explicitly.
     */
    private void clickAccountPwdLogin(View view) {
        mViewVerifyGesture.setVisibility(View.GONE);
        mLinearBottom.setVisibility(View.GONE);
        mLayoutPwdCodeLogin.setVisibility(View.VISIBLE);
        if (mCodeLogin) {
            mLinearPwd.setVisibility(View.VISIBLE);
            mLinearCode.setVisibility(View.GONE);
            mButtonSwitchingUsers.setVisibility(View.GONE);
            mTextForgetPwd.setVisibility(View.VISIBLE);
            // Only reached when mCodeLogin is true, so this always sets it to false.
            mCodeLogin = !mCodeLogin;
        }
        mEditPhone.setText("");//手机号输入框
        mEditPwd.setText("");//密码输入框
        mEditCode.setText("");//验证码输入框

        mButtonLogin.setEnabled(false);
    }

    private void login(String phome, String Pwd){
        String userCode;
        String pwd;
        // With an empty phone, the login uses the last login phone's cached user code and stored
        // password; if either is missing, a toast points to account login and nothing is sent.
        // With a phone given, both arguments are sent unchanged.
        if (TextUtils.isEmpty(phome)){
            LoginBean.DataBean.UserBean data = AppData.get().getUserData(AppData.get().getLastTimeLoginPhone()).getData().getUser();
            userCode = data.getUserCode();
            pwd = data.getPassword();

            if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(pwd)){
                ToastUtils.showShort(this, "登录信息失效，请使用账号密码登录！！");
                return;
            }
            // A decode failure is only printed, and the stored value is then sent as it is.
            try {
                pwd = PasswordUtils.decode(pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            userCode = phome;
            pwd = Pwd;
        }
            // The request carries the app token from the push helper and the remember-password
            // state; the callback shows and clears the shared progress dialog.
            LoginPresent.getInstance().yqLogin(userCode, pwd, UmengPushHelper.getInstance().getAppToken(), true, mCheckBox.isChecked(), new ShowStatusCallBack<LoginBean>() {
                @Override
                public void showDialog(String dialogContent) {
                    showProgressDialog(dialogContent);
                }

                @Override
                public void disMissDialog() {
                    cancelProgressDialog();
                }

                @Override
                public void onSuccess(LoginBean loginBean) {
                    // otherConfig, when present, is a JSON string that Gson parses into Config,
                    // which is saved under the user code before the institution step.
                    LoginBean.DataBean.UserExpandBean userExpand = loginBean.getData().getUser_expand();
                    if (userExpand != null) {
                        String otherConfig = userExpand.getOtherConfig();
                        if (!TextUtils.isEmpty(otherConfig)) {
                            Config config = new Gson().fromJson(otherConfig, Config.class);
                            AppData.get().saveConfig(loginBean.getData().getUser().getUserCode(),config);
                        }
                    }

                    ToastUtils.showShort(LoginActivity.this, "登录成功");

                    // Success continues to institution selection rather than straight to
                    // HomeActivity.
                    selectInstitution(loginBean);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showShort(LoginActivity.this, message);
                }

            });
    }


    /**
     * 验证码发送的点击事件处理
     */
    private void clickSendCodeButton(View v) {
        EditTextUtils.hideSoftInputkeyboard(this);
        // An empty number, or one failing phoneFilter, is rejected with a toast and the tip.
        // Otherwise the button shows "60s" and is disabled at once, the countdown starts, and the
        // request is sent, so the countdown runs whether or not sending succeeds.
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "手机号码不能为空！！");
            mTextPhoneErrorTip.setVisibility(View.VISIBLE);
            return;
        }
        if (!FilterUtils.phoneFilter(phone)) {
            ToastUtils.showShort(this, "无效的手机号码！！");
            mTextPhoneErrorTip.setVisibility(View.VISIBLE);
            return;
        }
        mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
        mButtonSend.setText("60s");
        mButtonSend.setEnabled(false);
        initTimer();
        getCodeRequest();
    }

    private void getCodeRequest(){
        String phone = mEditPhone.getText().toString().trim();
        LoginPresent.getInstance().getPhoneCode(phone, this);
    }

    /**
     * 中间按钮的登录操作，登录操作在此处定
     */
    private void loginRequest(){
        // Only the phone is required up front. In code mode the code goes unchecked to
        // loginByCode, and a successful code login routes home directly, without the institution
        // step that password login goes through.
        String phone = mEditPhone.getText().toString().trim();
        String code = mEditCode.getText().toString().trim();
        String password = mEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "请输入手机号码！！");
            mTextPhoneErrorTip.setVisibility(View.VISIBLE);
            return;
        } else {
            mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
        }
        if (mCodeLogin) {
            //验证码登录：手机号和验证码交给服务端校验
            LoginPresent.getInstance().loginByCode(phone, code, new ShowStatusCallBack<LoginBean>() {
                @Override
                public void showDialog(String dialogContent) {
                    showProgressDialog(dialogContent);
                }

                @Override
                public void disMissDialog() {
                    cancelProgressDialog();
                }

                @Override
                public void onSuccess(LoginBean loginBean) {
                    ToastUtils.showShort(LoginActivity.this, "登录成功");
                    routeHomeActivity(loginBean.getData().getUser().getUserCode());
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showShort(LoginActivity.this, message);
                }
            });
            return;
        }
        // Password mode requires a non-empty password; login() then sends the trimmed phone and
        // password.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(LoginActivity.this, "请输入密码！！");
            return;
        }
            login(phone,password);
    }

    /**
     * 验证码发送失败
     */
    @Override
    public void onFail(String message) {
        // Only getCodeRequest passes this activity as the callback, so these two methods report
        // only that request.
        ToastUtils.showShort(this, "验证码发送失败！！请稍后重试");
    }

    /**
     * 验证码发送成功
     *
     */
    @Override
    public void onSuccess(BaseBean baseBean) {
        ToastUtils.showShort(this, "验证码已发送");
    }

    /**
     * 手机验证码验证弹出框，验证通过后保存常用设备
     *
     */
    private void showVerifyPhoneCodeDialog(LoginBean loginBean, Config config) {
        // Each call builds a new non-cancelable dialog 90% of the screen width wide (a 1080 px
        // screen gives 972 px), replacing the reference in mCommonDeviceDialog.
        mCommonDeviceDialog = new DialogHelper().init(this, R.style.DialogTheme)
                .setCancelable(false)
                .setLayout(R.layout.dialog_verify_phone_code, DisplayUtil.getScreenWidth(this) * 9 / 10, 0)
                .setView(this::setVerifyPhoneCodeView)
                .setGravity(Gravity.CENTER)
                .setViewClick((view, id) -> {
                    switch (id) {
                        case R.id.button_send:
                            // Resends to the number in the main phone field. Unlike on the main
                            // screen, the dialog countdown starts only after the send succeeds.
                            LoginPresent.getInstance().getPhoneCode(mEditPhone.getText().toString().trim(), new RequestCallback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    ToastUtils.showShort(LoginActivity.this, "验证码已发送");
                                    initDialogTimer();
                                }

                                @Override
                                public void onFail(String message) {
                                    ToastUtils.showShort(LoginActivity.this, "验证码发送失败！！请稍后重试");
                                }
                            });
                            break;

                        case R.id.button_login:
                            EditTextUtils.hideSoftInputkeyboard(this);
                            // On a verified code, the config is saved under the current phone and
                            // the device is registered through setCommonPhone, which routes home
                            // when that save succeeds.
                            LoginPresent.getInstance().verifyPhoneCode(mEditPhone.getText().toString().trim(), mDialogEditCode.getText().toString().trim(), new ShowStatusCallBack<BaseBean>() {
                                @Override
                                public void showDialog(String dialogContent) {

                                }

                                @Override
                                public void disMissDialog() {

                                }

                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    // Saved under the current phone, whereas login() saves under
                                    // the user code.
                                    AppData.get().saveConfig(AppData.get().getCurrentPhone(),config);
                                    setCommonPhone(loginBean.getData().getUser().getUserId(),AppData.get().setPhoneMsg(),true);
                                    ToastUtils.showShort(LoginActivity.this, "验证通过，登录成功！！");
                                }

                                @Override
                                public void onFail(String message) {
                                    ToastUtils.showShort(LoginActivity.this, message);
                                }
                            });
                            break;
                    }

                });
        mCommonDeviceDialog.show();

    }

    private void setVerifyPhoneCodeView(View view) {
        mDialogEditCode = view.findViewById(R.id.edt_code);
        mDialogButtonSendCode = view.findViewById(R.id.button_send);
        // A local button from the dialog layout, not the activity field of the same name; it is
        // enabled only while the typed code passes codeIsLegal.
        Button mButtonLogin = view.findViewById(R.id.button_login);

        mDialogEditCode.addTextChangedListener(new CustomTextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                mButtonLogin.setEnabled(FilterUtils.codeIsLegal(code));
            }
        });
    }

    /**
     * Registers the device info from AppData.setPhoneMsg for the user via LoginPresent.saveConfig.
     * routerHome decides both whether success routes home with the current phone and whether
     * failure shows its message; with false, both outcomes only log.
     */
    final void setCommonPhone(int mUserId,String phoneMsg,boolean routerHome){
        LoginPresent.getInstance().saveConfig(mUserId, phoneMsg, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                Loger.e("123", "设置常用设备成功-----------" + AppData.get().getCachePhoneName());
                if (routerHome){
                    routeHomeActivity(AppData.get().getCurrentPhone());
                }
            }

            @Override
            public void onFail(String message) {
                Loger.e("123", "设置常用设备失败-----------");
                if (routerHome){
                    ToastUtils.showShort(LoginActivity.this, message);
                }
            }
        });
    }

    /**
     * 验证码重新发送的定时器
     */
    private void initTimer() {
        // Ticks every second over 60 s. The cast binds before the division, so (int)
        // millisUntilFinished / 1000 is integer division: 59 800 ms gives "59s". onFinish
        // re-enables the button with the "重新发送" label.
        mCountDownTimer = new CountDownTimer(mSendCodeTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) millisUntilFinished / 1000;
                mButtonSend.setText(i + "s");
                mButtonSend.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mButtonSend.setEnabled(true);
                mButtonSend.setText("重新发送");
            }
        }.start();
    }
    @Override
    protected void onDestroy() {
        // Cancelling the timers stops ticks from updating views of a destroyed activity, and
        // dismissing the dialogs keeps their windows from outliving it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mDialogCountDownTimer != null) {
            mDialogCountDownTimer.cancel();
        }
        if (mCommonDeviceDialog != null) {
            mCommonDeviceDialog.dismiss();
        }
        if (mSetPwdDialog != null) {
            mSetPwdDialog.dismiss();
        }
        if (mOtherLoginDialog != null){
            mOtherLoginDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 设置新密码弹出框
     *
     * @param userBean
     */
    private void showSetPwdDialog(LoginBean userBean) {
        // The password state is set to false before the dialog opens and back to true only after
        // setPwd succeeds. If the app closes in between, the next start opens in SMS-code mode.
        AppData.get().setLastTimeLoginPwdState(false);
        mSetPwdDialog = new DialogHelper().init(this, R.style.DialogTheme)
                .setCancelable(false)
                .setLayout(R.layout.dialog_setpwd, DisplayUtil.getScreenWidth(this) * 9 / 10, 0)
                .setView(this::setDialogView)
                .setGravity(Gravity.CENTER)
                .setViewClick((view, id) -> {
                    switch (id) {
                        case R.id.button_commit:
                            checkSetPwd(userBean);
                            break;
                    }
                });
        mSetPwdDialog.show();
    }


    private void setDialogView(View view) {
        mEditSetPwdOne = view.findViewById(R.id.edit_setpwd_one);
        mEditSetPwdTwo = view.findViewById(R.id.edit_setpwd_two);

        View linearLayout = view.findViewById(R.id.linear_pwd_strength);
        View textWeak = linearLayout.findViewById(R.id.view_weak);
        View textMiddle = linearLayout.findViewById(R.id.view_middle);
        View textStrong = linearLayout.findViewById(R.id.view_strong);
        View linearError = view.findViewById(R.id.linear_error);
        TextView text1 = view.findViewById(R.id.text_error1);
        TextView text2 = view.findViewById(R.id.text_error2);

        mDialogSetPwdButtonCommit = view.findViewById(R.id.button_commit);

        mEditSetPwdOne.addTextChangedListener(new CustomTextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                int length = s.length();
                // Live rule colors: the length rule turns red outside 8 to 20 characters (7 red, 8
                // gray, 21 red), and the second rule turns red whenever FilterUtils.isNumOrLetter
                // holds.
                if (length < 8 || length > 20) {
                    text1.setTextColor(getResources().getColor(R.color.text_color_red));
                } else {
                    text1.setTextColor(getResources().getColor(R.color.text_color_gray));
                }

                if (FilterUtils.isNumOrLetter(pwd)) {
                    text2.setTextColor(getResources().getColor(R.color.text_color_red));
                } else {
                    text2.setTextColor(getResources().getColor(R.color.text_color_gray));
                }

                if (FilterUtils.pwdIsLegal(pwd)) {
                    linearError.setVisibility(View.GONE);
                } else {
                    linearError.setVisibility(View.VISIBLE);
                }

                // The strength bars fill cumulatively: 0 colors only the weak bar, 1 colors weak
                // and middle, and 2 colors all three. Any other value leaves the bars as they
                // were.
                int checkPassword = FilterUtils.checkPassword(pwd);
                if (checkPassword == 0) {
                    textWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                    textMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    textStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                } else if (checkPassword == 1) {
                    textWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                    textMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_middle));
                    textStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                } else if (checkPassword == 2) {
                    textWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                    textMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_middle));
                    textStrong.setBackgroundColor(getResources().getColor(R.color.pwd_strong));
                }

                // Commit needs both fields to pass pwdIsLegal; whether the two fields match is
                // only checked in checkSetPwd.
                mSetPwdOneLegal = FilterUtils.pwdIsLegal(pwd);
                mDialogSetPwdButtonCommit.setEnabled(mSetPwdOneLegal && mSetPwdTwoLegal);
            }
        });

        // Focus shows the rules panel and leaving hides it, although the watcher above also hides
        // it once the password becomes legal.
        mEditSetPwdOne.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                linearError.setVisibility(View.VISIBLE);
            } else {
                linearError.setVisibility(View.GONE);
            }
        });

        mEditSetPwdTwo.addTextChangedListener(new CustomTextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString().trim();
                mSetPwdTwoLegal = FilterUtils.pwdIsLegal(pwd);
                mDialogSetPwdButtonCommit.setEnabled(mSetPwdOneLegal && mSetPwdTwoLegal);
            }
        });

    }

    private void checkSetPwd(LoginBean userBean) {
        EditTextUtils.HideSoftKeyBoardDialog(this);
        // Returns quietly if the dialog fields were never bound.
        if (mEditSetPwdOne == null || mEditSetPwdTwo == null) {
            return;
        }
        String newPwd = mEditSetPwdOne.getText().toString();
        String newPwdTwo = mEditSetPwdTwo.getText().toString();
        // Checks run in order: empty, isNumOrLetter, length outside 8 to 20, empty confirmation,
        // mismatch. The first failure posts its toast 500 ms later on the commit button and stops.
        if (TextUtils.isEmpty(newPwd)) {
            mDialogSetPwdButtonCommit.postDelayed(()->{
                ToastUtils.showShort(this, "密码不能为空！！");
            },500);
            return;
        } else if (FilterUtils.isNumOrLetter(newPwd)) {
            mDialogSetPwdButtonCommit.postDelayed(()->{
                ToastUtils.showShort(this, "密码不能为纯数字或者字母！！");
            },500);
            return;
        }
        if (mEditSetPwdOne.length() < 8 || mEditSetPwdOne.length() > 20) {
            mDialogSetPwdButtonCommit.postDelayed(()->{
                ToastUtils.showShort(this, "您输入的密码太短！！");
            },500);
            return;
        }
        if (TextUtils.isEmpty(newPwdTwo)) {
            mDialogSetPwdButtonCommit.postDelayed(()->{
                ToastUtils.showShort(this, "密码不能为空！！");
            },500);
            return;
        }
        if (!newPwd.equals(newPwdTwo)) {
            mDialogSetPwdButtonCommit.postDelayed(()->{
                ToastUtils.showShort(this, "两次密码不一致，请检查！！");
            },500);
            return;
        }
        LoginBean.DataBean.UserBean user = userBean.getData().getUser();
        int userId = user.getUserId();
        String phone = user.getUserCode();

        // Sends the confirmed password with the user's id and user code. disMissDialog also closes
        // the set-password dialog, and success restores the password state, closes both dialogs
        // and registers the device, which routes home.
        LoginPresent.getInstance().setPwd(userId, newPwdTwo, phone, new ShowStatusCallBack<BaseBean>() {
            @Override
            public void showDialog(String dialogContent) {
                showProgressDialog(dialogContent);
            }

            @Override
            public void disMissDialog() {
                cancelProgressDialog();
                mSetPwdDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                AppData.get().setLastTimeLoginPwdState(true);
                ToastUtils.showShort(LoginActivity.this, "设置密码成功！！");
                if (mCommonDeviceDialog != null) {
                    mCommonDeviceDialog.dismiss();
                }
                if (mSetPwdDialog != null) {
                    mSetPwdDialog.dismiss();
                }
                //设置默认常用设备
                setCommonPhone(userId, AppData.get().setPhoneMsg(),true);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShort(LoginActivity.this, message);
            }
        });
    }

    /**
     * 验证码重新发送的定时器
     */
    final void initDialogTimer() {
        // The same 60 s, one-second countdown as initTimer, but on the dialog's send button, which
        // setVerifyPhoneCodeView must have captured first; setEnabled(false) is skipped on ticks
        // where the button is already disabled.
        mDialogCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int i = (int) millisUntilFinished / 1000;
                mDialogButtonSendCode.setText(i + "s");
                if (mDialogButtonSendCode.isEnabled()) {
                    mDialogButtonSendCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                mDialogButtonSendCode.setEnabled(true);
                mDialogButtonSendCode.setText("重新发送");
            }
        }.start();
    }

    private void routeHomeActivity(String userCode) {
        // A non-cancelable indeterminate progress dialog covers the chat sign-in; it is passed on
        // so setToken can dismiss it.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("登录中...")
                .progress(true, 100)
                .cancelable(false)
                .build();
        dialog.show();

        // Both outcomes continue to HomeActivity; only success connects the chat manager and
        // stores the returned id and token in the private "config" preferences. The isFinishing
        // checks skip all work once the activity is closing.
        AppService.Instance().smsLogin(userCode, "66666", new AppService.LoginCallback() {
            @Override
            public void onUiSuccess(LoginResult loginResult) {
                if (isFinishing()) {
                    return;
                }

                ChatManagerHolder.gChatManager.connect(loginResult.getUserId(), loginResult.getToken());
                SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                sp.edit().putString("id", loginResult.getUserId()).putString("token", loginResult.getToken()).apply();
                setToken(dialog);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (isFinishing()) {
                    return;
                }

                setToken(dialog);
            }
        });
    }

    private void setToken(MaterialDialog dialog) {
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, this one included.
        // The progress dialog is dismissed before finish so its window does not outlive the
        // activity.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        dialog.dismiss();
        startActivity(intent);
        finish();
    }


    private void selectInstitution(LoginBean loginBean){
        String userCode = loginBean.getData().getUser().getUserCode();
        String pwd = loginBean.getData().getUser().getPwd();
        // The list is requested with the user code and the cached password from the login result;
        // showDialog ignores the presenter's text and shows its own message.
        LoginPresent.getInstance().getInstitutionList(userCode,pwd, new ShowStatusCallBack<LoginInstitutionBean>() {
            @Override
            public void showDialog(String dialogContent) {
                showProgressDialog("正在获取机构列表");
            }

            @Override
            public void disMissDialog() {
                cancelProgressDialog();
            }

            @Override
            public void onSuccess(LoginInstitutionBean loginInstitutionBean) {
                mData = loginInstitutionBean.getData();
                // Zero institutions keeps the user here with a toast, exactly one routes home
                // directly, and two or more open the selection dialog.
                if (mData == null || mData.size() == 0){
                    ToastUtils.showShort(LoginActivity.this,"未查询到机构！！");
                }else if (mData.size() == 1){
                    routeHomeActivity(loginBean.getData().getUser().getUserCode());
                }else {
                    showInstitutionSelectDialog(loginBean);
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }


    private void showInstitutionSelectDialog(LoginBean loginBean) {
        // Built once, at the bottom, with a size taken from half the screen height (2000 px gives
        // 1000). Later calls only reload the adapter with the current mData before showing.
        if (mInstitutionSelectDialog == null) {
            mInstitutionSelectDialog = new DialogHelper().init(this, R.style.DialogTheme)
                    .setCancelable(false).setLayout(R.layout.layout_institution_list_dialog, (int)(DisplayUtil.getScreenHeight(this) * 0.5) )
                    .setGravity(Gravity.BOTTOM)
                    .setView(view -> setInstitutionDialogView(view,loginBean))
                    .setViewClick((view, id) -> {
                        switch (id) {
                            case R.id.text_close:
                                mInstitutionSelectDialog.dismiss();
                                break;
                        }
                    });
        } else {
            mAdapter.setList(mData);
        }
        mInstitutionSelectDialog.show();
    }

    private void setInstitutionDialogView(View view,LoginBean loginBean) {
        RecyclerView recycler = view.findViewById(R.id.recycler);
        RecyclerHelper.get().setDefaultLayoutParamer(this, recycler);
        // Creates the adapter kept in mAdapter, which showInstitutionSelectDialog reuses on later
        // calls. A tap names the chosen site in a toast, closes the dialog and routes home with
        // the user's code.
        mAdapter = new InstitutionListAdapter(R.layout.item_institution_select);
        mAdapter.setNewInstance(mData);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ToastUtils.showShort(this,"选择"+mData.get(position).getSiteName());
            mInstitutionSelectDialog.dismiss();
            routeHomeActivity(loginBean.getData().getUser().getUserCode());
        });
        recycler.setAdapter(mAdapter);
    }

    /**
     * Delivered on the main thread. Resets the screen to the phone form with an empty password,
     * and the password watcher marks the password as not legal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearPwdEdit(AppEvent.ClearPwdEdit pwdEdit){
        Loger.e("123", "------clearPwdEdit-----------------");
        mEditPwd.setText("");
        mButtonLogin.setEnabled(false);

        mLayoutPwdCodeLogin.setVisibility(View.VISIBLE);
        mViewVerifyGesture.setVisibility(View.GONE);
        mLinearBottom.setVisibility(View.GONE);
        mButtonSwitchingUsers.setVisibility(View.GONE);
        mButtonOtherLogin.setVisibility(View.GONE);
    }
}

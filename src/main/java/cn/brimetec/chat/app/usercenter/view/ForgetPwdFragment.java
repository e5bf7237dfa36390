/*
 * Drives a password-reset screen that identifies the account in one of two ways. By username, the
 * server returns the bound phone number. By phone, an SMS code is sent and the server lists the
 * users tied to that number. initView wires the listeners: text watchers keep flags such as
 * mPhoneLegal, mPwdOneLegalTag1/2 and mPwdOneLegal current and enable buttons from them, while
 * visibility changes move the screen from the lookup step to the new-password step. The
 * verifyPhone flag, flipped by the switch button, picks which code field and which account
 * changePwd passes to LoginPresent.resetPwdBySms, and onDestroy cancels both countdown timers.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.InstitutionBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.inter.CustomTextChangedListener;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.usercenter.adapter.InstitutionListAdapter;
import cn.brimetec.chat.app.usercenter.bean.ForgetPwdBean;
import cn.brimetec.chat.app.usercenter.bean.VerifyPhoneGetCode;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.FilterUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.ProgressUtils;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the bound views of the reset layout plus the flags, cached inputs, timers and user list
 * that the listeners set up in initView share with each other.
 */
public class ForgetPwdFragment extends BaseFragment {

    @BindView(R.id.linear_error)
    LinearLayout mLinearError;
    @BindView(R.id.button_switch)
    Button mButtonSwitch;
    @BindView(R.id.linear_phone)
    LinearLayout mLinearPhone;
    @BindView(R.id.linear_code)
    LinearLayout mLinearCode;
    @BindView(R.id.linear_pwd_one)
    LinearLayout mLinearPwdOne;
    @BindView(R.id.linear_pwd_two)
    LinearLayout mLinearPwdTwo;
    @BindView(R.id.button_commit)
    Button mButtonCommit;
    @BindView(R.id.linear_verify_username)
    LinearLayout mLinearVerifyUsername;
    @BindView(R.id.button_verify_username)
    Button mButtonVerifyUsername;

    @BindView(R.id.linear_verify_phone)
    LinearLayout mLinearVerifyPhone;
    @BindView(R.id.edt_verify_code)
    EditText mEditVerifyCode;
    @BindView(R.id.button_verify_send)
    Button mButtonVerifySend;
    @BindView(R.id.button_verify_phone)
    Button mButtonVerifyPhone;
    @BindView(R.id.edt_verify_phone)
    EditText mEditVerifyPhone;
    @BindView(R.id.edt_username)
    EditText mEditUsername;
    @BindView(R.id.edt_phone)
    EditText mEditPhone;
    @BindView(R.id.edt_pwd_new_one)
    EditText mEditPwdOne;
    @BindView(R.id.edt_pwd_new_two)
    EditText mEditPwdtwo;
    @BindView(R.id.edt_code)
    EditText mEditCode;
    @BindView(R.id.button_send)
    Button mButtonSend;
    @BindView(R.id.frame_one)
    FrameLayout mFrameOne;
    @BindView(R.id.frame_two)
    FrameLayout mFrameTwo;
    @BindView(R.id.image_show_one)
    ImageView mImageNewPwdOneShow;
    @BindView(R.id.image_gone_one)
    ImageView mImageNewPwdOneGone;
    @BindView(R.id.image_show_two)
    ImageView mImageNewPwdTwoShow;
    @BindView(R.id.image_gone_two)
    ImageView mImageNewPwdTwoGone;
    @BindView(R.id.text_phoneerror)
    TextView mTextPhoneErrorTip;
    @BindView(R.id.text_codeerror)
    TextView mTextCodeErrorTip;
    @BindView(R.id.text_error1)
    TextView mTextError1;
    @BindView(R.id.text_error2)
    TextView mTextError2;
    @BindView(R.id.text_pwdone_error)
    TextView mTextPwdOneError;
    @BindView(R.id.text_pwdtwo_error)
    TextView mTextPwdTwoError;
    @BindView(R.id.view_weak)
    View mViewWeak;
    @BindView(R.id.view_middle)
    View mViewMiddle;
    @BindView(R.id.view_strong)
    View mViewStrong;
    @BindView(R.id.image_close)
    ImageView mImageClose;

    /**
     * Set by the code-field watcher to whether the field holds exactly six characters, counted
     * before trimming.
     */
    private boolean mCodeLegal;
    /**
     * Result of FilterUtils.pwdIsLegal on the first password; the first watcher uses it to enable
     * commit and the focus listener uses it to decide whether to show the format error.
     */
    private boolean mPwdOneLegal;
    /**
     * True when the first password is 8 to 20 characters long; the second-field watcher needs this
     * and mPwdOneLegalTag2 to enable commit.
     */
    private boolean mPwdOneLegalTag1;
    /**
     * True when FilterUtils.isNumOrLetter rejects the first password; it is paired with
     * mPwdOneLegalTag1 for enabling commit.
     */
    private boolean mPwdOneLegalTag2;
    /**
     * Kept by the phone watcher and copied straight into the enabled state of mButtonSend.
     */
    private boolean mPhoneLegal;
    /**
     * False means the username path and true means the phone path; only the switch button flips
     * it, and the commit checks and changePwd branch on it.
     */
    private boolean verifyPhone = false;
    private boolean mOldPwdShow = false;
    /**
     * True means the next tap on mFrameOne reveals the first password; mSecondInputShow does the
     * same for the second field, and each is inverted after every tap.
     */
    private boolean mFirstInputShow = true;
    private boolean mSecondInputShow = true;
    /**
     * Countdown length in seconds for both timers: 60 becomes a 60 000 ms CountDownTimer that
     * ticks every 1000 ms.
     */
    private final int mSendCodeTime = 60;
    /**
     * The two passwords are cached by their watchers untrimmed; mSelectUserCode is the user chosen
     * on the phone path and becomes the account in changePwd.
     */
    private String mFirstInputPwd, mSecondInputPwd, mSelectUserCode;
    /**
     * Started on each tap of mButtonSend and cancelled in onDestroy; verifyPhoneTimer plays the
     * same role for mButtonVerifySend.
     */
    private CountDownTimer mCountDownTimer;
    private CountDownTimer verifyPhoneTimer;
    /**
     * Built lazily on the first showInstitutionSelectDialog call; the adapter is created inside
     * setDialogView when the dialog's view is set up.
     */
    private Dialog mInstitutionSelectDialog;
    private InstitutionListAdapter institutionListAdapter;

    /**
     * Users returned for the phone number; cleared on every verify-send success and handed to the
     * adapter, so its contents decide between auto-selection and the picker dialog.
     */
    List<InstitutionBean> institutionData = new ArrayList<>();

    /**
     * Creates the fragment and attaches the given bundle as its arguments.
     */
    public static ForgetPwdFragment newInstance(Bundle args) {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_forgetpwd;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Enables the username check only for non-blank input; "  " trims to empty and keeps the
        // button disabled.
        mEditUsername.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                mButtonVerifyUsername.setEnabled(!TextUtils.isEmpty(text));
            }
        });
        // Asks the server whether the trimmed username exists; ProgressUtils shows a progress
        // dialog while the request runs.
        mButtonVerifyUsername.setOnClickListener(v -> {
            LoginPresent.getInstance().accountExitstence(mEditUsername.getText().toString().trim(), new ShowStatusCallBack<ForgetPwdBean>() {
                @Override
                public void showDialog(String msg) {
                    ProgressUtils.showProgressDialog(mActivity, msg);
                }

                @Override
                public void disMissDialog() {
                    ProgressUtils.dismissProgressDialog();
                }

                @Override
                public void onSuccess(ForgetPwdBean result) {
                    // Success moves to the second step: the lookup controls and the switch button
                    // are hidden, and the phone, code, both password rows and commit are shown.
                    mButtonSwitch.setVisibility(View.GONE);
                    mLinearVerifyUsername.setVisibility(View.GONE);
                    mButtonVerifyUsername.setVisibility(View.GONE);
                    mLinearPhone.setVisibility(View.VISIBLE);
                    mLinearCode.setVisibility(View.VISIBLE);
                    mLinearPwdOne.setVisibility(View.VISIBLE);
                    mLinearPwdTwo.setVisibility(View.VISIBLE);
                    mButtonCommit.setVisibility(View.VISIBLE);

                    // The returned data is the account's phone number; locking the field and
                    // hiding its clear icon keep the number the code is sent to equal to what the
                    // server returned.
                    mEditPhone.setText(result.getData());
                    mEditPhone.setEnabled(false);

                    mImageClose.setVisibility(View.GONE);
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtils.showShort(mActivity, errMsg);
                }
            });
        });
        // Opens the keyboard on the username field because the username path is the one shown
        // first.
        EditTextUtils.showSoftInputFromWindow(mActivity, mEditUsername);

        // Empty text hides the clear icon and marks the phone illegal; otherwise
        // FilterUtils.phoneFilter decides, and the result directly enables or disables the send
        // button.
        mEditPhone.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mImageClose.setVisibility(View.INVISIBLE);
                    mPhoneLegal = false;
                } else {
                    mImageClose.setVisibility(View.VISIBLE);
                    mPhoneLegal = FilterUtils.phoneFilter(s.toString());
                }
                mButtonSend.setEnabled(mPhoneLegal);
            }
        });
        // The error tip is hidden while editing; on blur it appears only when the trimmed text is
        // non-empty and fails phoneIsLegal, so an untouched empty field shows no error.
        mEditPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
            } else {
                boolean legal = FilterUtils.phoneIsLegal(mEditPhone.getText().toString().trim());
                if (legal) {
                    mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
                        mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
                    } else {
                        mTextPhoneErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Clearing the text fires the phone watcher, which hides the icon and disables send.
        mImageClose.setOnClickListener(v -> {
            mEditPhone.setText("");
        });
        mEditCode.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mCodeLegal = s.toString().length() == 6;
            }
        });
        // Same pattern as the phone field: the tip shows on blur only for non-empty text that
        // fails FilterUtils.codeIsLegal.
        mEditCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTextCodeErrorTip.setVisibility(View.INVISIBLE);
            } else {
                boolean legal = FilterUtils.codeIsLegal(mEditCode.getText().toString().trim());
                if (legal) {
                    mTextCodeErrorTip.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
                        mTextCodeErrorTip.setVisibility(View.INVISIBLE);
                    } else {
                        mTextCodeErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Re-validates the phone at click time. If it passes, the button is disabled and shows
        // "60s" at once, before the timer's first tick, and then the code is requested.
        mButtonSend.setOnClickListener(v -> {
            String phone = mEditPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(mActivity, "手机号码不能为空！！");
                mTextPhoneErrorTip.setVisibility(View.VISIBLE);
                return;
            }
            final boolean phoneFilter = FilterUtils.phoneFilter(phone);
            if (!phoneFilter) {
                ToastUtils.showShort(mActivity, "无效的手机号码！！");
                mTextPhoneErrorTip.setVisibility(View.VISIBLE);
                return;
            }
            mTextPhoneErrorTip.setVisibility(View.INVISIBLE);
            // Only the timer's onFinish re-enables this button, so the countdown runs its full 60
            // s even when the request fails.
            mButtonSend.setEnabled(false);
            mButtonSend.setText(mSendCodeTime + "s");
            initTimer();
            getCodeRequest();
        });

        // Both password fields get the same EditTextUtils setup with 20, the same upper bound the
        // length rule below checks.
        EditTextUtils.setEditTextInhibitInputSpaChat(mEditPwdOne, 20);
        EditTextUtils.setEditTextInhibitInputSpaChat(mEditPwdtwo, 20);
        // On every edit: caches the text, colours the two rule labels, updates the strength bars,
        // and recomputes whether commit is enabled against the second field.
        mEditPwdOne.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                mFirstInputPwd = value;
                int length = value.length();
                // For example, "abc12345" has length 8 and passes, turning the label gray; a 7- or
                // 21-character value turns it red and clears the tag.
                if (length < 8 || length > 20) {
                    mTextError1.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
                    mPwdOneLegalTag1 = false;
                } else {
                    mTextError1.setTextColor(mActivity.getResources().getColor(R.color.text_color_gray));
                    mPwdOneLegalTag1 = true;
                }
                // When isNumOrLetter returns true the rule label turns red and tag2 is cleared;
                // otherwise it goes gray and tag2 is set.
                if (FilterUtils.isNumOrLetter(value)) {
                    mTextError2.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
                    mPwdOneLegalTag2 = false;
                } else {
                    mTextError2.setTextColor(mActivity.getResources().getColor(R.color.text_color_gray));
                    mPwdOneLegalTag2 = true;
                }
                // An empty field resets all three strength bars to the neutral colour instead of
                // asking checkPassword for a level.
                if (TextUtils.isEmpty(value)) {
                    mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                } else {
                    // Level 0 lights only the weak bar, 1 adds middle and 2 lights all three; any
                    // other value leaves the bars as they were.
                    int level = FilterUtils.checkPassword(value);
                    switch (level) {
                        case 0:
                            mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                            mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                            mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));

                            break;
                        case 1:
                            mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                            mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_middle));
                            mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                            break;
                        case 2:
                            mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                            mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_middle));
                            mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_strong));
                            break;

                    }
                }

                // Recomputed here so that editing the first field after the second cannot leave a
                // stale commit state. The untrimmed value is compared with the trimmed second
                // field, and commit is enabled only on a match with mPwdOneLegal set.
                mPwdOneLegal = FilterUtils.pwdIsLegal(value);
                if (!TextUtils.isEmpty(mEditPwdtwo.getText().toString().trim())) {
                    if (value.equals(mEditPwdtwo.getText().toString().trim())) {
                        mTextPwdTwoError.setVisibility(View.INVISIBLE);
                        if (mPwdOneLegal) {
                            mButtonCommit.setEnabled(true);
                        } else {
                            mButtonCommit.setEnabled(false);
                        }
                    } else {
                        mTextPwdTwoError.setVisibility(View.VISIBLE);
                        mButtonCommit.setEnabled(false);
                    }
                } else {
                    mButtonCommit.setEnabled(false);
                }
            }
        });
        // The rules panel mLinearError is visible only while this field has focus; on blur a
        // format error appears if the text is non-empty and mPwdOneLegal is false.
        mEditPwdOne.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mLinearError.setVisibility(View.VISIBLE);
                mTextPwdOneError.setVisibility(View.INVISIBLE);
            } else {
                mLinearError.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mEditPwdOne.getText().toString().trim())) {
                    mTextPwdOneError.setVisibility(View.INVISIBLE);
                } else {
                    if (mPwdOneLegal) {
                        mTextPwdOneError.setVisibility(View.INVISIBLE);
                    } else {
                        mTextPwdOneError.setVisibility(View.VISIBLE);
                        mTextPwdOneError.setText("密码格式不合法");
                    }
                }
            }
        });
        // Compares against the cached mFirstInputPwd; a match enables commit only when both length
        // and character tags from the first watcher are true.
        mEditPwdtwo.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mSecondInputPwd = s.toString();
                if (TextUtils.isEmpty(mSecondInputPwd)) {
                    mTextPwdTwoError.setVisibility(View.INVISIBLE);
                    mButtonCommit.setEnabled(false);
                } else {
                    if (!mSecondInputPwd.equals(mFirstInputPwd)) {
                        mTextPwdTwoError.setVisibility(View.VISIBLE);
                        mButtonCommit.setEnabled(false);
                    } else {
                        mTextPwdTwoError.setVisibility(View.INVISIBLE);
                        if (mPwdOneLegalTag1 && mPwdOneLegalTag2) {
                            mButtonCommit.setEnabled(true);
                        } else {
                            mButtonCommit.setEnabled(false);
                        }
                    }
                }
            }
        });


        // The first tap switches to HideReturnsTransformationMethod (plain text) and swaps the eye
        // icons; the next tap restores the masked view.
        mFrameOne.setOnClickListener(v -> {
            if (mFirstInputShow) {
                mEditPwdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mImageNewPwdOneGone.setVisibility(View.GONE);
                mImageNewPwdOneShow.setVisibility(View.VISIBLE);
            } else {
                mEditPwdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mImageNewPwdOneGone.setVisibility(View.VISIBLE);
                mImageNewPwdOneShow.setVisibility(View.GONE);
            }
            String text = mEditPwdOne.getText().toString();
            // Puts the cursor back at the end of the text after the transformation changes; empty
            // text is skipped.
            if (!TextUtils.isEmpty(text)) {
                mEditPwdOne.setSelection(text.length());
            }
            mFirstInputShow = !mFirstInputShow;
        });

        mFrameTwo.setOnClickListener(v -> {
            if (mSecondInputShow) {
                mEditPwdtwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mImageNewPwdTwoGone.setVisibility(View.GONE);
                mImageNewPwdTwoShow.setVisibility(View.VISIBLE);
            } else {
                mEditPwdtwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mImageNewPwdTwoGone.setVisibility(View.VISIBLE);
                mImageNewPwdTwoShow.setVisibility(View.GONE);
            }
            String text = mEditPwdtwo.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                mEditPwdtwo.setSelection(text.length());
            }
            mSecondInputShow = !mSecondInputShow;
        });
        // The checks run in order: phone empty, phone format, the code for the active path, first
        // password, second password, then equality. Each failure toasts and returns before
        // changePwd.
        mButtonCommit.setOnClickListener(v -> {
            String phone = mEditPhone.getText().toString().trim();
            String code = mEditCode.getText().toString().trim();
            String verifyPhoneCode = mEditVerifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(mActivity, "手机号码不能为空！！");
                mTextPhoneErrorTip.setVisibility(View.VISIBLE);
                return;
            }
            final boolean phoneFilter = FilterUtils.phoneFilter(phone);
            if (!phoneFilter) {
                ToastUtils.showShort(mActivity, "无效的手机号码！！");
                mTextPhoneErrorTip.setVisibility(View.VISIBLE);
                return;
            }
            // The phone path needs mEditVerifyCode and the username path needs mEditCode, matching
            // the field changePwd later reads.
            if (verifyPhone && TextUtils.isEmpty(verifyPhoneCode)) {
                Loger.e("123", "-----11111111---------");
                ToastUtils.showShort(mActivity, "请输入验证码！！");
                return;
            }
            if (TextUtils.isEmpty(code) && !verifyPhone) {
                Loger.e("123", "-----222222222---------");
                ToastUtils.showShort(mActivity, "请输入验证码！！");
                return;
            }

            // An empty first password reopens the rules panel as a hint before returning.
            if (TextUtils.isEmpty(mFirstInputPwd)) {
                mLinearError.setVisibility(View.VISIBLE);
                ToastUtils.showShort(mActivity, "请输入新密码！！");
                return;
            } else {
                mLinearError.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(mSecondInputPwd)) {
                ToastUtils.showShort(mActivity, "请再次输入新密码！！");
                return;
            }
            // Compares the cached raw strings, so "abc12345 " and "abc12345" count as different.
            if (!mFirstInputPwd.equals(mSecondInputPwd)) {
                mTextPwdTwoError.setVisibility(View.VISIBLE);
                ToastUtils.showShort(mActivity, "两次密码输入不一致！！");
                return;
            }

            mTextPwdTwoError.setVisibility(View.INVISIBLE);

            changePwd();
        });

        // Reads verifyPhone before flipping it. On the first tap it is false, so the username
        // block hides, the phone block shows, the keyboard opens on the phone field, and then
        // verifyPhone becomes true.
        mButtonSwitch.setOnClickListener(v -> {
            mLinearVerifyUsername.setVisibility(verifyPhone ? View.VISIBLE : View.GONE);
            mLinearVerifyPhone.setVisibility(verifyPhone ? View.GONE : View.VISIBLE);
            mButtonSwitch.setText(verifyPhone ? "手机号找回" : "用户名找回");
            if (verifyPhone) {
                EditTextUtils.showSoftInputFromWindow(mActivity, mEditUsername);
            } else {
                EditTextUtils.showSoftInputFromWindow(mActivity, mEditVerifyPhone);
            }
            verifyPhone = !verifyPhone;
        });


        // Send is enabled for a valid phone; the verify button also needs FilterUtils.codeIsLegal
        // on the code field, and the code watcher below keeps the same rule.
        mEditVerifyPhone.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String phone = s.toString().trim();
                mButtonVerifySend.setEnabled(FilterUtils.phoneFilter(phone));
                mButtonVerifyPhone.setEnabled(FilterUtils.phoneFilter(phone) && FilterUtils.codeIsLegal(mEditVerifyCode.getText().toString()));
            }
        });
        mEditVerifyCode.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String code = s.toString().trim();
                String phone = mEditVerifyPhone.getText().toString().trim();
                mButtonVerifyPhone.setEnabled(FilterUtils.phoneFilter(phone) && FilterUtils.codeIsLegal(code));
            }
        });
        // Asks the server for the users bound to the untrimmed phone. No progress dialog is shown
        // because showDialog and disMissDialog are empty.
        mButtonVerifySend.setOnClickListener(v -> {
            String phone = mEditVerifyPhone.getText().toString();
            String verifyCode = mEditVerifyCode.getText().toString();
            LoginPresent.getInstance().verifyPhoneGetUserCode(phone, new ShowStatusCallBack<VerifyPhoneGetCode>() {
                @Override
                public void showDialog(String msg) {
                }

                @Override
                public void disMissDialog() {
                }

                @Override
                public void onSuccess(VerifyPhoneGetCode result) {
                    // The list is cleared first so stale users from an earlier number never mix
                    // with this result.
                    institutionData.clear();
                    // The null check comes first so getData is not called on a null result; an
                    // empty user list also counts as not found and starts no timer.
                    if (result == null || result.getData().getUsers().size() == 0) {
                        ToastUtils.showShort(mActivity, "未查询到相关的用户！！");
                    } else {
                        // The countdown starts only after the server returned at least one user.
                        initVerifyPhoneTimer();
                        institutionData.addAll(result.getData().getUsers());
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtils.showShort(mActivity, errMsg);
                }
            });
        });
        // Returns silently for an empty phone. Otherwise the entered code goes to the server, and
        // on success the stored user list decides the next step.
        mButtonVerifyPhone.setOnClickListener(v -> {
            String phone = mEditVerifyPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                return;
            } else {
                if (institutionData.isEmpty()) {
                    ToastUtils.showShort(mActivity, "请先发送验证码！！");
                }
                // The entered code is checked by the server, which keeps the code to itself
                LoginPresent.getInstance().verifyPhoneCode(phone, mEditVerifyCode.getText().toString(), new ShowStatusCallBack<BaseBean>() {
                    @Override
                    public void showDialog(String msg) {
                    }

                    @Override
                    public void disMissDialog() {
                    }

                    @Override
                    public void onSuccess(BaseBean result) {
                        // Exactly one user is picked automatically; any other count opens the
                        // selection dialog.
                        if (institutionData.size() == 1) {
                            mSelectUserCode = institutionData.get(0).getUserCode();
                            setVerifyPhoneNextView();
                        } else {
                            showInstitutionSelectDialog();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        ToastUtils.showShort(mActivity, errMsg);
                    }
                });
            }
        });
    }

    /**
     * Builds the reset request from the active path. The account is mSelectUserCode or the trimmed
     * username, and the code comes from mEditVerifyCode or mEditCode. The password is read from
     * the second field, which the commit checks made equal to the first.
     */
    private void changePwd() {
        final String account = verifyPhone ? mSelectUserCode : mEditUsername.getText().toString().trim();
        final String code = verifyPhone ? mEditVerifyCode.getText().toString().trim() : mEditCode.getText().toString().trim();
        final String phone = mEditPhone.getText().toString();
        final String password = mEditPwdtwo.getText().toString();
        LoginPresent.getInstance().resetPwdBySms(account, phone, code, password, new ShowStatusCallBack<BaseBean>() {
            @Override
            public void showDialog(String msg) {
            }

            @Override
            public void disMissDialog() {
            }

            @Override
            public void onSuccess(BaseBean result) {
                ToastUtils.showShort(mActivity, "重置密码成功！！请重新登录");
                // Posts AppEvent.ClearPwdEdit on the default EventBus for any subscriber, then
                // finishes the host activity 500 ms later through the field's message queue.
                EventBus.getDefault().post(new AppEvent.ClearPwdEdit());
                mEditPwdtwo.postDelayed(() -> {
                    mActivity.finish();
                }, 500);
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showShort(mActivity, errMsg);
            }
        });
    }

    /**
     * Counts down 60 000 ms in 1000 ms steps. The cast binds before the division, so 59 500 ms
     * shows as 59500 / 1000 = "59s".
     */
    private void initTimer() {
        mCountDownTimer = new CountDownTimer(mSendCodeTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mButtonSend != null) {
                    mButtonSend.setText(((int) millisUntilFinished / 1000) + "s");
                }

            }

            @Override
            public void onFinish() {
                // At the end the button is usable again and shows a resend label instead of a
                // number.
                mButtonSend.setEnabled(true);
                mButtonSend.setText("重新发送");
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Same 60 s countdown for the phone-path send button; each tick also disables the button, so
     * it stays disabled until onFinish.
     */
    final void initVerifyPhoneTimer() {
        verifyPhoneTimer = new CountDownTimer(mSendCodeTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mButtonVerifySend != null) {
                    mButtonVerifySend.setText(((int) millisUntilFinished / 1000) + "s");
                }
                mButtonVerifySend.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mButtonVerifySend.setEnabled(true);
                mButtonVerifySend.setText("重新发送");
            }
        };
        verifyPhoneTimer.start();
    }

    /**
     * Requests an SMS code for the trimmed phone; the failure toast uses fixed text and does not
     * show errMsg.
     */
    private void getCodeRequest() {
        String phone = mEditPhone.getText().toString().trim();
        LoginPresent.getInstance().getPhoneCode(phone, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.showShort(mActivity, "验证码发送成功！！");
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showShort(mActivity, "验证码发送失败！！请稍后重试");
            }
        });
    }

    /**
     * Checks the code for the active path against the phone in mEditPhone. On success it hides the
     * phone and code rows and shows the password rows and commit, using the base class's progress
     * dialog while waiting.
     */
    private void verifyPhoneCode() {
        final String code = verifyPhone ? mEditVerifyCode.getText().toString().trim() : mEditCode.getText().toString().trim();
        LoginPresent.getInstance().verifyPhoneCode(mEditPhone.getText().toString().trim(), code, new ShowStatusCallBack<BaseBean>() {

            @Override
            public void showDialog(String msg) {
                showProgressDialog(msg);
            }

            @Override
            public void disMissDialog() {
                cancelProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean result) {
                ToastUtils.showShort(mActivity, "验证码验证通过");
                mLinearPhone.setVisibility(View.GONE);
                mLinearCode.setVisibility(View.GONE);
                mLinearPwdOne.setVisibility(View.VISIBLE);
                mLinearPwdTwo.setVisibility(View.VISIBLE);
                mLinearError.setVisibility(View.GONE);
                mButtonCommit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showShort(mActivity, errMsg);
            }
        });
    }

    /**
     * Cancelling stops further onTick and onFinish calls, which would otherwise keep updating the
     * buttons after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (verifyPhoneTimer != null) {
            verifyPhoneTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The dialog is built once: bottom gravity, half the screen height (a 1920 px screen gives
     * 960), and not cancelable, so it closes only through text_close or an item pick. Later calls
     * refresh the existing adapter with the current list.
     */
    private void showInstitutionSelectDialog() {
        if (mInstitutionSelectDialog == null) {
            mInstitutionSelectDialog = new DialogHelper()
                    .init(mActivity, R.style.DialogTheme)
                    .setCancelable(false)
                    .setLayout(R.layout.layout_institution_list_dialog, (int) (DisplayUtil.getScreenHeight(mActivity) * 0.5))
                    .setGravity(Gravity.BOTTOM)
                    .setView(view -> setDialogView(view))
                    .setViewClick((view, viewId) -> {
                        if (viewId == R.id.text_close) {
                            mInstitutionSelectDialog.dismiss();
                        }
                    });
        } else {
            institutionListAdapter.setList(institutionData);
        }
        mInstitutionSelectDialog.show();
    }


    /**
     * Called through the setView callback with the dialog's content view; it creates the adapter
     * over institutionData and attaches it to the recycler.
     */
    private void setDialogView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        RecyclerHelper.get().setDefaultLayoutParamer(mActivity, recyclerView);
        institutionListAdapter = new InstitutionListAdapter(R.layout.item_institution_select);
        institutionListAdapter.setNewInstance(institutionData);
        // Picking a row records that user's code, moves to the password step and closes the
        // dialog.
        institutionListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ToastUtils.showShort(mActivity, "请设置新密码");
            mSelectUserCode = institutionData.get(position).getUserCode();
            setVerifyPhoneNextView();
            mInstitutionSelectDialog.dismiss();
        });
        recyclerView.setAdapter(institutionListAdapter);
    }

    /**
     * Second step of the phone path: all lookup controls are hidden and the password rows and
     * commit are shown. The code row stays hidden because changePwd reuses the already verified
     * mEditVerifyCode.
     */
    private void setVerifyPhoneNextView() {
        mButtonSwitch.setVisibility(View.GONE);
        mLinearVerifyUsername.setVisibility(View.GONE);
        mButtonVerifyUsername.setVisibility(View.GONE);

        mLinearVerifyPhone.setVisibility(View.GONE);

        mLinearPhone.setVisibility(View.VISIBLE);
        mLinearCode.setVisibility(View.GONE);
        mLinearPwdOne.setVisibility(View.VISIBLE);
        mLinearPwdTwo.setVisibility(View.VISIBLE);
        mButtonCommit.setVisibility(View.VISIBLE);

        // Copies the verified phone into mEditPhone, which the commit checks and changePwd read,
        // then locks it and hides its clear icon.
        mEditPhone.setText(mEditVerifyPhone.getText().toString().trim());
        mEditPhone.setEnabled(false);

        mImageClose.setVisibility(View.GONE);
    }
}

/*
 * Drives a change-password form with an old-password field, a new-password field and a
 * confirmation field. Text watchers on each field recompute validity flags, rule colours, strength
 * bars and mismatch hints, and each watcher decides whether the commit button is enabled. Focus
 * listeners show or hide per-field error text when the user leaves or enters a field. Pressing
 * commit re-checks the cached inputs and sends the old and new passwords through LoginPresent. On
 * success it marks the password as changed, asks the server to log out and then closes every
 * collected activity and opens the login screen.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.inter.CustomTextChangedListener;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.utils.ActivityCollector;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.FilterUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

public class ChangePwdFragment extends BaseFragment {

    @BindView(R.id.edt_pwd_old)
    EditText mEditPwdOld;
    @BindView(R.id.edt_pwd_new_one)
    EditText mEditPwdNewOne;
    @BindView(R.id.edt_pwd_new_two)
    EditText mEditPwdNewTwo;
    @BindView(R.id.frame_old)
    FrameLayout mFrameOld;
    @BindView(R.id.image_gone_old)
    ImageView mImageOldGone;
    @BindView(R.id.image_show_old)
    ImageView mImageOldShow;
    @BindView(R.id.frame_one)
    FrameLayout mFrameOne;
    @BindView(R.id.image_gone_one)
    ImageView mImageNewPwdOneGone;
    @BindView(R.id.image_show_one)
    ImageView mImageNewPwdOneShow;
    @BindView(R.id.frame_two)
    FrameLayout mFrameTwo;
    @BindView(R.id.image_gone_two)
    ImageView mImageNewPwdTwoGone;
    @BindView(R.id.image_show_two)
    ImageView mImageNewPwdTwoShow;
    @BindView(R.id.text_error2)
    TextView mTextError2;
    @BindView(R.id.text_error1)
    TextView mTextError1;
    @BindView(R.id.view_weak)
    View mViewWeak;
    @BindView(R.id.view_middle)
    View mViewMiddle;
    @BindView(R.id.view_strong)
    View mViewStrong;
    @BindView(R.id.button_commit)
    Button mButtonCommit;
    @BindView(R.id.linear_tip)
    LinearLayout mLinearTip;
    @BindView(R.id.text_pwdone_error)
    TextView mTextPwdOneError;
    @BindView(R.id.text_pwdtwo_error)
    TextView mTextPwdTwoError;
    @BindView(R.id.text_pwdold_error)
    TextView mTextPwdOldError;

    /**
     * Rule flags for the new password, written only by the new-password watcher: tag1 holds when
     * the length is 8 to 20, and tag2 holds when FilterUtils.isNumOrLetter returns false.
     */
    private boolean mFilterTag1;
    private boolean mFilterTag2;

    /**
     * Results of FilterUtils.pwdIsLegal for each field; these feed the commit button state.
     * mPwdTwoLegal stays false until the confirmation field has held non-empty text.
     */
    private boolean mPwdOldLegal;
    private boolean mPwdOneLegal;
    private boolean mPwdTwoLegal;
    /**
     * Each flag is true when the next tap on its eye frame should reveal plain text, and it is
     * flipped after every tap, so all three fields start masked-to-reveal.
     */
    private boolean mOldPwdShow=true;
    private boolean mFirstInputShow=true;
    private boolean mSecondInputShow=true;

    /**
     * mFirstInputPwd keeps the new password only while both rule flags hold, otherwise null.
     * mSecondInputPwd keeps the raw confirmation text from every edit, and it is the value sent to
     * the server.
     */
    private String mFirstInputPwd;
    private String mSecondInputPwd;
    /**
     * Creates the fragment and attaches the caller's bundle as its arguments; no key of the bundle
     * is read here.
     */
    public static ChangePwdFragment newInstance(Bundle args) {
        ChangePwdFragment fragment = new ChangePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_changepwd;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The three strength bars are looked up again inside the included strength layout,
        // replacing whatever views the binding assigned to these fields.
        View pwdStrengthView = view.findViewById(R.id.include_pwd_strength);
        mViewWeak = pwdStrengthView.findViewById(R.id.view_weak);
        mViewMiddle= pwdStrengthView.findViewById(R.id.view_middle);
        mViewStrong= pwdStrengthView.findViewById(R.id.view_strong);

        // The limit of 20 passed for each field matches the upper bound of the 8–20 length rule
        // checked in the new-password watcher.
        EditTextUtils.setEditTextInhibitInputSpaChat(mEditPwdOld,20);
        EditTextUtils.setEditTextInhibitInputSpaChat(mEditPwdNewOne,20);
        EditTextUtils.setEditTextInhibitInputSpaChat(mEditPwdNewTwo,20);
        // The soft keyboard is requested for the old-password field, so typing starts there.
        EditTextUtils.showSoftInputFromWindow(mActivity,mEditPwdOld);


        mEditPwdOld.addTextChangedListener(new CustomTextChangedListener(){
            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString().trim();
                boolean empty = TextUtils.isEmpty(pwd);
                mPwdOldLegal= FilterUtils.pwdIsLegal(pwd);

                // The button is enabled only when all three legal flags are true. Because
                // mPwdTwoLegal is set only by the confirmation watcher, editing the old password
                // alone cannot enable it.
                mButtonCommit.setEnabled(mPwdOldLegal&&mPwdOneLegal&&mPwdTwoLegal);

            }
        });

        // While focused, the error is hidden. On blur, the trimmed text yields one of three
        // results: empty shows the "enter old password" message, illegal shows the format message,
        // and legal collapses the error with GONE rather than INVISIBLE.
        mEditPwdOld.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                mTextPwdOldError.setVisibility(View.INVISIBLE);
            }else {
                String pwd = mEditPwdOld.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)){
                    mTextPwdOldError.setText("请输入旧密码");
                    mTextPwdOldError.setVisibility(View.VISIBLE);
                }else {

                    boolean legal = FilterUtils.pwdIsLegal(pwd);
                    if (!legal){
                        mTextPwdOldError.setText("密码格式不合法");
                        mTextPwdOldError.setVisibility(View.VISIBLE);
                    }else {
                        mTextPwdOldError.setVisibility(View.GONE);
                    }
                }
            }
        });

        mEditPwdNewOne.addTextChangedListener(new CustomTextChangedListener(){
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int length = text.length();

                // For example, 7 characters turn the length rule red and clear mFilterTag1, while
                // 8 or 20 characters turn it gray and set the flag.
                if (length>=8 && length<=20){
                    mTextError1.setTextColor(mActivity.getResources().getColor(R.color.text_color_gray));
                    mFilterTag1=true;
                }else {
                    mTextError1.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
                    mFilterTag1=false;
                }

                if (TextUtils.isEmpty(text)){

                    mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                }

                // A true result from isNumOrLetter marks the second rule as failed and paints it
                // red.
                boolean difChat = FilterUtils.isNumOrLetter(text);
                if (difChat){
                    mTextError2.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
                    mFilterTag2=false;
                }else {
                    mTextError2.setTextColor(mActivity.getResources().getColor(R.color.text_color_gray));
                    mFilterTag2=true;
                }

                // If either rule fails, the cached password is cleared to null. Commit then treats
                // the new password as not entered even though the field shows text; for example,
                // "abc" of length 3 leads to the "enter new password" toast.
                if (mFilterTag1 && mFilterTag2){
                    mFirstInputPwd=text;
                }else {
                    mFirstInputPwd=null;
                }
                // Strength level 0 lights only the weak bar, 1 lights weak and middle, and 2
                // lights all three. Any other returned value leaves the bars as they were, and
                // empty text resets all three to the normal colour.
                if (TextUtils.isEmpty(text)){
                    mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                }else {
                    int pwdStrength = FilterUtils.checkPassword(text);
                    if (pwdStrength==0){
                        mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                        mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                        mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    }else if (pwdStrength==1){

                        mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                        mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_middle));
                        mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_normal));
                    }else if (pwdStrength==2){
                        mViewWeak.setBackgroundColor(getResources().getColor(R.color.pwd_weak));
                        mViewMiddle.setBackgroundColor(getResources().getColor(R.color.pwd_middle));
                        mViewStrong.setBackgroundColor(getResources().getColor(R.color.pwd_strong));
                    }
                }

                // mPwdOneLegal is refreshed before the button decision below, so that decision
                // sees the current text.
                mPwdOneLegal = FilterUtils.pwdIsLegal(text);
                String pwdTwoText = mEditPwdNewTwo.getText().toString().trim();

                // With an empty confirmation field the mismatch hint stays hidden and the button
                // is disabled. The hint therefore appears only once both fields have text and
                // differ.
                if (TextUtils.isEmpty(pwdTwoText)){
                    mTextPwdTwoError.setVisibility(View.INVISIBLE);
                    mButtonCommit.setEnabled(false);

                }else {
                    boolean equals = text.equals(pwdTwoText);
                    if (equals){
                        mTextPwdTwoError.setVisibility(View.INVISIBLE);
                        // A matching confirmation enables the button only when the new and old
                        // passwords are both legal.
                        if (mPwdOneLegal && mPwdOldLegal){
                            mButtonCommit.setEnabled(true);
                        }else {
                            mButtonCommit.setEnabled(false);
                        }
                    }else {
                        mTextPwdTwoError.setVisibility(View.VISIBLE);
                        mButtonCommit.setEnabled(false);

                    }
                }

            }
        });
        // While this field is focused, the rules tip is shown. On blur, the tip is hidden and the
        // field is judged by the mPwdOneLegal value that its watcher last computed.
        mEditPwdNewOne.setOnFocusChangeListener((v, hasFocus) -> {
            String text = mEditPwdNewOne.getText().toString();
            if (hasFocus){
                mLinearTip.setVisibility(View.VISIBLE);
                mTextPwdOneError.setVisibility(View.INVISIBLE);

            }else {
                mLinearTip.setVisibility(View.GONE);
                boolean empty = TextUtils.isEmpty(text);
                if (empty){
                    mTextPwdOneError.setVisibility(View.VISIBLE);
                    mTextPwdOneError.setText("请输入新密码");
                }else {
                    if (mPwdOneLegal){
                        mTextPwdOneError.setVisibility(View.INVISIBLE);
                    }else {
                        mTextPwdOneError.setVisibility(View.VISIBLE);
                        mTextPwdOneError.setText("密码格式不合法");
                    }
                }
            }
        });
        mEditPwdNewTwo.addTextChangedListener(new CustomTextChangedListener(){
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The confirmation text is cached before any check, so commit always sees the
                // latest raw value, including an empty one.
                mSecondInputPwd=text;
                boolean empty = TextUtils.isEmpty(mSecondInputPwd);

                if (empty){
                    mTextPwdTwoError.setVisibility(View.INVISIBLE);
                    mButtonCommit.setEnabled(false);
                }else {

                    String pwdOneText = mEditPwdNewOne.getText().toString().trim();

                    boolean equals = mSecondInputPwd.equals(pwdOneText);
                    if (!equals){
                        mTextPwdTwoError.setVisibility(View.VISIBLE);
                        mButtonCommit.setEnabled(false);
                    }else {
                        mTextPwdTwoError.setVisibility(View.INVISIBLE);
                        // This branch enables the button from the two rule flags and the
                        // old-password flag, not from mPwdTwoLegal, which is assigned only after
                        // this decision.
                        if (mFilterTag1 && mFilterTag2 && mPwdOldLegal){
                            mButtonCommit.setEnabled(true);

                        }else {
                            mButtonCommit.setEnabled(false);
                        }
                    }
                    mPwdTwoLegal=FilterUtils.pwdIsLegal(mSecondInputPwd);
                }
            }
        });

        // HideReturnsTransformationMethod shows the text in plain form, and
        // PasswordTransformationMethod masks it. The two icons are swapped so that exactly one of
        // them is visible.
        mFrameOld.setOnClickListener(v -> {
            if (mOldPwdShow){
                mEditPwdOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mImageOldGone.setVisibility(View.GONE);
                mImageOldShow.setVisibility(View.VISIBLE);
            }else {
                mEditPwdOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mImageOldGone.setVisibility(View.VISIBLE);
                mImageOldShow.setVisibility(View.GONE);
            }

            // After the transformation changes, the cursor is moved back to the end of the text.
            // Empty text is skipped because there is nowhere to move it.
            String pwdOne = mEditPwdOld.getText().toString();
            if (!TextUtils.isEmpty(pwdOne)) {
                mEditPwdOld.setSelection(pwdOne.length());
            }
            mOldPwdShow = !mOldPwdShow;
        });
        mFrameOne.setOnClickListener(v -> {
            if (mFirstInputShow){
                mEditPwdNewOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mImageNewPwdOneGone.setVisibility(View.GONE);
                mImageNewPwdOneShow.setVisibility(View.VISIBLE);
            }else {
                mEditPwdNewOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mImageNewPwdOneGone.setVisibility(View.VISIBLE);
                mImageNewPwdOneShow.setVisibility(View.GONE);
            }

            String pwdOne = mEditPwdNewOne.getText().toString();
            if (!TextUtils.isEmpty(pwdOne)) {
                mEditPwdNewOne.setSelection(pwdOne.length());
            }
            mFirstInputShow = !mFirstInputShow;
        });
        mFrameTwo.setOnClickListener(v -> {
            if (mSecondInputShow){
                mEditPwdNewTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mImageNewPwdTwoGone.setVisibility(View.GONE);
                mImageNewPwdTwoShow.setVisibility(View.VISIBLE);
            }else {
                mEditPwdNewTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mImageNewPwdTwoGone.setVisibility(View.VISIBLE);
                mImageNewPwdTwoShow.setVisibility(View.GONE);

            }

            String pwdOne = mEditPwdNewTwo.getText().toString();
            if (!TextUtils.isEmpty(pwdOne)) {
                mEditPwdNewTwo.setSelection(pwdOne.length());
            }
            mSecondInputShow = !mSecondInputShow;
        });

        // The checks run in field order and stop at the first failure with a toast, so only one
        // message shows per press.
        mButtonCommit.setOnClickListener(v -> {

            boolean empty = TextUtils.isEmpty(mEditPwdOld.getText().toString());
            if (empty){
                ToastUtils.showShort(mActivity,"请输入旧密码！！");
                return;
            }


            // This check also catches new passwords that fail the length or character rule,
            // because mFirstInputPwd is null in that case. Passing it hides the tip and the error.
            if (TextUtils.isEmpty(mFirstInputPwd)){

                mTextPwdOneError.setVisibility(View.VISIBLE);
                ToastUtils.showShort(mActivity, "请输入新密码！！");
                return;
            }else {
                mTextPwdOneError.setVisibility(View.INVISIBLE);
                mLinearTip.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(mSecondInputPwd)){
                ToastUtils.showShort(mActivity, "请再次输入新密码！！");
                return;
            }
            // Both values are known non-empty here, so equals cannot be called on null. The
            // comparison uses the raw, untrimmed texts.
            boolean equals = mFirstInputPwd.equals(mSecondInputPwd);
            if (!equals) {
                mTextPwdTwoError.setVisibility(View.VISIBLE);
                ToastUtils.showShort(mActivity, "两次密码输入不一致！！");
                return;
            }else {
                mTextPwdTwoError.setVisibility(View.INVISIBLE);
            }

            changePwd();

        });
    }

    /**
     * 用旧密码修改密码
     */
    private void changePwd() {
        // The old password is sent untrimmed, together with mSecondInputPwd, which equals
        // mFirstInputPwd once commit has passed.
        String pwd = mEditPwdOld.getText().toString();
        int userId = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser().getUserId();
        // The presenter reports progress through showDialog and disMissDialog, which map onto the
        // fragment's progress dialog, and then calls either onSuccess or onFail.
        LoginPresent.getInstance().resetPwdByOldPwd(pwd, mSecondInputPwd, new ShowStatusCallBack<BaseBean>() {
            @Override
            public void showDialog(String msg) {
                showProgressDialog(msg);
            }

            @Override
            public void disMissDialog() {
            cancelProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.showShort(mActivity,"密码修改成功!");
                // The changed-password flag is stored in AppData before the logout request starts.
                AppData.get().setChangedPwd(true);
                logoutNet();
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the server's message is shown as it is, and the user stays on the
                // form.
                ToastUtils.showShort(mActivity,errorMsg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 通知服务端登出，无论成功与否都返回登录页
     */
    private void logoutNet() {
        // No progress dialog is shown for the logout request, since both dialog callbacks do
        // nothing.
        LoginPresent.getInstance().loginOut(new ShowStatusCallBack<BaseBean>() {
            @Override
            public void showDialog(String msg) {

            }

            @Override
            public void disMissDialog() {

            }

            @Override
            public void onSuccess(BaseBean baseBean) {
            Loger.e("123", "登出------------------");
            logout();

            }

            @Override
            public void onFail(String errorMsg) {
            Loger.e("123", "登出失败------------------" + errorMsg);
            logout();
            }
        });
    }

    /**
     * All collected activities are finished first, and then the login screen is started from
     * mActivity.
     */
    private void logout() {
    ActivityCollector.finishAll();
    ActivityUtils.routeLoginActivity(mActivity, false);
    }

}

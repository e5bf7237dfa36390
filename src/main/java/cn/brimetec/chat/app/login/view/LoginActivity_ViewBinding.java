/*
 * Looks up each view this login screen's activity needs inside a root view and stores it in a
 * field of that activity, then clears those fields again on request. A constructor does all the
 * lookups in one pass. If any id is missing or the view has the wrong class, construction fails
 * with an exception naming the field. The binding keeps the activity only until unbind runs, which
 * may happen once; a second call throws.
 */
package cn.brimetec.chat.app.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.app.widget.LockPatternView;

import com.mingtai.ruizhi.R;

/**
 * Binding for one activity; unbind detaches it, and the holder should drop it after that.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; unbind tests it to
   * detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Searches the activity's whole window, so the content view must already be set or the required
   * lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is a required one, so a layout that lacks any of these ids stops binding at
   * that line with an exception whose text quotes the field description.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and checks its class; a view of
    // another type throws rather than causing a ClassCastException later in activity code.
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    // Plain findRequiredView stores an untyped View, so only a presence check is made for this
    // field.
    target.mViewVerifyGesture = Utils.findRequiredView(source, R.id.linear_gesture, "field 'mViewVerifyGesture'");
    target.mLinearSwitchingUser = Utils.findRequiredViewAsType(source, R.id.linear_switchinguser, "field 'mLinearSwitchingUser'", LinearLayout.class);
    target.mTextSwitchLogiMode = Utils.findRequiredViewAsType(source, R.id.text_switching_loginmode, "field 'mTextSwitchLogiMode'", TextView.class);
    target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'mLockPatternView'", LockPatternView.class);
    target.mTextGestureTip = Utils.findRequiredViewAsType(source, R.id.text_gesture_tip, "field 'mTextGestureTip'", TextView.class);
    // This id comes from the emoji library's resource class rather than the app's, so that
    // library's resources must be merged in for the lookup to find it.
    target.mImageLogo = Utils.findRequiredViewAsType(source, com.lqr.emoji.R.id.image, "field 'mImageLogo'", ImageView.class);
    target.mRelativeImage = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelativeImage'", RelativeLayout.class);
    target.mLayoutPwdCodeLogin = Utils.findRequiredView(source, R.id.linear_pwd_code_login, "field 'mLayoutPwdCodeLogin'");
    target.mViewLogin = Utils.findRequiredView(source, R.id.layout_login, "field 'mViewLogin'");
    // Only a TextView is required here, so the layout element may be a TextView or any subclass of
    // it.
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mButtonLogin'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEditPhone'", EditText.class);
    target.mLinearPwd = Utils.findRequiredViewAsType(source, R.id.linear_password, "field 'mLinearPwd'", LinearLayout.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEditPwd'", EditText.class);
    target.mLinearCode = Utils.findRequiredViewAsType(source, R.id.linear_code, "field 'mLinearCode'", LinearLayout.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEditCode'", EditText.class);
    target.mButtonSend = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'mButtonSend'", Button.class);
    target.mButtonSwitchingUsers = Utils.findRequiredViewAsType(source, R.id.button_switchingusers, "field 'mButtonSwitchingUsers'", Button.class);
    target.mTextForgetPwd = Utils.findRequiredViewAsType(source, R.id.text_forgetpwd, "field 'mTextForgetPwd'", TextView.class);
    target.mTextPhoneErrorTip = Utils.findRequiredViewAsType(source, R.id.text_phoneerror, "field 'mTextPhoneErrorTip'", TextView.class);
    target.mTextCodeErrorTip = Utils.findRequiredViewAsType(source, R.id.text_codeerror, "field 'mTextCodeErrorTip'", TextView.class);
    target.mTextPwdError = Utils.findRequiredViewAsType(source, R.id.text_pwderror, "field 'mTextPwdError'", TextView.class);
    target.mButtonOtherLogin = Utils.findRequiredViewAsType(source, R.id.button_other_login, "field 'mButtonOtherLogin'", Button.class);
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'mImageClose'", ImageView.class);
    target.mFrameGoneShow = Utils.findRequiredViewAsType(source, R.id.frame_goneshow, "field 'mFrameGoneShow'", FrameLayout.class);
    target.mImageNewPwdTwoGone = Utils.findRequiredViewAsType(source, R.id.image_gone, "field 'mImageNewPwdTwoGone'", ImageView.class);
    target.mImageNewPwdTwoShow = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'mImageNewPwdTwoShow'", ImageView.class);
    target.mLinearView = Utils.findRequiredViewAsType(source, R.id.linear_view, "field 'mLinearView'", LinearLayout.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
    // Also resolved through the emoji library's resource class.
    target.mCheckBox = Utils.findRequiredViewAsType(source, com.lqr.emoji.R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mLinearCheckBox = Utils.findRequiredViewAsType(source, R.id.linear_checkbox, "field 'mLinearCheckBox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind; the target reference is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding itself no longer points at the activity, even
    // if clearing a field below fails.
    this.target = null;

    // Each bound field is set to null so the activity stops referencing views from its old layout.
    target.mLinearBottom = null;
    target.mViewVerifyGesture = null;
    target.mLinearSwitchingUser = null;
    target.mTextSwitchLogiMode = null;
    target.mLockPatternView = null;
    target.mTextGestureTip = null;
    target.mImageLogo = null;
    target.mRelativeImage = null;
    target.mLayoutPwdCodeLogin = null;
    target.mViewLogin = null;
    target.mButtonLogin = null;
    target.mEditPhone = null;
    target.mLinearPwd = null;
    target.mEditPwd = null;
    target.mLinearCode = null;
    target.mEditCode = null;
    target.mButtonSend = null;
    target.mButtonSwitchingUsers = null;
    target.mTextForgetPwd = null;
    target.mTextPhoneErrorTip = null;
    target.mTextCodeErrorTip = null;
    target.mTextPwdError = null;
    target.mButtonOtherLogin = null;
    target.mImageClose = null;
    target.mFrameGoneShow = null;
    target.mImageNewPwdTwoGone = null;
    target.mImageNewPwdTwoShow = null;
    target.mLinearView = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mCheckBox = null;
    target.mLinearCheckBox = null;
  }
}

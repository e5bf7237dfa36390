/*
 * Attaches every view that ForgetPwdFragment uses to the fragment's fields, looking each one up by
 * id under the supplied root view, and detaches them again in unbind. The only constructor takes
 * an explicit source view, so the caller must pass the fragment's inflated layout; there is no
 * window to fall back on. Each lookup throws if its id is missing from that layout or the view is
 * not of the requested class, and the quoted field name labels the error.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and cleared by unbind; a null value marks the binding as
   * already released.
   */
  private ForgetPwdFragment target;

  public ForgetPwdFragment_ViewBinding(ForgetPwdFragment target, View source) {
    this.target = target;

    // Lookups run in the order written, so the first missing or mistyped view stops the
    // constructor and leaves every later field unassigned.
    target.mLinearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'mLinearPhone'", LinearLayout.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEditPhone'", EditText.class);
    target.mLinearCode = Utils.findRequiredViewAsType(source, R.id.linear_code, "field 'mLinearCode'", LinearLayout.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEditCode'", EditText.class);
    target.mTextPhoneErrorTip = Utils.findRequiredViewAsType(source, R.id.text_phoneerror, "field 'mTextPhoneErrorTip'", TextView.class);
    target.mTextCodeErrorTip = Utils.findRequiredViewAsType(source, R.id.text_codeerror, "field 'mTextCodeErrorTip'", TextView.class);
    target.mButtonSend = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'mButtonSend'", Button.class);
    target.mButtonCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mButtonCommit'", Button.class);
    target.mLinearPwdOne = Utils.findRequiredViewAsType(source, R.id.linear_pwd_one, "field 'mLinearPwdOne'", LinearLayout.class);
    target.mLinearPwdTwo = Utils.findRequiredViewAsType(source, R.id.linear_pwd_two, "field 'mLinearPwdTwo'", LinearLayout.class);
    target.mEditPwdOne = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new_one, "field 'mEditPwdOne'", EditText.class);
    // The field is named mEditPwdtwo with a lower-case t, and the fragment's field must have
    // exactly this name.
    target.mEditPwdtwo = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new_two, "field 'mEditPwdtwo'", EditText.class);
    target.mTextError2 = Utils.findRequiredViewAsType(source, R.id.text_error2, "field 'mTextError2'", TextView.class);
    target.mTextError1 = Utils.findRequiredViewAsType(source, R.id.text_error1, "field 'mTextError1'", TextView.class);
    target.mFrameOne = Utils.findRequiredViewAsType(source, R.id.frame_one, "field 'mFrameOne'", FrameLayout.class);
    target.mImageNewPwdOneGone = Utils.findRequiredViewAsType(source, R.id.image_gone_one, "field 'mImageNewPwdOneGone'", ImageView.class);
    target.mImageNewPwdOneShow = Utils.findRequiredViewAsType(source, R.id.image_show_one, "field 'mImageNewPwdOneShow'", ImageView.class);
    target.mLinearError = Utils.findRequiredViewAsType(source, R.id.linear_error, "field 'mLinearError'", LinearLayout.class);
    target.mFrameTwo = Utils.findRequiredViewAsType(source, R.id.frame_two, "field 'mFrameTwo'", FrameLayout.class);
    target.mImageNewPwdTwoGone = Utils.findRequiredViewAsType(source, R.id.image_gone_two, "field 'mImageNewPwdTwoGone'", ImageView.class);
    target.mImageNewPwdTwoShow = Utils.findRequiredViewAsType(source, R.id.image_show_two, "field 'mImageNewPwdTwoShow'", ImageView.class);
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'mImageClose'", ImageView.class);
    target.mTextPwdTwoError = Utils.findRequiredViewAsType(source, R.id.text_pwdtwo_error, "field 'mTextPwdTwoError'", TextView.class);
    // These three views are bound with findRequiredView and no class argument, so they are typed
    // only as View and any widget type with those ids is accepted.
    target.mViewWeak = Utils.findRequiredView(source, R.id.view_weak, "field 'mViewWeak'");
    target.mViewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'mViewMiddle'");
    target.mViewStrong = Utils.findRequiredView(source, R.id.view_strong, "field 'mViewStrong'");
    target.mTextPwdOneError = Utils.findRequiredViewAsType(source, R.id.text_pwdone_error, "field 'mTextPwdOneError'", TextView.class);
    // The username and phone verification views are bound in the same pass as the others, so the
    // one layout must contain all of them.
    target.mLinearVerifyUsername = Utils.findRequiredViewAsType(source, R.id.linear_verify_username, "field 'mLinearVerifyUsername'", LinearLayout.class);
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mEditUsername'", EditText.class);
    target.mButtonVerifyUsername = Utils.findRequiredViewAsType(source, R.id.button_verify_username, "field 'mButtonVerifyUsername'", Button.class);
    target.mLinearVerifyPhone = Utils.findRequiredViewAsType(source, R.id.linear_verify_phone, "field 'mLinearVerifyPhone'", LinearLayout.class);
    target.mEditVerifyPhone = Utils.findRequiredViewAsType(source, R.id.edt_verify_phone, "field 'mEditVerifyPhone'", EditText.class);
    target.mButtonVerifyPhone = Utils.findRequiredViewAsType(source, R.id.button_verify_phone, "field 'mButtonVerifyPhone'", Button.class);
    target.mEditVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'mEditVerifyCode'", EditText.class);
    target.mButtonVerifySend = Utils.findRequiredViewAsType(source, R.id.button_verify_send, "field 'mButtonVerifySend'", Button.class);
    // This is the last of thirty-six lookups; the constructor completes only when every one of
    // them has been found.
    target.mButtonSwitch = Utils.findRequiredViewAsType(source, R.id.button_switch, "field 'mButtonSwitch'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the fields be cleared after this.target is nulled, so a repeated
    // call throws instead of clearing twice.
    ForgetPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is set back to null so the fragment stops holding these
    // views. Any field added to the constructor needs a matching line here.
    target.mLinearPhone = null;
    target.mEditPhone = null;
    target.mLinearCode = null;
    target.mEditCode = null;
    target.mTextPhoneErrorTip = null;
    target.mTextCodeErrorTip = null;
    target.mButtonSend = null;
    target.mButtonCommit = null;
    target.mLinearPwdOne = null;
    target.mLinearPwdTwo = null;
    target.mEditPwdOne = null;
    target.mEditPwdtwo = null;
    target.mTextError2 = null;
    target.mTextError1 = null;
    target.mFrameOne = null;
    target.mImageNewPwdOneGone = null;
    target.mImageNewPwdOneShow = null;
    target.mLinearError = null;
    target.mFrameTwo = null;
    target.mImageNewPwdTwoGone = null;
    target.mImageNewPwdTwoShow = null;
    target.mImageClose = null;
    target.mTextPwdTwoError = null;
    target.mViewWeak = null;
    target.mViewMiddle = null;
    target.mViewStrong = null;
    target.mTextPwdOneError = null;
    target.mLinearVerifyUsername = null;
    target.mEditUsername = null;
    target.mButtonVerifyUsername = null;
    target.mLinearVerifyPhone = null;
    target.mEditVerifyPhone = null;
    target.mButtonVerifyPhone = null;
    target.mEditVerifyCode = null;
    target.mButtonVerifySend = null;
    target.mButtonSwitch = null;
  }
}

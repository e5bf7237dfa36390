/*
 * Binds AccountSecurityFragment's annotated view fields to the views of its layout and clears them
 * again, following the Butter Knife binding pattern. The constructor looks up each field by id in
 * the source view, casting to the field's type where needed, and unbind releases all of them.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class AccountSecurityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private AccountSecurityFragment target;

  /**
   * Every lookup is required, so a missing id or a wrong view type fails here with the field name
   * in the message; the layout and the fields must change together.
   */
  public AccountSecurityFragment_ViewBinding(AccountSecurityFragment target, View source) {
    this.target = target;

    // No cast is needed for this field, since it is declared as a plain View.
    target.mRelativePwd = Utils.findRequiredView(source, R.id.relative_pwd, "field 'mRelativePwd'");
    target.mTextUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'mTextUser'", TextView.class);
    target.mRelativeGesturePwd = Utils.findRequiredViewAsType(source, R.id.relative_gesture_pwd, "field 'mRelativeGesturePwd'", RelativeLayout.class);
    target.mRelativeFlingerprintPwd = Utils.findRequiredViewAsType(source, R.id.relative_fingerprint_pwd, "field 'mRelativeFlingerprintPwd'", RelativeLayout.class);
    target.mRelativeCommonequipment = Utils.findRequiredViewAsType(source, R.id.relative_commonequipment, "field 'mRelativeCommonequipment'", RelativeLayout.class);
    target.mRelativebackLineTime = Utils.findRequiredViewAsType(source, R.id.relative_backlinetime, "field 'mRelativebackLineTime'", RelativeLayout.class);
    target.mTextLogOff = Utils.findRequiredViewAsType(source, R.id.text_logoff, "field 'mTextLogOff'", TextView.class);
    target.mTextGestureStartUse = Utils.findRequiredViewAsType(source, R.id.text_gesture_startuse, "field 'mTextGestureStartUse'", TextView.class);
    target.mTextFingerprintStartUse = Utils.findRequiredViewAsType(source, R.id.text_fingerprint_startuse, "field 'mTextFingerprintStartUse'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mRelativeBindPhone = Utils.findRequiredViewAsType(source, R.id.relative_bind_phone, "field 'mRelativeBindPhone'", RelativeLayout.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mPhoneBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mPhoneBack'", ImageView.class);
    target.mTextPhoneTip = Utils.findRequiredViewAsType(source, R.id.text_phone_tip, "field 'mTextPhoneTip'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSecurityFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment's views be collected after unbinding; any use of
    // these fields afterwards sees null.
    target.mRelativePwd = null;
    target.mTextUser = null;
    target.mRelativeGesturePwd = null;
    target.mRelativeFlingerprintPwd = null;
    target.mRelativeCommonequipment = null;
    target.mRelativebackLineTime = null;
    target.mTextLogOff = null;
    target.mTextGestureStartUse = null;
    target.mTextFingerprintStartUse = null;
    target.mTextTime = null;
    target.mRelativeBindPhone = null;
    target.mTextPhone = null;
    target.mPhoneBack = null;
    target.mTextPhoneTip = null;
  }
}

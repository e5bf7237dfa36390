/*
 * Binds the change-password fragment's views by resource ID and releases them again. The
 * constructor looks up each required view in the given root and assigns it to the matching
 * fragment field. unbind drops the fragment reference and nulls those same fields, so it may run
 * only once per binding.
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

public class ChangePwdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind to mark the bindings as cleared.
   */
  private ChangePwdFragment target;

  public ChangePwdFragment_ViewBinding(ChangePwdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the ID under source and casts the view to the given class.
    // The quoted field description is the label used in the error raised when the view is missing
    // or of another type.
    target.mEditPwdOld = Utils.findRequiredViewAsType(source, R.id.edt_pwd_old, "field 'mEditPwdOld'", EditText.class);
    target.mEditPwdNewOne = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new_one, "field 'mEditPwdNewOne'", EditText.class);
    target.mEditPwdNewTwo = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new_two, "field 'mEditPwdNewTwo'", EditText.class);
    target.mFrameOld = Utils.findRequiredViewAsType(source, R.id.frame_old, "field 'mFrameOld'", FrameLayout.class);
    target.mImageOldGone = Utils.findRequiredViewAsType(source, R.id.image_gone_old, "field 'mImageOldGone'", ImageView.class);
    target.mImageOldShow = Utils.findRequiredViewAsType(source, R.id.image_show_old, "field 'mImageOldShow'", ImageView.class);
    target.mFrameOne = Utils.findRequiredViewAsType(source, R.id.frame_one, "field 'mFrameOne'", FrameLayout.class);
    target.mImageNewPwdOneGone = Utils.findRequiredViewAsType(source, R.id.image_gone_one, "field 'mImageNewPwdOneGone'", ImageView.class);
    target.mImageNewPwdOneShow = Utils.findRequiredViewAsType(source, R.id.image_show_one, "field 'mImageNewPwdOneShow'", ImageView.class);
    target.mFrameTwo = Utils.findRequiredViewAsType(source, R.id.frame_two, "field 'mFrameTwo'", FrameLayout.class);
    target.mImageNewPwdTwoGone = Utils.findRequiredViewAsType(source, R.id.image_gone_two, "field 'mImageNewPwdTwoGone'", ImageView.class);
    target.mImageNewPwdTwoShow = Utils.findRequiredViewAsType(source, R.id.image_show_two, "field 'mImageNewPwdTwoShow'", ImageView.class);
    target.mTextError2 = Utils.findRequiredViewAsType(source, R.id.text_error2, "field 'mTextError2'", TextView.class);
    target.mTextError1 = Utils.findRequiredViewAsType(source, R.id.text_error1, "field 'mTextError1'", TextView.class);
    // The three strength bars are bound as plain View with no cast. ChangePwdFragment.initView
    // later overwrites them with views from the included strength layout.
    target.mViewWeak = Utils.findRequiredView(source, R.id.view_weak, "field 'mViewWeak'");
    target.mViewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'mViewMiddle'");
    target.mViewStrong = Utils.findRequiredView(source, R.id.view_strong, "field 'mViewStrong'");
    target.mButtonCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mButtonCommit'", Button.class);
    target.mLinearTip = Utils.findRequiredViewAsType(source, R.id.linear_tip, "field 'mLinearTip'", LinearLayout.class);
    target.mTextPwdOneError = Utils.findRequiredViewAsType(source, R.id.text_pwdone_error, "field 'mTextPwdOneError'", TextView.class);
    target.mTextPwdTwoError = Utils.findRequiredViewAsType(source, R.id.text_pwdtwo_error, "field 'mTextPwdTwoError'", TextView.class);
    target.mTextPwdOldError = Utils.findRequiredViewAsType(source, R.id.text_pwdold_error, "field 'mTextPwdOldError'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 22 fields assigned in the constructor is set back to null here.
    target.mEditPwdOld = null;
    target.mEditPwdNewOne = null;
    target.mEditPwdNewTwo = null;
    target.mFrameOld = null;
    target.mImageOldGone = null;
    target.mImageOldShow = null;
    target.mFrameOne = null;
    target.mImageNewPwdOneGone = null;
    target.mImageNewPwdOneShow = null;
    target.mFrameTwo = null;
    target.mImageNewPwdTwoGone = null;
    target.mImageNewPwdTwoShow = null;
    target.mTextError2 = null;
    target.mTextError1 = null;
    target.mViewWeak = null;
    target.mViewMiddle = null;
    target.mViewStrong = null;
    target.mButtonCommit = null;
    target.mLinearTip = null;
    target.mTextPwdOneError = null;
    target.mTextPwdTwoError = null;
    target.mTextPwdOldError = null;
  }
}

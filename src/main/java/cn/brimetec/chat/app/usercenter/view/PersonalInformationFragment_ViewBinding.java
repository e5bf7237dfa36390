/*
 * Ties each @BindView field of PersonalInformationFragment to a view in the inflated layout, then
 * clears those fields again. The constructor looks up every view by id and casts it to the field's
 * type, failing at once if any view is missing. unbind sets every field and the stored target to
 * null, so a second call throws.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class PersonalInformationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses it to detect a second call.
   */
  private PersonalInformationFragment target;

  @UiThread
  public PersonalInformationFragment_ViewBinding(PersonalInformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type. The quoted
    // field name goes into that error message.
    target.mRelativehead = Utils.findRequiredViewAsType(source, R.id.relative_head, "field 'mRelativehead'", RelativeLayout.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mImageHeader'", ImageView.class);
    target.mRelativeOccupation = Utils.findRequiredViewAsType(source, R.id.relative_occupation, "field 'mRelativeOccupation'", RelativeLayout.class);
    target.mRelativeAddress = Utils.findRequiredViewAsType(source, R.id.relative_address, "field 'mRelativeAddress'", RelativeLayout.class);
    target.mRelativeRemark = Utils.findRequiredViewAsType(source, R.id.relative_remark, "field 'mRelativeRemark'", RelativeLayout.class);
    target.mTextOccupation = Utils.findRequiredViewAsType(source, R.id.text_occupation, "field 'mTextOccupation'", TextView.class);
    target.mEditOccupation = Utils.findRequiredViewAsType(source, R.id.edit_occupation, "field 'mEditOccupation'", EditText.class);
    target.mTextRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'mTextRemark'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    target.mButtonCommitJob = Utils.findRequiredViewAsType(source, R.id.button_commit_job, "field 'mButtonCommitJob'", Button.class);
    target.mRelativeNickName = Utils.findRequiredViewAsType(source, R.id.relative_nickname, "field 'mRelativeNickName'", RelativeLayout.class);
    target.mTextNickName = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'mTextNickName'", TextView.class);
    target.mTextSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'mTextSex'", TextView.class);
    target.mRelativeSex = Utils.findRequiredViewAsType(source, R.id.relative_sex, "field 'mRelativeSex'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views once its layout is released.
    target.mRelativehead = null;
    target.mTextName = null;
    target.mImageHeader = null;
    target.mRelativeOccupation = null;
    target.mRelativeAddress = null;
    target.mRelativeRemark = null;
    target.mTextOccupation = null;
    target.mEditOccupation = null;
    target.mTextRemark = null;
    target.mTextAddress = null;
    target.mButtonCommitJob = null;
    target.mRelativeNickName = null;
    target.mTextNickName = null;
    target.mTextSex = null;
    target.mRelativeSex = null;
  }
}

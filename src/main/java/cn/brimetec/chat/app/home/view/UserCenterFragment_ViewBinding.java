/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later clears
 * them. The constructor looks up each id in the source view and assigns the field; unbind sets
 * every field back to null. That clearing is why the fragment's network and event callbacks test
 * mImageHeader and mTextIntegralNum before use. The binding holds the fragment only between
 * construction and unbind.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * Each lookup is required: if an id is absent from source, the library throws, and the quoted
   * field description goes into that error. The four rows bound with findRequiredView stay as
   * plain View, while the rest are cast to the declared widget type, so a layout widget of the
   * wrong class fails here rather than at first use.
   */
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    target.mLayoutAccountSecurity = Utils.findRequiredView(source, R.id.layout_accountsecurity, "field 'mLayoutAccountSecurity'");
    target.mLayoutNewMessage = Utils.findRequiredView(source, R.id.layout_messagesetting, "field 'mLayoutNewMessage'");
    target.mLayoutInspectionUpdate = Utils.findRequiredView(source, R.id.layout_inspectionupdate, "field 'mLayoutInspectionUpdate'");
    target.mLayoutFeedBack = Utils.findRequiredView(source, R.id.layout_feedback, "field 'mLayoutFeedBack'");
    target.mImageSetting = Utils.findRequiredViewAsType(source, R.id.image_setting, "field 'mImageSetting'", ImageView.class);
    target.mLinearUserMessageTop = Utils.findRequiredViewAsType(source, R.id.linear_usermessage_top, "field 'mLinearUserMessageTop'", LinearLayout.class);
    target.mRelativIntegral = Utils.findRequiredViewAsType(source, R.id.layout_integral, "field 'mRelativIntegral'", RelativeLayout.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mImageHeader'", ImageView.class);
    target.mTextIntegralNum = Utils.findRequiredViewAsType(source, R.id.text_integral_num, "field 'mTextIntegralNum'", TextView.class);
    target.mRelativeMessage = Utils.findRequiredViewAsType(source, R.id.relative_message, "field 'mRelativeMessage'", RelativeLayout.class);
    target.mTextVersionCode = Utils.findRequiredViewAsType(source, R.id.text_versioncode, "field 'mTextVersionCode'", TextView.class);
    target.mRelatvieUserHelper = Utils.findRequiredViewAsType(source, R.id.layout_userhelper, "field 'mRelatvieUserHelper'", RelativeLayout.class);
    target.mLayoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'mLayoutCollect'", RelativeLayout.class);
    target.mLayoutSysSetting = Utils.findRequiredViewAsType(source, R.id.layout_syssetting, "field 'mLayoutSysSetting'", RelativeLayout.class);
    target.mLayoutPush = Utils.findRequiredViewAsType(source, R.id.layout_push, "field 'mLayoutPush'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes unbind one-shot; a second call sees null and throws
    // IllegalStateException instead of touching the fragment again.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any fragment code that reads these fields, such as a late server reply or
    // an event-bus delivery, must expect null.
    target.mLayoutAccountSecurity = null;
    target.mLayoutNewMessage = null;
    target.mLayoutInspectionUpdate = null;
    target.mLayoutFeedBack = null;
    target.mImageSetting = null;
    target.mLinearUserMessageTop = null;
    target.mRelativIntegral = null;
    target.mTextName = null;
    target.mTextPhone = null;
    target.mImageHeader = null;
    target.mTextIntegralNum = null;
    target.mRelativeMessage = null;
    target.mTextVersionCode = null;
    target.mRelatvieUserHelper = null;
    target.mLayoutCollect = null;
    target.mLayoutSysSetting = null;
    target.mLayoutPush = null;
  }
}

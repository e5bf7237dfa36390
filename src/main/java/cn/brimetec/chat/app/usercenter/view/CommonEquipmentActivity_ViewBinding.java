/*
 * Connects the two views that CommonEquipmentActivity uses to its package-visible fields by id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, and it names
 * the field from the quoted string.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class CommonEquipmentActivity_ViewBinding implements Unbinder {
  private CommonEquipmentActivity target;

  public CommonEquipmentActivity_ViewBinding(CommonEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonEquipmentActivity_ViewBinding(CommonEquipmentActivity target, View source) {
    this.target = target;

    target.mTextPhoneName = Utils.findRequiredViewAsType(source, R.id.text_phonename, "field 'mTextPhoneName'", TextView.class);
    target.mRelativeCommonequipment = Utils.findRequiredViewAsType(source, R.id.layout_commonequipment, "field 'mRelativeCommonequipment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonEquipmentActivity target = this.target;
    // A second unbind is rejected because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPhoneName = null;
    target.mRelativeCommonequipment = null;
  }
}

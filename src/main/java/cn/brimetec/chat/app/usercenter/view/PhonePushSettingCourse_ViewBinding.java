/*
 * Butter Knife view binding for PhonePushSettingCourse. The constructor finds five views by ID
 * under a root view and writes them into the activity's fields. unbind sets those fields back to
 * null and drops the activity reference.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class PhonePushSettingCourse_ViewBinding implements Unbinder {
    private PhonePushSettingCourse target;

    /**
     * Uses the activity window's decor view as the search root, so the layout must already be set.
     */
    public PhonePushSettingCourse_ViewBinding(PhonePushSettingCourse target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhonePushSettingCourse_ViewBinding(PhonePushSettingCourse target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
        // given field name appears in that error.
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
        target.mImage_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'mImage_1'", ImageView.class);
        target.mImage_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'mImage_2'", ImageView.class);
        target.mImage_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'mImage_3'", ImageView.class);
        target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        PhonePushSettingCourse target = this.target;
        // A binding can be cleared only once; a second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinear = null;
        target.mImage_1 = null;
        target.mImage_2 = null;
        target.mImage_3 = null;
        target.mTextPhone = null;
    }
}

/*
 * Binds the address input and the commit button of AddressSettingActivity to their layout views
 * through ButterKnife, and clears both again in unbind. The one-argument constructor searches from
 * the activity's decor view.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class AddressSettingActivity_ViewBinding implements Unbinder {
    private AddressSettingActivity target;

    public AddressSettingActivity_ViewBinding(AddressSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressSettingActivity_ViewBinding(AddressSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class.
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
        target.mButtonCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mButtonCommit'", Button.class);
    }

    @Override
    public void unbind() {
        AddressSettingActivity target = this.target;
        // Target is nulled before the fields, so a second unbind throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditAddress = null;
        target.mButtonCommit = null;
    }
}

/*
 * Connects the five views of BiometricSettingActivity with ButterKnife and releases them in
 * unbind. The three layout containers are bound as plain View and the two switches as
 * SwitchCompat.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class BiometricSettingActivity_ViewBinding implements Unbinder {
    private BiometricSettingActivity target;

    public BiometricSettingActivity_ViewBinding(BiometricSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BiometricSettingActivity_ViewBinding(BiometricSettingActivity target, View source) {
        this.target = target;

        // findRequiredView does no type cast, matching these View-typed fields, but it still
        // throws if the id is absent from the layout.
        target.mLayoutGesturepass = Utils.findRequiredView(source, R.id.layout_gesturepass, "field 'mLayoutGesturepass'");
        target.mLayoutFingerprint = Utils.findRequiredView(source, R.id.layout_fingerprint, "field 'mLayoutFingerprint'");
        target.mSwitchGesturepass = Utils.findRequiredViewAsType(source, R.id.switch_gesturepass, "field 'mSwitchGesturepass'", SwitchCompat.class);
        target.mSwitchFingerprint = Utils.findRequiredViewAsType(source, R.id.switch_fingerprint, "field 'mSwitchFingerprint'", SwitchCompat.class);
        target.mLayoutChangeGesture = Utils.findRequiredView(source, R.id.relative_changegesture, "field 'mLayoutChangeGesture'");
    }

    @Override
    public void unbind() {
        BiometricSettingActivity target = this.target;
        // A second unbind throws because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutGesturepass = null;
        target.mLayoutFingerprint = null;
        target.mSwitchGesturepass = null;
        target.mSwitchFingerprint = null;
        target.mLayoutChangeGesture = null;
    }
}

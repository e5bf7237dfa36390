/*
 * Butter Knife view binding for PushMessageSettingFragment. It assigns the five switches found
 * under the fragment's root view, and unbind clears them once.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class PushMessageSettingFragment_ViewBinding implements Unbinder {
    private PushMessageSettingFragment target;

    /**
     * Only a root-view constructor is present because a fragment has no window of its own; source
     * is the fragment's inflated view.
     */
    public PushMessageSettingFragment_ViewBinding(PushMessageSettingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view is not a SwitchCompat, and the error
        // names the field.
        target.mSwitchNewMsg = Utils.findRequiredViewAsType(source, R.id.switch_newmsg, "field 'mSwitchNewMsg'", SwitchCompat.class);
        target.mSwitchVoiceVideo = Utils.findRequiredViewAsType(source, R.id.switch_voicevideo, "field 'mSwitchVoiceVideo'", SwitchCompat.class);
        target.mSwitchLike = Utils.findRequiredViewAsType(source, R.id.switch_like, "field 'mSwitchLike'", SwitchCompat.class);
        target.mSwitchComment = Utils.findRequiredViewAsType(source, R.id.switch_comment, "field 'mSwitchComment'", SwitchCompat.class);
        target.mSwitchCiteMe = Utils.findRequiredViewAsType(source, R.id.switch_notifyme, "field 'mSwitchCiteMe'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        PushMessageSettingFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchNewMsg = null;
        target.mSwitchVoiceVideo = null;
        target.mSwitchLike = null;
        target.mSwitchComment = null;
        target.mSwitchCiteMe = null;
    }
}

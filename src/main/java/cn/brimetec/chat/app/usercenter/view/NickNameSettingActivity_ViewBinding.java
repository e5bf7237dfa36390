package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

/**
 * Fills NickNameSettingActivity's edit field and submit button by id, either from the window's
 * decor view or from a given root, and clears them on unbind. A missing or mistyped view fails the
 * lookup, and unbinding a second time throws.
 */
public class NickNameSettingActivity_ViewBinding implements Unbinder {
    private NickNameSettingActivity target;

    @UiThread
    public NickNameSettingActivity_ViewBinding(NickNameSettingActivity target) {
        // The one-argument form searches the whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NickNameSettingActivity_ViewBinding(NickNameSettingActivity target, View source) {
        this.target = target;

        target.mEditNickName = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mEditNickName'", EditText.class);
        target.mButtonCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mButtonCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NickNameSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditNickName = null;
        target.mButtonCommit = null;
    }
}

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
 * Fills NotesSettingActivity's notes field and submit button by id, either from the window's decor
 * view or from a given root, and nulls them on unbind. A missing or mistyped view fails the
 * lookup, and a second unbind throws.
 */
public class NotesSettingActivity_ViewBinding implements Unbinder {
    private NotesSettingActivity target;

    @UiThread
    public NotesSettingActivity_ViewBinding(NotesSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotesSettingActivity_ViewBinding(NotesSettingActivity target, View source) {
        this.target = target;

        target.mEditNotes = Utils.findRequiredViewAsType(source, R.id.edit_notes, "field 'mEditNotes'", EditText.class);
        target.mButtonCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mButtonCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotesSettingActivity target = this.target;
        // The target is dropped before the fields are cleared, so any repeat call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditNotes = null;
        target.mButtonCommit = null;
    }
}

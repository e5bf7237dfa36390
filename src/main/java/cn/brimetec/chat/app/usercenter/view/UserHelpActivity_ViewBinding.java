/*
 * Butter Knife binding for UserHelpActivity: it finds the four help rows by id and assigns them to
 * the activity's fields, and unbind clears them.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class UserHelpActivity_ViewBinding implements Unbinder {
    private UserHelpActivity target;

    public UserHelpActivity_ViewBinding(UserHelpActivity target) {
        // With no root view given, the window's decor view is searched, so the layout must already
        // be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public UserHelpActivity_ViewBinding(UserHelpActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the id is not in the layout; the quoted field name appears in
        // that error.
        target.mLayout1 = Utils.findRequiredView(source, R.id.relative_1, "field 'mLayout1'");
        target.mLayout2 = Utils.findRequiredView(source, R.id.relative_2, "field 'mLayout2'");
        target.mLayout3 = Utils.findRequiredView(source, R.id.relative_3, "field 'mLayout3'");
        target.mLayout4 = Utils.findRequiredView(source, R.id.relative_4, "field 'mLayout4'");
    }

    @Override
    public void unbind() {
        UserHelpActivity target = this.target;
        // A second unbind call fails because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout1 = null;
        target.mLayout2 = null;
        target.mLayout3 = null;
        target.mLayout4 = null;
    }
}

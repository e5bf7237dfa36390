/*
 * Butter Knife binding for UserHelpDetailsActivity: it assigns the four section views, found by
 * id, to the activity's fields, and unbind sets them back to null.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class UserHelpDetailsActivity_ViewBinding implements Unbinder {
    private UserHelpDetailsActivity target;

    public UserHelpDetailsActivity_ViewBinding(UserHelpDetailsActivity target) {
        // Searches the window's decor view, so the content layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserHelpDetailsActivity_ViewBinding(UserHelpDetailsActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent; the quoted field name is used in that
        // failure message.
        target.mLayout1 = Utils.findRequiredView(source, R.id.linear_1, "field 'mLayout1'");
        target.mLayout2 = Utils.findRequiredView(source, R.id.linear_2, "field 'mLayout2'");
        target.mLayout3 = Utils.findRequiredView(source, R.id.linear_3, "field 'mLayout3'");
        target.mLayout4 = Utils.findRequiredView(source, R.id.linear_4, "field 'mLayout4'");
    }

    @Override
    public void unbind() {
        UserHelpDetailsActivity target = this.target;
        // target is cleared just below, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout1 = null;
        target.mLayout2 = null;
        target.mLayout3 = null;
        target.mLayout4 = null;
    }
}

/*
 * Fills the activity's two bound fields with the views whose ids are recycler and refreshLayout.
 * The one-argument constructor searches under the window's decor view, and the two-argument
 * constructor searches under a given root. unbind nulls both fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MessageLikeMeActivity_ViewBinding implements Unbinder {
    private MessageLikeMeActivity target;

    public MessageLikeMeActivity_ViewBinding(MessageLikeMeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageLikeMeActivity_ViewBinding(MessageLikeMeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageLikeMeActivity target = this.target;
        // target is cleared before the fields, which makes unbind a one-time call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

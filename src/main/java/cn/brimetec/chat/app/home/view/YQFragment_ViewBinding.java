/*
 * Binds YQFragment's recycler and search bar from the inflated layout and sets them to null on
 * unbind. Each lookup is required and type-checked, so a missing id or a view of the wrong class
 * fails at bind time.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class YQFragment_ViewBinding implements Unbinder {
    private YQFragment target;

    public YQFragment_ViewBinding(YQFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRelativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'mRelativeSearch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        YQFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRelativeSearch = null;
    }
}

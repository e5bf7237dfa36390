/*
 * Butter Knife binding for SysMessageFragment: the constructor fills the fragment's three
 * @BindView fields from the given root view, and unbind sets them back to null.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SysMessageFragment_ViewBinding implements Unbinder {
    private SysMessageFragment target;

    public SysMessageFragment_ViewBinding(SysMessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // quoted field name is used in that error message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SysMessageFragment target = this.target;
        // target is set to null below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mImageButtonRetrunTop = null;
        target.mRefreshlayout = null;
    }
}

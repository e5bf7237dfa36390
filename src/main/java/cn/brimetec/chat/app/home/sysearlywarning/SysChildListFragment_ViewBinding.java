/*
 * Binds the fragment's annotated view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each view by id and casts it to the field's type. unbind nulls
 * the same fields and may run only once.
 */
package cn.brimetec.chat.app.home.sysearlywarning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SysChildListFragment_ViewBinding implements Unbinder {
    private SysChildListFragment target;

    public SysChildListFragment_ViewBinding(SysChildListFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or wrong type throws, and the message names the
        // field it was for.
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
        target.mIncludeView = Utils.findRequiredView(source, R.id.include_title, "field 'mIncludeView'");
        target.mTextReSetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextReSetting'", TextView.class);
        target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        SysChildListFragment target = this.target;
        // target is cleared below, so a second unbind fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshlayout = null;
        target.mRecycler = null;
        target.mImageButtonRetrunTop = null;
        target.mIncludeView = null;
        target.mTextReSetting = null;
        target.mTextConfirm = null;
    }
}

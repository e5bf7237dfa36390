package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fills MyCollectFragment's three view fields from the given root view by id and clears them again
 * on unbind. Each lookup fails if the id is missing or the view has the wrong type, and a second
 * unbind throws because the target has already been set to null.
 */
public class MyCollectFragment_ViewBinding implements Unbinder {
    private MyCollectFragment target;

    @UiThread
    public MyCollectFragment_ViewBinding(MyCollectFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectFragment target = this.target;
        // Guards against unbinding twice; the target is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mImageButtonRetrunTop = null;
        target.mRefreshlayout = null;
    }
}

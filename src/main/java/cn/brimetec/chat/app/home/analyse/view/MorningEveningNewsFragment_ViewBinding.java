/*
 * Binds the fragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and stores the typed view in the fragment's
 * package-visible field. Utils.findRequiredViewAsType fails with the field name in its message
 * when a view is missing or of another type. mIncludeView is typed as a plain View, so it uses
 * findRequiredView without a cast.
 */
package cn.brimetec.chat.app.home.analyse.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @PackgeName:cn.brimetec.chat.app.home.analyse.view
 * @FileName:cn.brimetec.chat.app.home.analyse.view.MorningEveningNewsFragment_ViewBinding
 */
public class MorningEveningNewsFragment_ViewBinding implements Unbinder {
    /**
     * Set while the bindings are live; null marks them as cleared.
     */
    private MorningEveningNewsFragment target;

    public MorningEveningNewsFragment_ViewBinding(MorningEveningNewsFragment target, View source) {
        this.target = target;
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.mRefreshlayout= Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
        target.mIncludeView = Utils.findRequiredView(source, R.id.include_title, "field 'mIncludeView'");
        target.mTextReSetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextReSetting'", TextView.class);
        target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        MorningEveningNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind call hits the guard above and throws.
        this.target = null;
        target.linear= null;
        target.mRefreshlayout = null;
        target.mRecycler = null;
        target.mImageButtonRetrunTop = null;
        target.mIncludeView = null;
        target.mTextReSetting = null;
        target.mTextConfirm = null;
    }
}

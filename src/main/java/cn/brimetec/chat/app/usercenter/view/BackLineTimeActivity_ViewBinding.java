/*
 * Binds the twelve views of BackLineTimeActivity to the activity's fields through ButterKnife: one
 * frame plus a checked and an unchecked image for each of its four options. unbind sets them all
 * to null again. Field names must match the activity's exactly, including their uneven capitals.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class BackLineTimeActivity_ViewBinding implements Unbinder {
    private BackLineTimeActivity target;

    /**
     * Uses the window's decor view as the root from which every id below is looked up.
     */
    public BackLineTimeActivity_ViewBinding(BackLineTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BackLineTimeActivity_ViewBinding(BackLineTimeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, and the quoted field name goes into that message. So initView can use these
        // fields without null checks.
        target.mFrameSingleCheck5 = Utils.findRequiredViewAsType(source, R.id.frame_singlecheck_5, "field 'mFrameSingleCheck5'", FrameLayout.class);
        target.mImageCheck5 = Utils.findRequiredViewAsType(source, R.id.image_check_5, "field 'mImageCheck5'", ImageView.class);
        target.mImageUnCheck5 = Utils.findRequiredViewAsType(source, R.id.image_uncheck_5, "field 'mImageUnCheck5'", ImageView.class);
        target.mFrameSingleCheck10 = Utils.findRequiredViewAsType(source, R.id.frame_singlecheck_10, "field 'mFrameSingleCheck10'", FrameLayout.class);
        target.mImageCheck10 = Utils.findRequiredViewAsType(source, R.id.image_check_10, "field 'mImageCheck10'", ImageView.class);
        target.mImageUnCheck10 = Utils.findRequiredViewAsType(source, R.id.image_uncheck_10, "field 'mImageUnCheck10'", ImageView.class);
        target.mFramesingleCheck15 = Utils.findRequiredViewAsType(source, R.id.frame_singlecheck_15, "field 'mFramesingleCheck15'", FrameLayout.class);
        target.mImageCheck15 = Utils.findRequiredViewAsType(source, R.id.image_check_15, "field 'mImageCheck15'", ImageView.class);
        target.mImageUnCheck15 = Utils.findRequiredViewAsType(source, R.id.image_uncheck_15, "field 'mImageUnCheck15'", ImageView.class);
        target.mFramesingleChecklong = Utils.findRequiredViewAsType(source, R.id.frame_singlecheck_long, "field 'mFramesingleChecklong'", FrameLayout.class);
        target.mImageChecklong = Utils.findRequiredViewAsType(source, R.id.image_check_long, "field 'mImageChecklong'", ImageView.class);
        target.mImageUnChecklong = Utils.findRequiredViewAsType(source, R.id.image_uncheck_long, "field 'mImageUnChecklong'", ImageView.class);
    }

    @Override
    public void unbind() {
        BackLineTimeActivity target = this.target;
        // Target is nulled first, so a second unbind throws; afterwards every view field of the
        // activity is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameSingleCheck5 = null;
        target.mImageCheck5 = null;
        target.mImageUnCheck5 = null;
        target.mFrameSingleCheck10 = null;
        target.mImageCheck10 = null;
        target.mImageUnCheck10 = null;
        target.mFramesingleCheck15 = null;
        target.mImageCheck15 = null;
        target.mImageUnCheck15 = null;
        target.mFramesingleChecklong = null;
        target.mImageChecklong = null;
        target.mImageUnChecklong = null;
    }
}

/*
 * Binds ReportActivity's annotated view fields and clears them. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. The two-argument
 * constructor looks ids up in the view it is given, and findRequiredViewAsType fails with the
 * field name if a view is missing or of another type. unbind nulls every bound field and may run
 * only once, since a second call finds target null and throws.
 */
package cn.brimetec.chat.app.home.analyse.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

/**
 * @PackgeName:cn.brimetec.chat.app.home.analyse.view
 * @FileName:cn.brimetec.chat.app.home.analyse.view.ReportActivity_ViewBinding
 */
public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what the guard in unbind checks.
     */
    private ReportActivity target;

    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mImageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'mImageSearch'", ImageView.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        target.mTextCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'mTextCancel'", TextView.class);
        target.mFrameContent = Utils.findRequiredViewAsType(source, R.id.frame_search, "field 'mFrameContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mImageSearch = null;
        target.mEditSearch = null;
        target.mTextCancel = null;
        target.mFrameContent = null;
    }
}

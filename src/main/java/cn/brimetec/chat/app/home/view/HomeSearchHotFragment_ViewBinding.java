/*
 * Fills the fragment's five view fields from the inflated root view by id, and clears them again
 * on unbind. Each lookup uses findRequiredViewAsType, which fails if the id is absent or the view
 * has another type. The quoted field name is the text used in that failure message.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.app.widget.flowlayout.TagFlowLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

public class HomeSearchHotFragment_ViewBinding implements Unbinder {
    private HomeSearchHotFragment target;

    public HomeSearchHotFragment_ViewBinding(HomeSearchHotFragment target, View source) {
        this.target = target;

        target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", TagFlowLayout.class);
        target.mRelativeHistory = Utils.findRequiredViewAsType(source, R.id.relative_history, "field 'mRelativeHistory'", RelativeLayout.class);
        target.mImageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'mImageClear'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * Unbinding may happen only once per binding: target is set to null first, so a second call
     * throws.
     */
    @Override
    public void unbind() {
        HomeSearchHotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null so the fragment keeps no references to views after unbinding.
        target.mFlowlayout = null;
        target.mRelativeHistory = null;
        target.mImageClear = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

/*
 * Butter Knife view binding for SysMessageActivity. It assigns the tab bar and pager found by ID,
 * and unbind clears them and the activity reference once.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

public class SysMessageActivity_ViewBinding implements Unbinder {
    private SysMessageActivity target;

    /**
     * The search root is the window's decor view, so the layout must already be set.
     */
    public SysMessageActivity_ViewBinding(SysMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SysMessageActivity_ViewBinding(SysMessageActivity target, View source) {
        this.target = target;

        // Throws if the ID is missing or the view is not a SlidingTabLayout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SysMessageActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

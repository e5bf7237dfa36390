/*
 * Fills the activity's tablayout and viewpager fields from the view tree, by default under the
 * window's decor view and otherwise under a given root. unbind sets both fields to null and drops
 * the target, so a second unbind throws IllegalStateException instead of clearing again.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

public class MyCollectArtilceActivity_ViewBinding implements Unbinder {
    private MyCollectArtilceActivity target;

    public MyCollectArtilceActivity_ViewBinding(MyCollectArtilceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectArtilceActivity_ViewBinding(MyCollectArtilceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCollectArtilceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so unbind works only once.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

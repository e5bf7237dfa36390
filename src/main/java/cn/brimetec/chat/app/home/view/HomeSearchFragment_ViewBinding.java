/*
 * Fills HomeSearchFragment's eight view fields from the inflated layout by id and nulls them on
 * unbind(). Each lookup must find a view of the stated class or it throws naming the field, so a
 * missing or mistyped id stops binding before any field is used. The binding keeps the fragment
 * only until unbind(), and the fields must be bound again before the fragment reads them.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

public class HomeSearchFragment_ViewBinding implements Unbinder {
    private HomeSearchFragment target;

    public HomeSearchFragment_ViewBinding(HomeSearchFragment target, View source) {
        // target is stored before the lookups, and unbind() later uses it both to reach the fields
        // and as the marker that bindings are still live.
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mImageback = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageback'", ImageView.class);
        target.mFrameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'mFrameContent'", FrameLayout.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        target.mLinearSearchClick = Utils.findRequiredViewAsType(source, R.id.linear_searchclick, "field 'mLinearSearchClick'", LinearLayout.class);
        target.mTextCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'mTextCancel'", TextView.class);
        target.mImageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'mImageClear'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeSearchFragment target = this.target;
        // target serves as the bound flag: non-null means bound, and a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment's fields no longer reference the old view tree.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mImageback = null;
        target.mFrameContent = null;
        target.mEditSearch = null;
        target.mLinearSearchClick = null;
        target.mTextCancel = null;
        target.mImageClear = null;
    }
}

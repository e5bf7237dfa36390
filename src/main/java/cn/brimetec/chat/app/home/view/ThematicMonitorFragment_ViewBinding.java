/*
 * Binds ThematicMonitorFragment's six view fields to their layout ids through ButterKnife's Utils.
 * Each lookup fails with a message naming the field if the view is absent or of a different type.
 * unbind nulls those fields so the fragment keeps no views after its layout is gone, and it works
 * only once.
 */
package cn.brimetec.chat.app.home.view;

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

public class ThematicMonitorFragment_ViewBinding implements Unbinder {
  private ThematicMonitorFragment target;

  public ThematicMonitorFragment_ViewBinding(ThematicMonitorFragment target, View source) {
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
    ThematicMonitorFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call lands here and throws.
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

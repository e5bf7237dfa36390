/*
 * Binds the eight view fields of SysEarlyWarningParentFragment from its inflated layout and
 * releases them on unbind, in the same way as the outer fragment's binding. The pager here is
 * looked up by R.id.viewpager with a lower-case p. That id is distinct from R.id.viewPager used by
 * the outer fragment.
 */
package cn.brimetec.chat.app.home.sysearlywarning;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

public class SysEarlyWarningParentFragment_ViewBinding implements Unbinder {
  private SysEarlyWarningParentFragment target;

  /**
   * Every lookup is required, so the layout must contain all eight ids; a missing one fails here
   * at bind time.
   */
  public SysEarlyWarningParentFragment_ViewBinding(SysEarlyWarningParentFragment target,
      View source) {
    this.target = target;

    target.mImage_4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'mImage_4'", ImageView.class);
    target.mText_4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'mText_4'", TextView.class);
    target.mRelative_4 = Utils.findRequiredViewAsType(source, R.id.relative_4, "field 'mRelative_4'", RelativeLayout.class);
    // Uses the untyped lookup because mPopContentFrame is declared as a plain View, so any view
    // type can sit at frame_content.
    target.mPopContentFrame = Utils.findRequiredView(source, R.id.frame_content, "field 'mPopContentFrame'");
    target.mTextReSetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextReSetting'", TextView.class);
    target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SysEarlyWarningParentFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls the target reference before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null so the fragment no longer holds the views after unbinding.
    target.mImage_4 = null;
    target.mText_4 = null;
    target.mRelative_4 = null;
    target.mPopContentFrame = null;
    target.mTextReSetting = null;
    target.mTextConfirm = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

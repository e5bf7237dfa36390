/*
 * Attaches eight view fields of a JbtsParentFragment to views looked up by id in a given root
 * view, and clears them again on unbind. The constructor does every lookup at once through
 * ButterKnife's required-view helpers, which throw when an id is not found, so the layout must
 * contain all eight ids.
 */
package cn.brimetec.chat.app.home.sysearlywarning.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

public class JbtsParentFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null here is how a repeated unbind is detected.
   */
  private JbtsParentFragment target;

  public JbtsParentFragment_ViewBinding(JbtsParentFragment target, View source) {
    this.target = target;

    target.mRelative_4 = Utils.findRequiredViewAsType(source, R.id.relative_4, "field 'mRelative_4'", RelativeLayout.class);
    // Bound as a plain View, so no type check is made for this id.
    target.mPopContentFrame = Utils.findRequiredView(source, R.id.frame_content, "field 'mPopContentFrame'");
    target.mImage_4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'mImage_4'", ImageView.class);
    target.mText_4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'mText_4'", TextView.class);
    target.mTextReSetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextReSetting'", TextView.class);
    target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JbtsParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call throws; the assignments below then drop the fragment's
    // references to the views.
    this.target = null;

    target.mRelative_4 = null;
    target.mPopContentFrame = null;
    target.mImage_4 = null;
    target.mText_4 = null;
    target.mTextReSetting = null;
    target.mTextConfirm = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

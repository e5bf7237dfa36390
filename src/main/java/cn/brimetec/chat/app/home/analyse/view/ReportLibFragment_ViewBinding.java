/*
 * Binds the tab strip and pager of a ReportLibFragment from its root view, and clears them again.
 * findRequiredViewAsType fails if either id is missing or holds another view type.
 */
package cn.brimetec.chat.app.home.analyse.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingtai.ruizhi.R;

public class ReportLibFragment_ViewBinding implements Unbinder {
  private ReportLibFragment target;

  public ReportLibFragment_ViewBinding(ReportLibFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReportLibFragment target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

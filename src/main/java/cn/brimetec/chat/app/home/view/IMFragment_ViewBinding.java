/*
 * Fills IMFragment's mFramelayout and mViewpager from the views with ids framelayout and viewpager
 * in source, and sets both to null in unbind.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class IMFragment_ViewBinding implements Unbinder {
  private IMFragment target;

  @UiThread
  public IMFragment_ViewBinding(IMFragment target, View source) {
    this.target = target;

    target.mFramelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFramelayout'", FrameLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMFragment target = this.target;
    // unbind works once per binding: it clears target before the fields, so a repeated call finds
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFramelayout = null;
    target.mViewpager = null;
  }
}

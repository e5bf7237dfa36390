/*
 * Binds the four bottom frames of NewsDetailsActivity by id and clears them on unbind. Each lookup
 * throws if its id is missing from source or is not a FrameLayout.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * For an activity, the search root is the window's decor view, so the ids may sit anywhere in
   * the window's view hierarchy.
   */
  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    target.mFramePublishtask = Utils.findRequiredViewAsType(source, R.id.frame_1, "field 'mFramePublishtask'", FrameLayout.class);
    target.mFrameCollect = Utils.findRequiredViewAsType(source, R.id.frame_2, "field 'mFrameCollect'", FrameLayout.class);
    target.mFrameFontSize = Utils.findRequiredViewAsType(source, R.id.frame_3, "field 'mFrameFontSize'", FrameLayout.class);
    target.mFrameShare = Utils.findRequiredViewAsType(source, R.id.frame_4, "field 'mFrameShare'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Only one unbind per binding is allowed: target is set to null next, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFramePublishtask = null;
    target.mFrameCollect = null;
    target.mFrameFontSize = null;
    target.mFrameShare = null;
  }
}

/*
 * Binds the four annotated views of WPFragment from its inflated layout, looking each up as
 * required and casting it to the field's type, and clears them again on unbind. Unbind is
 * one-shot: target is nulled first, so a second call throws IllegalStateException.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class WPFragment_ViewBinding implements Unbinder {
  private WPFragment target;

  public WPFragment_ViewBinding(WPFragment target, View source) {
    this.target = target;

    target.mButtonPublishTask = Utils.findRequiredViewAsType(source, R.id.button_publishtask, "field 'mButtonPublishTask'", Button.class);
    target.mButtonYqjb = Utils.findRequiredViewAsType(source, R.id.button_yqjb, "field 'mButtonYqjb'", Button.class);
    target.mRelativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'mRelativeSearch'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the fragment's recycler and buttons read null, so any code that
    // touches them after unbind must check.
    target.mButtonPublishTask = null;
    target.mButtonYqjb = null;
    target.mRelativeSearch = null;
    target.mRecycler = null;
  }
}

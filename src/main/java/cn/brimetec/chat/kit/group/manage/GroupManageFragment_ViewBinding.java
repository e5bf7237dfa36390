/*
 * Wires a GroupManageFragment to its layout: the constructor looks up five required option views
 * in the given root, stores two of them in the fragment's fields, and gives each one a debounced
 * click listener that calls a fragment setting method. unbind undoes this once by clearing those
 * fields and detaching every listener, and a second call throws IllegalStateException.
 */
package cn.brimetec.chat.kit.group.manage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

public class GroupManageFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private GroupManageFragment target;

  /**
   * Each view reference is held only so unbind can detach its listener.
   */
  private View joinView;

  private View searchView;

  private View managerView;

  private View muteView;

  private View permissionView;

  public GroupManageFragment_ViewBinding(final GroupManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.joinOptionItemView, "field 'joinOptionItemView' and method 'showJoinTypeSetting'");
    target.joinOptionItemView = Utils.castView(view, R.id.joinOptionItemView, "field 'joinOptionItemView'", OptionItemView.class);
    joinView = view;
    // The debouncing listener drops rapid repeated clicks, so the setting method is not run twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showJoinTypeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchOptionItemView, "field 'searchOptionItemView' and method 'showSearchSetting'");
    target.searchOptionItemView = Utils.castView(view, R.id.searchOptionItemView, "field 'searchOptionItemView'", OptionItemView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchSetting();
      }
    });
    // Only the click method is bound for this id, so the view is never cast or stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.managerOptionItemView, "method 'showGroupManagerSetting'");
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGroupManagerSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.muteOptionItemView, "method 'showGroupMuteSetting'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGroupMuteSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.permissionOptionItemView, "method 'showMemberPermissionSetting'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMemberPermissionSetting();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before clearing, so a second unbind
    // fails the null check instead of touching the cleared views.
    GroupManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinOptionItemView = null;
    target.searchOptionItemView = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // fragment.
    joinView.setOnClickListener(null);
    joinView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
  }
}

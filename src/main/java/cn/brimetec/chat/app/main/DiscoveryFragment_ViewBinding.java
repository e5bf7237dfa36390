/*
 * Attaches click handlers for this discovery screen's option rows and stores two of those rows in
 * fields of the fragment. Each row's click goes to a matching fragment method. The binding also
 * keeps its own reference to every clicked row so that unbind can later remove the listeners.
 * Unbind clears the fragment fields, detaches all six listeners and may run only once.
 */
package cn.brimetec.chat.app.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.OptionItemView;

import com.mingtai.ruizhi.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  /**
   * Held only so unbind can reach this row and remove its listener; the same applies to the five
   * fields that follow.
   */
  private View momentClickView;

  private View conferenceClickView;

  private View chatRoomClickView;

  private View robotClickView;

  private View channelClickView;

  private View cookbookClickView;

  /**
   * Every id is required, so a missing row throws here and the binding is never made.
   */
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this view feeds both; it appears
    // in the exception text if the id is missing.
    view = Utils.findRequiredView(source, R.id.momentOptionItemView, "field 'momentOptionItemView' and method 'moment'");
    target.momentOptionItemView = Utils.castView(view, R.id.momentOptionItemView, "field 'momentOptionItemView'", OptionItemView.class);
    momentClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps call the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moment();
      }
    });
    view = Utils.findRequiredView(source, R.id.conferenceOptionItemView, "field 'conferenceOptionItemView' and method 'conference'");
    target.conferenceOptionItemView = Utils.castView(view, R.id.conferenceOptionItemView, "field 'conferenceOptionItemView'", OptionItemView.class);
    conferenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.conference();
      }
    });
    // This row only gets a click handler; the fragment has no field for it, so no cast is done.
    view = Utils.findRequiredView(source, R.id.chatRoomOptionItemView, "method 'chatRoom'");
    chatRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chatRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.robotOptionItemView, "method 'robot'");
    robotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.robot();
      }
    });
    view = Utils.findRequiredView(source, R.id.channelOptionItemView, "method 'channel'");
    channelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.channel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cookbookOptionItemView, "method 'cookbook'");
    cookbookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cookbook();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    // Prevents a second unbind from calling setOnClickListener on view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these two fields are cleared on the fragment, because they are the only ones the
    // constructor assigned.
    target.momentOptionItemView = null;
    target.conferenceOptionItemView = null;

    // Each listener captures the fragment, so removing it lets the row views stop holding the
    // fragment alive.
    momentClickView.setOnClickListener(null);
    momentClickView = null;
    conferenceClickView.setOnClickListener(null);
    conferenceClickView = null;
    chatRoomClickView.setOnClickListener(null);
    chatRoomClickView = null;
    robotClickView.setOnClickListener(null);
    robotClickView = null;
    channelClickView.setOnClickListener(null);
    channelClickView = null;
    cookbookClickView.setOnClickListener(null);
    cookbookClickView = null;
  }
}

/*
 * Wires PCSessionActivity to its views on top of the base activity binding: after the base class
 * binds, the constructor finds four required views, stores three in activity fields, and attaches
 * debounced click handlers to three of them. unbind clears the fields and listeners, then hands
 * off to the base unbind.
 */
package cn.brimetec.chat.kit.pc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class PCSessionActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private PCSessionActivity target;

  private View kickOffPCView;

  private View muteImageClickView;

  private View fileHelperView;

  public PCSessionActivity_ViewBinding(PCSessionActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PCSessionActivity_ViewBinding(final PCSessionActivity target, View source) {
    // Base bindings run first, so a missing base id throws before any lookup here.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.kickOffPCButton, "field 'kickOffPCButton' and method 'kickOffPC'");
    target.kickOffPCButton = Utils.castView(view, R.id.kickOffPCButton, "field 'kickOffPCButton'", Button.class);
    kickOffPCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kickOffPC();
      }
    });
    // Bound as a field only, with no click handler, so unbind nulls it but has no listener to
    // remove.
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.muteImageView, "field 'muteImageView' and method 'mutePhone'");
    target.muteImageView = Utils.castView(view, R.id.muteImageView, "field 'muteImageView'", ImageView.class);
    muteImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mutePhone();
      }
    });
    // This image view only gets a click handler; fileHelperView holds it solely so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.fileHelperImageView, "method 'fileHelper'");
    fileHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fileHelper();
      }
    });
  }

  @Override
  public void unbind() {
    PCSessionActivity target = this.target;
    // Because this.target is nulled right after, only the first unbind call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kickOffPCButton = null;
    target.descTextView = null;
    target.muteImageView = null;

    kickOffPCView.setOnClickListener(null);
    kickOffPCView = null;
    muteImageClickView.setOnClickListener(null);
    muteImageClickView = null;
    fileHelperView.setOnClickListener(null);
    fileHelperView = null;

    // Runs after this class has cleared its own state, so the base class releases its bindings
    // last.
    super.unbind();
  }
}

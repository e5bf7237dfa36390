/*
 * Binds the reply and like rows of MessageCenterActivity to its fields by id, searching the
 * window's decor view when only the activity is given, and clears them on unbind. A missing or
 * mistyped view throws, with the quoted field name in the error.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.mRelativeReplyme = Utils.findRequiredViewAsType(source, R.id.layout_replyme, "field 'mRelativeReplyme'", RelativeLayout.class);
    target.mRelativeLikeMe = Utils.findRequiredViewAsType(source, R.id.layout_likeme, "field 'mRelativeLikeMe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Unbinding twice fails because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeReplyme = null;
    target.mRelativeLikeMe = null;
  }
}

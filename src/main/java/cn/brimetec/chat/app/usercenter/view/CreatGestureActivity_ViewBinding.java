/*
 * Binds the indicator, the pattern view and the message text of CreatGestureActivity by id, and
 * clears them on unbind. The one-argument constructor looks them up under the window's decor view.
 * A missing id or a wrong view type throws, and the quoted field name is used in that error.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.app.widget.LockPatternIndicator;
import cn.brimetec.chat.app.widget.LockPatternView;

import com.mingtai.ruizhi.R;

public class CreatGestureActivity_ViewBinding implements Unbinder {
  private CreatGestureActivity target;

  public CreatGestureActivity_ViewBinding(CreatGestureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatGestureActivity_ViewBinding(CreatGestureActivity target, View source) {
    this.target = target;

    target.mLockIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'mLockIndicator'", LockPatternIndicator.class);
    target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'mLockPatternView'", LockPatternView.class);
    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'mTextMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatGestureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above. Nulling the
    // fields means the activity no longer holds these views after unbinding.
    this.target = null;

    target.mLockIndicator = null;
    target.mLockPatternView = null;
    target.mTextMessage = null;
  }
}

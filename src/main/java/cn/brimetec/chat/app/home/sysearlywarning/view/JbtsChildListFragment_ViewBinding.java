/*
 * Looks up the six views the fragment binds by id and stores them in its fields, failing if a
 * required view is missing or has the wrong type. unbind clears the same fields.
 */
package cn.brimetec.chat.app.home.sysearlywarning.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JbtsChildListFragment_ViewBinding implements Unbinder {
  private JbtsChildListFragment target;

  /**
   * Must run once the fragment's view exists, since every field is looked up in source.
   */
  public JbtsChildListFragment_ViewBinding(JbtsChildListFragment target, View source) {
    this.target = target;

    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTextReSetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextReSetting'", TextView.class);
    target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    target.mIncludeView = Utils.findRequiredView(source, R.id.include_title, "field 'mIncludeView'");
    target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
  }

  @Override
  public void unbind() {
    JbtsChildListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshlayout = null;
    target.mRecycler = null;
    target.mTextReSetting = null;
    target.mTextConfirm = null;
    target.mIncludeView = null;
    target.mImageButtonRetrunTop = null;
  }
}

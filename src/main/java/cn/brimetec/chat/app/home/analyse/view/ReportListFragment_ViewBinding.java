/*
 * Binds the seven view fields of a ReportListFragment from its root view and clears them all in
 * unbind. Each lookup throws when its id is missing. All except mIncludeView are also checked
 * against their declared type; mIncludeView is taken as a plain View.
 */
package cn.brimetec.chat.app.home.analyse.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReportListFragment_ViewBinding implements Unbinder {
  private ReportListFragment target;

  public ReportListFragment_ViewBinding(ReportListFragment target, View source) {
    this.target = target;

    // linear must exist in the layout even though initView hides it at once.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
    target.mIncludeView = Utils.findRequiredView(source, R.id.include_title, "field 'mIncludeView'");
    target.mTextReSetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextReSetting'", TextView.class);
    target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportListFragment target = this.target;
    // unbind may run only once. The target reference is dropped before the fields are nulled, and
    // a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.mRefreshlayout = null;
    target.mRecycler = null;
    target.mImageButtonRetrunTop = null;
    target.mIncludeView = null;
    target.mTextReSetting = null;
    target.mTextConfirm = null;
  }
}

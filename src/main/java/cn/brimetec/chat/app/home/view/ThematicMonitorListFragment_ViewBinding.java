/*
 * Binds ThematicMonitorListFragment's view fields by id through ButterKnife's Utils: the list and
 * its refresh layout, the filter trigger, four filter rows with their texts and icons, the reset
 * and confirm buttons, the pop-up content frame and the return-to-top button. Each lookup fails
 * with a message naming the field when the id is missing from the inflated layout. unbind releases
 * all of them exactly once.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ThematicMonitorListFragment_ViewBinding implements Unbinder {
  private ThematicMonitorListFragment target;

  public ThematicMonitorListFragment_ViewBinding(ThematicMonitorListFragment target,
      View source) {
    this.target = target;

    // The field name differs from the id in case only, so a layout change must keep the id
    // refreshLayout.
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mImageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'mImageFilter'", ImageView.class);
    target.mTextFilter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'mTextFilter'", TextView.class);
    // Three fields, this one, mViewRuleFilterTitle and mPopContentFrame, are bound as plain View
    // with no type check; their ids, view_rule_filter, include_title and frame_content, do not
    // follow the field names.
    target.mViewRuleFilter = Utils.findRequiredView(source, R.id.view_rule_filter, "field 'mViewRuleFilter'");
    target.mViewRuleFilterTitle = Utils.findRequiredView(source, R.id.include_title, "field 'mViewRuleFilterTitle'");
    // The four rows and their texts and icons are matched by the suffixes 1 to 4, which must line
    // up with the same numbers in the layout ids.
    target.mRelative_1 = Utils.findRequiredViewAsType(source, R.id.relative_1, "field 'mRelative_1'", RelativeLayout.class);
    target.mRelative_2 = Utils.findRequiredViewAsType(source, R.id.relative_2, "field 'mRelative_2'", RelativeLayout.class);
    target.mRelative_3 = Utils.findRequiredViewAsType(source, R.id.relative_3, "field 'mRelative_3'", RelativeLayout.class);
    target.mRelative_4 = Utils.findRequiredViewAsType(source, R.id.relative_4, "field 'mRelative_4'", RelativeLayout.class);
    target.mText_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mText_1'", TextView.class);
    target.mImage_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'mImage_1'", ImageView.class);
    target.mText_2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'mText_2'", TextView.class);
    target.mImage_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'mImage_2'", ImageView.class);
    target.mText_3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'mText_3'", TextView.class);
    target.mImage_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'mImage_3'", ImageView.class);
    target.mPopContentFrame = Utils.findRequiredView(source, R.id.frame_content, "field 'mPopContentFrame'");
    target.mImage_4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'mImage_4'", ImageView.class);
    target.mText_4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'mText_4'", TextView.class);
    target.mTextReSetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextReSetting'", TextView.class);
    target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    // The id is spelled imagbutton_retruntop, and the lookup fails if the layout spells it
    // differently.
    target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ThematicMonitorListFragment target = this.target;
    // Clearing target first means a repeated unbind throws instead of silently nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a view field added there also has to
    // be added to this list.
    target.mRefreshlayout = null;
    target.mRecycler = null;
    target.mImageFilter = null;
    target.mTextFilter = null;
    target.mViewRuleFilter = null;
    target.mViewRuleFilterTitle = null;
    target.mRelative_1 = null;
    target.mRelative_2 = null;
    target.mRelative_3 = null;
    target.mRelative_4 = null;
    target.mText_1 = null;
    target.mImage_1 = null;
    target.mText_2 = null;
    target.mImage_2 = null;
    target.mText_3 = null;
    target.mImage_3 = null;
    target.mPopContentFrame = null;
    target.mImage_4 = null;
    target.mText_4 = null;
    target.mTextReSetting = null;
    target.mTextConfirm = null;
    target.mImageButtonRetrunTop = null;
  }
}

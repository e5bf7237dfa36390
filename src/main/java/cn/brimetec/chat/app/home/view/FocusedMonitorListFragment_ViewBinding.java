/*
 * Connects a FocusedMonitorListFragment to the views of its inflated layout. The constructor looks
 * up each view by resource id under the given root and writes it into the fragment's fields, and
 * unbind() later sets those same fields back to null. The constructor must run before the fragment
 * reads any of these fields, and unbind() may run only once per binding. The views cover the
 * pull-to-refresh list, the filter bar and title, and a frame holding four relative-layout rows
 * with text and image, reset, confirm and back-to-top controls.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FocusedMonitorListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is held until unbind() nulls it, and that null is
     * also how a second unbind() is detected.
     */
    private FocusedMonitorListFragment target;

    /**
     * Utils.findRequiredViewAsType throws if an id is missing from source or the view is not of
     * the given class. The quoted field name appears in that error, so a failure points to the
     * field, and one missing view stops the whole binding.
     */
    public FocusedMonitorListFragment_ViewBinding(FocusedMonitorListFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);

        target.mLinearFilter = Utils.findRequiredViewAsType(source, R.id.linear_conditions, "field 'mLinearFilter'", LinearLayout.class);
        target.mImageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'mImageFilter'", ImageView.class);
        target.mTextFilter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'mTextFilter'", TextView.class);
        target.mTextSourcesGroup = Utils.findRequiredViewAsType(source, R.id.text_programme_name, "field 'mTextSourcesGroup'", TextView.class);
        // This line, the next one and mPopContentFrame use findRequiredView without a class, so
        // those fields take a plain View and any widget type under those ids is accepted.
        target.mViewRuleFilter = Utils.findRequiredView(source, R.id.view_rule_filter, "field 'mViewRuleFilter'");
        target.mSelectTitle = Utils.findRequiredView(source, R.id.include_title, "field 'mSelectTitle'");

        target.mPopContentFrame = Utils.findRequiredView(source, R.id.frame_content, "field 'mPopContentFrame'");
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
        target.mImage_4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'mImage_4'", ImageView.class);
        target.mText_4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'mText_4'", TextView.class);
        target.mTextReSetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextReSetting'", TextView.class);
        target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
        target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared first, so a repeated call
        // finds null and throws instead of clearing twice.
        FocusedMonitorListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the old view tree. After this the
        // fragment must not use these fields until a new binding runs.
        target.mRefreshLayout = null;
        target.mRecycler = null;

        target.mLinearFilter = null;
        target.mImageFilter = null;
        target.mTextFilter = null;
        target.mTextSourcesGroup = null;
        target.mViewRuleFilter = null;
        target.mSelectTitle = null;

        target.mPopContentFrame = null;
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
        target.mImage_4 = null;
        target.mText_4 = null;
        target.mTextReSetting = null;
        target.mTextConfirm = null;

        target.mImageButtonRetrunTop = null;
    }
}

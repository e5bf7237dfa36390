/*
 * Connects HomeSearchListFragment's view fields to the views of an inflated layout, and later lets
 * them go again. The constructor looks up each view by resource id inside source, casts it to the
 * field's type and stores it on the fragment. unbind reverses this by setting the same fields to
 * null. The fields are usable only between construction and unbind, and unbind can run only once
 * per binding object, because a second call finds target already null and throws.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSearchListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private HomeSearchListFragment target;

  /**
   * Every lookup here is required. If source has no view with the given id, or the view is not of
   * the requested class, the Butter Knife helper throws IllegalStateException, and the quoted
   * field label appears in that message. So a layout missing any one of these ids fails the whole
   * binding at construction instead of leaving a null field.
   */
  @UiThread
  public HomeSearchListFragment_ViewBinding(HomeSearchListFragment target, View source) {
    this.target = target;

    // Each id pairs with one field. If a field is renamed or retyped in the fragment, its string
    // label and class argument here must change with it: the label only feeds the error text,
    // while the class governs the cast.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // Declared as a plain ViewGroup, so any container class in the layout passes this lookup.
    target.mParentConditionsView = Utils.findRequiredViewAsType(source, R.id.layout_conditions_view, "field 'mParentConditionsView'", ViewGroup.class);
    target.mLinearView = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearView'", LinearLayout.class);
    target.mLinearSort = Utils.findRequiredViewAsType(source, R.id.linear_sort, "field 'mLinearSort'", LinearLayout.class);
    target.mLinearConditions = Utils.findRequiredViewAsType(source, R.id.linear_conditions, "field 'mLinearConditions'", LinearLayout.class);
    target.mImageSort = Utils.findRequiredViewAsType(source, R.id.image_sort, "field 'mImageSort'", ImageView.class);
    target.mTextSort = Utils.findRequiredViewAsType(source, R.id.text_sort, "field 'mTextSort'", TextView.class);
    target.mTextSort_1 = Utils.findRequiredViewAsType(source, R.id.text_sort_1, "field 'mTextSort_1'", TextView.class);
    target.mImageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'mImageFilter'", ImageView.class);
    target.mTextFilter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'mTextFilter'", TextView.class);
    target.mLinearDistrict = Utils.findRequiredViewAsType(source, R.id.linear_district, "field 'mLinearDistrict'", LinearLayout.class);
    target.mLinearEmotion = Utils.findRequiredViewAsType(source, R.id.linear_emotion, "field 'mLinearEmotion'", LinearLayout.class);
    target.mLinearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'mLinearContent'", LinearLayout.class);
    target.mLinearTime = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'mLinearTime'", LinearLayout.class);
    target.mTextResetting = Utils.findRequiredViewAsType(source, R.id.text_resetting, "field 'mTextResetting'", TextView.class);
    target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    // From here the district, emotion, content and time option labels are each bound as a
    // TextView, one field per resource id.
    target.mViewDistrictAll = Utils.findRequiredViewAsType(source, R.id.text_district_all, "field 'mViewDistrictAll'", TextView.class);
    target.mViewDistrictChurchyard = Utils.findRequiredViewAsType(source, R.id.text_district_churchyard, "field 'mViewDistrictChurchyard'", TextView.class);
    target.mViewDistrictOverseas = Utils.findRequiredViewAsType(source, R.id.text_district_overseas, "field 'mViewDistrictOverseas'", TextView.class);
    target.mViewEmotionAll = Utils.findRequiredViewAsType(source, R.id.text_emotion_all, "field 'mViewEmotionAll'", TextView.class);
    target.mViewEmotionPositive = Utils.findRequiredViewAsType(source, R.id.text_emotion_positive, "field 'mViewEmotionPositive'", TextView.class);
    target.mViewEmotionNeutral = Utils.findRequiredViewAsType(source, R.id.text_emotion_neutral, "field 'mViewEmotionNeutral'", TextView.class);
    target.mViewEmotionNegative = Utils.findRequiredViewAsType(source, R.id.text_emotion_negative, "field 'mViewEmotionNegative'", TextView.class);
    target.mViewContentTitle = Utils.findRequiredViewAsType(source, R.id.text_content_title, "field 'mViewContentTitle'", TextView.class);
    target.mViewContentFullText = Utils.findRequiredViewAsType(source, R.id.text_content_fulltext, "field 'mViewContentFullText'", TextView.class);
    target.mViewTimeOneDay = Utils.findRequiredViewAsType(source, R.id.text_time_oneday, "field 'mViewTimeOneDay'", TextView.class);
    target.mViewTimeOneWeek = Utils.findRequiredViewAsType(source, R.id.text_time_oneweek, "field 'mViewTimeOneWeek'", TextView.class);
    target.mViewTimeOneMonth = Utils.findRequiredViewAsType(source, R.id.text_time_onemonth, "field 'mViewTimeOneMonth'", TextView.class);
    target.mViewTimeOneYear = Utils.findRequiredViewAsType(source, R.id.text_time_oneyear, "field 'mViewTimeOneYear'", TextView.class);
    // This field is an ImageButton rather than a TextView, so a layout that uses another view
    // class for this id fails the type check.
    target.mImageButtonRetrunTop = Utils.findRequiredViewAsType(source, R.id.imagbutton_retruntop, "field 'mImageButtonRetrunTop'", ImageButton.class);
  }

  /**
   * Marked CallSuper, so any overriding unbind has to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeSearchListFragment target = this.target;
    // A second call arrives with target already null and throws, so callers must call unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what makes the check above fire on any later call.
    this.target = null;

    // Every field set in the constructor is set to null, so the fragment keeps no references to
    // views of a released layout. Fragment code that reads these fields after unbind gets null.
    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mParentConditionsView = null;
    target.mLinearView = null;
    target.mLinearSort = null;
    target.mLinearConditions = null;
    target.mImageSort = null;
    target.mTextSort = null;
    target.mTextSort_1 = null;
    target.mImageFilter = null;
    target.mTextFilter = null;
    target.mLinearDistrict = null;
    target.mLinearEmotion = null;
    target.mLinearContent = null;
    target.mLinearTime = null;
    target.mTextResetting = null;
    target.mTextConfirm = null;
    target.mViewDistrictAll = null;
    target.mViewDistrictChurchyard = null;
    target.mViewDistrictOverseas = null;
    target.mViewEmotionAll = null;
    target.mViewEmotionPositive = null;
    target.mViewEmotionNeutral = null;
    target.mViewEmotionNegative = null;
    target.mViewContentTitle = null;
    target.mViewContentFullText = null;
    target.mViewTimeOneDay = null;
    target.mViewTimeOneWeek = null;
    target.mViewTimeOneMonth = null;
    target.mViewTimeOneYear = null;
    target.mImageButtonRetrunTop = null;
  }
}

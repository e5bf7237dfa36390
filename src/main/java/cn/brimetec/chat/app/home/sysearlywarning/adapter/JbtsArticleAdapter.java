/*
 * Shows one warning row per JbtsPageData row: its title, its publish time formatted through
 * DateUtils.get24Hourago, and a tag whose text and background color follow the row's level.
 * Tapping a row reads it back from the adapter's current data by position and opens the news
 * details screen with a URL built from the row id and the type value 4. The click handler casts
 * the adapter's context to Activity, so the list must be shown in an Activity context or the cast
 * throws ClassCastException.
 */
package cn.brimetec.chat.app.home.sysearlywarning.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsPageData;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DateUtils;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class JbtsArticleAdapter extends BaseQuickAdapter<JbtsPageData.DataBean.RowsBean, BaseViewHolder> {

    public JbtsArticleAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener((adapter, view, position) -> {
            JbtsPageData.DataBean.RowsBean bean = getData().get(position);
            // SysEarlyWarningArticleAdapter opens the same details screen but passes 3 instead of
            // 4 in this slot.
            ActivityUtils.routeNewsDetailsActivity((Activity) getContext(), UrlHelper.setDetailsUrl(bean.getId() + "", 4));

        });
    }

    @Override
    protected void convert(BaseViewHolder helper, JbtsPageData.DataBean.RowsBean item) {
        TextView text_title = helper.getView(R.id.text_title);
        TextView text_tag = helper.getView(R.id.text_tag);
        TextView text_time = helper.getView(R.id.text_time);

        text_time.setText(DateUtils.get24Hourago(item.getPublishTime()));
        text_title.setText(item.getTitle());

        int level = item.getLevel();
        // mutate() gives this tag its own drawable state, so setColor on one row does not recolor
        // the other views loaded from the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_sysearlywarning_level).mutate();
        // Levels 4 to 1 map to red, orange, blue and 一般. Any other level sets neither color nor
        // text, so the tag keeps the drawable's own color and the text the reused view showed.
        if (level == 4) {
            gradientDrawable.setColor(getContext().getResources().getColor(R.color.red8));
            text_tag.setText("红色");
        } else if (level == 3) {
            gradientDrawable.setColor(Color.parseColor("#FF6412"));
            text_tag.setText("橙色");
        } else if (level == 2) {
            gradientDrawable.setColor(getContext().getResources().getColor(R.color.blue));
            text_tag.setText("蓝色");
        } else if (level == 1) {
            gradientDrawable.setColor(Color.parseColor("#009B76"));
            text_tag.setText("一般");
        }
        text_tag.setBackground(gradientDrawable);
    }

}

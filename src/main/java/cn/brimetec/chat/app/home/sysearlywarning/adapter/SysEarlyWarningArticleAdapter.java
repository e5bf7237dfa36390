/*
 * Binds SysEarlyWarningMessage rows into list items the same way JbtsArticleAdapter binds Jbts
 * rows: title, publish time from pubTime through DateUtils.get24Hourago, and a level tag colored
 * on a mutated copy of the shared background drawable. A tap looks up the row by position in the
 * current data and opens the news details screen through ActivityUtils, with a URL built by
 * UrlHelper.setDetailsUrl from the row id and type 3. The adapter's context is cast to Activity
 * for that, so the list must be shown in an Activity.
 */
package cn.brimetec.chat.app.home.sysearlywarning.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningMessage;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DateUtils;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class SysEarlyWarningArticleAdapter extends BaseQuickAdapter<SysEarlyWarningMessage.DataBean.RowsBean, BaseViewHolder> {

    public SysEarlyWarningArticleAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener((adapter, view, position) -> {
            SysEarlyWarningMessage.DataBean.RowsBean bean = getData().get(position);
            // The id is appended to an empty string to get the text form that setDetailsUrl takes;
            // the 3 here differs from the 4 used by JbtsArticleAdapter.
            ActivityUtils.routeNewsDetailsActivity((Activity) getContext(), UrlHelper.setDetailsUrl(bean.getId() + "", 3));
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SysEarlyWarningMessage.DataBean.RowsBean item) {
        TextView text_title = helper.getView(R.id.text_title);
        TextView text_tag = helper.getView(R.id.text_tag);
        TextView text_time = helper.getView(R.id.text_time);
        text_title.setText(item.getTitle());
        text_time.setText(DateUtils.get24Hourago(item.getPubTime()));

        int level = item.getLevel();
        // Mutating first keeps this row's color change off the drawable that other rows load from
        // the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_sysearlywarning_level).mutate();
        // Same level mapping as JbtsArticleAdapter: 4 red, 3 orange, 2 blue, 1 一般. Other levels
        // keep the drawable's own color and the tag's text as it was. Change both adapters
        // together to keep the two lists consistent.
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

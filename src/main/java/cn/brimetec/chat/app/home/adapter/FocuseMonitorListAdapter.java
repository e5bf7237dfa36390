/*
 * Binds monitored article rows, showing each title with its highlight span tags removed and the
 * publish time formatted by DateUtils.get24Hourago.
 */
package cn.brimetec.chat.app.home.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.home.bean.FocuseMonitorArticles;
import cn.brimetec.chat.app.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class FocuseMonitorListAdapter extends BaseQuickAdapter<FocuseMonitorArticles.DataBean.RowsBean, BaseViewHolder> {
    public FocuseMonitorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FocuseMonitorArticles.DataBean.RowsBean item) {
        TextView textTitle = holder.getView(R.id.text_title);
        TextView textTime = holder.getView(R.id.text_time);
        // Plain string replacement drops only the opening and closing tags and keeps the text
        // inside. For example, "a <span class='hl'>b</span>" becomes "a b".
        textTitle.setText(item.getTitle().replace("<span class='hl'>", "").replace("</span>", ""));
        textTime.setText(DateUtils.get24Hourago(item.getPubTime()));
    }
}

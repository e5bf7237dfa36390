/*
 * Binds thematic monitoring results into rows that show a cleaned title and a relative publish
 * time.
 */
package cn.brimetec.chat.app.home.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.home.bean.ThematicMonitorBean;
import cn.brimetec.chat.app.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class ThematicMonitorListAdapter extends BaseQuickAdapter<ThematicMonitorBean.DataBean.RowsBean, BaseViewHolder> {

    public ThematicMonitorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicMonitorBean.DataBean.RowsBean item) {

        TextView textTitle = helper.getView(R.id.text_title);
        TextView textTime = helper.getView(R.id.text_time);
        // Strips highlight span tags from the title, so "<span class='hl'>flood</span> alert"
        // becomes "flood alert"; other markup stays, and the title must be non-null because
        // replace is called on it directly.
        String title = item.getTitle().replace("<span class='hl'>","").replace("</span>","");
        textTitle.setText(title);
        textTime.setText(DateUtils.get24Hourago(item.getPubTime()));
    }

}

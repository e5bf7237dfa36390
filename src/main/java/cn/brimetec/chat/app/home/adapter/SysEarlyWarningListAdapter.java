/*
 * Binds one early-warning article row per item for a BaseQuickAdapter list: each bind looks up the
 * row's text views by id and fills in the title, content, source type and a relative publish time.
 */
package cn.brimetec.chat.app.home.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class SysEarlyWarningListAdapter extends BaseQuickAdapter<Articles.DataBean.RowsBean, BaseViewHolder> {

    public SysEarlyWarningListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Articles.DataBean.RowsBean item) {
        TextView textPoint = helper.getView(R.id.text_point);
        TextView textTitle = helper.getView(R.id.text_title);
        TextView textContent = helper.getView(R.id.text_content);
        TextView textSource = helper.getView(R.id.text_source);
        TextView textTime = helper.getView(R.id.text_time);
        textTitle.setText(item.getTitle());
        textContent.setText(item.getContent());
        textSource.setText(item.getSourceType());
        // The raw publish time goes through DateUtils.get24Hourago, the same call the thematic
        // monitor list uses, so both lists show times in the same form.
        textTime.setText(DateUtils.get24Hourago(item.getPubTime()));
    }


}

/*
 * Binds morning and evening report entries into rows that show only a title and a relative
 * creation time.
 */
package cn.brimetec.chat.app.home.analyse.adapter;

import android.view.View;
import android.widget.TextView;

import cn.brimetec.chat.app.home.bean.MorningEveningNewsBean;
import cn.brimetec.chat.app.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class MorningEveningNewsAdapter extends BaseQuickAdapter<MorningEveningNewsBean.DataDTO.RowsDTO, BaseViewHolder> {


    public MorningEveningNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MorningEveningNewsBean.DataDTO.RowsDTO item) {

        TextView textTitle = helper.getView(R.id.text_title);
        TextView textPoint = helper.getView(R.id.text_point);
        TextView textTag = helper.getView(R.id.text_tag);
        TextView timeText = helper.getView(R.id.text_time);

        // The point and tag views are hidden on every bind, so recycled rows never show them, even
        // though the tag text is still filled below.
        textPoint.setVisibility(View.GONE);
        textTag.setVisibility(View.GONE);
        textTitle.setText(item.getTitle());
        // createTime arrives as a long and is first formatted as "yyyy-MM-dd HH:mm:ss" text, so
        // get24Hourago receives a time string as in the other lists.
        timeText.setText(DateUtils.get24Hourago(DateUtils.transLongToString(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        textTag.setText(item.getHtmlReportType()+"");
    }

}

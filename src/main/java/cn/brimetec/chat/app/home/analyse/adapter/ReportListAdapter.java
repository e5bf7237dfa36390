/*
 * Binds analysis report rows and labels each row's report type by looking it up in a table built
 * once from the constructor's tab titles.
 */
package cn.brimetec.chat.app.home.analyse.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.home.bean.ReportListBean;
import cn.brimetec.chat.app.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

import java.util.ArrayList;

public class ReportListAdapter extends BaseQuickAdapter<ReportListBean.DataDTO.RowsDTO, BaseViewHolder> {


    private ArrayList<FilterBean> mTabData = new ArrayList<>();

    public ReportListAdapter(int layoutResId,String[] tabTitles) {
        super(layoutResId);
        for (String tabTitle : tabTitles) {
            // Each entry must be "label,number", for example "Daily,2"; a missing comma throws
            // ArrayIndexOutOfBoundsException and a non-numeric second part throws
            // NumberFormatException.
            String[] split = tabTitle.split(",");

            mTabData.add(new FilterBean(split[0],Integer.parseInt(split[1])));
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean.DataDTO.RowsDTO item) {

        TextView textTitle = helper.getView(R.id.text_title);
        TextView textTag = helper.getView(R.id.text_tag);
        TextView timeText = helper.getView(R.id.text_time);

        textTitle.setText(item.getName());
        timeText.setText(DateUtils.get24Hourago(item.getCreateTime()));
        // The numeric type is the fallback label; the loop replaces it with the first table entry
        // whose id matches, so when ids are duplicated the earliest entry wins.
        textTag.setText(item.getReportType() + "");
        for (int i = 0; i < mTabData.size(); i++) {
            if (item.getReportType() == mTabData.get(i).getId()) {
                textTag.setText(mTabData.get(i).getContent());
                break;
            }
        }
    }

}

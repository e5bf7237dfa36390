/*
 * Lists FilterBean choices by their content text and marks at most one of them as checked by
 * disabling its text view; callers set the choice with setCheck and read it back with getCheck.
 */
package cn.brimetec.chat.app.home.sysearlywarning.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.filterconditions.FilterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

import java.util.List;

public class SysEarlyWarningLevelAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    /**
     * -1 means nothing is checked; setNewInstance puts it back to -1 after swapping the list, so
     * an old index cannot mark a row of the new data.
     */
    private int checkPosition = -1;

    public SysEarlyWarningLevelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        TextView text_content = helper.getView(R.id.text_content);
        text_content.setText(item.getContent());
        if (checkPosition == helper.getLayoutPosition()) {
            text_content.setEnabled(false);
        } else {
            text_content.setEnabled(true);
        }
    }

    @Override
    public void setNewInstance(List<FilterBean> list) {
        super.setNewInstance(list);
        checkPosition = -1;
    }

    public void setCheck(int position) {
        this.checkPosition = position;
        // A full refresh rebinds every row, which re-enables the previously checked row as well as
        // disabling the new one.
        notifyDataSetChanged();
    }

    public int getCheck() {
        return checkPosition;
    }

}

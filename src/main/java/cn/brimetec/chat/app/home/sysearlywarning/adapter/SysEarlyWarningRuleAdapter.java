/*
 * Lists SysEarlyWarningRule rows by rule name with single-choice state held as one position: the
 * row at checkPosition gets a disabled text view, and every other row an enabled one.
 */
package cn.brimetec.chat.app.home.sysearlywarning.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

import java.util.List;

public class SysEarlyWarningRuleAdapter extends BaseQuickAdapter<SysEarlyWarningRule.DataBean.RowsBean, BaseViewHolder> {

    /**
     * Position of the chosen rule, or -1 for none; it is reset to -1 whenever setNewInstance
     * installs a new list.
     */
    private int checkPosition = -1;

    public SysEarlyWarningRuleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysEarlyWarningRule.DataBean.RowsBean item) {
        TextView text_content = helper.getView(R.id.text_content);
        text_content.setText(item.getRuleName());
        if (checkPosition == helper.getLayoutPosition()) {
            text_content.setEnabled(false);
        } else {
            text_content.setEnabled(true);
        }
    }

    @Override
    public void setNewInstance(List<SysEarlyWarningRule.DataBean.RowsBean> list) {
        super.setNewInstance(list);
        checkPosition = -1;
    }

    public void setCheck(int position) {
        this.checkPosition = position;
        // Rebinds every row, which clears the previous choice as well as showing the new one.
        notifyDataSetChanged();
    }

    public int getCheck() {
        return checkPosition;
    }

}

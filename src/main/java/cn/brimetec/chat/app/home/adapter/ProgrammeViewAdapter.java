/*
 * Lists schemes with one selected position, reset to 0 on each new list. The names "sys" and
 * "self" map to the labels for system and custom schemes, and any other name shows as is. The
 * selected row's text is disabled to mark it, and setCheck moves the mark and redraws every row.
 */
package cn.brimetec.chat.app.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.chat.app.home.bean.PublicDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

import java.util.List;

public class ProgrammeViewAdapter extends BaseQuickAdapter<PublicDataBean, BaseViewHolder> {


    private int checkPosition = 0;

    public ProgrammeViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PublicDataBean item) {
        TextView textContent = holder.getView(R.id.text_content);
        ImageView image = holder.getView(com.lqr.emoji.R.id.image);
        String name = item.getName();
        // name must not be null, since equals is called on it.
        if (name.equals("sys")) {
            textContent.setText("系统方案");
        } else if (name.equals("self")) {
            textContent.setText("自定义方案");
        } else {
            textContent.setText(item.getName());
        }

        // The disabled state is what marks the chosen row in the layout.
        if (checkPosition == holder.getLayoutPosition()) {
            textContent.setEnabled(false);
        } else {
            textContent.setEnabled(true);
        }
    }

    @Override
    public void setNewInstance(List<PublicDataBean> list) {
        super.setNewInstance(list);
        // A new list starts with its first row chosen.
        checkPosition = 0;
    }

    public void setCheck(int position) {
        // No range check is made here; getCheckData guards instead.
        checkPosition = position;
        notifyDataSetChanged();
    }

    public int getCheck() {
        return checkPosition;
    }

    /** Null when the check points at no row: nothing picked, or the list not come yet. */
    public PublicDataBean getCheckData() {
        if (checkPosition < 0 || checkPosition >= getData().size()) {
            return null;
        }
        return getData().get(checkPosition);
    }
}

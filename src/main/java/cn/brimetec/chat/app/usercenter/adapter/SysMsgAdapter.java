/*
 * Binds each system-message row: its content goes into text_title, and DateUtils.get24Hourago
 * turns its creation time into the text_time text.
 */
package cn.brimetec.chat.app.usercenter.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.usercenter.bean.SysMsgbean;
import cn.brimetec.chat.app.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class SysMsgAdapter extends BaseQuickAdapter<SysMsgbean.DataDTO.RowsDTO,BaseViewHolder> {
    public SysMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMsgbean.DataDTO.RowsDTO item) {
        TextView mTextTitle = helper.getView(R.id.text_title);
        TextView mTextTime = helper.getView(R.id.text_time);
        // The message body, not a title, fills the text_title view.
        mTextTitle.setText(item.getContent());
        mTextTime.setText(DateUtils.get24Hourago(item.getCreateTime()));
    }
}

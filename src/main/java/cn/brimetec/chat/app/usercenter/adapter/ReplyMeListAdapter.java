/*
 * Binds each reply row with two texts: the other user's reply and the user's own record that was
 * replied to. The reply is shown with the replier's profile photo, user name and the reply time
 * relative to now. Both contents are JSON strings that Gson parses into a Map, and only their
 * "text" entries are displayed.
 */
package cn.brimetec.chat.app.usercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.usercenter.bean.ReplyMeBean;
import cn.brimetec.chat.app.utils.DateUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.mingtai.ruizhi.R;

import java.util.Map;

public class ReplyMeListAdapter extends BaseQuickAdapter<ReplyMeBean.DataBean.RowsBean, BaseViewHolder> {
    public ReplyMeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReplyMeBean.DataBean.RowsBean rowsBean) {
        ImageView imgHeader = holder.getView(R.id.image_header);
        TextView mTextName = holder.getView(R.id.text_name_reply);
        TextView mTextContent = holder.getView(R.id.text_content_reply);
        TextView mTextTime = holder.getView(R.id.text_time);
        TextView mTextMyContent = holder.getView(R.id.text_content_my);
        ReplyMeBean.DataBean.RowsBean.ReplyRecordBean replyRecord = rowsBean.getReply_record();
        Glide.with(MyApp.getInstance()).load(replyRecord.getStaffProfilePhoto()).into(imgHeader);
        // Reads the same reply record that was fetched above into replyRecord.
        mTextName.setText(rowsBean.getReply_record().getUserName());
        String replyContent = replyRecord.getReplyContent();
        // Gson turns a JSON object into a Map; the "text" value must be a string or the cast
        // throws.
        Map replyContentMap = new Gson().fromJson(replyContent, Map.class);
        mTextContent.setText((String) replyContentMap.get("text"));
        mTextTime.setText(DateUtils.compressData(System.currentTimeMillis(), replyRecord.getReplyTime()));
        // The user's own record follows the same JSON rule as the reply content.
        String myReplyContent = rowsBean.getMy_record().getReplyContent();
        Map myReplyContentMap = new Gson().fromJson(myReplyContent, Map.class);
        mTextMyContent.setText((String) myReplyContentMap.get("text"));

    }
}

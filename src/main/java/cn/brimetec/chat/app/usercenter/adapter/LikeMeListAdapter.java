/*
 * Binds each like row. Glide loads the staff member's note field into the header image, and their
 * nick name is shown. The attitude's creation time is shown relative to now through
 * DateUtils.compressData, and the user's own text is taken from the record's JSON reply content.
 */
package cn.brimetec.chat.app.usercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.usercenter.bean.LikeMeBean;
import cn.brimetec.chat.app.utils.DateUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.mingtai.ruizhi.R;

import java.util.Map;

public class LikeMeListAdapter extends BaseQuickAdapter<LikeMeBean.DataBean.RowsBean, BaseViewHolder> {
    public LikeMeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, LikeMeBean.DataBean.RowsBean rowsBean) {
        ImageView imgHeader = holder.getView(R.id.image_header);
        TextView mTextName = holder.getView(R.id.text_name_reply);
        TextView mTextTime = holder.getView(R.id.text_time);
        TextView mTextMyContent = holder.getView(R.id.text_content_my);
        LikeMeBean.DataBean.RowsBean.StaffBean staff = rowsBean.getStaff();
        // Glide is tied to the application instance, so the load follows the application's
        // lifecycle, not the screen's.
        Glide.with(MyApp.getInstance()).load(staff.getNote()).into(imgHeader);
        mTextName.setText(staff.getNickName());
        mTextTime.setText(DateUtils.compressData(System.currentTimeMillis(), rowsBean.getAttitude().getCreateTime()));
        String myReplyContent = rowsBean.getRecord().getReplyContent();
        // replyContent must be a JSON object whose "text" value is a string; any other type for
        // that key makes the cast throw.
        Map myReplyContentMap = new Gson().fromJson(myReplyContent, Map.class);
        mTextMyContent.setText((String) myReplyContentMap.get("text"));

    }
}

/*
 * Binds each collected-article row to its title and to a time text that DateUtils.get24Hourago
 * makes from the article's creation time.
 */
package cn.brimetec.chat.app.usercenter.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.usercenter.bean.MyCollectBean;
import cn.brimetec.chat.app.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class MyCollectArticleAdapter extends BaseQuickAdapter<MyCollectBean.DataBean.RowsBean, BaseViewHolder> {
    public MyCollectArticleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectBean.DataBean.RowsBean rowsBean) {
        // Both views are looked up by id, so the row layout must contain text_title and text_time.
        TextView mTextTitle = helper.getView(R.id.text_title);
        TextView mTextTime = helper.getView(R.id.text_time);
        mTextTitle.setText(rowsBean.getTitle());
        mTextTime.setText(DateUtils.get24Hourago(rowsBean.getCreateTime()));
    }
}

/*
 * Shows one institution per row by writing its site name into the text_name view, so the layout
 * passed to the constructor must contain a TextView with that id.
 */
package cn.brimetec.chat.app.usercenter.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.bean.InstitutionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class InstitutionListAdapter extends BaseQuickAdapter<InstitutionBean, BaseViewHolder> {
    public InstitutionListAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder holder, InstitutionBean institutionBean) {
        ((TextView) holder.getView(R.id.text_name)).setText(institutionBean.getSiteName());
    }
}

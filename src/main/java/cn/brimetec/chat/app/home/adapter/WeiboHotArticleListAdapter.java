/*
 * Binds hot-search entries into ranked rows: a 1-based rank, the title, and a three-icon heat
 * meter whose red count drops as the rank gets lower.
 */
package cn.brimetec.chat.app.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.chat.app.home.bean.WeiBoHot;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class WeiboHotArticleListAdapter extends BaseQuickAdapter<WeiBoHot.DataBean, BaseViewHolder> {

    public WeiboHotArticleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiBoHot.DataBean item) {

        TextView textIndex = helper.getView(R.id.text_index);
        TextView textContent = helper.getView(R.id.text_content);
        ImageView image1 = helper.getView(R.id.image_1);
        ImageView image2 = helper.getView(R.id.image_2);
        ImageView image3 = helper.getView(R.id.image_3);

        // Adapter position is zero-based, so position 4 shows rank "5"; concatenating the empty
        // string turns the sum into text.
        textIndex.setText(helper.getAdapterPosition() + 1 + "");
        textContent.setText(item.getTitle());
        // All three icons are set in every branch because rows are recycled. Positions 0 to 2 get
        // three red icons, 3 to 5 get two red, and 6 onward get one red, so position 7 shows red,
        // gray, gray.
        if (helper.getAdapterPosition() < 3) {
            image1.setImageResource(R.drawable.ic_hot_red);
            image2.setImageResource(R.drawable.ic_hot_red);
            image3.setImageResource(R.drawable.ic_hot_red);
        } else if (helper.getAdapterPosition() >= 3 && helper.getAdapterPosition() < 6) {
            image1.setImageResource(R.drawable.ic_hot_red);
            image2.setImageResource(R.drawable.ic_hot_red);
            image3.setImageResource(R.drawable.ic_hot_gray);
        } else {
            image1.setImageResource(R.drawable.ic_hot_red);
            image2.setImageResource(R.drawable.ic_hot_gray);
            image3.setImageResource(R.drawable.ic_hot_gray);
        }
    }

}

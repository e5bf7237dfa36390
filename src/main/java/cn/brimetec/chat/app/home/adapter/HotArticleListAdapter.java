/*
 * Binds a ranked hot-article list. The rank comes from the row position, and it sets both the
 * number's color and a three-icon heat meter.
 */
package cn.brimetec.chat.app.home.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.chat.app.home.bean.Articles;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class HotArticleListAdapter extends BaseQuickAdapter<Articles.DataBean.RowsBean, BaseViewHolder> {


    public HotArticleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Articles.DataBean.RowsBean item) {

        TextView textIndex = holder.getView(R.id.text_index);
        TextView textContent = holder.getView(R.id.text_content);

        ImageView image1 = holder.getView(R.id.image_1);
        ImageView image2 = holder.getView(R.id.image_2);
        ImageView image3 = holder.getView(R.id.image_3);

        // The position is zero-based, so the first row shows rank 1.
        int rank = holder.getAdapterPosition() + 1;
        textIndex.setText(rank + "");

        // Ranks 1, 2 and 3 get red, orange and blue, and every later rank is grey. For example,
        // position 4 shows "5" in #666666.
        if (rank == 1) {
            textIndex.setTextColor(getContext().getResources().getColor(R.color.red0));
        } else if (rank == 2) {
            textIndex.setTextColor(getContext().getResources().getColor(android.R.color.holo_orange_light));
        } else if (rank == 3) {
            textIndex.setTextColor(getContext().getResources().getColor(R.color.blue));
        } else {
            textIndex.setTextColor(Color.parseColor("#666666"));
        }
        textContent.setText(item.getTitle());

        // Heat falls by position band: rows 0 to 2 show three red icons, rows 3 to 5 show two red
        // and one grey, and from row 6 on one red and two grey. Every icon is set on each bind so
        // recycled views carry nothing over.
        if (holder.getAdapterPosition() < 3) {
            image1.setImageResource(R.drawable.ic_hot_red);
            image2.setImageResource(R.drawable.ic_hot_red);
            image3.setImageResource(R.drawable.ic_hot_red);
        } else if (holder.getAdapterPosition() >= 3 && holder.getAdapterPosition() < 6) {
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

/*
 * Binds home entries as cards showing a name, content text, an icon looked up by drawable name,
 * and a background tinted with the entry's color string.
 */
package cn.brimetec.chat.app.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.brimetec.chat.app.home.bean.HomeItem;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lqr.emoji.R;

public class HomeListAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    private int mNum = 2;

    public HomeListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, HomeItem item) {
        ImageView image = holder.getView(R.id.image);
        TextView textTitle = holder.getView(com.mingtai.ruizhi.R.id.text_title);
        TextView textContent = holder.getView(com.mingtai.ruizhi.R.id.text_content);
        textTitle.setText(item.getName());

        // The icon string is a drawable resource name in the app package. getIdentifier returns 0
        // when no such drawable exists.
        int iconResId = getContext().getResources().getIdentifier(item.getIcon(), "drawable", getContext().getPackageName());
        Glide.with(getContext()).load(iconResId).into(image);

        textContent.setText(item.getContent());

        // mutate gives this row its own drawable state, so setting the color does not tint other
        // views sharing the same background.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), com.mingtai.ruizhi.R.drawable.home_item_bg).mutate();
        // parseColor throws IllegalArgumentException if the string is not a valid color such as
        // "#RRGGBB".
        drawable.setColor(Color.parseColor(item.getColor()));

        holder.findView(com.mingtai.ruizhi.R.id.linear).setBackground(drawable);
    }

    public void setColumn(int column) {
        mNum = column;
    }
}

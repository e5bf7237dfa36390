/*
 * Supplies rows for a spinner from a list of FilterBean. Each row shows the bean's content text in
 * an inflated item layout, and recycled row views are reused through a holder kept in the view
 * tag. The list is stored as the reference passed in, so changes to it show on the next redraw.
 */
package cn.brimetec.chat.app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brimetec.chat.app.filterconditions.FilterBean;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter {

    ArrayList<FilterBean> mData;

    public CustomSpinnerAdapter(ArrayList<FilterBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView read the list without this guard.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // This runs only for a new view. Recycled views bring their holder back from the tag.
            convertView = inflater.inflate(R.layout.item_spinner_item, null);
            viewHolder.textContent = convertView.findViewById(R.id.text_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FilterBean fb = mData.get(i);
        viewHolder.textContent.setText(fb.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView textContent;
    }
}

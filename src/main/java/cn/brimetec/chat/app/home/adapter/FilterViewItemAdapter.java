/*
 * Shows the options of one filter group and tracks a single selected position, starting at 0.
 * setNewInstance sets up a click handler that moves the selection and redraws. The bound row whose
 * position matches is shown disabled to mark it as chosen. When built with a listener, every
 * selection change is reported with this adapter's group index so a parent can keep each group's
 * choice.
 */
package cn.brimetec.chat.app.home.adapter;

import android.widget.TextView;

import cn.brimetec.chat.app.filterconditions.FilterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

import java.util.List;

public class FilterViewItemAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    private int checkPosition = 0;

    private CheckIndexListener mListener;
    private int currentAdapterIndex;

    public FilterViewItemAdapter(int layoutResId) {
        super(layoutResId);

    }

    public FilterViewItemAdapter(int layoutResId, CheckIndexListener listener, int currentAdapterIndex) {
        super(layoutResId);
        mListener = listener;
        this.currentAdapterIndex = currentAdapterIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterBean item) {
        TextView textContent = holder.getView(R.id.text_content);
        textContent.setText(item.getContent());

        // The disabled state is the marker for the chosen option, and the layout gives it its
        // look.
        if (checkPosition == holder.getLayoutPosition()) {
            textContent.setEnabled(false);
        } else {
            textContent.setEnabled(true);
        }
    }

    public void resetCheckPosition() {
        // Going through setCheckPosition also tells the listener about the reset.
        setCheckPosition(0);
        notifyDataSetChanged();
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * No range check is made, and the value goes to the listener even if it has not changed.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        if (mListener != null) {
            mListener.checkIndex(currentAdapterIndex, this.checkPosition);
        }
    }

    @Override
    public void setNewInstance(List<FilterBean> list) {
        super.setNewInstance(list);

        // Registered on each new list, replacing the earlier click listener.
        this.setOnItemClickListener((adapter, view, position) -> {
            setCheckPosition(position);
            notifyDataSetChanged();
        });
    }

    /**
     * Implemented by the parent adapter. adapterIndex is the value given to the three-argument
     * constructor.
     */
    interface CheckIndexListener {
        void checkIndex(int adapterIndex, int position);
    }
}

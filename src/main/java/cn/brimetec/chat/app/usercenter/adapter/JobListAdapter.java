/*
 * Lists job names as single-choice rows. clickIndex holds the layout position of the chosen row,
 * or -1 for none, and that row's text view is disabled to mark it. A click records the position,
 * rebinds every row so only the new choice stays disabled, then tells the ClickItemListener.
 */
package cn.brimetec.chat.app.usercenter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

public class JobListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The listener is called on each click without a null check, so it must be non-null.
     */
    public JobListAdapter(int layoutResId, ClickItemListener listener) {
        super(layoutResId);
        clickIndex=-1;
        mListener = listener;
    }

    private ClickItemListener mListener;

    public interface ClickItemListener {
        void checkItemListener(int layoutPosition);
    }
    private int clickIndex=-1;

    public int getClickIndex() {
        return clickIndex;
    }

    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
    }

    private TextView mTextJob;

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        mTextJob = holder.getView(R.id.text_job);
        mTextJob.setText(item);
        if (clickIndex==holder.getLayoutPosition()) {
            mTextJob.setEnabled(false);
        }else{
            mTextJob.setEnabled(true);
        }

        mTextJob.setOnClickListener(view -> {
            mTextJob.setEnabled(false);
            clickIndex=holder.getLayoutPosition();
            // Rebinding all rows is what re-enables the previously chosen row.
            notifyDataSetChanged();
            mListener.checkItemListener(holder.getLayoutPosition());
        });
    }
}

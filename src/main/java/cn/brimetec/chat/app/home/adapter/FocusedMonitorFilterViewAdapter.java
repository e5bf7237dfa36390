/*
 * Shows filter rows of two kinds, chosen by each FilterArray's item type: type 0 is a four-column
 * grid of options backed by a FilterViewItemAdapter, and type 1 is a spinner dropdown. Grid
 * choices are kept per row in mItemCheckIndexArray, which each child adapter updates through
 * checkIndex. The spinner's choice is kept in spinnerSelectBean. setNewInstance resets both, and
 * getCheck turns them into one bean per row, treating row 0 as the spinner row and every later row
 * as a grid.
 */
package cn.brimetec.chat.app.home.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.utils.GridSpaceItemDecoration;
import cn.brimetec.chat.app.utils.Loger;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

public class FocusedMonitorFilterViewAdapter extends BaseMultiItemQuickAdapter<FilterArray, BaseViewHolder> implements FilterViewItemAdapter.CheckIndexListener {
    /**
     * Holds one selected index per row, all 0 after setNewInstance. getCheck does not read the
     * spinner row's slot.
     */
    private ArrayList<Integer> mItemCheckIndexArray = new ArrayList<>();
    /**
     * Every grid bind adds an adapter here, so resetCheck also reaches adapters from earlier
     * binds.
     */
    private ArrayList<FilterViewItemAdapter> adpaterArray = new ArrayList<>();


    private Spinner mSpinner;

    private List<FilterArray> mData;

    private ArrayList<FilterBean> checkData;


    public FocusedMonitorFilterViewAdapter(ArrayList<FilterArray> data) {
        super(data);
        // These type numbers must match the item types that the FilterArray rows report.
        addItemType(0, R.layout.item_conditions);
        addItemType(1, R.layout.item_conditions_dropdownlist);
    }

    @Override
    public void setNewInstance(List<FilterArray> data) {
        super.setNewInstance(data);
        mData = data;
        // Cleared so that getCheck falls back to the first option of row 0 until the spinner
        // reports a pick.
        spinnerSelectBean = null;
        Loger.e("123", "data的大小--------------" + data.size());
        mItemCheckIndexArray.clear();
        for (int i = 0; i < data.size(); i++) {
            // Sized to the row count so that checkIndex can set entries by row position.
            mItemCheckIndexArray.add(0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterArray item) {
        TextView viewById = helper.findView(R.id.text_title);
        viewById.setText(item.getTitle());

        switch (helper.getItemViewType()) {
            case 0:
                setListView(helper, item);
                break;
            case 1:
                setOtherView(helper, item);
                break;
        }
    }

    private CustomSpinnerAdapter spinnerAdapter;
    FilterBean spinnerSelectBean;

    private void setOtherView(BaseViewHolder helper, FilterArray item) {
        ArrayList<FilterBean> data = item.getData();

        // Only the most recently bound spinner is kept for resetCheck.
        mSpinner = helper.findView(R.id.spinner);

        spinnerAdapter = new CustomSpinnerAdapter(data);
        mSpinner.setAdapter(spinnerAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // data is this row's option list, so the index maps straight to a bean.
                spinnerSelectBean = data.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setListView(BaseViewHolder helper, FilterArray item) {
        RecyclerView recyclerContent = helper.findView(R.id.recycler_content);

        // The row position passed here is the index the child reports back through checkIndex.
        FilterViewItemAdapter itemAdapter = new FilterViewItemAdapter(R.layout.item_conditions_column, this, helper.getLayoutPosition());
        adpaterArray.add(itemAdapter);
        // Restores the stored choice before the list is set. This call also reports the same value
        // back to checkIndex.
        itemAdapter.setCheckPosition(mItemCheckIndexArray.get(helper.getLayoutPosition()));
        itemAdapter.setNewInstance(item.getData());
        itemAdapter.setUseEmpty(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        if (recyclerContent.getItemDecorationCount() == 0) {
            recyclerContent.addItemDecoration(new GridSpaceItemDecoration(4, 10, 20));
        }

        recyclerContent.setLayoutManager(gridLayoutManager);
        recyclerContent.setNestedScrollingEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setFocusable(false);
        recyclerContent.setAdapter(itemAdapter);
    }

    public void resetCheck() {
        // With animate set to true, setSelection moves the spinner back to its first option.
        if (mSpinner != null && spinnerAdapter != null) {
            mSpinner.setSelection(0, true);
        }

        for (int i = 0; i < adpaterArray.size(); i++) {
            adpaterArray.get(i).resetCheckPosition();
        }
    }

    public ArrayList<FilterBean> getCheck() {
        if (mData == null) {
            // Null before any data has been set.
            return null;
        }
        // One shared list is cleared and refilled on each call, so a caller's earlier result
        // changes.
        if (checkData == null) {
            checkData = new ArrayList<>();
        } else {
            checkData.clear();
        }
        if (spinnerSelectBean == null) {
            // Row 0 must have at least one option. For example, with no spinner pick yet, the
            // first bean of row 0 is used.
            spinnerSelectBean = mData.get(0).getData().get(0);
        }
        checkData.add(spinnerSelectBean);
        Loger.e("123", "mItemCheckIndexArray的大小--------------" + mItemCheckIndexArray.size());
        Loger.e("123", "mData--------------" + mData.size());
        // Starts at 1 because entry 0 is the spinner's bean. Each later entry is the bean at that
        // row's stored index; for example, index 2 in row 3 gives mData.get(3).getData().get(2).
        for (int i = 1; i < mItemCheckIndexArray.size(); i++) {
            int checkIndex = mItemCheckIndexArray.get(i);
            FilterBean filterBean = mData.get(i).getData().get(checkIndex);
            checkData.add(filterBean);
        }

        return checkData;
    }

    @Override
    public void checkIndex(int adapterIndex, int position) {
        // adapterIndex must be a valid row position, which setNewInstance sized the list for.
        mItemCheckIndexArray.set(adapterIndex, position);
    }
}

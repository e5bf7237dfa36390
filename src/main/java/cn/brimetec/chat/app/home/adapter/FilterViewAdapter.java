/*
 * Lists filter groups, each a title above a four-column grid of options, and each group's grid is
 * driven by its own FilterViewItemAdapter. setNewInstance builds one child adapter per group and
 * stores them in order, so convert can look them up by row position. setNewInstance must therefore
 * run before any row binds. getCheck walks the child adapters in the same order and collects each
 * one's selected bean, while resetCheck puts every group back to its first option.
 */
package cn.brimetec.chat.app.home.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.app.filterconditions.FilterArray;
import cn.brimetec.chat.app.filterconditions.FilterBean;
import cn.brimetec.chat.app.utils.GridSpaceItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

public class FilterViewAdapter extends BaseQuickAdapter<FilterArray, BaseViewHolder> {

    /**
     * Holds one child adapter per group, at the index matching the group's row position.
     */
    private ArrayList<FilterViewItemAdapter> array = new ArrayList<>();
    private ArrayList<FilterBean> checkData;


    public FilterViewAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, FilterArray item) {
        TextView textTitle = holder.findView(R.id.text_title);
        RecyclerView recyclerView = holder.findView(R.id.recycler_content);

        textTitle.setText(item.getTitle());

        // Throws if this row has no child adapter, as when data was supplied without going through
        // setNewInstance.
        FilterViewItemAdapter itemAdapter = array.get(holder.getLayoutPosition());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        // Stops another spacing decoration from stacking up each time a recycled view is rebound.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, 10, 20));
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void setNewInstance(List<FilterArray> data) {
        super.setNewInstance(data);
        array.clear();
        // data must not be null here, and its size sets how many child adapters exist.
        for (int i = 0; i < data.size(); i++) {

            FilterViewItemAdapter itemAdapter = new FilterViewItemAdapter(R.layout.item_conditions_column);
            array.add(itemAdapter);
            itemAdapter.setNewInstance(data.get(i).getData());
            itemAdapter.setUseEmpty(false);

            // getCheck rebuilds its list from the adapters added so far, so entry i belongs to the
            // adapter just added. On a fresh adapter that is the bean at position 0, and index 0
            // is applied back. A group with no options yields null and is skipped.
            if (getCheck() != null) {
                FilterBean filterBean = getCheck().get(i);
                if (filterBean != null) {
                    itemAdapter.setCheckPosition(filterBean.getIndex());
                }
            }
        }
    }


    public void resetCheck() {
        for (int i = 0; i < array.size(); i++) {
            array.get(i).resetCheckPosition();
        }
    }

    /**
     * Returns one shared list that is cleared and refilled on each call, so an earlier result
     * changes when this is called again.
     */
    public ArrayList<FilterBean> getCheck() {
        if (checkData == null) {
            checkData = new ArrayList<>();
        } else {
            checkData.clear();
        }
        for (int i = 0; i < array.size(); i++) {
            FilterViewItemAdapter filterViewItemAdapter = array.get(i);
            List<FilterBean> data = filterViewItemAdapter.getData();

            if (data.size() != 0) {
                // The chosen position must lie within the group's options, or this throws. The
                // position is also written onto the bean through setIndex.
                FilterBean bean = data.get(filterViewItemAdapter.getCheckPosition());
                bean.setIndex(filterViewItemAdapter.getCheckPosition());
                checkData.add(bean);
            } else {
                // Adding null keeps entries aligned with groups when a group is empty.
                checkData.add(null);
            }
        }

        return checkData;
    }
}

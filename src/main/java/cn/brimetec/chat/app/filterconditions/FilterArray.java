package cn.brimetec.chat.app.filterconditions;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * One titled section of a filter panel. Its item type is the way it is shown: 0 a grid of
 * options, 1 a drop-down list.
 */
public class FilterArray implements MultiItemEntity {

    private String title;
    private ArrayList<FilterBean> data;
    private int viewType;

    public FilterArray(String title, ArrayList<FilterBean> data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<FilterBean> getData() {
        return data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}

package cn.brimetec.chat.app.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHelper {
    private static final RecyclerHelper INSTANCE = new RecyclerHelper();

    public static RecyclerHelper get() {
        return INSTANCE;
    }

    /**
     * Gives the list a vertical LinearLayoutManager and returns it.
     */
    public LinearLayoutManager setDefaultLayoutParamer(Context context, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        return layoutManager;
    }

    /**
     * As above; nestedScrolling false lets a list inside a scrolling parent scroll with it.
     */
    public LinearLayoutManager setDefaultLayoutParamer(Context context, RecyclerView recyclerView, boolean nestedScrolling) {
        recyclerView.setNestedScrollingEnabled(nestedScrolling);
        return setDefaultLayoutParamer(context, recyclerView);
    }
}

/*
 * Counts how many rows a laid-out chip group currently spans, and getRow exposes that count. Each
 * child that is not GONE adds its top coordinate to a set, so chips sharing a row share one top
 * and count once.
 */
package cn.brimetec.chat.app.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

import java.util.HashSet;
import java.util.Set;

public class CustomChipGroup extends ChipGroup {

    public CustomChipGroup(Context context) {
        super(context);
    }

    public CustomChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChipGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getRow(){

        return getRowCount();

    }

    //material 1.1.0的ChipGroup没有行数：按已布局的子控件顶部位置计数
    private int getRowCount() {
        Set<Integer> tops = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                tops.add(getChildAt(i).getTop());
            }
        }
        // Example: chips with tops 0, 0, 48, 48, 96 give the set {0, 48, 96}, so 3 rows. Before
        // layout every top is 0, so the result is 1 if any child is visible and 0 if none are.
        return tops.size();
    }
}

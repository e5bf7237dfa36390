package cn.brimetec.chat.app.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

/**
 * Public accessor for ChipGroup's row count; the value comes from the superclass unchanged.
 */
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
}

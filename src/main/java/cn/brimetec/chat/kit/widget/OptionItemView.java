/*
 * Builds a settings row in code: a title that takes all free width and, when android:summary is
 * given, a description at the right. Both texts are read from the attributes once, in the
 * constructor.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its title (android:title) on the left and, when given, a description
 * (android:summary) on the right.
 */
public class OptionItemView extends LinearLayout {
    /**
     * Indices in obtainStyledAttributes follow this order: 0 is the title and 1 the summary.
     */
    private static final int[] ATTRS = {android.R.attr.title, android.R.attr.summary};

    public OptionItemView(Context context) {
        this(context, null);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 48 dp minimum height and 16 dp side padding, e.g. 96 px and 32 px at density 2.
        setMinimumHeight(Math.round(48 * density));
        int padding = Math.round(16 * density);
        setPadding(padding, 0, padding, 0);

        TextView titleTextView = new TextView(context);
        titleTextView.setTextSize(16);
        // Width 0 with weight 1 lets the title take the space left after the description, pushing
        // the description to the right edge.
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView descTextView = new TextView(context);
        descTextView.setTextSize(14);
        addView(descTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        titleTextView.setText(a.getText(0));
        CharSequence desc = a.getText(1);
        // The TypedArray is recycled only after both texts are read; desc keeps the summary value.
        a.recycle();
        descTextView.setText(desc);
        // An absent or empty summary hides the description, so it takes no width.
        descTextView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }
}

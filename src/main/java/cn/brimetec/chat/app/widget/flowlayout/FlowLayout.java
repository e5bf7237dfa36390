/*
 * Places children in rows from the left, starting a new row when the next child plus its margins
 * would pass the width inside the padding. onMeasure and onLayout apply the same wrapping rule:
 * the first computes the layout's size, and the second places children at the sizes onMeasure
 * measured, so layout relies on a measure pass having run first. mMaxLine caps the number of rows
 * in both passes. Children marked GONE take no space.
 */
package cn.brimetec.chat.app.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when one does not fit. With
 * setMaxLine(n) only the first n lines are shown; the children beyond are hidden.
 */
public class FlowLayout extends ViewGroup {
    /**
     * A value below 1 never equals the row counter, which starts at 1, so it limits nothing.
     */
    private int mMaxLine = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.mMaxLine = maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child stays on the first row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check puts a child wider than the whole width on a row of its own
            // instead of opening an empty row first. With 100 px available and children 40, 40 and
            // 40 wide, the third makes 120 > 100 and starts row two.
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                if (lines == mMaxLine) {
                    // Children past the last allowed row add nothing to the measured size.
                    break;
                }
                lines++;
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is closed here, since the loop only closes a row when the next one starts.
        maxWidth = Math.max(maxWidth, lineWidth);
        height += lineHeight;
        // resolveSize keeps the result within an EXACTLY or AT_MOST limit from the parent.
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same test as in onMeasure, with x - getPaddingLeft() as the width used so far on the
            // row, but checked against the width actually given.
            if (!full && x > getPaddingLeft() && x - getPaddingLeft() + childWidth > available) {
                if (lines == mMaxLine) {
                    // Once set, full stays true, and every remaining child is collapsed.
                    full = true;
                } else {
                    lines++;
                    x = getPaddingLeft();
                    // Moves down by the height of the tallest child in the row just ended.
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (full) {
                // A zero-sized box at the corner keeps hidden children out of sight without
                // changing their visibility.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // The casts in onMeasure and onLayout need MarginLayoutParams; params that fail this check
        // are converted through generateLayoutParams(p) when a child is added.
        return p instanceof MarginLayoutParams;
    }
}

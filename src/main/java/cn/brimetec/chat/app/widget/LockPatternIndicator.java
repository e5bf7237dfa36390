/*
 * Shows a read-only 3×3 grid of dots: the cells of a pattern passed to setIndicator are drawn
 * filled, and the rest are drawn as outlined rings. setIndicator rebuilds the selection table and
 * requests a redraw. onDraw reads only that table, so the order of the given cells is lost and
 * only which cells were chosen is shown.
 */
package cn.brimetec.chat.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A small 3×3 preview of a gesture: the cells of the given pattern are filled.
 */
public class LockPatternIndicator extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#A5A5A5");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");

    private final boolean[][] mSelected = new boolean[3][3];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ring outlines are 2 dp thick, e.g. 6 px at density 3.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setIndicator(List<LockPatternView.Cell> pattern) {
        // Every cell is reset first so cells of an earlier pattern do not stay filled; a null
        // pattern therefore leaves an empty grid.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                mSelected[row][column] = false;
            }
        }
        if (pattern != null) {
            for (LockPatternView.Cell cell : pattern) {
                // Each cell's row and column index the table directly; a repeated cell just sets
                // the same entry again.
                mSelected[cell.getRow()][cell.getColumn()] = true;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The grid is a centred square sized by the shorter side: a 90×120 content area gives 30
        // px cells, a left offset of 0, a top offset of 15 and a 7.5 px dot radius.
        float cell = Math.min(width, height) / 3f;
        float left = getPaddingLeft() + (width - cell * 3) / 2;
        float top = getPaddingTop() + (height - cell * 3) / 2;
        float radius = cell / 4;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean selected = mSelected[row][column];
                mPaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
                mPaint.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
                canvas.drawCircle(left + cell * column + cell / 2, top + cell * row + cell / 2, radius, mPaint);
            }
        }
    }
}

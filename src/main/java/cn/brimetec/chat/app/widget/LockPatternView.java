/*
 * Turns touches into an ordered list of 3×3 cells, draws it as a line through the chosen dots, and
 * reports it to an OnPatternListener. onSizeChanged fixes the grid geometry that hitCell, centerX
 * and centerY all read. Touch events feed points through addHit, which updates the ordered list
 * mPattern and the lookup table mSelected together. onPatternStart fires on the first cell hit,
 * not on touch-down, and onPatternComplete fires on release only if some cell was hit. The host
 * can then recolour the result with setPattern and schedule its removal with
 * postClearPatternRunnable.
 */
package cn.brimetec.chat.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3×3 gesture pad. The user draws a pattern by touching and sliding over the dots; on release
 * the listener gets the cells in drawing order. A cell passed over between two chosen cells in a
 * straight line is added too.
 */
public class LockPatternView extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#A5A5A5");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_ERROR = Color.parseColor("#F4333C");

    /**
     * One dot of the pad; the instances are shared, one per row and column.
     */
    public static class Cell {
        /**
         * Nine shared instances built once, so Cell.of returns the same object for a given row and
         * column; indices outside 0..2 throw ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Cell)) return false;
            Cell cell = (Cell) o;
            return row == cell.row && column == cell.column;
        }

        @Override
        public int hashCode() {
            // row * 3 + column gives each of the nine cells a distinct value from 0 to 8, e.g.
            // (2,1) gives 7.
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    /**
     * How the drawn pattern is coloured: DEFAULT while drawing or accepted, ERROR when refused.
     */
    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    /**
     * mPattern keeps the drawing order, and mSelected mirrors it for a quick already-chosen check
     * and for drawing; the two are only changed together, in select and clearPattern.
     */
    private final List<Cell> mPattern = new ArrayList<>();
    private final boolean[][] mSelected = new boolean[3][3];
    private DisplayMode mDisplayMode = DisplayMode.DEFAULT;
    private OnPatternListener mListener;
    /**
     * True from the first cell hit until release or clear; while it is true, onDraw adds a segment
     * to the finger.
     */
    private boolean mInProgress;
    private float mTouchX;
    private float mTouchY;
    private float mCellSize;
    private float mOffsetX;
    private float mOffsetY;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * One fixed instance, so removeCallbacks can find and drop a clear posted earlier.
     */
    private final Runnable mClearPatternRunnable = this::clearPattern;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mDotPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.mListener = listener;
    }

    /**
     * Redraws the current pattern in the given mode.
     */
    public void setPattern(DisplayMode mode) {
        // Only the colour changes; the cells stay as drawn.
        this.mDisplayMode = mode;
        invalidate();
    }

    /**
     * Clears the pattern after delayMillis (a pending clear is replaced).
     */
    public void postClearPatternRunnable(long delayMillis) {
        removeCallbacks(mClearPatternRunnable);
        postDelayed(mClearPatternRunnable, delayMillis);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(mClearPatternRunnable);
    }

    public void clearPattern() {
        mPattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                mSelected[row][column] = false;
            }
        }
        // Also resets the mode, so a pattern drawn after an error starts in the normal colour.
        mDisplayMode = DisplayMode.DEFAULT;
        mInProgress = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        // The grid is a centred square of the shorter side: a 300×360 view without padding gives
        // 100 px cells, mOffsetX 0, mOffsetY 30, a ring stroke of max(2, 2.5) = 2.5 and a line
        // stroke of 5.
        float size = Math.min(width, height);
        mCellSize = size / 3;
        mOffsetX = getPaddingLeft() + (width - size) / 2;
        mOffsetY = getPaddingTop() + (height - size) / 2;
        mRingPaint.setStrokeWidth(Math.max(2, mCellSize / 40));
        mLinePaint.setStrokeWidth(Math.max(3, mCellSize / 20));
    }

    private float centerX(int column) {
        return mOffsetX + mCellSize * column + mCellSize / 2;
    }

    private float centerY(int row) {
        return mOffsetY + mCellSize * row + mCellSize / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mDisplayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_SELECTED;
        // The line is drawn first so the rings and dots below paint over its ends.
        if (!mPattern.isEmpty()) {
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Cell cell = mPattern.get(i);
                if (i == 0) {
                    mPath.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    mPath.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            // While the finger is down, the path runs on from the last chosen dot to the touch
            // point.
            if (mInProgress) {
                mPath.lineTo(mTouchX, mTouchY);
            }
            mLinePaint.setColor(color);
            canvas.drawPath(mPath, mLinePaint);
        }
        // The ring radius equals the hit radius in hitCell, so a touch registers only inside a
        // drawn ring.
        float ringRadius = mCellSize / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean selected = mSelected[row][column];
                mRingPaint.setColor(selected ? color : COLOR_NORMAL);
                canvas.drawCircle(centerX(column), centerY(row), ringRadius, mRingPaint);
                mDotPaint.setColor(selected ? color : COLOR_NORMAL);
                // Chosen dots grow from a sixth to a third of the ring radius.
                canvas.drawCircle(centerX(column), centerY(row), selected ? ringRadius / 3 : ringRadius / 6, mDotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending delayed clear so it cannot wipe the pattern now
                // being drawn.
                removePostClearPatternRunnable();
                clearPattern();
                mTouchX = x;
                mTouchY = y;
                addHit(x, y);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the user slides
                    // across the pad.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The points batched since the last event are checked too, so a fast swipe does
                // not jump over a cell lying between two reported positions.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addHit(x, y);
                mTouchX = x;
                mTouchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A touch that never hit a cell reports nothing.
                if (mInProgress) {
                    mInProgress = false;
                    invalidate();
                    if (mListener != null) {
                        // The listener gets a copy, so a later clearPattern does not empty the
                        // list it holds.
                        mListener.onPatternComplete(new ArrayList<>(mPattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without calling the listener.
                clearPattern();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Adds the cell under (x, y), if any and not yet chosen; the first one starts the pattern.
     */
    private void addHit(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell == null || mSelected[cell.row][cell.column]) {
            return;
        }
        // The first hit of a gesture starts the pattern, and that hit may come on a move rather
        // than on touch-down.
        if (!mInProgress) {
            mInProgress = true;
            mDisplayMode = DisplayMode.DEFAULT;
            if (mListener != null) {
                mListener.onPatternStart();
            }
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            // A middle cell exists only when both the row sum and the column sum are even. From
            // (0,0) to (2,2) the sums are 2 and 2, giving (1,1); from (0,0) to (1,2) the row sum
            // is 1, so nothing is added; adjacent cells always give an odd sum.
            if ((last.row + cell.row) % 2 == 0 && (last.column + cell.column) % 2 == 0) {
                Cell middle = Cell.of((last.row + cell.row) / 2, (last.column + cell.column) / 2);
                // A middle cell already chosen is not added again, so each cell appears at most
                // once in mPattern.
                if (!mSelected[middle.row][middle.column]) {
                    select(middle);
                }
            }
        }
        select(cell);
        invalidate();
    }

    private void select(Cell cell) {
        mSelected[cell.row][cell.column] = true;
        mPattern.add(cell);
    }

    private Cell hitCell(float x, float y) {
        // Before the first layout the size is 0, and no touch can hit.
        if (mCellSize <= 0) {
            return null;
        }
        // floor rather than a plain cast keeps points just left of or above the grid negative:
        // -0.5 floors to -1 and is rejected instead of becoming 0.
        int column = (int) Math.floor((x - mOffsetX) / mCellSize);
        int row = (int) Math.floor((y - mOffsetY) / mCellSize);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float hitRadius = mCellSize / 3;
        // Only the circle around each centre counts. With 100 px cells and no offset, (150, 40) is
        // 10 px from the centre (150, 50) and hits (0,1), while (195, 50) is 45 px away, beyond
        // the radius of about 33.3, and misses.
        return dx * dx + dy * dy <= hitRadius * hitRadius ? Cell.of(row, column) : null;
    }
}

// Stand-in for the calendar widget's month grid view (small working replacement): subclasses
// draw each day cell through the hooks below.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Draws a month as 6 rows of 7 days (weeks start on Sunday; days of the neighbouring months fill
 * the first and last rows). For every cell it calls onLoopStart, then onDrawSelected (and
 * onDrawScheme too when that returns true) for the selected day, or onDrawScheme for a marked one,
 * and finally onDrawText.
 */
public abstract class MonthView extends BaseView {

    static final int COLUMNS = 7;
    static final int ROWS = 6;
    private static final int DEFAULT_ROW_HEIGHT_DP = 48;

    private List<Calendar> mItems = Collections.emptyList();
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = Collections.emptyMap();

    public MonthView(Context context) {
        super(context);
    }

    /** Called once per draw, after the cell sizes are set. */
    protected void onPreviewHook() {
    }

    /** Called before each cell is drawn, with the cell's top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selected day's background; returning true also draws its mark. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Shows the given 42 days with the given selection and marks (keyed by Calendar.toString()). */
    void setup(List<Calendar> items, Calendar selected, Map<String, Calendar> schemes) {
        mItems = items;
        mSelected = selected;
        mSchemes = schemes;
        invalidate();
    }

    /** The day whose cell holds the point, or null outside the grid. */
    Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || x < 0 || y < 0) {
            return null;
        }
        int column = (int) (x / mItemWidth);
        int row = (int) (y / mItemHeight);
        if (column >= COLUMNS || row >= ROWS || mItems.size() < COLUMNS * ROWS) {
            return null;
        }
        return mItems.get(row * COLUMNS + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : Math.round(ROWS * DEFAULT_ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setItemSize(w / COLUMNS, h / ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItems.size() < COLUMNS * ROWS || mItemWidth <= 0 || mItemHeight <= 0) {
            return;
        }
        onPreviewHook();
        for (int i = 0; i < COLUMNS * ROWS; i++) {
            int x = (i % COLUMNS) * mItemWidth;
            int y = (i / COLUMNS) * mItemHeight;
            onLoopStart(x, y);
            Calendar day = mItems.get(i);
            Calendar mark = mSchemes.get(day.toString());
            boolean hasScheme = mark != null;
            if (hasScheme) {
                day.setScheme(mark.getScheme());
                day.setSchemeColor(mark.getSchemeColor());
            }
            boolean isSelected = day.equals(mSelected);
            if (isSelected) {
                if (onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme) {
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }
}

// Stand-in for the calendar widget's shared cell-view state (small working replacement): the
// cell sizes and paints that month and week views draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /** Text baseline measured from the top of a cell. */
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB);
    protected Paint mCurDayTextPaint = textPaint(0xFFE53935);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSchemePaint = fillPaint(0xFF40DB25);
    protected Paint mSelectedPaint = fillPaint(0x8033B5E5);

    BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint}) {
            paint.setTextSize(textSize);
        }
    }

    /** Sets the cell size and the text baseline inside a cell. */
    void setItemSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = height / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}

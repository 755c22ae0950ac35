/*
 * Draws each day cell of a month grid for the haibin CalendarView MonthView base: a circle in the
 * selected paint for the selected day, an outlined circle for days with a scheme, and the day
 * number. Days with a scheme also get the icon_xiaolian drawable placed over the cell centre with
 * the scheme paint. onPreviewHook sets the shared radius and paint style before the draw hooks use
 * them.
 */
package com.priralio.common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.priralio.common.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 此类只是一个显示单独日期的控件 不包括日历的主布局
 */
public class SimpleMonthView extends MonthView {

    private int mRadius;

    private Context mContext;

    public SimpleMonthView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onPreviewHook() {
        // Integer math: a 144×120 cell gives 120/5 = 24, times 2 = 48, so a circle's diameter is
        // 80% of the shorter side.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        //设置标记画笔属性
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The cell origin is (x, y); the text is centred horizontally at cx and set on the base
        // class baseline offset by y.
        float baselineY = mTextBaseLine + y;
        float cx = x + mItemWidth / 2;

        /*
         * 标记日期绘制图标
         * */
        if (hasScheme) {
            Log.i("selectTime=text", String.valueOf(calendar.getDay()));
            mSchemeTextPaint.setColor(getResources().getColor(R.color.black));
            // Today uses the current-day paint, other in-month days the black scheme paint, and
            // days outside the month the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            int iconX = x + mItemWidth / 2;
            int iconY = y + mItemHeight / 2;
            // This also recolours mSchemePaint, which onDrawScheme uses for its circle outline.
            mSchemePaint.setColor(getResources().getColor(R.color.green));
            // The icon is decoded from resources for each scheme cell drawn.
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_xiaolian);
            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();
            /* 设置图标显示位置 */
            Rect rect = new Rect(iconX - iconWidth / 2,
                    iconY - iconHeight / 2,
                    iconX - iconWidth / 2 + iconWidth + 40,
                    iconY - iconHeight / 2 + iconHeight + 40);
            Rect rect1 = new Rect(0, 0, iconWidth + 40, iconHeight + 40);
            canvas.drawBitmap(icon, rect1, rect, mSchemePaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }


    }

    @Override
    protected void onLoopStart(int x, int y) {
    }

}

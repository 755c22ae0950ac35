/*
 * Draws each day cell of a single-week row for the haibin CalendarView WeekView base, in the same
 * way as the month view: a selected-day circle, an outlined circle for scheme days, the day
 * number, and the icon_xiaolian drawable on scheme days. With one row there is no y offset, so
 * every circle and icon is centred vertically at half the item height.
 */
package com.priralio.common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.priralio.common.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    private int mRadius;

    private Context mContext;

    public SimpleWeekView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the shorter cell side, truncated: 100×90 gives 90/5 = 18, times 2 = 36.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        //设置标记画笔属性
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        /*
         * 获取标记日期的颜色
         * */
        if (hasScheme) {
            mSchemeTextPaint.setColor(getResources().getColor(R.color.black));
            // Scheme days use the current-day paint for today and the black scheme paint
            // otherwise; no other-month paint is used here.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
            int iconX = cx;
            int iconY = mItemHeight / 2;
            // Recolours mSchemePaint green, which is also the paint for onDrawScheme's outline.
            mSchemePaint.setColor(getResources().getColor(R.color.green));
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_xiaolian);
            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();
            /* 设置图标显示位置 */
            Rect rect = new Rect(iconX - iconWidth / 2,
                    iconY - iconHeight / 2,
                    iconX - iconWidth / 2 + iconWidth + 40,
                    iconY - iconHeight / 2 + iconHeight + 40);
            // The source rect starts at the bitmap's top-left; the destination's top-left sits
            // half the icon size up and left of the cell centre.
            Rect rect1 = new Rect(0, 0, iconWidth + 40, iconHeight + 40);
            canvas.drawBitmap(icon, rect1, rect, mSchemePaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }

    }

}

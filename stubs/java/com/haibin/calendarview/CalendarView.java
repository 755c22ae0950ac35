// Stand-in for the calendar widget's month calendar (small working replacement): shows one month
// grid, moves between months, marks days and reports the selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts with today selected and shows the selected day's month through the MonthView subclass
 * named by the layout attribute month_view (a plain one when none is named). A tap on a cell
 * selects that day; scrollToNext/scrollToPre/scrollToCurrent move the selection by a month or
 * back to today. Every change of selection is reported to the OnCalendarSelectListener.
 */
public class CalendarView extends FrameLayout {

    private static final String TAG = "CalendarView";

    private final MonthView monthView;
    private Calendar selected = Calendar.today();
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthViewClass = a.getString(R.styleable.CalendarView_month_view);
        a.recycle();
        monthView = createMonthView(context, monthViewClass);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showSelection();
    }

    private static MonthView createMonthView(Context context, String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                return Class.forName(className).asSubclass(MonthView.class)
                        .getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(TAG, "cannot create month view " + className + ", drawing plain days", e);
            }
        }
        return new PlainMonthView(context);
    }

    public int getCurYear() {
        return Calendar.today().getYear();
    }

    public int getCurMonth() {
        return Calendar.today().getMonth();
    }

    public int getCurDay() {
        return Calendar.today().getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Marks the days whose Calendar.toString() keys are in the map, replacing earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        showSelection();
    }

    public void scrollToNext() {
        moveMonths(1);
    }

    public void scrollToPre() {
        moveMonths(-1);
    }

    public void scrollToCurrent() {
        select(Calendar.today(), false);
    }

    /** Selects the same day (or the month's last day, if shorter) months away. */
    private void moveMonths(int months) {
        int index = selected.getYear() * 12 + selected.getMonth() - 1 + months;
        int year = index / 12;
        int month = index % 12 + 1;
        select(new Calendar(year, month, Math.min(selected.getDay(), daysInMonth(year, month))), false);
    }

    private void select(Calendar day, boolean isClick) {
        selected = new Calendar(day.getYear(), day.getMonth(), day.getDay());
        showSelection();
        if (listener != null) {
            listener.onCalendarSelect(selected, isClick);
        }
    }

    /** Hands the selected day's month grid to the month view. */
    private void showSelection() {
        selected.setCurrentMonth(true);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(selected.getYear(), selected.getMonth() - 1, 1);
        // Back up to the Sunday on or before the 1st.
        first.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - first.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < MonthView.COLUMNS * MonthView.ROWS; i++) {
            Calendar day = new Calendar(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1,
                    first.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == selected.getYear() && day.getMonth() == selected.getMonth());
            items.add(day);
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.setup(items, selected, schemes);
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Touches go to the calendar itself, which turns a tap on a cell into a selection. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Calendar day = monthView.dayAt(event.getX() - monthView.getLeft(), event.getY() - monthView.getTop());
            if (day != null) {
                select(day, true);
            }
        }
        return true;
    }

    public interface OnCalendarSelectListener {
        /** Part of the listener contract; this stand-in sets no date range, so it never reports it. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Used when the layout names no month view: a circle for the selection, a dot for a mark, the day number. */
    private static class PlainMonthView extends MonthView {

        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, Math.min(mItemWidth, mItemHeight) * 0.06f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint)
                            : mOtherMonthTextPaint);
        }
    }
}

// Stand-in for the calendar widget's one-week row view (small working replacement). The stand-in
// CalendarView shows the month grid only, so this base just carries the sizes, paints and hooks a
// week view subclass draws with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Called once per draw, after the cell sizes are set. */
    protected void onPreviewHook() {
    }

    /** Draws the selected day's background; returning true also draws its mark. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}

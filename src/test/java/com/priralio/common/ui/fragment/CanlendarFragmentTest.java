/*
 * Robolectric tests open MainActivity, show its calendar tab and find the CanlendarFragment. They
 * check the month grid's record marks, the day's record list, month stepping, and which tap opens
 * SportAddActivity with which extras. The tap helper turns a date into a touch at the centre of
 * that date's cell. The drawnMarks helper counts marks by drawing the month view and reading the
 * canvas log. The last test deletes a record on the add screen and checks that the calendar
 * reloads when the home screen resumes.
 */
package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.SportAddActivity;
import com.priralio.common.utils.Conts;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The calendar tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CanlendarFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private CanlendarFragment fragment;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private void openTab() {
        // The controller is kept so the last test can pause and resume the home screen around the
        // add screen.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rb_home).performClick();
        TestSupport.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CanlendarFragment) {
                // Keeps the last CanlendarFragment that the activity's fragment manager holds.
                fragment = (CanlendarFragment) f;
            }
        }
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /** Taps the cell of a day in the month grid the calendar shows (7 columns from Sunday, 6 rows). */
    static void tap(CalendarView calendar, LocalDate day) {
        // The month shown is taken from the selected calendar, so callers rely on month steps also
        // moving the selection.
        com.haibin.calendarview.Calendar shown = calendar.getSelectedCalendar();
        LocalDate first = LocalDate.of(shown.getYear(), shown.getMonth(), 1);
        // The grid starts on the Sunday on or before the 1st; getValue() % 7 maps Sunday's 7 to 0
        // and Monday's 1 to 1. For example, if the 1st is a Wednesday (3), the grid starts 3 days
        // earlier and the 10th lands in cell 3+9 = 12, which is column 5, row 1.
        int cell = (int) ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7), day);
        View month = calendar.getChildAt(0);
        // Adds 0.5 to aim at the centre of the column, and below the centre of the row, so the
        // touch falls inside the cell and not on a border.
        float x = month.getLeft() + (cell % 7 + 0.5f) * month.getWidth() / 7;
        float y = month.getTop() + (cell / 7 + 0.5f) * month.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a tap with no movement, which the
        // calendar treats as a click on that cell.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** How many days the month view draws with the record mark (the smiley icon), read from the legacy canvas's drawing log. */
    static int drawnMarks(CalendarView calendar) {
        View month = calendar.getChildAt(0);
        // The month view is drawn into a bitmap of its own size so its draw calls are recorded on
        // this canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888));
        month.draw(canvas);
        // Counts the times the icon name appears in the canvas description. The -1 limit keeps
        // trailing empty pieces, so a mark at the very end is still counted; for example, "x
        // icon_xiaolian" splits into 2 pieces, which is 1 mark.
        return shadowOf(canvas).getDescription().split("icon_xiaolian", -1).length - 1;
    }

    private static String yyyyMMdd(LocalDate day) {
        // BASIC_ISO_DATE writes eight digits with no separators, which is the form the add
        // screen's date extra is compared against.
        return day.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.recyclerView);
    }

    @Test
    @Config(qualifiers = "h900dp") // room for three rows below the calendar
    public void todaysRecordsAreMarkedAndListedByKind() {
        // Records are placed 1, 2 and 3 seconds after local midnight, so all three fall on today
        // and their order is known.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        TestSupport.insert(Conts.type_bike, today + 3000, 5, 30);
        TestSupport.insert(Conts.type_yaling, today + 2000, 50, 10);
        TestSupport.insert(Conts.type_pingban, today + 1000, 0, 90.5);
        openTab();

        // Three records on one day still give a single mark.
        assertEquals(1, drawnMarks((CalendarView) view(R.id.calendarView)));
        assertEquals(View.GONE, view(R.id.tv_empty).getVisibility());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list().getChildCount(); i++) {
            rows.append(((TextView) list().getChildAt(i).findViewById(R.id.tv_content)).getText()).append('|');
        }
        // Rows come latest first: bike (+3s), Conts.type_yaling (+2s), then Conts.type_pingban
        // (+1s). The plank row turns 90.5 minutes into 1 hour, 30 minutes and 30 seconds.
        assertEquals("骑行30分钟,距离5.00千米|哑铃10分钟,数量50个|平板支撑1小时30分钟30秒|", rows.toString());
    }

    @Test
    public void rowOpensItsRecord() {
        CommonBean bean = TestSupport.insert(Conts.type_run, System.currentTimeMillis(), 3, 20);
        openTab();
        list().getChildAt(0).performClick();

        // The row click starts SportAddActivity with the record's id as the "id" extra, so the add
        // screen opens that record.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SportAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bean.getId(), next.getLongExtra("id", -1));
    }

    @Test
    public void tapOnEmptyPastDayOpensAddForBikeOnThatDate() {
        openTab();
        // Steps back a month first, so the tapped 1st is in the past and has no records.
        view(R.id.iv_top_month).performClick();
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        tap((CalendarView) view(R.id.calendarView), day);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SportAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Conts.type_bike, next.getStringExtra("type"));
        // An empty past day opens the add screen for bike, with the tapped date as its "date"
        // extra.
        assertEquals(yyyyMMdd(day), next.getStringExtra("date"));
    }

    @Test
    public void tapOnDayWithRecordsListsThemWithoutOpeningAdd() {
        TestSupport.insert(Conts.type_bike, System.currentTimeMillis(), 5, 30);
        openTab();
        tap((CalendarView) view(R.id.calendarView), LocalDate.now());

        // When a day has records, tapping it only lists them; no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, list().getVisibility());
    }

    @Test
    public void tapOnFutureDayIsRefused() {
        openTab();
        // Tomorrow is in the future, so the tap is refused with a toast and no activity is
        // started.
        tap((CalendarView) view(R.id.calendarView), LocalDate.now().plusDays(1));

        assertEquals("所选日期还没到", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void monthsStepBackAndForward() {
        openTab();
        LocalDate today = LocalDate.now();
        TextView month = (TextView) view(R.id.tv_month_day);
        // The header shows the year, a dash and the month number without zero padding.
        assertEquals(today.getYear() + "-" + today.getMonthValue(), month.getText().toString());

        view(R.id.iv_top_month).performClick();
        LocalDate before = today.minusMonths(1);
        assertEquals(before.getYear() + "-" + before.getMonthValue(), month.getText().toString());

        // From the previous month, two steps forward land on next month.
        view(R.id.iv_next_month).performClick();
        view(R.id.iv_next_month).performClick();
        LocalDate after = today.plusMonths(1);
        assertEquals(after.getYear() + "-" + after.getMonthValue(), month.getText().toString());
    }

    @Test
    public void aMonthsLastRecordDeletedOnTheAddScreenLeavesTheList() {
        TestSupport.insert(Conts.type_bike, System.currentTimeMillis(), 5, 30);
        openTab();
        list().getChildAt(0).performClick();
        // Pauses the home screen, as launching another screen would, so that resume() below sets
        // off its reload.
        controller.pause();
        // The add screen is built from the intent the row click started, so it opens the same
        // record id.
        SportAddActivity add = Robolectric.buildActivity(SportAddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Resuming after the delete, followed by an idle, must redraw the calendar without the
        // mark and show the empty text.
        controller.resume();
        TestSupport.idle();

        assertEquals(0, drawnMarks((CalendarView) view(R.id.calendarView)));
        assertEquals(View.VISIBLE, view(R.id.tv_empty).getVisibility());
    }
}

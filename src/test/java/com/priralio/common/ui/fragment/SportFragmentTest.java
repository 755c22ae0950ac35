/*
 * Builds SportActivity for one sport type passed as the "type" extra, with records seeded through
 * TestSupport.insert, and checks the month totals, the calendar marks, the buttons that start the
 * stopwatch and add screens, taps on past and future days, and month navigation. Each test builds
 * its own activity through open(), which drains the main looper so loaded data is on screen before
 * any assertion. The helpers text(), calendar() and nextStarted() all read from that activity, so
 * they work only after open() has run.
 */
package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.ui.activity.SportActivity;
import com.priralio.common.ui.activity.SportAddActivity;
import com.priralio.common.ui.activity.TimeActivity;
import com.priralio.common.utils.Conts;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One sport's calendar (SportActivity with its SportFragment). */
@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    /**
     * Set by open(); it stays null until a test calls it.
     */
    private SportActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private void open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(SportActivity.class, intent).setup().get();
        // Drains queued main-thread work so the month's records and marks have been applied before
        // the test reads views.
        TestSupport.idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CalendarView calendar() {
        return activity.findViewById(R.id.calendarView);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void monthTotalsAndMarksForTheType() {
        LocalDate today = LocalDate.now();
        // The two bike records from today add up to distance 10 + 5 = 15 (shown as "15.00"), count
        // 2 and time 30 + 60 = 90, shown as "1:30:0"; the run record is another type and the bike
        // record from last month falls in another month, so neither is counted.
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(today), 10, 30);
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(today), 5, 60);
        TestSupport.insert(Conts.type_run, TestSupport.startOf(today), 7, 40);
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(today.minusMonths(1)), 9, 30);
        open(Conts.type_bike);

        assertEquals("骑行", text(R.id.tv_type));
        assertEquals("15.00", text(R.id.tv_distance_value));
        assertEquals("2", text(R.id.tv_count_value));
        assertEquals("1:30:0", text(R.id.tv_time_value));
        // Both of today's bike records fall on one day, so the calendar draws a single mark.
        assertEquals(1, CanlendarFragmentTest.drawnMarks(calendar()));
    }

    @Test
    public void timerButtonOpensTheStopwatch() {
        open(Conts.type_run);
        activity.findViewById(R.id.iv_menu_right).performClick();

        assertEquals(TimeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void addOpensTheAddScreenForTheTypeAndToday() {
        open(Conts.type_run);
        activity.findViewById(R.id.iv_add).performClick();

        Intent next = nextStarted();
        assertEquals(SportAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Conts.type_run, next.getStringExtra("type"));
        // BASIC_ISO_DATE is yyyyMMdd, for example 20240301, so the add screen gets today's date in
        // that text form.
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), next.getStringExtra("date"));
    }

    @Test
    public void tapOnPastDayOpensTheAddScreenForThatDate() {
        open(Conts.type_yaling);
        // Steps back one month so that the day tapped next is in the displayed month; the first of
        // last month is always in the past.
        activity.findViewById(R.id.iv_top_month).performClick();
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        CanlendarFragmentTest.tap(calendar(), day);

        Intent next = nextStarted();
        assertEquals(SportAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Conts.type_yaling, next.getStringExtra("type"));
        assertEquals(day.format(DateTimeFormatter.BASIC_ISO_DATE), next.getStringExtra("date"));
    }

    @Test
    public void tapOnFutureDayIsRefused() {
        open(Conts.type_bike);
        // Tomorrow is in the future, so the tap must raise the toast and start no activity.
        CanlendarFragmentTest.tap(calendar(), LocalDate.now().plusDays(1));

        assertEquals("所选日期还没到", TestSupport.toastText());
        assertNull(nextStarted());
    }

    @Test
    public void monthStepsAndBackToToday() {
        LocalDate today = LocalDate.now();
        open(Conts.type_bike);
        // The label shows only the month number followed by 月, so it wraps at a year boundary, for
        // example December plus one month gives "1月".
        assertEquals(today.getMonthValue() + "月", text(R.id.tv_month_day));

        activity.findViewById(R.id.iv_next_month).performClick();
        assertEquals(today.plusMonths(1).getMonthValue() + "月", text(R.id.tv_month_day));
        activity.findViewById(R.id.iv_top_month).performClick();
        // One step forward and two back leave the calendar one month before the current one.
        activity.findViewById(R.id.iv_top_month).performClick();
        assertEquals(today.minusMonths(1).getMonthValue() + "月", text(R.id.tv_month_day));

        // fl_current must return to the current month and also select today, as the check on the
        // selected calendar day shows.
        activity.findViewById(R.id.fl_current).performClick();
        assertEquals(today.getMonthValue() + "月", text(R.id.tv_month_day));
        com.haibin.calendarview.Calendar selected = calendar().getSelectedCalendar();
        assertEquals(today, LocalDate.of(selected.getYear(), selected.getMonth(), selected.getDay()));
    }
}

/*
 * Robolectric tests open MainActivity's statistics tab and find the DataFragment page titled
 * Conts.type_bike inside StatisticsFragment. Records go in through TestSupport.insert(type, time,
 * total work, minutes). The tests read the page's summary TextViews for the month, then switch
 * ranges and step months. The click helper idles after each click, because the range buttons
 * ignore a second click until the looper runs. Further tests check that the empty view and list
 * rows start SportAddActivity with the right extras, and that the page survives the home page
 * being recreated.
 */
package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.SportAddActivity;
import com.priralio.common.utils.Conts;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The statistics tab, one DataFragment per type; the first tab is bike. */
@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private DataFragment bike;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Selects the statistics tab, then idles so its child pages exist before findBike searches
        // them.
        main.findViewById(R.id.rb_tongji).performClick();
        TestSupport.idle();
        findBike();
    }

    /** The pages are the statistics tab's own fragments. */
    private void findBike() {
        // Only fragments of StatisticsFragment are searched. If no bike page is found, bike keeps
        // its old value, which is why the recreate test nulls it first.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StatisticsFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof DataFragment && Conts.type_bike.equals(((DataFragment) f).title)) {
                        bike = (DataFragment) f;
                    }
                }
            }
        }
    }

    /** Clicks a view of the bike page; the range buttons ignore a second click until the looper runs. */
    private void click(int id) {
        bike.getView().findViewById(id).performClick();
        TestSupport.idle();
    }

    private String text(int id) {
        // Reads through bike's view, so it needs findBike to have found a page with a view.
        return ((TextView) bike.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void monthTotalsOfTheBikeTab() {
        long now = System.currentTimeMillis();
        // Two bike rows and one run row, all now. The run row must not be counted on the bike
        // page.
        TestSupport.insert(Conts.type_bike, now, 10, 30);
        TestSupport.insert(Conts.type_bike, now, 5, 60);
        TestSupport.insert(Conts.type_run, now, 7, 40);
        openTab();

        // Month totals add up the bike rows: distance 10+5 = 15, count 2, and time 30+60 = 90
        // minutes shown as 1:30:0. Speed is 15 over 1.5 hours = 10.00, and calories are 187.5+750
        // = 937.5.
        assertEquals("15.00", text(R.id.tv_distance_value));
        assertEquals("2", text(R.id.tv_count_value));
        assertEquals("1:30:0", text(R.id.tv_time_value));
        assertEquals("10.00", text(R.id.tv_speed_value));
        // 30/60*50*30/(10*0.4) + 60/60*50*30/(5*0.4)
        assertEquals("937.50", text(R.id.tv_kal_value));
        assertEquals("时速", text(R.id.tv_speed_text));
    }

    @Test
    public void aRowWithNoDistanceCountsNoCalories() {
        // The bike edit dialog stores an empty distance as 0.
        TestSupport.insert(Conts.type_bike, System.currentTimeMillis(), 0, 30);
        openTab();
        // With zero distance, the calorie expression would divide by zero. The row is expected to
        // read 0 instead.
        View row = ((RecyclerView) bike.getView().findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("卡路里：0", ((TextView) row.findViewById(R.id.tv_cal)).getText().toString());
    }

    @Test
    public void pagesComeBackWithTheirTypeWhenTheHomePageIsRecreated() {
        TestSupport.insert(Conts.type_bike, System.currentTimeMillis(), 10, 30);
        openTab();
        // recreate() replaces the activity and its fragments; main is reassigned so later lookups
        // use the new instance.
        main = controller.recreate().get();
        TestSupport.idle();
        bike = null;
        findBike();
        assertEquals("10.00", text(R.id.tv_distance_value));
    }

    @Test
    public void rangesChangeWhatIsCounted() {
        LocalDate today = LocalDate.now();
        // Rows sit now, one month back and two years back, each with 1 distance and 30 minutes.
        // The month range counts only the current row.
        TestSupport.insert(Conts.type_bike, System.currentTimeMillis(), 1, 30);
        LocalDate lastMonth = today.minusMonths(1);
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(lastMonth), 1, 30);
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(today.minusYears(2)), 1, 30);
        openTab();
        assertEquals("1", text(R.id.tv_count_value));

        click(R.id.tv_year);
        assertEquals(String.valueOf(today.getYear()), text(R.id.tv_date));
        // The year range counts last month's row only when it falls in the same year; in January
        // it falls in the year before.
        assertEquals(lastMonth.getYear() == today.getYear() ? "2" : "1", text(R.id.tv_count_value));

        click(R.id.tv_total);
        assertEquals("3", text(R.id.tv_count_value));

        click(R.id.tv_week);
        // The week range keeps only today's row, because the row one month back is at least 28
        // days earlier.
        assertEquals("1", text(R.id.tv_count_value));

        click(R.id.tv_month);
        assertEquals("1", text(R.id.tv_count_value));
    }

    @Test
    public void stepsMoveTheMonthShown() {
        LocalDate today = LocalDate.now();
        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyy.MM");
        // The only row is one month back with distance 4, so the current month shows 0 and
        // stepping back shows 4.00.
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(today.minusMonths(1)), 4, 30);
        openTab();
        assertEquals(today.format(month), text(R.id.tv_date));
        assertEquals("0", text(R.id.tv_count_value));

        click(R.id.iv_top_month);
        assertEquals(today.minusMonths(1).format(month), text(R.id.tv_date));
        assertEquals("4.00", text(R.id.tv_distance_value));

        click(R.id.iv_next_month);
        click(R.id.iv_next_month);
        // Two forward steps from the previous month land on next month, which has no rows.
        assertEquals(today.plusMonths(1).format(month), text(R.id.tv_date));
        assertEquals("0", text(R.id.tv_count_value));
    }

    @Test
    public void emptyViewOpensAddForTheTypeAndToday() {
        openTab();
        View empty = bike.getView().findViewById(R.id.rl_empty);
        // With no records, the empty view is visible and clickable.
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SportAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Conts.type_bike, next.getStringExtra("type"));
        // The empty view opens the add screen for this page's type and today's date as eight
        // digits.
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), next.getStringExtra("date"));
    }

    @Test
    public void rowOpensItsRecord() {
        CommonBean bean = TestSupport.insert(Conts.type_bike, System.currentTimeMillis(), 10, 30);
        openTab();
        ((RecyclerView) bike.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SportAddActivity.class.getName(), next.getComponent().getClassName());
        // The row's record id is passed as the "id" extra, and -1 is used as the default, so a
        // missing extra fails the check.
        assertEquals(bean.getId(), next.getLongExtra("id", -1));
    }
}

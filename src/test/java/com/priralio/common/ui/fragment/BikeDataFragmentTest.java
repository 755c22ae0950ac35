/*
 * Robolectric tests open StatisticsActivity and move its ViewPager to page 0 (Conts.type_bike) or
 * page 1 (Conts.type_yaling). They then find that page's BikeDataFragment among the child
 * fragments, matching on its title. The tests insert records through TestSupport.insert(type,
 * time, total work, minutes) and read the summary TextViews. They switch range tabs, then drive
 * the row edit dialog and the delete confirmation, checking both the stored CommonBean and the
 * refreshed view. The controller field is kept so a test can recreate the activity and find the
 * restored page again.
 */
package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.activity.StatisticsActivity;
import com.priralio.common.utils.Conts;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bike statistics screen, one BikeDataFragment per tab (bike first, dumbbell second). */
@RunWith(RobolectricTestRunner.class)
public class BikeDataFragmentTest {

    private ActivityController<StatisticsActivity> controller;
    private StatisticsActivity activity;
    /**
     * Reassigned by each find; the tests read every view through it.
     */
    private BikeDataFragment page;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private void open(int tab) {
        // setup() runs the activity through create, start and resume; the idle that follows lets
        // the pager attach its pages before the page switch.
        controller = Robolectric.buildActivity(StatisticsActivity.class).setup();
        activity = controller.get();
        TestSupport.idle();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        TestSupport.idle();
        // Any tab other than 0 is looked up as Conts.type_yaling.
        find(tab == 0 ? Conts.type_bike : Conts.type_yaling);
    }

    /** The pages are the statistics fragment's own fragments. */
    private void find(String type) {
        // Cleared first, so a search that finds nothing leaves null instead of a page from an
        // earlier activity. This matters after recreate.
        page = null;
        for (Fragment statistics : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : statistics.getChildFragmentManager().getFragments()) {
                // Pages are told apart by their title field only; if several match, the last one
                // found wins.
                if (f instanceof BikeDataFragment && type.equals(((BikeDataFragment) f).title)) {
                    page = (BikeDataFragment) f;
                }
            }
        }
    }

    private View view(int id) {
        // Fails with a NullPointerException if find matched no page or the page has no view yet.
        return page.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Clicks a range tab; the tabs ignore a second click until the looper runs. */
    private void click(int id) {
        view(id).performClick();
        TestSupport.idle();
    }

    /** Taps the first row and returns the edit dialog it opens. */
    private AlertDialog editFirstRow() {
        ((RecyclerView) view(R.id.recyclerView)).getChildAt(0).performClick();
        // The row click shows the dialog right away, so the most recent AlertDialog is the edit
        // dialog for that row.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(AlertDialog dialog, String input) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(input);
        // No idle follows the confirm, so the assertions after it see only what the click itself
        // changed synchronously.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void rangesAndTotalsOfTheBikeTab() {
        LocalDate today = LocalDate.now();
        // Bike rows sit at today (10 distance, 30 minutes), one month back and two years back (5
        // and 60 each). A Conts.type_yaling row today checks that other types are left out of the
        // bike page.
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(today), 10, 30);
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(today.minusMonths(1)), 5, 60);
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(today.minusYears(2)), 5, 60);
        TestSupport.insert(Conts.type_yaling, TestSupport.startOf(today), 50, 10);
        open(0);

        // The default range counts only today's row: 10 in half an hour gives a speed of 20.00.
        // Calories are 30/60*50*30/(10*0.4) = 187.5, and the time is printed as unpadded
        // hours:minutes:seconds.
        assertEquals("10.00", text(R.id.tv_distance_value));
        assertEquals("1", text(R.id.tv_count_value));
        assertEquals("0:30:0", text(R.id.tv_time_value));
        assertEquals("20.00", text(R.id.tv_speed_value));
        assertEquals("187.50", text(R.id.tv_kal_value));

        click(R.id.tv_total);
        // The total range adds all three bike rows, 10+5+5 = 20. The count is 3, so the
        // Conts.type_yaling row is not counted.
        assertEquals("20.00", text(R.id.tv_distance_value));
        assertEquals("3", text(R.id.tv_count_value));
        click(R.id.tv_day);
        assertEquals("1", text(R.id.tv_count_value));
        // Stepping back from the day range gives a span holding none of the inserted rows, so the
        // count drops to 0.
        click(R.id.iv_top_month);
        assertEquals("0", text(R.id.tv_count_value));
    }

    @Test
    public void pagesComeBackWithTheirTypeWhenTheScreenIsRecreated() {
        TestSupport.insert(Conts.type_yaling, TestSupport.startOf(LocalDate.now()), 50, 10);
        open(1);
        // recreate() destroys the activity and builds a new one. The old page instance is gone, so
        // the page is searched for again by type.
        activity = controller.recreate().get();
        TestSupport.idle();
        find(Conts.type_yaling);
        // The restored page still knows it is Conts.type_yaling: the distance label reads 总数量 and
        // the value shows the 50 count instead of a distance.
        assertEquals("总数量", text(R.id.tv_distance_text));
        assertEquals("50.00", text(R.id.tv_distance_value));
    }

    @Test
    public void distanceDialogRefusesATrailingDotAndStoresANumber() {
        CommonBean bean = TestSupport.insert(Conts.type_bike, TestSupport.startOf(LocalDate.now()), 10, 30);
        open(0);
        AlertDialog dialog = editFirstRow();
        // A bike row is prefilled as a decimal (10.0), while the Conts.type_yaling row below is
        // prefilled as the whole number 50.
        assertEquals("10.0", ((EditText) dialog.findViewById(R.id.et_name)).getText().toString());

        // A trailing dot is refused with a toast; the stored total stays 10 and the dialog stays
        // open for another try.
        confirm(dialog, "12.");
        assertEquals("输入不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals(10.0, DB.commonDao().selectId(bean.getId()).getTotalWork(), 0);
        assertTrue(dialog.isShowing());

        confirm(dialog, "12.5");
        assertEquals(12.5, DB.commonDao().selectId(bean.getId()).getTotalWork(), 0);
        assertFalse(dialog.isShowing());
        // The summary shows 12.50 without an idle, so saving and refreshing happen within the
        // confirm click.
        assertEquals("12.50", text(R.id.tv_distance_value));
    }

    @Test
    public void countDialogRefusesEmptyInput() {
        CommonBean bean = TestSupport.insert(Conts.type_yaling, TestSupport.startOf(LocalDate.now()), 50, 10);
        open(1);
        AlertDialog dialog = editFirstRow();
        assertEquals("50", ((EditText) dialog.findViewById(R.id.et_name)).getText().toString());

        // For Conts.type_yaling an empty count is refused with its own toast, and the stored 50 is
        // kept.
        confirm(dialog, "");
        assertEquals("输入数量！", ShadowToast.getTextOfLatestToast());
        assertEquals(50.0, DB.commonDao().selectId(bean.getId()).getTotalWork(), 0);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void deleteAfterConfirmRemovesTheRow() {
        CommonBean bean = TestSupport.insert(Conts.type_bike, TestSupport.startOf(LocalDate.now()), 10, 30);
        open(0);
        AlertDialog dialog = editFirstRow();
        dialog.findViewById(R.id.tv_delete).performClick();
        // Delete only opens a second dialog; the row is still stored until that dialog's OK is
        // pressed.
        assertEquals(1, DB.commonDao().select().size());
        // The confirmation is the most recent dialog of any kind, so ShadowDialog is used here
        // rather than ShadowAlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertNull(DB.commonDao().selectId(bean.getId()));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, view(R.id.rl_empty).getVisibility());
        assertEquals("0", text(R.id.tv_count_value));
    }
}

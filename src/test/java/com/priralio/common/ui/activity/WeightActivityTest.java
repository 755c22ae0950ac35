/*
 * Robolectric tests drive WeightActivity's weight log through its record button, list rows and
 * entry dialog. Each test checks three things after an action: the BodyBean rows in DB.bodyDao(),
 * the empty view, and the first list row or chart point. The enter helper opens a dialog from a
 * clicked view, types a weight, confirms it and idles the looper, so the activity's refresh has
 * run before the assertions. A refused entry leaves the dialog showing and the table untouched. An
 * entry made from an existing row or from today's record button edits that row instead of adding
 * one.
 */
package com.priralio.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BodyBean;
import com.priralio.common.utils.DateUtils;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The weight log, its list, chart and add/edit/delete dialog. */
@RunWith(RobolectricTestRunner.class)
public class WeightActivityTest {

    @Before
    public void setUp() {
        // Each test expects the body table to start empty: select().get(0) is taken as the row
        // just added, and the refusal test asserts the table is still empty at its end.
        TestSupport.reset();
    }

    private static Dialog enter(View opener, String weight) {
        // The opener must show its dialog within this click, because the next line takes whatever
        // dialog was shown most recently.
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_weight)).setText(weight);
        // Confirms without checking the result; callers decide from the returned dialog's
        // isShowing() whether the entry was accepted or refused.
        dialog.findViewById(R.id.tv_ok).performClick();
        // Runs the work posted by the confirm click, so the list, empty view and chart are up to
        // date before anything reads them.
        TestSupport.idle();
        return dialog;
    }

    /**
     * Returns the view of the list's first row; it is null when the list is empty.
     */
    private static View firstRow(WeightActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Under Robolectric a RecyclerView has no children until it is measured and laid out. Zero
        // specs plus a 1080x1920 layout give it room to bind at least its first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void addingTodaysWeightShowsItInTheListAndChart() {
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());

        // The record button opens the dialog for today, so the stored row's time is checked
        // against the start of today rather than the current moment.
        enter(activity.findViewById(R.id.tv_weight_record), "65.5");

        BodyBean stored = DB.bodyDao().select().get(0);
        assertEquals(TestSupport.startOf(LocalDate.now()), stored.getDateTime());
        assertEquals(65.5f, stored.getWeight(), 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_empty).getVisibility());
        // The typed 65.5 is shown with two decimals and a kg suffix, so a row's text is not the
        // raw input.
        assertEquals("65.50kg", ((TextView) firstRow(activity).findViewById(R.id.tv_weight)).getText().toString());
        LineChart chart = activity.findViewById(R.id.chartTall);
        Entry point = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(65.5f, point.getY(), 0f);
        XAxis xAxis = chart.getXAxis();
        // The chart's x-axis formatter must turn the point's x back into today's date as
        // yyyy.MM.dd. The expected text is built with the same DateUtils.l2s pattern from the
        // current time.
        assertEquals(DateUtils.l2s(System.currentTimeMillis(), "yyyy.MM.dd"),
                xAxis.getValueFormatter().getFormattedValue(point.getX(), xAxis));
    }

    @Test
    public void emptyZeroOrNonNumericWeightIsRefused() {
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        // Three inputs are refused the same way: an empty field, a zero weight and a lone dot that
        // parses to no number. Each one gets the same toast and leaves the dialog open.
        for (String weight : new String[]{"", "0", "."}) {
            // Clears the toasts from the previous pass, so the toast read below belongs to this
            // input.
            ShadowToast.reset();
            Dialog dialog = enter(activity.findViewById(R.id.tv_weight_record), weight);
            assertEquals("请输入体重", TestSupport.toastText());
            assertTrue(dialog.isShowing());
            // Closes the refused dialog before the next input opens a fresh one from the record
            // button.
            dialog.dismiss();
        }
        assertTrue(DB.bodyDao().select().isEmpty());
    }

    @Test
    public void aRowOpensItsWeightForEditAndDelete() {
        BodyBean bean = new BodyBean();
        bean.setDateTime(TestSupport.startOf(LocalDate.now()));
        bean.setWeight(70f);
        // The row is inserted before the activity is built, so it appears in the list on the first
        // load. Its id is kept to check that the edit changes this row rather than adding a new
        // one.
        long id = DB.bodyDao().insert(bean);
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();

        Dialog edit = enter(firstRow(activity), "72");
        // A dialog opened from an existing row shows the delete action; the count of 1 below
        // confirms that the 72 replaced the 70 in place.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(72f, DB.bodyDao().selectId(id).getWeight(), 0f);
        assertEquals(1, DB.bodyDao().select().size());

        // Today's row is also what the record button reopens.
        activity.findViewById(R.id.tv_weight_record).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The field reads 72.0, not the typed 72, which shows it is filled from the stored float.
        assertEquals("72.0", ((EditText) again.findViewById(R.id.et_weight)).getText().toString());
        // Here delete removes the row at once, with no second confirmation dialog, and the list
        // falls back to its empty view.
        again.findViewById(R.id.tv_delete).performClick();

        assertTrue(DB.bodyDao().select().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());
    }
}

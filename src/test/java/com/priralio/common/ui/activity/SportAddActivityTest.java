/*
 * Tests the screen that adds, edits and deletes a record. New records are opened with a "type" and
 * a "date" extra for the fixed DATE, and existing rows with an "id" extra. Each quantity is
 * entered on three WheelViews whose selected index is the value shown. Saving is a click on
 * tv_save followed by TestSupport.idle(). Results are read back through DB.commonDao(): the
 * category, totalWork, timeLength in minutes, and dateTime. A new save brings up a punch dialog,
 * and closing it finishes the screen with result code 1000.
 */
package com.priralio.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.view.PunchSuccessDialog;
import com.priralio.common.ui.view.WheelView;
import com.priralio.common.utils.Conts;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Add, edit and delete a record. */
@RunWith(RobolectricTestRunner.class)
public class SportAddActivityTest {

    private static final String DATE = "20240315";
    /**
     * This is local midnight of the DATE day in the system zone, in epoch millis. A new record
     * saved for DATE is expected to carry exactly this dateTime.
     */
    private static final long DATE_MILLIS = LocalDate.of(2024, 3, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static SportAddActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportAddActivity.class)
                .putExtra("type", type).putExtra("date", DATE);
        return Robolectric.buildActivity(SportAddActivity.class, intent).setup().get();
    }

    /**
     * Only the id is passed, with no type or date extras.
     */
    private static SportAddActivity edit(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportAddActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(SportAddActivity.class, intent).setup().get();
    }

    private static WheelView wheel(SportAddActivity add, int id) {
        return add.findViewById(id);
    }

    /** Sets the wheels with the given ids to the given indexes (the index is the value). */
    private static void set(SportAddActivity add, int[] ids, int... values) {
        for (int i = 0; i < ids.length; i++) {
            wheel(add, ids[i]).setSeletion(values[i]);
        }
    }

    /**
     * Joins the three selected items with spaces, for example "5 3 20" for a stored distance of
     * 5.32.
     */
    private static String shown(SportAddActivity add, int[] ids) {
        return wheel(add, ids[0]).getSeletedItem() + " " + wheel(add, ids[1]).getSeletedItem() + " " + wheel(add, ids[2]).getSeletedItem();
    }

    /**
     * Each quantity has three wheels, largest part first. Distance wheels 5, 3, 20 save as 5.32
     * and 7, 0, 5 as 7.005. Count wheels 1, 2, 34 save as 1234. Time wheels 1, 30, 30 save as 90.5
     * minutes.
     */
    private static final int[] DISTANCE = {R.id.wv_km, R.id.wv_bm, R.id.wv_m};
    private static final int[] COUNT = {R.id.wv_k, R.id.wv_b, R.id.wv};
    private static final int[] TIME = {R.id.wv_hour, R.id.wv_min, R.id.wv_sec};

    private static void save(SportAddActivity add) {
        add.findViewById(R.id.tv_save).performClick();
        TestSupport.idle();
    }

    @Test
    public void newDistanceRecordSavedUntouchedStoresFiveKmInThirtyMinutesThenCloses() {
        SportAddActivity add = open(Conts.type_bike);
        // The wheels are left untouched, so their starting values 5 and 30 are what gets stored.
        save(add);

        List<CommonBean> rows = DB.commonDao().select();
        assertEquals(1, rows.size());
        assertEquals(Conts.type_bike, rows.get(0).getCategory());
        assertEquals(5.0, rows.get(0).getTotalWork(), 0);
        assertEquals(30.0, rows.get(0).getTimeLength(), 0);
        assertEquals(DATE_MILLIS, rows.get(0).getDateTime());

        // The punch dialog keeps the activity open until its close icon is tapped, and only then
        // does the screen finish with result 1000.
        Dialog punch = ShadowDialog.getLatestDialog();
        assertTrue(punch instanceof PunchSuccessDialog);
        assertFalse(add.isFinishing());
        punch.findViewById(R.id.iv_close).performClick();
        assertTrue(add.isFinishing());
        assertEquals(1000, shadowOf(add).getResultCode());
    }

    @Test
    public void newCountRecordStartsAtZeroSoSavingUntouchedAsksForACount() {
        SportAddActivity add = open(Conts.type_yaling);
        save(add);

        // The count wheels start at 0, not at 100.
        assertEquals("请选择数量", TestSupport.toastText());
        // The refused save writes no row.
        assertTrue(DB.commonDao().select().isEmpty());
    }

    @Test
    public void zeroDistanceOrZeroTimeIsRefused() {
        // An all-zero distance and an all-zero time are each refused with their own toast, and
        // neither writes a row.
        SportAddActivity add = open(Conts.type_run);
        set(add, DISTANCE, 0, 0, 0);
        save(add);
        assertEquals("请选择距离", TestSupport.toastText());

        SportAddActivity plank = open(Conts.type_pingban);
        set(plank, TIME, 0, 0, 0);
        save(plank);
        assertEquals("请选择时间", TestSupport.toastText());
        assertTrue(DB.commonDao().select().isEmpty());
    }

    @Test
    public void wheelsAddUpToKilometresCountsAndMinutes() {
        SportAddActivity bike = open(Conts.type_bike);
        set(bike, DISTANCE, 5, 3, 20);
        set(bike, TIME, 1, 30, 30);
        save(bike);
        SportAddActivity dumbbell = open(Conts.type_yaling);
        set(dumbbell, COUNT, 1, 2, 34);
        save(dumbbell);

        // selectTime by day millis and category finds each saved row. The bike's distance is 5 +
        // 0.3 + 0.02 = 5.32 and its time is 60 + 30 + 0.5 = 90.5 minutes, while the count is 1000
        // + 200 + 34 = 1234.
        assertEquals(5.32, DB.commonDao().selectTime(DATE_MILLIS, Conts.type_bike).get(0).getTotalWork(), 1e-9);
        assertEquals(90.5, DB.commonDao().selectTime(DATE_MILLIS, Conts.type_bike).get(0).getTimeLength(), 1e-9);
        assertEquals(1234, DB.commonDao().selectTime(DATE_MILLIS, Conts.type_yaling).get(0).getTotalWork(), 0);
    }

    @Test
    public void editingShowsTheRecordOnTheWheelsAndSavingUpdatesIt() {
        // Loading splits the stored values back onto the wheels: 5.32 becomes 5, 3, 20, 90.5
        // becomes 1, 30, 30, and 1234 becomes 1, 2, 34.
        CommonBean bean = TestSupport.insert(Conts.type_bike, DATE_MILLIS, 5.32, 90.5);
        SportAddActivity add = edit(bean.getId());
        assertEquals("5 3 20", shown(add, DISTANCE));
        assertEquals("1 30 30", shown(add, TIME));
        CommonBean count = TestSupport.insert(Conts.type_yaling, DATE_MILLIS, 1234, 10);
        assertEquals("1 2 34", shown(edit(count.getId()), COUNT));

        set(add, DISTANCE, 7, 0, 5);
        save(add);
        assertEquals(7.005, DB.commonDao().selectId(bean.getId()).getTotalWork(), 1e-9);
        assertEquals(2, DB.commonDao().select().size());
        assertTrue(add.isFinishing());
        assertEquals(1000, shadowOf(add).getResultCode());
    }

    @Test
    public void addingOnADayThatHasThatRecordEditsIt() {
        CommonBean bean = TestSupport.insert(Conts.type_bike, DATE_MILLIS, 2, 10);
        // A new bike record on a day that already has one loads that row, so the km wheel shows 2.
        // Saving then updates that row instead of adding a second, and its timeLength of 10 is
        // kept.
        SportAddActivity add = open(Conts.type_bike);
        assertEquals("2", wheel(add, R.id.wv_km).getSeletedItem());
        save(add);

        assertEquals(1, DB.commonDao().select().size());
        assertEquals(10.0, DB.commonDao().selectId(bean.getId()).getTimeLength(), 1e-9);
        assertTrue(add.isFinishing());
    }

    @Test
    public void deleteAfterConfirmRemovesTheRow() {
        CommonBean bean = TestSupport.insert(Conts.type_run, DATE_MILLIS, 3, 20);
        SportAddActivity add = edit(bean.getId());
        // The first tap only opens a confirmation, and the row is still there until its OK is
        // tapped.
        add.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, DB.commonDao().select().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertNull(DB.commonDao().selectId(bean.getId()));
        assertTrue(add.isFinishing());
        assertEquals(1000, shadowOf(add).getResultCode());
    }

    @Test
    public void punchDialogShareOpensTheShareCardAndStarTheStore() {
        SportAddActivity add = open(Conts.type_bike);
        save(add);
        // The punch dialog's share button starts ShareActivity and finishes this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_share).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertTrue(add.isFinishing());

        SportAddActivity other = open(Conts.type_run);
        save(other);
        // The star button starts the market page for this app's package name, and the result code
        // is still 1000.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_star).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + other.getPackageName(), market.getDataString());
        assertEquals(1000, shadowOf(other).getResultCode());
    }

    @Test
    public void typeMenuChangesTheHeaderAndTheSavedCategory() {
        SportAddActivity add = open(Conts.type_bike);
        TextView header = add.findViewById(R.id.tv_date);
        assertEquals("03.15(骑行)", header.getText().toString());
        // The header shows the date and the type name. Clicking it opens a popup menu, and its run
        // entry switches the type, changing both the header and the category that is saved.
        header.performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_run).performClick();

        assertTrue(header.getText().toString().startsWith("03.15(跑步"));
        save(add);
        assertEquals(Conts.type_run, DB.commonDao().select().get(0).getCategory());
    }

    @Test
    public void switchingTheTypeOfALoadedRecordSavesItAsTheNewType() {
        CommonBean bean = TestSupport.insert(Conts.type_run, DATE_MILLIS, 5, 30);
        SportAddActivity add = edit(bean.getId());
        add.findViewById(R.id.tv_date).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Switching a loaded run record to the fuwocheng type means its value is then set on the
        // count wheels. Saving 0, 0, 40 stores 40 under the same id with the new category.
        menu.findViewById(R.id.tv_fuwocheng).performClick();
        set(add, COUNT, 0, 0, 40);
        save(add);

        CommonBean saved = DB.commonDao().selectId(bean.getId());
        assertEquals(Conts.type_fuwocheng, saved.getCategory());
        assertEquals(40, saved.getTotalWork(), 0);
    }
}

/*
 * Checks the DateUtils parsing, formatting and day-distance rules against MARCH_1, a fixed local
 * midnight, so the expectations do not depend on the day the test runs. Text that does not parse
 * gives 0 rather than an exception. The last test fixes MyAxisValueFormatter's grouped kilometre
 * labels.
 */
package com.priralio.common.utils;

import static org.junit.Assert.assertEquals;

import com.priralio.common.TestSupport;
import com.priralio.common.ui.view.MyAxisValueFormatter;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date rules the screens rest on, and the chart's kilometre labels. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * One hour in milliseconds; the day offsets below are built from it, for example 47 * HOUR.
     */
    private static final long HOUR = 3600_000L;

    /** Local midnight of 1 March 2024, a Friday. */
    private static final long MARCH_1 = new GregorianCalendar(2024, 2, 1).getTimeInMillis();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void textToMillisGivesZeroForWhatDoesNotParse() throws Exception {
        assertEquals(0, DateUtils.stringToLong("no date", "yyyyMMdd"));
        assertEquals(MARCH_1, DateUtils.stringToLong("20240301", "yyyyMMdd"));
        assertEquals(MARCH_1, DateUtils.getLongDate("2024-03-01", "yyyy-MM-dd").longValue());
        // getLongDate returns 0 here, although stringToLong parses the same text with the same
        // pattern, so the two methods cannot stand in for each other.
        assertEquals(0, DateUtils.getLongDate("20240301", "yyyyMMdd").longValue());
        assertEquals(0, DateUtils.getLongDate("march-1", "yyyy-MM-dd").longValue());
    }

    @Test
    public void hoursAndMinutesToMinutes() {
        // 8 * 60 + 30 = 510 minutes; text without exactly one colon, or with seconds added, gives
        // 0.
        assertEquals(510, DateUtils.hmToLong("08:30"));
        assertEquals(0, DateUtils.hmToLong("0830"));
        assertEquals(0, DateUtils.hmToLong("08:30:15"));
    }

    @Test
    public void weekdayNames() {
        assertEquals("周五", DateUtils.weekStr(MARCH_1));
        // MARCH_1 plus two days is Sunday 3 March, and plus eight days is Saturday 9 March.
        assertEquals("周日", DateUtils.weekStr(MARCH_1 + 2 * 24 * HOUR));
        assertEquals("周六", DateUtils.weekStr(MARCH_1 + 8 * 24 * HOUR));
    }

    @Test
    public void dateTextsAndDayDistances() {
        // getDate accepts either millisecond text or a date string and returns yyyy-MM-dd; 10
        // hours past midnight is still 1 March.
        assertEquals("2024-03-01", DateUtils.getDate(String.valueOf(MARCH_1 + 10 * HOUR)));
        assertEquals("2020-05-06", DateUtils.getDate("2020-05-06 12:00"));
        assertEquals("2020-05-06", DateUtils.getDate("2020-05-06"));

        assertEquals(3, DateUtils.differentDaysByMillisecond("2024-03-01", "2024-03-04", "yyyy-MM-dd"));
        // The sign follows the order of the two dates: a later first date gives a negative count.
        assertEquals(-3, DateUtils.differentDaysByMillisecond("2024-03-04", "2024-03-01", "yyyy-MM-dd"));

        // getDistanceTime counts whole days regardless of order, so 47 hours gives 1 and 23 hours
        // gives 0.
        assertEquals(1, DateUtils.getDistanceTime(MARCH_1, MARCH_1 + 47 * HOUR));
        assertEquals(1, DateUtils.getDistanceTime(MARCH_1 + 47 * HOUR, MARCH_1));
        assertEquals(0, DateUtils.getDistanceTime(MARCH_1, MARCH_1 + 23 * HOUR));
    }

    @Test
    public void axisLabelsAreGroupedKilometres() {
        MyAxisValueFormatter formatter = new MyAxisValueFormatter();
        // 1234.56 is rounded to one decimal and grouped by thousands.
        assertEquals("1,234.6 km", formatter.getFormattedValue(1234.56f, null));
        assertEquals("0.0 km", formatter.getFormattedValue(0f, null));
    }
}

/*
 * Pins the two static stopwatch formatters: CircleTimeListener.getFormatHMS turns milliseconds
 * into hours:minutes:seconds and drops the leftover milliseconds, and
 * CircleTimeListener2.getFormatHMS turns them into minutes:seconds.centiseconds; neither caps its
 * leading field.
 */
package com.priralio.common.ui.view;

import static org.junit.Assert.assertEquals;

import com.priralio.common.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two stopwatch text formats. */
@RunWith(RobolectricTestRunner.class)
public class CircleTimeListenerTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void hoursMinutesSecondsTruncateAndHoursDoNotWrap() {
        assertEquals("00:00:00", CircleTimeListener.getFormatHMS(999));
        // 3725000 ms is 3725 s, that is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", CircleTimeListener.getFormatHMS(3725000));
        assertEquals("23:59:59", CircleTimeListener.getFormatHMS(86399999));
        // 360000000 ms is 100 h, printed with three digits instead of wrapping at 24.
        assertEquals("100:00:00", CircleTimeListener.getFormatHMS(360000000L));
    }

    @Test
    public void minutesSecondsCentisecondsAndMinutesDoNotWrap() {
        assertEquals("00:00.00", CircleTimeListener2.getFormatHMS(9));
        // 65439 ms is 65 s and 439 ms, which gives 1 min, 5 s and 43 centiseconds; the last
        // millisecond is dropped.
        assertEquals("01:05.43", CircleTimeListener2.getFormatHMS(65439));
        assertEquals("00:59.99", CircleTimeListener2.getFormatHMS(59999));
        // 3600000 ms is 60 min, kept as minutes instead of rolling into hours.
        assertEquals("60:00.00", CircleTimeListener2.getFormatHMS(3600000));
    }
}

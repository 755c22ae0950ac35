package com.priralio.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.common.R;
import com.priralio.common.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stopwatch screen. The timer reads System.currentTimeMillis(); instrumenting its
 * package lets Robolectric answer that from the looper clock, so the test can move time on. The
 * ticks run a little late on that clock (each redraw takes a frame), so only whole seconds are
 * asserted.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static int icon(ImageView button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startPauseAndResetTheStopwatch() {
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_time);
        ImageView start = activity.findViewById(R.id.btn_start);

        start.performClick();
        assertEquals(R.mipmap.icon_stop, icon(start));
        TestSupport.advance(1500);
        String paused = time.getText().toString();
        assertTrue(paused, paused.matches("00:01\\.\\d\\d"));

        start.performClick();
        assertEquals(R.mipmap.icon_start, icon(start));
        TestSupport.advance(3000);
        assertEquals(paused, time.getText().toString());

        start.performClick();
        TestSupport.advance(1000);
        assertTrue(time.getText().toString().startsWith("00:02."));

        activity.findViewById(R.id.btn_init).performClick();
        assertEquals("00:00:00", time.getText().toString());
        assertEquals(R.mipmap.icon_start, icon(start));
        TestSupport.advance(1000);
        assertEquals("00:00:00", time.getText().toString());

        start.performClick();
        TestSupport.advance(1500);
        assertTrue("a new run starts from zero", time.getText().toString().startsWith("00:01."));
    }
}

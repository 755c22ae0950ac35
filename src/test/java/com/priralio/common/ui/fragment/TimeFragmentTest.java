package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The time tab, the first tab of the home page. The timer reads System.currentTimeMillis();
 * instrumenting its package lets Robolectric answer that from the looper clock. The ticks run a
 * little late on that clock, so the advances leave half a second of margin.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeFragmentTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void startCountsPauseHoldsAndStopResetsToZero() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView time = main.findViewById(R.id.tv_time);
        View start = main.findViewById(R.id.btn_start);
        assertEquals("00:00:00", time.getText().toString());

        start.performClick();
        TestSupport.advance(3500);
        assertEquals("00:00:03", time.getText().toString());

        start.performClick();
        TestSupport.advance(5000);
        assertEquals("00:00:03", time.getText().toString());

        start.performClick();
        TestSupport.advance(2000);
        assertEquals("00:00:05", time.getText().toString());

        main.findViewById(R.id.btn_init).performClick();
        assertEquals("00:00:00", time.getText().toString());
        TestSupport.advance(2000);
        assertEquals("00:00:00", time.getText().toString());

        start.performClick();
        TestSupport.advance(1500);
        assertEquals("a new run starts from zero", "00:00:01", time.getText().toString());
    }
}

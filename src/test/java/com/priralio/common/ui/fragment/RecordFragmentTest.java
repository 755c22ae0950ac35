/*
 * Opens MainActivity, switches to the record tab and reads RecordFragment's list by binding each
 * adapter position into a fresh view holder, so all twelve rows are read whatever is on screen.
 * The row names must match, in the same order, the tab titles of StatisticsFragment's TabLayout,
 * so the two screens share one ordering of sport types. Tapping the fourth row must start
 * SportActivity with the "ropeskip" type extra.
 */
package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.SportActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The record tab lists the sport types and opens one sport's calendar. */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Returns the first attached fragment of the given class, or fails the test with an
     * AssertionError naming that class when no such fragment is attached.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void listsTheTwelveTypesAndATapOpensThatSport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click on rb_main followed by draining the main looper must leave RecordFragment
        // attached, or tab() throws.
        main.findViewById(R.id.rb_main).performClick();
        TestSupport.idle();
        RecyclerView list = tab(main, RecordFragment.class).rv_list;

        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding holders by hand reads every position, including ones a laid-out
            // list would not have created.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("骑行", "跑步", "爱爱", "跳绳", "俯卧撑", "哑铃",
                "仰卧起坐", "深蹲", "平板支撑", "腹肌训练", "走路", "瑜伽"), rows);
        // StatisticsFragment must also be attached here; its tab at index i must carry the same
        // name as row i.
        TabLayout statisticsTabs = tab(main, StatisticsFragment.class).getView().findViewById(R.id.tab_layout);
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(rows.get(i), statisticsTabs.getTabAt(i).getText().toString());
        }

        // Position 3 is the fourth row, "跳绳", whose type extra is "ropeskip";
        // findViewHolderForAdapterPosition only returns a holder the list has laid out, so this
        // row must be on screen after the idle.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ropeskip", started.getStringExtra("type"));
    }
}

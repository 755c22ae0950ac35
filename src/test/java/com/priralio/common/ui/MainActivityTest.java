/*
 * Drives the home activity under Robolectric. Each test builds it with start() or an
 * ActivityController, lets queued work run through TestSupport.idle(), and then checks which tab
 * fragment is visible, how many dialogs came up, or which activity was launched. adsShown() tells
 * full-screen ads apart from the update offer by counting only shown dialogs that are not
 * AlertDialogs. assertOnlyShown() compares the five tab fields against one expected fragment. The
 * ad tests set ADUtils.fullScreenVideoAd before starting, and the store-prompt test steps the
 * yearly "addSport" counter through ServiceUtills before each start.
 */
package com.priralio.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.ServiceUtills;
import com.priralio.stubs.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The home page's tabs, its start-up ad or store prompt, and its update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test, so each test starts from a reset state with the stub server already
     * up before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        StubServer.start();
    }

    /**
     * setup() takes the activity through create, start and resume. TestSupport.idle() then
     * processes work posted during start-up before the caller asserts on ads, prompts or tabs.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        return main;
    }

    /** Full-screen ads shown so far (the update offer, which may also come up, is an AlertDialog). */
    private static int adsShown() {
        // Shown dialogs are recorded over the whole test, so the count adds up across repeated
        // start() calls. That is why the second start in
        // startShowsTheFullScreenAdUnlessSwitchedOff still expects 1.
        int ads = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!(dialog instanceof AlertDialog)) {
                ads++;
            }
        }
        return ads;
    }

    /**
     * Each of the five tabs must be hidden exactly when it is not the expected one. The check
     * fails if a second tab is visible or the expected one is hidden, and the simple class name
     * labels the failing tab.
     */
    private static void assertOnlyShown(MainActivity main, Fragment shown) {
        Fragment[] tabs = {main.timeFragment, main.recordFragment, main.homeFragment, main.statisticsFragment, main.myFragment};
        for (Fragment tab : tabs) {
            assertEquals(tab.getClass().getSimpleName(), tab != shown, tab.isHidden());
        }
    }

    @Test
    public void radioButtonsSwitchTheTabs() {
        MainActivity main = start();
        assertOnlyShown(main, main.timeFragment);

        // buttons and tabs are paired by index: clicking buttons[i] must leave only tabs[i]
        // visible. The walk starts on the My tab and ends back on the time tab that start-up
        // shows.
        int[] buttons = {R.id.rb_mine, R.id.rb_main, R.id.rb_home, R.id.rb_tongji, R.id.rb_time};
        Fragment[] tabs = {main.myFragment, main.recordFragment, main.homeFragment, main.statisticsFragment, main.timeFragment};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            TestSupport.idle();
            assertOnlyShown(main, tabs[i]);
        }
    }

    @Test
    public void recreatedHomeKeepsOneOfEachTabAndTheTabShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_mine).performClick();
        TestSupport.idle();

        // recreate() destroys and rebuilds the activity. The manager must then hold exactly five
        // fragments, so the restored tabs are reused rather than added again, and the My tab
        // picked before recreation is still the one shown.
        MainActivity main = controller.recreate().get();
        TestSupport.idle();
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        assertOnlyShown(main, main.myFragment);
    }

    @Test
    public void startShowsTheFullScreenAdUnlessSwitchedOff() {
        // A non-empty full-screen ad id is set so the ad can show at start.
        ADUtils.fullScreenVideoAd = "947000001";
        start();
        assertEquals(1, adsShown());

        // With key_isInsertAd stored as false the second start adds no ad, so the running count
        // stays at 1.
        SPStaticUtils.put(Conts.key_isInsertAd, false);
        start();
        assertEquals(1, adsShown());
    }

    @Test
    public void thirdAndTenthRecordOfTheYearAskForAStarInstead() {
        ADUtils.fullScreenVideoAd = "947000001";
        // For each target, 3 and then 10, the yearly "addSport" counter is raised to that value.
        // Starting must then open the store page instead of the ad and move the counter one past,
        // for example from 3 to 4.
        for (int count : new int[] {3, 10}) {
            while (ServiceUtills.getYearTime("addSport") < count) {
                ServiceUtills.addYearTime("addSport");
            }
            start();

            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.priralio.common", store.getDataString());
            assertEquals(count + 1, ServiceUtills.getYearTime("addSport"));
            assertEquals(0, adsShown());
        }
        // The counter now stands at 11, which is neither 3 nor 10, so this start launches no
        // activity and shows the single ad.
        start();
        assertNull("other counts show the ad", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, adsShown());
    }

    @Test
    public void showAdEventShowsTheFullScreenAd() {
        start();
        assertEquals(0, adsShown());

        // With no ad id set, start() showed nothing. After setting one, posting the "showAd"
        // string on the default EventBus must bring up exactly one ad.
        ADUtils.fullScreenVideoAd = "947000001";
        EventBus.getDefault().post("showAd");
        TestSupport.idle();
        assertEquals(1, adsShown());
    }

    @Test
    public void startOffersTheNewerVersion() {
        start();
        // The offer arrives asynchronously, so the test waits until any AlertDialog exists. It
        // then expects that dialog to be showing with the newer version in its title.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertTrue(shadowOf(offer).getTitle().toString().contains("1.1.0"));
    }
}

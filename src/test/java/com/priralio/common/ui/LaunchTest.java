/*
 * Drives SplashActivity under Robolectric against StubServer to check first-launch consent and the
 * ad-settings fetch on later launches. setUp resets shared state and starts the server, and
 * tearDown restores the ad-settings URL and the served folder that some tests change. A stored
 * answer of 1 marks a later launch. Analytics and ad set-up are detected through their log tags.
 * The move to the home screen is timed by advancing the main looper's clock.
 */
package com.priralio.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.MainApplication;
import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.ui.start.SplashActivity;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.NetUtils;
import com.priralio.common.utils.SharedPUtils;
import com.priralio.stubs.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The first launch asks for consent, later launches fetch the ad settings. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Saved so tearDown can restore the URL that one test points at a missing file.
     */
    private final String adsSetUrl = NetUtils.API_ADS_SET;
    /**
     * Saved because serveAdsSet points this property at a temporary folder.
     */
    private final String servedDir = System.getProperty("stub.server.dir");

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        StubServer.start();
    }

    @After
    public void tearDown() {
        NetUtils.API_ADS_SET = adsSetUrl;
        System.setProperty("stub.server.dir", servedDir);
    }

    private static void answeredBefore() {
        // 1 is the stored agree answer, so the launch runs as if the user had agreed on an earlier
        // launch.
        SharedPUtils.putInt(RuntimeEnvironment.getApplication(), CommUtils.KEY_IS_SHOW_PRIVACYDIALOG, 1);
    }

    /** The stand-ins log their set-up under these tags and nothing else. */
    private static boolean analyticsAndAdsSetUp() {
        boolean analytics = !ShadowLog.getLogsForTag("UMConfigure").isEmpty();
        // The two tags must agree, so a set-up where only one side ran fails here instead of
        // passing as either state.
        assertEquals(analytics, !ShadowLog.getLogsForTag("TTAdSdk").isEmpty());
        return analytics;
    }

    /** Serves this adsSet.json for the rest of the test. */
    private void serveAdsSet(String json) throws Exception {
        // The file goes under the relative path json/bike/adsSet.json of the folder that
        // stub.server.dir is then set to.
        File adsSet = new File(temp.getRoot(), "json/bike/adsSet.json");
        adsSet.getParentFile().mkdirs();
        Files.write(adsSet.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.server.dir", temp.getRoot().getPath());
    }

    private static void assertHomeAfterTwoSeconds(SplashActivity splash) {
        // Nothing starts before the delay. Only after 2000 ms of looper time must MainActivity be
        // started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.advance(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchAgreeOpensHomeAndIsRemembered() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Before consent, neither log tag has any entry.
        assertFalse("nothing is set up before the user agrees", analyticsAndAdsSetUp());
        privacy.findViewById(R.id.tv_agree).performClick();
        assertTrue(analyticsAndAdsSetUp());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The agree answer is now stored, so the new splash opens no dialog and the latest dialog
        // is still privacy.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame("a second launch asks no more", privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstLaunchDisagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();

        assertTrue(splash.isFinishing());
        // Disagree finishes the splash without starting any activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSetsUpAnalyticsAndAdsAtStart() {
        answeredBefore();
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(analyticsAndAdsSetUp());
    }

    @Test
    public void laterLaunchShowsTheChannelsSplashAdThenHome() {
        answeredBefore();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The ad fetch answers from a background thread, so the test waits until the splash ad has
        // put a view into the container.
        TestSupport.waitFor(() -> container.getChildCount() > 0);

        // These ids and the insert-ad flag come from the ad settings served by default.
        assertEquals("887000001", ADUtils.splashAd);
        assertEquals("947000001", ADUtils.fullScreenVideoAd);
        assertTrue(SPStaticUtils.getBoolean(Conts.key_isInsertAd));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After 3000 ms of looper time, the splash has moved on to MainActivity.
        TestSupport.advance(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchTakesTheEntryOfTheAppsChannel() throws Exception {
        answeredBefore();
        // Only the second entry has the app's channel. Its insertAdId i1 is taken, and its
        // splashAd false leaves the container empty.
        serveAdsSet("{\"data\":[{\"channel\":\"store2\",\"splashAd\":true,\"splashAdId\":\"s2\",\"insertAdId\":\"i2\"},"
                + "{\"channel\":\"official\",\"splashAd\":false,\"splashAdId\":\"s1\",\"insertAdId\":\"i1\"}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The insert-ad id is the one value set, so its arrival shows the reply was handled.
        TestSupport.waitFor(() -> !ADUtils.fullScreenVideoAd.isEmpty());

        assertEquals("i1", ADUtils.fullScreenVideoAd);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertHomeAfterTwoSeconds(splash);
    }

    @Test
    public void laterLaunchWithNoEntryForTheAppsChannelGoesHomeAfterTwoSeconds() throws Exception {
        answeredBefore();
        // Neither entry has the app's channel, so no ad id is set and the splash goes home after
        // the plain delay.
        serveAdsSet("{\"data\":[{\"channel\":\"huawei\",\"splashAd\":true,\"splashAdId\":\"s2\"},"
                + "{\"channel\":\"xiaomi\",\"splashAd\":true,\"splashAdId\":\"s3\"}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing visible changes, so the test waits until the move home is scheduled on the main
        // looper.
        TestSupport.waitFor(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

        assertHomeAfterTwoSeconds(splash);
        assertEquals("", ADUtils.splashAd);
    }

    @Test
    public void laterLaunchWithNoConnectionGoesHomeAfterTwoSeconds() {
        answeredBefore();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The check runs right after setup, with no waiting, so the move home must already be
        // scheduled by then.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertHomeAfterTwoSeconds(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void laterLaunchWithServerErrorGoesHomeAfterTwoSeconds() {
        answeredBefore();
        // No file exists at this path, so the server answers with an error.
        NetUtils.API_ADS_SET = "http://www.appdata.example/json/bike/missing.json";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The error answer schedules the move home; wait for it to be scheduled.
        TestSupport.waitFor(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

        assertHomeAfterTwoSeconds(splash);
        // The failed fetch leaves the splash ad id empty.
        assertEquals("", ADUtils.splashAd);
    }
}

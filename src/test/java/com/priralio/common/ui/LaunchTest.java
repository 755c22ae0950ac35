package com.priralio.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPStaticUtils;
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

/** Jobs 1 and 2: the first launch asks for consent, later launches fetch the ad settings. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final String adsSetUrl = NetUtils.API_ADS_SET;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        StubServer.start();
    }

    @After
    public void tearDown() {
        NetUtils.API_ADS_SET = adsSetUrl;
    }

    private static void answeredBefore() {
        SharedPUtils.putInt(RuntimeEnvironment.getApplication(), CommUtils.KEY_IS_SHOW_PRIVACYDIALOG, 1);
    }

    @Test
    public void firstLaunchAgreeOpensHomeAndIsRemembered() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_agree).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame("a second launch asks no more", privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstLaunchDisagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchShowsTheChannelsSplashAdThenHome() {
        answeredBefore();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        TestSupport.waitFor(() -> container.getChildCount() > 0);

        assertEquals("887000001", ADUtils.splashAd);
        assertEquals("947000001", ADUtils.fullScreenVideoAd);
        assertTrue(SPStaticUtils.getBoolean(Conts.key_isInsertAd));
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.advance(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchTakesTheEntryOfTheAppsChannel() throws Exception {
        answeredBefore();
        File adsSet = new File(temp.getRoot(), "json/bike/adsSet.json");
        adsSet.getParentFile().mkdirs();
        Files.write(adsSet.toPath(), ("{\"data\":[{\"channel\":\"store2\",\"splashAd\":true,\"splashAdId\":\"s2\",\"insertAdId\":\"i2\"},"
                + "{\"channel\":\"official\",\"splashAd\":false,\"splashAdId\":\"s1\",\"insertAdId\":\"i1\"}]}").getBytes(StandardCharsets.UTF_8));
        String served = System.getProperty("stub.server.dir");
        System.setProperty("stub.server.dir", temp.getRoot().getPath());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestSupport.waitFor(() -> !ADUtils.fullScreenVideoAd.isEmpty());

            assertEquals("i1", ADUtils.fullScreenVideoAd);
            assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
            TestSupport.advance(2000);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty("stub.server.dir", served);
        }
    }

    @Test
    public void laterLaunchWithServerErrorGoesHomeAfterTwoSeconds() {
        answeredBefore();
        NetUtils.API_ADS_SET = "http://www.appdata.example/json/bike/missing.json";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The error answer schedules the move home; wait for it to be scheduled.
        TestSupport.waitFor(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.advance(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ADUtils.splashAd);
    }
}

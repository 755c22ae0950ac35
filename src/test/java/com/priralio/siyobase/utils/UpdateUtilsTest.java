/*
 * Runs UpdateUtils.checkUpdata against the stub server from a freshly built UpdateInfoActivity and
 * checks the three outcomes. A newer version opens a dialog whose positive button starts an
 * ACTION_VIEW for the download url. A version that is not newer gives a toast only when showLatest
 * is true. A failed fetch shows nothing. The check helper waits until the answer has been posted
 * to the main looper and then runs it. The last test reads the version screen itself.
 */
package com.priralio.siyobase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.ui.activity.UpdateInfoActivity;
import com.priralio.stubs.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check against the local server, and the version info screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {

    /**
     * In the stub server's usual files, this URL gives an update whose version name is 1.1.0.
     */
    private static final String UPDATE_URL = "http://www.updates.example/news/bike/update.json";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private UpdateInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        StubServer.start();
        // Each test gets a new UpdateInfoActivity, used both as the context for checkUpdata and as
        // the screen whose views the last test reads.
        activity = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
    }

    /** Checks and waits until the answer, whatever it is, has been handled on the main thread. */
    private void check(String url, boolean showLatest) throws InterruptedException {
        // Drains earlier work first, so the wait loop below only sees what the check posts.
        TestSupport.idle();
        UpdateUtils.checkUpdata(activity, url, showLatest);
        // Loops while the main looper has nothing queued, at most 250 × 20 ms = 5 s; every
        // outcome, failure included, must post something within that time or the assertion fails.
        for (int i = 0; shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            assertTrue("no answer within 5 s", i < 250);
            Thread.sleep(20);
        }
        // Runs the posted answer so its dialog or toast exists before the test looks.
        TestSupport.idle();
    }

    @Test
    public void newerVersionIsOfferedAndOpensTheDownload() throws Exception {
        check(UPDATE_URL, false);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getTitle().toString().contains("1.1.0"));

        // The positive button must start a view intent for the apk url from the update file.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.appdata.example/download/app.apk", download.getDataString());
    }

    @Test
    public void noNewerVersionToastsOnlyWhenAsked() throws Exception {
        File update = new File(temp.getRoot(), "news/bike/update.json");
        update.getParentFile().mkdirs();
        // Version code 1 and name 1.0.0 match the installed version shown by the last test, so
        // this update is not newer.
        Files.write(update.toPath(), "{\"versionCode\":1,\"versionName\":\"1.0.0\",\"url\":\"http://x.example/a.apk\"}"
                .getBytes(StandardCharsets.UTF_8));
        String served = System.getProperty("stub.server.dir");
        System.setProperty("stub.server.dir", temp.getRoot().getPath());
        try {
            check(UPDATE_URL, false);
            assertNull(TestSupport.toastText());

            // The same answer with showLatest true must toast that the app is up to date, and must
            // still show no dialog.
            check(UPDATE_URL, true);
            assertEquals("已是最新版本", TestSupport.toastText());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            System.setProperty("stub.server.dir", served);
        }
    }

    @Test
    public void failedFetchChangesNothing() throws Exception {
        // The file is missing, so even with showLatest true neither a toast nor a dialog may
        // appear.
        check("http://www.updates.example/news/bike/missing.json", true);

        assertNull(TestSupport.toastText());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void versionInfoShowsTheAppNameAndVersion() {
        // The version text is "版本号：" followed by the installed version name, 1.0.0.
        assertEquals("运动记录", ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("版本号：1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }
}

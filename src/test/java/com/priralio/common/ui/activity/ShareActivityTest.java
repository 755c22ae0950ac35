/*
 * Tests the share screen. It sums today's records on a card, lets a tile pick the card background,
 * saves the card as an image, and sends that image to WeChat through a content Uri. Records are
 * inserted with TestSupport.insert before the activity starts, so the summary shown at start-up
 * includes them. Storage permission is either granted through the application shadow or withheld
 * to test the request flow. savedCard() expects exactly one file in the external cache dir, and
 * assertSharedToWeChat() checks the send intent that is posted one second after a tap.
 */
package com.priralio.common.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.ServiceUtills;

import java.time.LocalDate;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The share card, its backgrounds, saving it and handing it to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static ShareActivity start() {
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String text(ShareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The one card image saved so far. */
    private static File savedCard(ShareActivity activity) {
        // Fails unless exactly one file exists, so a test that saves a second time must delete the
        // first card beforehand.
        File[] files = activity.getExternalCacheDir().listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    /** Checks the WeChat intent started one second after the tap and that its stream is the saved card. */
    private static void assertSharedToWeChat(ShareActivity activity, String screen) {
        // Nothing is started at the tap itself. Only after the clock moves on by 1000 ms does the
        // send intent appear, addressed explicitly to the WeChat package and to the given screen
        // class.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.advance(1000);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals("com.tencent.mm.ui.tools." + screen, share.getComponent().getClassName());
        // The stream must be a content Uri with the app's provider authority, and its last segment
        // must be the saved card's file name.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.priralio.common.provider", stream.getAuthority());
        assertEquals(savedCard(activity).getName(), stream.getLastPathSegment());
        // The app's FileProvider serves it (opening it would need java.io opened to reflection).
        try (Cursor row = activity.getContentResolver().query(stream, null, null, null, null)) {
            // The row's SIZE column must equal the file's length, which shows the provider maps
            // this Uri to that same file.
            row.moveToFirst();
            assertEquals(savedCard(activity).length(), row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void todaysRecordsAreSummedOnTheCard() {
        // There are three records: a run at the start of today, a plank one hour later, and a bike
        // one millisecond before today's start, which falls on yesterday. Only the first two
        // count, so the name line lists those two types and the time is 30 + 15.5 = 45.5 minutes,
        // formatted by ServiceUtills.timeHMS2.
        TestSupport.insert(Conts.type_run, TestSupport.startOf(LocalDate.now()), 5, 30);
        TestSupport.insert(Conts.type_pingban, TestSupport.startOf(LocalDate.now()) + 3600_000, 0, 15.5);
        TestSupport.insert(Conts.type_bike, TestSupport.startOf(LocalDate.now()) - 1, 20, 60);
        ShareActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_today_info).getVisibility());
        assertEquals("平板支撑 | 跑步 ", text(activity, R.id.tv_name));
        assertEquals(ServiceUtills.timeHMS2(45.5), text(activity, R.id.tv_time_length));
    }

    @Test
    public void summaryIsHiddenWithoutRecordsAndShowsKilometresForOneDistance() {
        TestSupport.insert(Conts.type_run, TestSupport.startOf(LocalDate.now()) - 1, 5, 30);
        // A record dated only one millisecond before today still leaves today empty, so the
        // summary is INVISIBLE.
        assertEquals(View.INVISIBLE, start().findViewById(R.id.ll_today_info).getVisibility());

        // A single distance record of 3.456 shows its distance rounded to two decimals with "km"
        // in place of the type names, and its 20 minutes as the time text.
        TestSupport.insert(Conts.type_run, TestSupport.startOf(LocalDate.now()), 3.456, 20);
        ShareActivity activity = start();
        assertEquals("3.46km", text(activity, R.id.tv_name));
        assertEquals("20分钟", text(activity, R.id.tv_time_length));
    }

    @Test
    public void aTileChangesTheBackgroundAndSaveWritesTheCard() {
        grantStorage();
        ShareActivity activity = start();
        View card = activity.findViewById(R.id.iv_share);
        RecyclerView tiles = activity.findViewById(R.id.rv_list);
        // Clicking the second tile (child index 1) sets the card view's background to bg_share_2.
        tiles.getChildAt(1).performClick();
        assertEquals(R.drawable.bg_share_2, shadowOf(card.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.iv_save).performClick();

        Bitmap saved = BitmapFactory.decodeFile(savedCard(activity).getPath());
        View shareArea = activity.findViewById(R.id.rl_share);
        // The saved image must have exactly the width and height of the rl_share area.
        assertEquals(shareArea.getWidth(), saved.getWidth());
        assertEquals(shareArea.getHeight(), saved.getHeight());
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionTheShareAsksAndGoesOnWhenGranted() {
        // Without storage permission, a tap on the moments button requests WRITE_EXTERNAL_STORAGE
        // with code 1 and writes nothing to the cache dir. Robolectric records the permission
        // request as a started activity with the REQUEST_PERMISSIONS action.
        ShareActivity activity = start();
        activity.findViewById(R.id.iv_share_pyq).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(0, activity.getExternalCacheDir().list().length);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        grantStorage();
        // After granting, onRequestPermissionsResult is called by hand with code 1. The share must
        // then resume and end on the timeline screen.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSharedToWeChat(activity, "ShareToTimeLineUI");
    }

    @Test
    public void weChatButtonsShareTheSavedCard() {
        grantStorage();
        ShareActivity activity = start();
        activity.findViewById(R.id.iv_share_wx).performClick();
        assertSharedToWeChat(activity, "ShareImgUI");

        // The first share left one card, and deleting it keeps savedCard()'s single-file check
        // valid for the second share.
        savedCard(activity).delete();
        activity.findViewById(R.id.iv_share_pyq).performClick();
        assertSharedToWeChat(activity, "ShareToTimeLineUI");
    }
}

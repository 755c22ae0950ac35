/*
 * Follows the avatar from camera to screen. The home activity is opened on the My tab and stopped,
 * and the editor starts the camera with request code 101. The camera result leads to a crop
 * request with code 103 on the same Uri. The cropped bitmap returned in the "data" extra is
 * written as a PNG in the external cache dir, its path is stored under the "user_header"
 * preference, and it is shown. Restarting the home activity and opening a fresh editor then check
 * that both read the kept file back.
 */
package com.priralio.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.utils.SelectPhotoUtils;
import com.priralio.stubs.StubServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A photo taken, cropped, kept under "user_header" and shown as the avatar. */
@RunWith(RobolectricTestRunner.class)
public class EditAvatorActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        StubServer.start();
        // As on a device, the public Downloads folder lies inside external storage (Robolectric
        // keeps them apart, which leaves the camera's file outside the FileProvider's roots).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    }

    @Test
    public void cameraPhotoIsCroppedKeptAndShown() {
        // The home activity is left stopped on the My tab, so that restarting and resuming it
        // later must show the new avatar.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.rb_mine).performClick();
        home.pause().stop();
        EditAvatorActivity activity = Robolectric.buildActivity(EditAvatorActivity.class).setup().get();
        activity.findViewById(R.id.tv_edit).performClick();
        // Tapping the edit text opens the picture dialog, and its camera entry starts the capture.
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_camera).performClick();

        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, camera.requestCode);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The EXTRA_OUTPUT Uri must be the one kept in SelectPhotoUtils.imageUri, because the crop
        // request is expected to carry that same Uri as its data.
        assertEquals(photo, SelectPhotoUtils.imageUri);

        // A RESULT_OK camera result with no data intent is enough to move on to cropping.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(103, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());

        // The crop result carries a 40 by 30 bitmap. Its width of 40 is the mark checked in the
        // saved file, in the editor's ImageView, in the home header and in a fresh editor.
        Bitmap cropped = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The preference holds a full path. Its parent must be the external cache dir, and its
        // name must end in .PNG.
        File kept = new File(SPStaticUtils.getString("user_header"));
        assertEquals(activity.getExternalCacheDir(), kept.getParentFile());
        assertTrue(kept.getName().endsWith(".PNG"));
        assertEquals(40, BitmapFactory.decodeFile(kept.getPath()).getWidth());
        // assertSame shows that the editor displays the very bitmap from the result, not one
        // decoded again from the file.
        assertSame(cropped, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_avator)).getDrawable()).getBitmap());

        // Back on the My tab, and on the avatar screen opened again, the kept avatar shows.
        home.restart().start().resume();
        // The home header shows the kept image as a circular RoundedBitmapDrawable.
        RoundedBitmapDrawable header = (RoundedBitmapDrawable) ((ImageView) home.get().findViewById(R.id.iv_header)).getDrawable();
        assertTrue(header.isCircular());
        assertEquals(40, header.getBitmap().getWidth());
        EditAvatorActivity again = Robolectric.buildActivity(EditAvatorActivity.class).setup().get();
        assertEquals(40, ((BitmapDrawable) ((ImageView) again.findViewById(R.id.iv_avator)).getDrawable()).getBitmap().getWidth());
    }
}

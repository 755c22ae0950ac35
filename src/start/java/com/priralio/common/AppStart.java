package com.priralio.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.start.SplashActivity;
import com.priralio.stubs.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the app under Robolectric, its host here, with the local
 * stand-in of the app's servers running, answers the first-run privacy dialog, and shows the home
 * page: prints what the screen shows and writes a PNG of it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("== Splash, privacy dialog: " + texts(privacy.getWindow().getDecorView()));
        privacy.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The update check runs on a background thread and answers on the main looper.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == privacy; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + ": " + texts(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != privacy && dialog.isShowing()) {
            System.out.println("== Dialog over it: " + texts(dialog.getWindow().getDecorView()));
        }

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
        StubServer.stop();
    }

    /** The texts of the shown views, in layout order. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

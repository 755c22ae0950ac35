// Stand-in for the ad service's full-screen video ad (plain stand-in: shows a placeholder dialog,
// no video).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class TTFullScreenVideoAd {

    private static final long SHOW_TIME_MS = 3000;

    /** Shows a full-screen placeholder that closes itself after 3 seconds. */
    public void showFullScreenVideoAd(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setText("视频广告占位 (Video ad placeholder)");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setTextSize(20);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(0xFF4E342E);
        dialog.setContentView(placeholder);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, SHOW_TIME_MS);
    }
}

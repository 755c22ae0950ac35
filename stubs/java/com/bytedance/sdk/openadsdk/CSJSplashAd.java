// Stand-in for the ad service's splash ad (plain stand-in: shows a placeholder, no real ad).
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A loaded splash ad. Once it is shown and has a listener, the listener hears onSplashAdShow and,
 * 3 seconds later, onSplashAdClose as if the countdown had run out.
 */
public class CSJSplashAd {

    /** The close type reported when the 3 second countdown ends. */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 1;
    private static final long SHOW_TIME_MS = 3000;

    private SplashAdListener listener;
    private boolean shown;
    private boolean showReported;

    public void showSplashView(ViewGroup container) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告占位 (Ad placeholder)");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setTextSize(20);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(0xFF37474F);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }
        });
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        reportShowIfReady();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
        reportShowIfReady();
    }

    private void reportShowIfReady() {
        if (!shown || listener == null || showReported) {
            return;
        }
        showReported = true;
        final SplashAdListener shownTo = listener;
        shownTo.onSplashAdShow(this);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shownTo.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        }, SHOW_TIME_MS);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}

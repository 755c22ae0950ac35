// Stand-in for the ad service's ad loader (plain stand-in: no ads are fetched; any non-empty
// placement id "loads" a placeholder ad).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Loads ads. Results are reported on the main looper, as a network load would be. */
public class TTAdNative {

    /** The error code reported for a request without a placement id. */
    private static final int ERROR_NO_CODE_ID = 40004;
    private static final String NO_CODE_ID_MESSAGE = "empty ad code id";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeoutMs) {
        final boolean hasId = adSlot != null && !TextUtils.isEmpty(adSlot.getCodeId());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!hasId) {
                    listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, NO_CODE_ID_MESSAGE));
                    return;
                }
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(new CSJSplashAd());
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        final boolean hasId = adSlot != null && !TextUtils.isEmpty(adSlot.getCodeId());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!hasId) {
                    listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID_MESSAGE);
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}

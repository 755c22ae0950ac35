/*
 * Holds the ad slot ids in mutable static strings and wraps the ad SDK. initCSJ starts the SDK
 * with a fixed app id; MainApplication.initAnalyticsAndAds is the caller shown here.
 * showFullScreenVideoAd loads an ad for the current slot id and shows it on the given activity as
 * soon as it arrives.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 广告工具: ad SDK setup and the full-screen video ad. The ad slot ids are filled by
 * SplashActivity from the server's ad settings.
 */
public class ADUtils {
    private static final String TAG = "AdUtils";
    /** 穿山甲 app id */
    private static final String CSJ_APP_ID = "5000000";

    /**
     * Slot id for the full-screen video ad; the other three fields are set the same way, but this
     * class does not read them.
     */
    public static String fullScreenVideoAd = "";
    public static String splashAd = "";
    public static String rewardAd = "";
    public static String nativeAd = "";

    /**
     * 初始化穿山甲 SDK
     */
    public static void initCSJ(Application application) {
        TTAdSdk.init(application, new TTAdConfig.Builder().appId(CSJ_APP_ID).build());
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 插屏全屏视频广告; does nothing while no ad slot id is known.
     */
    public static void showFullScreenVideoAd(final Activity activity) {
        if (TextUtils.isEmpty(fullScreenVideoAd)) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(fullScreenVideoAd).build();
        // Loading is asynchronous, and the listener holds the activity until a callback arrives.
        getTTAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged with its code and message; nothing is shown and
                // nothing is retried.
                Log.i(TAG, "fullScreenVideoAd onError:" + code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is shown as soon as loading finishes, without waiting for the cached
                // callback, which is left empty.
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }
}

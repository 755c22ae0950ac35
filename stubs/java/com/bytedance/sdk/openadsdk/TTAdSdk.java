// Stand-in for the ad service's entry point (plain stand-in: no ads are fetched).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        Log.i("TTAdSdk", "init appId=" + (adConfig == null ? null : adConfig.getAppId()));
    }

    /** Works before init too; the app asks for the manager before the user accepts the privacy terms. */
    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

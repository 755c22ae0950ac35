// Stand-in for the analytics service's channel lookup (plain stand-in).
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AnalyticsConfig {

    private static final String CHANNEL_META_DATA = "UMENG_CHANNEL";

    private AnalyticsConfig() {
    }

    /** The release channel named by the manifest's application meta-data, or null when there is none. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(CHANNEL_META_DATA)) {
                return null;
            }
            return String.valueOf(info.metaData.get(CHANNEL_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

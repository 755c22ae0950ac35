// Stand-in for the analytics service's set-up (plain stand-in: nothing is sent anywhere).
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String appKey) {
        Log.i(TAG, "init appKey=" + appKey + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
    }
}

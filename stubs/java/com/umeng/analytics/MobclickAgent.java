// Stand-in for the analytics service's event recorder (plain stand-in: events are only logged).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    /** Logs the event name; there is no analytics server to send it to. */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }
}

package com.priralio.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

/**
 * 跳转应用市场: opens this app's page in the phone's app market.
 */
public class AppMarketUtil {

    /**
     * 去应用市场评分
     */
    public static void goStore() {
        goStoreDetail();
    }

    /**
     * 打开应用市场的详情页; does nothing when no market app is installed.
     */
    public static void goStoreDetail() {
        Context context = Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("AppMarketUtil", "no app market: " + e.getMessage());
        }
    }
}

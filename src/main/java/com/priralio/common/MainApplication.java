package com.priralio.common;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.SharedPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * The manifest's application. Keeps the instance for getApplication() and sets up the utility
 * library, whose own manifest entries are not merged into the app. Analytics and the ad SDK are
 * set up at start once the privacy terms were accepted, else by SplashActivity when the user
 * agrees.
 */
public class MainApplication extends Application {

    private static MainApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        if (SharedPUtils.getInt(this, CommUtils.KEY_IS_SHOW_PRIVACYDIALOG) > 0) {
            initAnalyticsAndAds(this);
        }
    }

    public static MainApplication getApplication() {
        return application;
    }

    public static void initAnalyticsAndAds(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, Conts.UmAppid);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
        ADUtils.initCSJ(getApplication());
    }
}

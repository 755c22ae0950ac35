package com.priralio.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The manifest's application. Keeps the instance for getApplication() and sets up the utility
 * library, whose own manifest entries are not merged into the app.
 */
public class MainApplication extends Application {

    private static MainApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
    }

    public static MainApplication getApplication() {
        return application;
    }
}

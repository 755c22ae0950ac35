package com.priralio.common.utils;

/**
 * Keys shared across the app. The type keys are stored as a record's category and matched with
 * LIKE, so they are plain words without the LIKE wildcards % and _.
 */
public class Conts {

    public static final String type_bike = "bike";
    public static final String type_run = "run";
    public static final String type_walk = "walk";
    public static final String type_youyong = "swim";
    public static final String type_tiaosheng = "ropeskip";
    public static final String type_fuwocheng = "pushup";
    public static final String type_yangwoqizuo = "situp";
    public static final String type_shengdun = "squat";
    public static final String type_yaling = "dumbbell";
    public static final String type_pingban = "plank";
    public static final String type_fuji = "abs";
    public static final String type_yoga = "yoga";
    public static final String type_love = "love";

    /**
     * The twelve sport types in the order the record and statistics tabs list them.
     */
    public static final String[] sportTypes = {
            type_bike, type_run, type_love, type_tiaosheng, type_fuwocheng, type_yaling,
            type_yangwoqizuo, type_shengdun, type_pingban, type_fuji, type_walk, type_yoga};

    /**
     * On/off flags of the ad kinds, as fetched for the app's channel (SPStaticUtils).
     */
    public static final String key_isSplashAd = "key_isSplashAd";
    public static final String key_isInsertAd = "key_isInsertAd";
    public static final String key_isRewardAd = "key_isRewardAd";
    public static final String key_isNativeAd = "key_isNativeAd";

    /**
     * Analytics app key.
     */
    public static final String UmAppid = "5f1a2b3c4d5e6f7a8b9c0d1e";
}

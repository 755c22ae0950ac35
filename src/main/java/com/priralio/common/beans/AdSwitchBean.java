package com.priralio.common.beans;

/**
 * Ad settings of one channel: the four ad ids and whether each ad kind is on. adset.json holds
 * one of these, adsSet.json a list of them.
 */
public class AdSwitchBean {

    private String channel;

    private String splashAdId;

    private String insertAdId;

    private String rewardAdId;

    private String nativeAdId;

    private boolean splashAd;

    private boolean insertAd;

    private boolean rewardAd;

    private boolean nativeAd;

    public String getChannel() {
        return channel;
    }

    public String getSplashAdId() {
        return splashAdId;
    }

    public String getInsertAdId() {
        return insertAdId;
    }

    public String getRewardAdId() {
        return rewardAdId;
    }

    public String getNativeAdId() {
        return nativeAdId;
    }

    public boolean getSplashAd() {
        return splashAd;
    }

    public boolean getInsertAd() {
        return insertAd;
    }

    public boolean getRewardAd() {
        return rewardAd;
    }

    public boolean getNativeAd() {
        return nativeAd;
    }

    @Override
    public String toString() {
        return "AdSwitchBean{channel='" + channel + "', splashAd=" + splashAd + ", insertAd=" + insertAd
                + ", rewardAd=" + rewardAd + ", nativeAd=" + nativeAd + '}';
    }
}

package com.priralio.common.beans;

import java.util.List;

/**
 * adsSet.json: {"data": [AdSwitchBean, ...]}, one entry per channel.
 */
public class AdsSetResult {

    private List<AdSwitchBean> data;

    public List<AdSwitchBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AdsSetResult{data=" + data + '}';
    }
}

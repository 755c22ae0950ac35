/*
 * Fetches three JSON resources over HTTP and hands the decoded beans to a ResponseCallBack. The
 * three public methods follow one path: check connectivity, run a blocking OkHttp GET in a
 * ThreadUtils IO task, then in the task's onSuccess parse the body with Gson and call either
 * onSucces or onError. In the code shown here onError is always given null, and an offline device
 * gets it synchronously on the calling thread. The URL fields are the only shared state and are
 * read when each request runs.
 */
package com.priralio.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.priralio.common.beans.AdSwitchBean;
import com.priralio.common.beans.AdsSetResult;
import com.priralio.common.beans.NewsResult;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

public class NetUtils {
    /**
     * These endpoints are public and not final, so a caller that reassigns one changes where every
     * later request of that kind goes.
     */
    public  static  String API_ADS_SET = "http://www.appdata.example/json/bike/adsSet.json";
    public static String API_AD_SET = "http://www.appdata.example/json/bike/adset.json";
    public static String API_GET_NEWS = "http://www.appdata.example/news.json";
    private static String Tag = "NetUtils";

    public static void getNews(final ResponseCallBack responseCallBack) {
        // With no connection the request is not made and onError(null) answers at once.
        if (NetworkUtils.isConnected()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    Log.i(Tag, "getNews onRequeset:" + API_GET_NEWS);
                    try {
                        // execute() blocks until the response arrives, which is why it runs inside
                        // the IO task; the body is returned whatever the HTTP status, and only an
                        // IOException leads to null.
                        return OkHttpUtils.get().url(API_GET_NEWS).build().execute().body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null result reaches onSuccess and takes the empty-result branch, ending in
                    // onError(null).
                    return null;
                }

                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Log.i(Tag, "getNews onResponse:" + result);
                        // This try also covers exceptions thrown inside responseCallBack.onSucces,
                        // so a callback that throws is followed by onError(null).
                        try {
                            Gson gson = new Gson();
                            // Malformed JSON makes Gson throw, which the catch below turns into
                            // onError(null).
                            NewsResult newsResult = gson.fromJson(result, NewsResult.class);
                            if (newsResult != null) {
                                // Only the news field is handed over, not the NewsResult itself,
                                // and it is passed even if that field is null.
                                responseCallBack.onSucces(newsResult.getNews());
                                Log.i(Tag, "getNews onResponse result" + newsResult.getNews());
                                return;
                            } else {
                                responseCallBack.onError(null);
                                Log.i(Tag, "getNews onResponse result is null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(Tag, "getNews onResponse Exception" + e.getMessage());
                            responseCallBack.onError(null);
                        }
                    } else {
                        Log.i(Tag, "getNews onResponse is null");
                        responseCallBack.onError(null);
                    }
                }
            });
        } else {
            responseCallBack.onError(null);
        }
    }

    public static void getAdSet(final ResponseCallBack responseCallBack) {
        if (NetworkUtils.isConnected()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    Log.i(Tag, "getAdSet onRequeset:" + API_AD_SET);
                    try {
                        return OkHttpUtils.get().url(API_AD_SET).build().execute().body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Log.i(Tag, "getAdSet onResponse:" + result);
                        try {
                            Gson gson = new Gson();
                            // Unlike getNews, the whole AdSwitchBean is passed to onSucces, so the
                            // receiver casts the Object to that type.
                            AdSwitchBean adSwitchResult = gson.fromJson(result, AdSwitchBean.class);
                            if (adSwitchResult != null) {
                                responseCallBack.onSucces(adSwitchResult);
                                Log.i(Tag, "getAdSet onResponse result" + adSwitchResult);
                                return;
                            } else {
                                responseCallBack.onError(null);
                                Log.i(Tag, "getAdSet onResponse result is null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(Tag, "getAdSet onResponse Exception" + e.getMessage());
                            responseCallBack.onError(null);
                        }
                    } else {
                        Log.i(Tag, "getAdSet onResponse is null");
                        responseCallBack.onError(null);
                    }
                }
            });
        } else {
            responseCallBack.onError(null);
        }
    }

    /**
     * Reads API_ADS_SET into an AdsSetResult; its log lines carry the same "getAdSet" prefix as
     * getAdSet.
     */
    public static void getAdsSet(final ResponseCallBack responseCallBack) {
        if (NetworkUtils.isConnected()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    Log.i(Tag, "getAdSet onRequeset:" + API_ADS_SET);
                    try {
                        return OkHttpUtils.get().url(API_ADS_SET).build().execute().body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Log.i(Tag, "getAdSet onResponse:" + result);
                        try {
                            Gson gson = new Gson();
                            AdsSetResult adsSetResult = gson.fromJson(result, AdsSetResult.class);
                            // Stricter than the other two methods: a decoded object whose
                            // getData() is null is reported through onError(null) rather than
                            // onSucces.
                            if (adsSetResult != null && adsSetResult.getData() != null) {
                                responseCallBack.onSucces(adsSetResult);
                                Log.i(Tag, "getAdSet onResponse result" + adsSetResult);
                            } else {
                                responseCallBack.onError(null);
                                Log.i(Tag, "getAdSet onResponse result is null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(Tag, "getAdSet onResponse Exception" + e.getMessage());
                            responseCallBack.onError(null);
                        }
                    } else {
                        Log.i(Tag, "getAdSet onResponse is null");
                        responseCallBack.onError(null);
                    }
                }
            });
        } else {
            responseCallBack.onError(null);
        }
    }

    /**
     * onSucces receives an Object whose runtime type depends on which request produced it: the
     * news field, an AdSwitchBean or an AdsSetResult.
     */
    public interface ResponseCallBack {
        void onError(String msg);

        void onSucces(Object type);
    }
}

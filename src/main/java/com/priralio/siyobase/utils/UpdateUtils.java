/*
 * Checks a remote JSON file for a newer app version and offers it in a dialog. checkUpdata fetches
 * url on an IO thread. The result callback parses the reply into UpdateBean and compares
 * versionCode with the installed version code. showUpdateDialog opens bean.url in a viewer when
 * the user accepts.
 */
package com.priralio.siyobase.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 检测更新: reads an update json ({"versionCode","versionName","content","url"}) and offers the
 * download when its versionCode is above the installed one.
 */
public class UpdateUtils {
    private static final String TAG = "UpdateUtils";

    /**
     * @param showLatest 没有新版本时是否提示"已是最新版本"
     */
    public static void checkUpdata(final Activity activity, final String url, final boolean showLatest) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                Log.i(TAG, "checkUpdata onRequeset:" + url);
                try {
                    // A new OkHttpClient is made for each call. Any exception, including a null
                    // body, is logged and gives null, which onSuccess ignores. The status code is
                    // not checked, so an error page's body goes on to the JSON parse and fails
                    // there.
                    return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {
                // A failed fetch or a bad json changes nothing.
                if (TextUtils.isEmpty(result)) {
                    Log.i(TAG, "checkUpdata onResponse is null");
                    return;
                }
                UpdateBean bean;
                try {
                    bean = new Gson().fromJson(result, UpdateBean.class);
                } catch (Exception e) {
                    Log.i(TAG, "checkUpdata onResponse Exception" + e.getMessage());
                    return;
                }
                if (bean == null) {
                    return;
                }
                // Example: installed 12 and served 13 shows the dialog. A served 12 or lower shows
                // the toast only when showLatest is true. A missing versionCode parses as 0 and
                // never shows the dialog.
                if (bean.versionCode > AppUtils.getAppVersionCode()) {
                    showUpdateDialog(activity, bean);
                } else if (showLatest) {
                    ToastUtils.showShort("已是最新版本");
                }
            }
        });
    }

    private static void showUpdateDialog(final Activity activity, final UpdateBean bean) {
        // The reply can arrive after the user has left the activity, so no dialog is built on a
        // window that is gone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + bean.versionName)
                .setMessage(bean.content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * update.json 的格式
     */
    public static class UpdateBean {
        /**
         * Gson fills these fields by name, so they must match the keys of the JSON file.
         */
        public int versionCode;
        public String versionName;
        public String content;
        public String url;
    }
}

/*
 * Sends analytics events and runs the first-run privacy consent dialog. startPrivacyDialog builds
 * a dialog that cannot be cancelled. Its two agreement links go through openAgreement to
 * CommonWebViewActivity. Its disagree and agree buttons store 0 or 1 under
 * KEY_IS_SHOW_PRIVACYDIALOG through SharedPUtils, dismiss the dialog, then call the matching
 * OnClick method.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.priralio.common.MainApplication;
import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.CommonWebViewActivity;
import com.umeng.analytics.MobclickAgent;

public class CommUtils {

    /**
     * The privacy answer: never stored (SharedPUtils reads -1) until the user answers, then 1 for
     * agree and 0 for disagree.
     */
    public static final String KEY_IS_SHOW_PRIVACYDIALOG = "key_is_show_privacydialog";

    /**
     * Sends one event to analytics.
     */
    public static void report(String event) {
        MobclickAgent.onEvent(MainApplication.getApplication(), event);
    }

    /**
     * Shows the privacy dialog, which only its two buttons close. Each link opens its agreement
     * page; the answer is stored before the callback runs.
     */
    public static void startPrivacyDialog(final Activity activity, final OnClick onClick) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_privacy);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.tv_user_agreement).setOnClickListener(v ->
                openAgreement(activity, CommonWebViewActivity.URL_API_AGREEMENT));
        dialog.findViewById(R.id.tv_private_agreement).setOnClickListener(v ->
                openAgreement(activity, CommonWebViewActivity.URL_API_PRIVACY_AGREEMENT));
        dialog.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is stored before the callback runs, so a callback that reads the key
                // already sees it. SharedPreferences apply() writes to disk later, but it updates
                // the in-memory value at once.
                SharedPUtils.putInt(activity, KEY_IS_SHOW_PRIVACYDIALOG, 0);
                dialog.dismiss();
                onClick.onLeftClick();
            }
        });
        dialog.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPUtils.putInt(activity, KEY_IS_SHOW_PRIVACYDIALOG, 1);
                dialog.dismiss();
                onClick.onRight();
            }
        });
        dialog.show();
    }

    private static void openAgreement(Activity activity, String key) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        // The extra named "url" carries the URL constant that callers pass in as key.
        intent.putExtra("url", key);
        activity.startActivity(intent);
    }

    /**
     * The left method runs for disagree and the right one for agree. Each runs only after the
     * answer is stored and the dialog is dismissed.
     */
    public interface OnClick {
        void onLeftClick();

        void onRight();
    }
}

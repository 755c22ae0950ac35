/*
 * Shows a dialog built from dialog_punch_success with three actions: share, store page and close.
 * Each one runs the caller's Runnable first, then its own action, reports its view's id name
 * through CommUtils, and dismisses.
 */
package com.priralio.common.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.priralio.common.R;
import com.priralio.common.ui.activity.ShareActivity;
import com.priralio.common.utils.AppMarketUtil;
import com.priralio.common.utils.CommUtils;

public class PunchSuccessDialog extends AppCompatDialog {

    Context mContext;
    Runnable mCallBack;

    /**
     * callBack must be non-null, since every click runs it without a check.
     */
    public PunchSuccessDialog(Context context, Runnable callBack) {
        super(context, R.style.custom_dialog_punch);
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_punch_success);
        // Back presses and outside touches can't close it, so the buttons are its only exits short
        // of code calling dismiss, and each one runs the callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.cd_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.run();
                mContext.startActivity(new Intent(mContext, ShareActivity.class));
                CommUtils.report("cd_share");
                dismiss();
            }
        });
        findViewById(R.id.tv_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.run();
                // Opens the store page through AppMarketUtil before the dialog closes.
                AppMarketUtil.goStoreDetail();
                CommUtils.report("tv_star");
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.run();
                PunchSuccessDialog.this.dismiss();
                CommUtils.report("iv_close");
            }
        });
    }
}

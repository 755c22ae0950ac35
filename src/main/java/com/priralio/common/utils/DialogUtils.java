/*
 * Builds and shows a full-window dialog from dialog_common with an optional title, message,
 * confirm text and cancel text, hiding each of these views when its string is null or empty. The
 * close icon and both buttons each dismiss the dialog first and then, if an OnClick was passed,
 * call its matching method. No state outlives the call.
 */
package com.priralio.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.priralio.common.R;

public class DialogUtils {

    /**
     * 公共Dialog
     */
    public static void showCommonDialog(Context context, String title, String content, String btnOk, String btnCancel, final OnClick onClick) {
        final Dialog  dialog = new Dialog(context, R.style.custom_dialog_punch);
        dialog.setContentView(R.layout.dialog_common);
        // Touches outside are ignored, but the back key still cancels, and that path calls no
        // OnClick method.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        TextView tv_content = dialog.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        if (!TextUtils.isEmpty(btnOk)) {
            tv_ok.setVisibility(View.VISIBLE);
            tv_ok.setText(btnOk);
        } else {
            tv_ok.setVisibility(View.GONE);
        }

        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        if (!TextUtils.isEmpty(btnCancel)) {
            tv_cancle.setVisibility(View.VISIBLE);
            tv_cancle.setText(btnCancel);
        } else {
            tv_cancle.setVisibility(View.GONE);
        }

        // The close icon gets its listener whatever text is passed in, unlike the buttons, which
        // may be hidden.
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClick != null) {
                    onClick.onClickClose();
                }
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClick != null) {
                    onClick.onClickOk();
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClick != null) {
                    onClick.onClickCancle();
                }
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            // The dialog window fills the screen, and the style and layout
            // decide how the content is placed inside it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }


    /**
     * One method per control: close icon, confirm button and cancel button; a dismissal by the
     * back key reaches none of them.
     */
    public interface OnClick {
        void onClickClose();

        void onClickOk();

        void onClickCancle();
    }
}

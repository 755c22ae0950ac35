/*
 * Shows a focusable popup 130 dp wide below an anchor view and dims the owning activity's window
 * to alpha 0.8 while it is open; a dismiss listener restores alpha 1 however the popup closes.
 * Only the latest popup is kept for dismissPop.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopWindowUtils {
    private Activity activity;
    private PopupWindow popupWindow;

    public PopWindowUtils(Activity activity) {
        this.activity = activity;
    }

    public void showPopupWindow(View view, View contentView) {
        popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(activity, 130.f), WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        backgroundAlpha(0.8f);
        // Offsets are measured from the anchor's bottom-left corner: 50 dp to the left and 5 dp
        // down.
        popupWindow.showAsDropDown(view, DisplayUtil.dip2px(activity, -50.f), DisplayUtil.dip2px(activity, 5.f));
        popupWindow.setOnDismissListener(new PopDismissListener());
    }

    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Clearing the field makes a second dismissPop call do nothing.
            popupWindow = null;
        }
    }


    /**
     * 设置popupWindow背景半透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the activity's whole window, not to a single view.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);

    }


    /**
     * pop消失的监听
     */
    private class PopDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 当popupWindow消失时，使Activity页面背景回弹恢复
            backgroundAlpha(1f);
        }
    }
}

/*
 * Base activity that fixes the setup order for subclasses and darkens status-bar icons on MIUI,
 * Meizu or standard API 23+. onCreate removes the title, sets the layout from getLayoutId() and
 * applies the status-bar mode. It then calls initViews, initData and initListener in that order,
 * so views exist before data and listeners use them. The MIUI check runs once per process and
 * feeds both the mode probe and the MIUI branch.
 */
package com.priralio.siyobase.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends FragmentActivity {


    private static boolean isMiUi;  // 是否为小米 type

    static {
        // Reads the MIUI version name through the hidden SystemProperties.get by reflection. Any
        // exception is caught and leaves isMiUi at its default false.
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            String miUi = (String) method.invoke(clz, "ro.miui.ui.version.name");
            // MIUI handling is used only below API 24.
            isMiUi = miUi.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android throws if requestWindowFeature runs after setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        setStatusBarDarkMode();
        initViews(savedInstanceState);
        initData();
        initListener();
    }

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initViews(Bundle savedInstanceState);

    public abstract int getLayoutId();


    protected void setStatusBarDarkMode() {
        // For 2 and 3 the probe has already applied the Meizu bit or the system flags, so those
        // branches apply them again. For 1 the MIUI flag is set only here.
        int type = getStatusBarLightMode();
        if (type == 1) {
            setMIUIStatusBarDarkMode();
        } else if (type == 2) {
            setMeiZuDarkMode(getWindow(), true);
        } else if (type == 3) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置小米 mi type 状态栏黑色字体兼容的
     */
    private void setMIUIStatusBarDarkMode() {
        if (isMiUi) {
            Class<? extends Window> clazz = getWindow().getClass();
            try {
                // Passing MIUI's own flag constant as both value and mask to setExtraFlags sets
                // just that bit.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置魅族状态栏字体黑色兼容
     */
    public static boolean setMeiZuDarkMode(Window window, boolean isDarkIcon) {
        boolean result = false;
        // From API 24 on, this returns false without touching the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return result;
        }
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only the dark-icon bit changes, and other meizuFlags bits are kept.
                // setAttributes pushes the change to the window.
                if (isDarkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取状态栏颜色模式
     */
    private int getStatusBarLightMode() {
        // Codes are 0 for no change, 1 for MIUI, 2 for Meizu and 3 for the API 23+ light status
        // bar, tried in that order. Codes 2 and 3 take effect during the probe itself.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                result = 1;
            } else if (setMeiZuDarkMode(getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }

        return result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

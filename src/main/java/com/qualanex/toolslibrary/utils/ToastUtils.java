/*
 * Shows short toasts with the application context from BaseApplication, so callers need no Context
 * of their own. Every public method goes through show, and only showCenteredText asks for
 * centering.
 */
package com.qualanex.toolslibrary.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.qualanex.toolslibrary.base.BaseApplication;

/**
 * Toast工具类，使用Application的Context
 */
public class ToastUtils {

    public static void showText(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    /**
     * 屏幕中间显示
     */
    public static void showCenteredText(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    private static void show(String msg, int duration, boolean center) {
        // The application context keeps the toast from holding on to an Activity.
        Toast toast = Toast.makeText(BaseApplication.getContext(), msg, duration);
        if (center) {
            // Zero offsets put the toast at the exact center of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}

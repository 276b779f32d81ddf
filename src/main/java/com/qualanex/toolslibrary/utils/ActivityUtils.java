/*
 * Hides or shows the soft keyboard through InputMethodManager. showKeyboard is only an alias of
 * showSoftInput.
 */
package com.qualanex.toolslibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class ActivityUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // When no view has focus, the decor view's window token is used, and it still identifies
        // the activity window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view is focused first, because the keyboard serves the focused input.
            // SHOW_IMPLICIT marks the request as not made directly by the user.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }
}

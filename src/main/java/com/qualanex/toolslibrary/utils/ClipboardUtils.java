/*
 * Copies plain text to the system clipboard through the application context from BaseApplication.
 * copyText is an alias of copy.
 */
package com.qualanex.toolslibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.qualanex.toolslibrary.base.BaseApplication;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) BaseApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Replaces the current clip. "text" is only the clip's label.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copyText(String text) {
        copy(text);
    }
}

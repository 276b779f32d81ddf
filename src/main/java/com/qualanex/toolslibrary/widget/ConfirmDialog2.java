/*
 * Confirm dialog with only a message: the null title hides the title view, and both buttons stay
 * visible.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;

/**
 * 只有内容的确认对话框，按钮文字可改
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public ConfirmDialog2(Context context, String message) {
        super(context, null, message);
    }
}

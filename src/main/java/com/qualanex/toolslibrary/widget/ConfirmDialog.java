/*
 * Dialog with a fixed layout of title, message, cancel and confirm views, all filled in and wired
 * up by the constructor. Cancel only dismisses, while confirm calls onConfirm, which a subclass
 * can override to act before or instead of dismissing.
 */
package com.qualanex.toolslibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualanex.toolslibrary.R;

/**
 * 确认对话框：标题、内容、取消和确定按钮。只给确定文字时只显示确定按钮
 */
public class ConfirmDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView cancelTv;
    private TextView confirmTv;

    public ConfirmDialog(Context context, String title, String message) {
        this(context, title, message, null);
    }

    public ConfirmDialog(Context context, String title, String message, String confirmText) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.widget_confirm_dialog);
        titleTv = findViewById(R.id.widget_dialog_title);
        messageTv = findViewById(R.id.widget_dialog_message);
        cancelTv = findViewById(R.id.widget_dialog_cancel);
        confirmTv = findViewById(R.id.widget_dialog_confirm);
        // A null or empty title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        messageTv.setText(message);
        // Only a non-null confirmText hides the cancel button. The three-argument constructor
        // passes null, so both buttons show.
        if (confirmText != null) {
            confirmTv.setText(confirmText);
            cancelTv.setVisibility(View.GONE);
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through an overridable method lets subclasses change confirm behavior
                // without re-wiring the listener.
                onConfirm();
            }
        });
    }

    public void setCancelText(String text) {
        cancelTv.setText(text);
    }

    public void setConfirmText(String text) {
        confirmTv.setText(text);
    }

    /**
     * 点击确定，默认关闭对话框
     */
    public void onConfirm() {
        // An override that replaces this has to call dismiss() itself if the dialog should close.
        dismiss();
    }
}

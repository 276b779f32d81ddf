/*
 * Dialog that shows a loading layout whose text can be given at construction or changed later
 * through setLoadingText. Touches outside the dialog do not close it.
 */
package com.qualanex.toolslibrary.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.qualanex.toolslibrary.R;

/**
 * 加载中对话框，文字可随进度更新
 */
public class LoadingDialog extends Dialog {

    private TextView loadingTv;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String text) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.widget_loading_dialog);
        // Only outside touches are blocked; cancelability itself is left at the Dialog default.
        setCanceledOnTouchOutside(false);
        loadingTv = findViewById(R.id.widget_loading_text);
        // A null text keeps whatever text the layout defines.
        if (text != null) {
            loadingTv.setText(text);
        }
    }

    public void setLoadingText(String text) {
        loadingTv.setText(text);
    }
}

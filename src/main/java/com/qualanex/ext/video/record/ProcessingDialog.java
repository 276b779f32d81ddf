/*
 * Horizontal progress dialog scaled to 100 steps that the back key can cancel but an outside touch
 * cannot.
 */
package com.qualanex.ext.video.record;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 处理进度弹框
 */
public class ProcessingDialog extends ProgressDialog {
    public ProcessingDialog(Context context) {
        super(context);
        setMessage("处理中...");
        setMax(100);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //点击外部区域不取消，响应back按键
        setCanceledOnTouchOutside(false);
        setCancelable(true);

    }

    @Override
    public void cancel() {
        super.cancel();
        // Progress returns to 0 after closing, so a reused dialog starts its next run empty.
        setProgress(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setProgress(0);
    }


}

/*
 * Shows download progress in the dialog's loading dialog, which ShowDownloadLoading creates when
 * the task starts.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.ProgressBean;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProgressUpdateFunction extends Lambda implements Function1 {
    final DownloadAction action;

    public final void onProgress(ProgressBean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        LoadingDialog loadingDialog = action.dialog.getLoadingDialog();
        if (loadingDialog != null) {
            // The text is rewritten on each update, so a progress of 37 yields the download label
            // followed by 37%; nothing happens if no loading dialog is set.
            loadingDialog.setLoadingText("正在下载" + it.getProgress() + '%');
        }

    }

    ProgressUpdateFunction(DownloadAction action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object invoke(Object o) {
        this.onProgress((ProgressBean)o);
        return Unit.INSTANCE;
    }
}

/*
 * Runs when a download starts: it gives the dialog a fresh loading dialog with a downloading
 * label, then shows it. Progress and watermark steps later rewrite its text, and the save listener
 * dismisses it.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.toolslibrary.widget.loading.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowDownloadLoading extends Lambda implements Function0 {
    final DownloadAction action;

    @Override
    public Object invoke() {
        this.showLoading();
        return Unit.INSTANCE;
    }

    public final void showLoading() {
        action.dialog.setLoadingDialog(new LoadingDialog(action.dialog.getContext(), "正在下载..."));
        LoadingDialog loadingDialog = action.dialog.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    ShowDownloadLoading(DownloadAction action) {
        super(0);
        this.action = action;
    }
}

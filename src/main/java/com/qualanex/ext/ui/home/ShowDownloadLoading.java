package com.qualanex.ext.ui.home;

import com.qualanex.toolslibrary.widget.loading.LoadingDialog;

import k.Unit;
import k.a0.c.Function0;
import k.a0.d.Lambda;

final class ShowDownloadLoading extends Lambda implements Function0 {
    final DownloadAction action;

    @Override
    public Object invoke() {
        this.showLoading();
        return Unit.a;
    }

    /**
     * Replaces the dialog's loadingDialog each time a download starts; the later progress and save
     * callbacks update and dismiss this instance.
     */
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

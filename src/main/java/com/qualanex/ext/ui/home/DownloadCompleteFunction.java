/*
 * Handles a finished download by handing the downloaded file to the dialog's watermark save. The
 * output goes to the save path chosen in loadVideoFile, and the caller's callback is passed on.
 */
package com.qualanex.ext.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DownloadCompleteFunction extends Lambda implements Function2 {
    final DownloadAction action;

    public final void onDownloaded(String path, String url) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(url, "url");
        DownloadAction downloadAction = action;
        // path is the watermark source, and savePath.element, the md5-plus-suffix path from
        // loadVideoFile, is the destination.
        HomeShareDialog.access$startSave(downloadAction.dialog, path, (String) downloadAction.savePath.element, downloadAction.block);
    }

    DownloadCompleteFunction(DownloadAction action) {
        super(2);
        this.action = action;
    }

    @Override
    public Object invoke(Object path, Object url) {
        this.onDownloaded((String) path, (String) url);
        return Unit.INSTANCE;
    }
}

package com.qualanex.ext.ui.home;

import k.Unit;
import k.a0.c.Function2;
import k.a0.d.Intrinsics;
import k.a0.d.Lambda;

final class DownloadCompleteFunction extends Lambda implements Function2 {
    final DownloadAction action;

    /**
     * Passes the downloaded path and the precomputed save path to saveWithWatermark along with the
     * original block; the url argument is not used.
     */
    public final void onDownloaded(String path, String url) {
        Intrinsics.b(path, "path");
        Intrinsics.b(url, "url");
        DownloadAction downloadAction = action;
        HomeShareDialog.access$startSave(downloadAction.dialog, path, (String) downloadAction.savePath.a, downloadAction.block);
    }

    DownloadCompleteFunction(DownloadAction action) {
        super(2);
        this.action = action;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        this.onDownloaded((String) o, (String) o1);
        return Unit.a;
    }
}

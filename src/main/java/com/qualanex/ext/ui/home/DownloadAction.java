package com.qualanex.ext.ui.home;

import com.qualanex.ext.kt.download.DownloadTask;

import k.Unit;
import k.a0.c.Function1;
import k.a0.d.Intrinsics;
import k.a0.d.Lambda;
import k.a0.d.ObjectRef;

/**
 * Configures a DownloadTask for loadVideoFile. It keeps the dialog, url, final save path and block
 * so the callbacks can finish the save.
 */
final class DownloadAction extends Lambda implements Function1  {
    final HomeShareDialog dialog;
    final String url;
    final ObjectRef savePath;
    final Function1 block;

    /**
     * On success the downloaded file is watermarked into savePath, and only then does block run.
     */
    public final void configure(DownloadTask task) {
        Intrinsics.b(task, "$receiver");
        task.getOnError(ReturnResultFunction.instance);
        task.setNameProvider(new BuildFileNameFunction(this));
        task.getOnStart(new ShowDownloadLoading(this));
        task.setOnProgressUpdate(new ProgressUpdateFunction(this));
        task.setOnSuccess(new DownloadCompleteFunction(this));
    }

    @Override
    public Object invoke(Object o) {
        this.configure((DownloadTask)o); return Unit.a ;
    }

    DownloadAction(HomeShareDialog dialog, String url, ObjectRef savePath, Function1 block) {
        super(1);
        this.dialog = dialog;
        this.url = url;
        this.savePath = savePath;
        this.block = block;
    }
}

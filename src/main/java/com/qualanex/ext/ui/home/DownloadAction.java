/*
 * Configures each download started by HomeShareDialog.loadVideoFile. It wires the task's name and
 * exist-rule providers and its start, progress and success callbacks to helper functions, which
 * all read the dialog, URL, save path and final callback held here.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.kt.download.DownloadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

final class DownloadAction extends Lambda implements Function1  {
    final HomeShareDialog dialog;
    final String url;
    final ObjectRef savePath;
    final Function1 block;

    public final void configure(DownloadTask task) {
        Intrinsics.checkParameterIsNotNull(task, "$receiver");
        task.setRuleProvider(ReturnResultFunction.instance);
        task.setNameProvider(new BuildFileNameFunction(this));
        task.setOnStart(new ShowDownloadLoading(this));
        task.setOnProgressUpdate(new ProgressUpdateFunction(this));
        // On success the downloaded file goes on to be watermarked into savePath, and block then
        // receives the resulting path.
        task.setOnSuccess(new DownloadCompleteFunction(this));
    }

    @Override
    public Object invoke(Object o) {
        this.configure((DownloadTask)o); return Unit.INSTANCE ;
    }

    DownloadAction(HomeShareDialog dialog, String url, ObjectRef savePath, Function1 block) {
        super(1);
        this.dialog = dialog;
        this.url = url;
        this.savePath = savePath;
        this.block = block;
    }
}

/*
 * Creates a DownloadTask, lets the caller's block configure it, then starts it, so setters called
 * in the block take effect before the existence check and the request.
 */
package com.qualanex.ext.kt.download;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadTaskKt {
    public static final DownloadTask download(final String url, LifecycleOwner lifecycleOwner, final Lifecycle.Event event, final DownloadTask.ExistRule existRule, final Function1<? super DownloadTask, Unit> block) {
        DownloadTask task = new DownloadTask(url, lifecycleOwner, existRule, event);
        block.invoke(task);
        task.start();
        return task;
    }

    /**
     * Bits 2, 4 and 8 of mask select defaults for owner, event and rule. For example, mask 14
     * gives no owner, ON_DESTROY and DELETE.
     */
    public static DownloadTask download$default(String url, LifecycleOwner lifecycleOwner, Lifecycle.Event event, DownloadTask.ExistRule existRule, Function1 block, int mask, Object marker) {
        if ((mask & 2) != 0) {
            lifecycleOwner = null;
        }

        if ((mask & 4) != 0) {
            event = Lifecycle.Event.ON_DESTROY;
        }

        if ((mask & 8) != 0) {
            existRule = DownloadTask.ExistRule.DELETE;
        }

        return download(url, lifecycleOwner, event, existRule, block);
    }
}

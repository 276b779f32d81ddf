/*
 * Gives out one shared executor, AsyncTask's thread pool, for background work such as
 * MediaQuery.loadMedia.
 */
package com.qualanex.ext.video.record.helper;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class ExecutorHolder {
    private static Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    public static Executor getExecutor() {
        return executor;
    }
}

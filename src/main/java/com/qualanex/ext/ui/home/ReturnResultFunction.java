/*
 * Stateless rule provider given to each download task; its single shared instance always answers
 * ExistRule.RETURN.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.kt.download.DownloadTask;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReturnResultFunction extends Lambda<DownloadTask.ExistRule> implements Function0<DownloadTask.ExistRule> {
    public static final ReturnResultFunction instance = new ReturnResultFunction();

    @Override
    public final DownloadTask.ExistRule invoke() {
        return DownloadTask.ExistRule.RETURN;
    }

    ReturnResultFunction() {
        super(0);
    }
}

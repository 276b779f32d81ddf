/*
 * Supplies the file name for a video download: the MD5 of the string the download task passes in,
 * then the dialog's video id, then the suffix taken from the download URL.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.toolslibrary.utils.FileUtils;
import com.qualanex.toolslibrary.utils.Md5Utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BuildFileNameFunction extends Lambda<String> implements Function1<String, String> {
    final DownloadAction action;

    @Override
    public final String invoke(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Md5Utils.md5(it) + HomeShareDialog.access$getBean$p(action.dialog).getId() + FileUtils.getFileSuffix(action.url);
    }

    BuildFileNameFunction(DownloadAction action) {
        super(1);
        this.action = action;
    }
}

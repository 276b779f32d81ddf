package com.qualanex.ext.ui.home;

import com.qualanex.toolslibrary.utils.FileUtils;
import com.qualanex.toolslibrary.utils.Md5Utils;

import k.a0.c.Function1;
import k.a0.d.Intrinsics;
import k.a0.d.Lambda;

final class BuildFileNameFunction extends Lambda<String> implements Function1<String, String> {
    final DownloadAction action;

    @Override
    public final String invoke(String it) {
        Intrinsics.b(it, "it");
        return Md5Utils.md5(it) + HomeShareDialog.access$getBean$p(action.dialog).getId() + FileUtils.getFileSuffix(action.url);
    }

    BuildFileNameFunction(DownloadAction action) {
        super(1);
        this.action = action;
    }
}

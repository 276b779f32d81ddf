/*
 * Reads the manifest versionName through the package manager, using the application context from
 * BaseApplication.
 */
package com.qualanex.toolslibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qualanex.toolslibrary.base.BaseApplication;

/**
 * 应用版本
 */
public class AppVersion {

    /**
     * 清单里的versionName，读不到时返回 ""
     */
    public static String getVersionName() {
        Context context = BaseApplication.getContext();
        try {
            // Flag 0 requests no extra package details, since only versionName is read.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

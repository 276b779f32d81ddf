/*
 * Starts an activity by class from another activity, copying an optional Bundle in as extras; both
 * start overloads only forward to startActivity.
 */
package com.qualanex.ext.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityNav {

    public static void start(Activity activity, Class<?> cls) {
        startActivity(activity, cls, null);
    }

    public static void start(Activity activity, Class<?> cls, Bundle bundle) {
        startActivity(activity, cls, bundle);
    }

    /**
     * bundle里的值作为Intent的extras
     */
    public static void startActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // A null bundle starts the activity with no extras instead of calling putExtras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}

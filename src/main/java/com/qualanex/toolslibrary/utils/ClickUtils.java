/*
 * Attaches one click handler to several views. The handler receives the clicked view.
 */
package com.qualanex.toolslibrary.utils;

import android.view.View;

/**
 * 点击事件
 */
public class ClickUtils {

    public interface ClickConsumer<T> {
        void accept(T value);
    }

    public static void setOnClick(final ClickConsumer<View> consumer, View... views) {
        for (View view : views) {
            view.setOnClickListener(consumer::accept);
        }
    }
}

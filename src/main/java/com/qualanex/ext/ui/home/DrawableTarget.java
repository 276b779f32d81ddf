/*
 * Glide view target that puts each loaded drawable into its ImageView and, for images at least as
 * wide as they are tall, resizes the view to the full screen width. Clearing and load failure
 * leave the view as it is.
 */
package com.qualanex.ext.ui.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qualanex.toolslibrary.base.BaseConfig;

public final class DrawableTarget extends CustomViewTarget<ImageView, Drawable> {
    final ImageView imageView;

    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
        // 横图按屏幕宽度等比缩放高度
        if(resource.getIntrinsicWidth() >= resource.getIntrinsicHeight()) {
            View targetView = view;
            ViewGroup.LayoutParams layoutParams = ((ImageView)targetView).getLayoutParams();
            layoutParams.width = BaseConfig.screenWidth;
            // Multiplying before dividing keeps the ratio in integers: with a screen width of 1080
            // and an 800×600 image, the height becomes 1080 * 600 / 800 = 810. Portrait images
            // skip this block and keep their current layout size.
            layoutParams.height = layoutParams.width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
            ImageView targetImage = view;
            targetImage.setLayoutParams(layoutParams);
        }
    }
    DrawableTarget(ImageView imageView, ImageView view) {
        super(view);
        this.imageView = imageView;
    }
}

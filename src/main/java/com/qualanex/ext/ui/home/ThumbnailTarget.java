/*
 * A Glide target that puts the loaded thumbnail into its ImageView. For landscape or square images
 * it resizes the view to the full screen width, with a height that keeps the image's aspect ratio.
 * Portrait images keep the view's current layout. Load failures and clears leave the view
 * unchanged.
 */
package com.qualanex.ext.ui.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qualanex.toolslibrary.base.ScreenConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ThumbnailTarget extends CustomViewTarget<ImageView, Drawable> {

    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        this.view.setImageDrawable(resource);
        // Width at least equal to height counts as landscape, so square images are resized too.
        // Example: a 1280x720 image with a screen width of 1080 gives width 1080 and height 1080 *
        // 720 / 1280 = 607 in integer division.
        if (resource.getIntrinsicWidth() >= resource.getIntrinsicHeight()) {
            View imageView = this.view;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "view");
            ViewGroup.LayoutParams layoutParams = ((ImageView)imageView).getLayoutParams();
            // Landscape thumbnails fill the screen width and keep their aspect ratio
            layoutParams.height = (layoutParams.width = ScreenConfig.screenWidth) * resource.getIntrinsicHeight()
                    / resource.getIntrinsicWidth();
            imageView = this.view;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "view");
            ((ImageView)imageView).setLayoutParams(layoutParams);
        }

    }

    /**
     * thumbRef is accepted but not kept; only thumbView becomes the target view.
     */
    ThumbnailTarget(Ref.ObjectRef thumbRef, View thumbView) {
        super((ImageView)thumbView);
    }
}

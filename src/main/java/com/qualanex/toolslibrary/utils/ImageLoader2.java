/*
 * Thin wrappers over Glide for plain, placeholder, circular and rounded-corner loading. load,
 * display, loadWithPlaceholder and loadImageWithStyle only delegate to the core methods.
 */
package com.qualanex.toolslibrary.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载，基于Glide
 */
public class ImageLoader2 {

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * placeholder 在加载中、出错和地址为空时显示
     */
    public static void loadImage(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(view);
    }

    public static void load(ImageView view, String url) {
        loadImage(view, url);
    }

    /**
     * Unlike load(view, radius, url), here the int after the url is a placeholder resource, not a
     * radius.
     */
    public static void load(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder);
    }

    public static void display(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder);
    }

    public static void loadWithPlaceholder(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder);
    }

    /**
     * 圆形头像
     */
    public static void loadAvatar(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadAvatar(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(view);
    }

    /**
     * 居中裁剪，圆角半径radius(dp)
     */
    public static void load(ImageView view, int radius, String url) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        // The radius is in dp; for example, 8 dp at density 2 becomes 16 px.
        Glide.with(view).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(radius))))
                .into(view);
    }

    public static void loadImageWithStyle(ImageView view, int radius, String url) {
        load(view, radius, url);
    }
}

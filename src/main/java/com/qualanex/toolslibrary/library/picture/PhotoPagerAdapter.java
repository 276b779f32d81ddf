/*
 * Backs a ViewPager with one full-screen, zoomable image page for each URL string in the list.
 * Each page is inflated when the pager asks for it. Its URL has spaces removed and the optional
 * prefix added, then Glide loads it into a PhotoView while a progress bar shows. The progress bar
 * is hidden when the load succeeds or fails, and a failure shows a default drawable. Tapping an
 * image finishes the context, so the context must be an Activity. The view returned for a page is
 * also its key object, which is why isViewFromObject compares identity and destroyItem removes
 * that same view.
 */
package com.qualanex.toolslibrary.library.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.qualanex.toolslibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放所有照片
 */

public class PhotoPagerAdapter extends PagerAdapter {

    // 图片链接
    private List<String> imageUrls = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    /**
     * The prefix is read only in instantiateItem, so pages already built keep the URL they were
     * loaded with.
     */
    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    private String imagePrefix;

    /**
     * A null list leaves the empty list in place, so getCount returns 0. A non-null list is kept
     * by reference, not copied.
     */
    public PhotoPagerAdapter(List<String> imageUrls, Context context) {
        if (imageUrls != null)
            this.imageUrls = imageUrls;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {// 当超出缓存数量后将过期的销毁
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The view is not attached during inflation because it is added explicitly with full-size
        // layout parameters before it is returned.
        View v = inflater.inflate(R.layout.image_brose_item, container, false);
        final PhotoView photoView = v.findViewById(R.id.image_brose_item_iv);
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((Activity) context).finish();
            }
        });
        final ProgressBar loading = v.findViewById(R.id.image_brose_item_loading);
        loading.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions();
        // All spaces are removed, not only the outer ones, so "a b.jpg" becomes "ab.jpg".
        String url = imageUrls.get(position).replaceAll(" ", "");
        String urlPath;
        // With prefix P and stored value "x.jpg", Glide loads "Px.jpg". A null or empty prefix
        // leaves the value unchanged.
        if (!TextUtils.isEmpty(imagePrefix)) {
            urlPath = imagePrefix + url;
        } else {
            urlPath = url;
        }
        // Because of SIZE_ORIGINAL, Glide decodes at full resolution instead of view size, which
        // keeps detail when the user zooms.
        Glide.with(context)
                .load(urlPath)
                .apply(options.fitCenter().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        photoView.setImageResource(R.drawable.default_image_360_360);
                        // Returning false keeps Glide's own failure handling for the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into the PhotoView itself.
                        return false;
                    }
                })
                .into(photoView);
        container.addView(v, ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.MATCH_PARENT);

        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

}

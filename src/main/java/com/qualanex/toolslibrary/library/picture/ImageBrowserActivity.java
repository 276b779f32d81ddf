/*
 * Full-screen pager over a list of image URLs, with a position counter such as "2/5". start packs
 * URLs and a start index into the intent; onCreate rebuilds the list, sets PhotoPagerAdapter,
 * updates the counter on each page change and jumps to the start index when it is in range.
 */
package com.qualanex.toolslibrary.library.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.qualanex.toolslibrary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全屏左右滑动查看图片，点击图片关闭
 */
public class ImageBrowserActivity extends AppCompatActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_INDEX = "index";

    /**
     * @param urls  图片地址
     * @param index 先显示第几张
     */
    public static void start(Context context, String[] urls, int index) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_INDEX, index);
        // Starting an Activity from a non-Activity context such as an Application requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagebrowser);
        String[] urls = getIntent().getStringArrayExtra(EXTRA_URLS);
        // A missing extra gives an empty list, so the pager shows nothing instead of failing.
        final List<String> images = urls == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(urls));
        ViewPager pager = findViewById(R.id.widget_image_pager);
        final TextView indexTv = findViewById(R.id.widget_image_index);
        pager.setAdapter(new PhotoPagerAdapter(images, this));
        // Keeps the counter in step as the user swipes; positions are 0-based, hence the +1.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexTv.setText((position + 1) + "/" + images.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // An out-of-range index is ignored and the pager stays on the first image.
        if (index >= 0 && index < images.size()) {
            pager.setCurrentItem(index);
        }
        // Sets the first counter text here; with an index of 2 and 5 images this shows "3/5", and
        // an empty list shows nothing.
        indexTv.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }
}

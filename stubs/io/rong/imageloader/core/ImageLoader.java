// Stand-in for the RongCloud kit's image loader: downloads through Glide and remembers each downloaded file.
package io.rong.imageloader.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imageloader.cache.disc.DiskCache;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final Map<String, File> mFiles = new ConcurrentHashMap<>();
    private final DiskCache mDiskCache = new DiskCache() {
        @Override
        public File get(String imageUri) {
            return mFiles.get(imageUri);
        }
    };

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public DiskCache getDiskCache() {
        return mDiskCache;
    }

    public void displayImage(final String uri, final ImageView imageView) {
        Glide.with(imageView.getContext()).downloadOnly().load(uri).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                mFiles.put(uri, resource);
                imageView.setImageBitmap(BitmapFactory.decodeFile(resource.getPath()));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

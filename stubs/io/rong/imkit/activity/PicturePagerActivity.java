// Stand-in for the RongCloud IMKit SDK: the full-screen picture viewer.
package io.rong.imkit.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import io.rong.imageloader.core.ImageLoader;

/**
 * Shows the picture whose URI is the intent's data; a long press calls onPictureLongClick.
 */
public class PicturePagerActivity extends FragmentActivity implements View.OnLongClickListener {
    private Uri mUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnLongClickListener(this);
        setContentView(imageView);
        mUri = getIntent().getData();
        if (mUri != null) {
            ImageLoader.getInstance().displayImage(mUri.toString(), imageView);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return onPictureLongClick(v, mUri, mUri);
    }

    public boolean onPictureLongClick(View v, Uri thumbUri, Uri largeImageUri) {
        return false;
    }
}

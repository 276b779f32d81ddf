// Stand-in for the RongCloud IMKit SDK: an ImageView that loads a portrait from a URI (through Glide).
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(Uri uri) {
        if (uri == null) {
            Glide.with(getContext()).clear(this);
            setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(uri).into(this);
        }
    }
}

// Stand-in for the RongCloud IMLib SDK: a picture message body, the picture's thumbnail and full-size URIs.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private Uri mThumUri;
    private Uri mLocalUri;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.mThumUri = thumUri;
        message.mLocalUri = localUri;
        return message;
    }

    public Uri getThumUri() {
        return mThumUri;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }
}

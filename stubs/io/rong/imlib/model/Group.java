// Stand-in for the RongCloud IMLib SDK: an IM group's id, name and portrait.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {
    private String mId;
    private String mName;
    private Uri mPortraitUri;

    public Group(String id, String name, Uri portraitUri) {
        mId = id;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Uri getPortraitUri() {
        return mPortraitUri;
    }
}

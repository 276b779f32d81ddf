// Stand-in for the Qiniu PLDroid short-video SDK: the TextView the editor draws as a text sticker.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PLTextView extends TextView {

    public PLTextView(Context context) {
        super(context);
    }

    public PLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

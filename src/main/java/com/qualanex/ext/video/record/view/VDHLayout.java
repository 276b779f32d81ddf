/*
 * A LinearLayout that inflates vd_layout as its own children. Its only constructor needs an
 * AttributeSet.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.qsystem.xingdongvideo.R;

public class VDHLayout extends LinearLayout {
    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.vd_layout, this, true);
    }
}

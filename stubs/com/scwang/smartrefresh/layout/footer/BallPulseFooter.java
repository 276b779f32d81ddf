// Stand-in for SmartRefreshLayout's BallPulseFooter: a spinner shown while the layout loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * A plain indeterminate ProgressBar here, unlike the library's footer, which draws pulsing balls.
 */
public class BallPulseFooter extends ProgressBar implements RefreshFooter {

    public BallPulseFooter(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(colors[colors.length > 1 ? 1 : 0]));
        }
    }
}

// Stand-in for SmartRefreshHeader's MaterialHeader: a spinner shown while the layout refreshes.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }

    // The first colour is the ring's background, the second the spinner's.
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(colors[colors.length > 1 ? 1 : 0]));
            if (colors.length > 1) {
                setBackgroundColor(colors[0]);
            }
        }
    }
}

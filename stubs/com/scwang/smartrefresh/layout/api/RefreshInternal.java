// Stand-in for SmartRefreshLayout's RefreshInternal (the part a header and a footer share).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);
}

// Stand-in for PhotoView's OnViewTapListener (com.github.chrisbanes:PhotoView 2.1.4).
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}

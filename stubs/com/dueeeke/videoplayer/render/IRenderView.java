// Stand-in for the DKPlayer video player library (dkplayer-java): the surface a VideoView shows its picture on.
package com.dueeeke.videoplayer.render;

import android.view.View;

public interface IRenderView {

    View getView();

    void release();
}

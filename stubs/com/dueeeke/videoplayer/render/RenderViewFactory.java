// Stand-in for the DKPlayer video player library (dkplayer-java): makes the render view of each VideoView.
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {

    public abstract IRenderView createRenderView(Context context);
}

// Stand-in for the DKPlayer video player library (dkplayer-java): the TextureView render surface.
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public class TextureRenderView extends TextureView implements IRenderView {

    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
    }
}

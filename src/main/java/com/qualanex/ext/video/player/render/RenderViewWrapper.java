/*
 * Forwards IRenderView's view lookup and release to a wrapped TextureRenderView, so the player can
 * hold that renderer through the interface.
 */
package com.qualanex.ext.video.player.render;

import android.view.View;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.TextureRenderView;

/**
 * 包装 TextureRenderView，播放器通过它拿到显示画面的 View
 */
public class RenderViewWrapper implements IRenderView {
    private final TextureRenderView renderView;

    public RenderViewWrapper(TextureRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public View getView() {
        return renderView.getView();
    }

    @Override
    public void release() {
        renderView.release();
    }
}

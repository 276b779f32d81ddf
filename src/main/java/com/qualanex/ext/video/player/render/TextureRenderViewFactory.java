/*
 * Render view factory that hands the player a TextureRenderView wrapped in RenderViewWrapper
 * instead of the bare view.
 */
package com.qualanex.ext.video.player.render;

import android.content.Context;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

/**
 * 创建包装过的 TextureRenderView
 */
public class TextureRenderViewFactory extends RenderViewFactory {
    /**
     * Builds a new factory on every call; no instance is cached or shared.
     */
    public static TextureRenderViewFactory create(){
        return new TextureRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new RenderViewWrapper(new TextureRenderView(context));
    }
}

// Stand-in for the DKPlayer video player library (dkplayer-java): the decoder factory a VideoViewConfig names.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}

/*
 * Callback with the button and its new liked state after a click.
 */
package com.qualanex.ext.widgets.likebutton;

/**
 * 点赞状态变化回调
 */
public interface OnLikeListener {
    void onLikeChanged(LikeButton button, boolean liked);
}

/*
 * Image view whose liked state is shown as the view's selected state and flips on each click.
 */
package com.qualanex.ext.widgets.likebutton;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 点赞按钮：点击切换点赞状态（显示为 selected），并通知 OnLikeListener
 */
public class LikeButton extends AppCompatImageView {
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener is told, so the listener receives the new value.
        // setLiked alone never notifies, and it treats null as not liked.
        setLiked(!liked);
        if (onLikeListener != null) {
            onLikeListener.onLikeChanged(this, liked);
        }
        return super.performClick();
    }

    public void setLiked(Boolean liked) {
        this.liked = liked != null && liked;
        setSelected(this.liked);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.onLikeListener = listener;
    }
}

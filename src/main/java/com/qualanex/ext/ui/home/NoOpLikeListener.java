/*
 * A shared OnLikeListener whose callback ignores every like change; INSTANCE is the one instance
 * it creates.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.widgets.likebutton.LikeButton;
import com.qualanex.ext.widgets.likebutton.OnLikeListener;

final class NoOpLikeListener implements OnLikeListener {
    public static final NoOpLikeListener INSTANCE = new NoOpLikeListener();

    @Override
    public final void onLikeChanged(LikeButton button, boolean liked) {
    }
}

/*
 * Stateless singleton click listener with an empty onClick, used on the topic label otherwise.
 */
package com.qualanex.ext.ui.home;

import android.view.View;

final class TopicClickListener implements View.OnClickListener {
    public static final TopicClickListener INSTANCE = new TopicClickListener();

    @Override
    public final void onClick(View view) {
    }
}

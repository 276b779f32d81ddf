/*
 * Stateless singleton click listener with an empty onClick, set on the topic label of videos that
 * have a typeName.
 */
package com.qualanex.ext.ui.home;

import android.view.View;

final class EmptyTopicClickListener implements View.OnClickListener {
    public static final EmptyTopicClickListener INSTANCE = new EmptyTopicClickListener();

    @Override
    public final void onClick(View view) {
    }
}

/*
 * Stateless singleton click listener with an empty onClick, set on the more label of videos that
 * have a typeName.
 */
package com.qualanex.ext.ui.home;

import android.view.View;

final class EmptyMoreClickListener implements View.OnClickListener {
    public static final EmptyMoreClickListener INSTANCE = new EmptyMoreClickListener();

    @Override
    public final void onClick(View view) {
    }
}

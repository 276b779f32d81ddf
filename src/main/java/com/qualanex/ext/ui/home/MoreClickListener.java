/*
 * Stateless singleton click listener with an empty onClick, used on the more label otherwise.
 */
package com.qualanex.ext.ui.home;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    public static final MoreClickListener INSTANCE = new MoreClickListener();

    @Override
    public final void onClick(View view) {
    }
}

/*
 * A shared listener whose onClick does nothing; setting it still makes the view clickable.
 */
package com.qualanex.ext.ui.release;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    NoOpClickListener() {
    }

    public final void onClick(View it) {
    }
}

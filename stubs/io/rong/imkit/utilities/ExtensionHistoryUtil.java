// Stand-in for the RongCloud IMKit SDK: remembers which emoji board page was shown last, per key.
package io.rong.imkit.utilities;

import android.content.Context;

public class ExtensionHistoryUtil {
    private static final String PREFS = "RongExtension";

    public static void setEmojiPosition(Context context, String key, int position) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("emoji_position_" + key, position).apply();
    }

    public static int getEmojiPosition(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("emoji_position_" + key, 0);
    }
}

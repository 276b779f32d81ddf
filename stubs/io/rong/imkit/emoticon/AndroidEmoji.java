// Stand-in for the RongCloud IMKit SDK: the emoji of the emoji board.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

/**
 * The emoji are the Unicode "Emoticons" block (U+1F600..U+1F64F), drawn as text with the system font, so no
 * emoji needs replacing or an image span.
 */
public class AndroidEmoji {
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    public static int getEmojiSize() {
        return LAST - FIRST + 1;
    }

    public static int getEmojiCode(int index) {
        return FIRST + index;
    }

    public static boolean isEmoji(String input) {
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
            int codePoint = input.codePointAt(i);
            if (codePoint >= FIRST && codePoint <= LAST) {
                return true;
            }
        }
        return false;
    }

    /** Every emoji here has a glyph in the system font, so the text comes back as it is. */
    public static String replaceEmojiWithText(String input) {
        return input;
    }

    public static CharSequence ensure(String input) {
        return new SpannableStringBuilder(input == null ? "" : input);
    }

    public static Drawable getEmojiDrawable(Context context, int index) {
        return new EmojiDrawable(new String(Character.toChars(getEmojiCode(index))),
                32 * context.getResources().getDisplayMetrics().density);
    }

    private static final class EmojiDrawable extends Drawable {
        private final String mText;
        private final int mSize;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String text, float size) {
            mText = text;
            mSize = Math.round(size);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            mPaint.setTextSize(bounds.height() * 0.8f);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            canvas.drawText(mText, bounds.exactCenterX(),
                    bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

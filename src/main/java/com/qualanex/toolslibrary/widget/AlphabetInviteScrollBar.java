/*
 * Vertical index bar that draws 27 letters in equal slices of the view's height. onTouchEvent maps
 * the finger's Y to a slice and stores it in current. It also shows the letter in the optional
 * TextView, tells the listener and asks for a redraw, and onDraw then paints that slice black and
 * the rest gray. Lifting or cancelling resets current to -1 and hides the TextView.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 竖直的字母索引条，触摸时回调所在字母并在提示TextView中显示
 */
public class AlphabetInviteScrollBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textView;
    private OnTouchBarListener onTouchBarListener;
    /**
     * -1 means no letter is touched; otherwise it is an index into LETTERS.
     */
    private int current = -1;

    public AlphabetInviteScrollBar(Context context) {
        this(context, null);
    }

    public AlphabetInviteScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabetInviteScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels for the current display density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * @param textView 触摸时显示当前字母的提示框
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchBarListener(OnTouchBarListener listener) {
        this.onTouchBarListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 540 px gives 540 / 27 = 20 px per letter.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == current ? Color.BLACK : Color.GRAY);
            // ascent is negative, so subtracting the mean of ascent and descent centers the glyph
            // vertically. With 20 px slices, letter 2 is centered at y = 40 + 10 = 50.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncation maps Y to a slice. On a 540 px bar, y = 250 gives 250 / 540 * 27 = 12.5,
        // which becomes 12 ("M"). A Y past the bottom gives 27 or more, which the range check
        // below skips.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The index != current test makes the listener fire once per letter change, not on
                // every move event.
                if (index >= 0 && index < LETTERS.length && index != current) {
                    current = index;
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (onTouchBarListener != null) {
                        onTouchBarListener.onTouchBar(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on DOWN keeps the rest of the gesture coming to this view.
                return true;
            default:
                // Every other action, such as UP or CANCEL, clears the highlight and hides the
                // hint.
                current = -1;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
        }
    }

    public interface OnTouchBarListener {
        void onTouchBar(String text);
    }
}

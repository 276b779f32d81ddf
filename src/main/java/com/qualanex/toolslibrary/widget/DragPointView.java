/*
 * Red rounded badge that can be dragged off when a DragOutListener is set. DOWN records the raw
 * screen position and stops the parent from intercepting, and MOVE shifts the view by the finger's
 * offset through translation. UP or CANCEL snaps it back, and only an UP more than 60dp away hides
 * the badge and calls clearUnreadMessages. With no listener, touches go to the normal text view
 * handling.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 未读消息角标，拖出一段距离后松手即清除
 */
public class DragPointView extends AppCompatTextView {

    private DragOutListener dragOutListener;
    private float downX;
    private float downY;

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A 9dp radius on an 18dp minimum height rounds the ends fully, so a one-digit badge is a
        // circle.
        background.setCornerRadius(dp(9));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) dp(18));
        setMinHeight((int) dp(18));
        setPadding((int) dp(4), 0, (int) dp(4), 0);
    }

    private float dp(float value) {
        // On a density of 3.0, dp(60) is 180 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDragOutListener(DragOutListener listener) {
        this.dragOutListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragOutListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so translating the view does not
                // move the reference point the way view-relative getX would.
                downX = event.getRawX();
                downY = event.getRawY();
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The distance is read before the translation is reset; offsets of 120 and 160 px
                // give 200 px.
                float distance = (float) Math.hypot(getTranslationX(), getTranslationY());
                setTranslationX(0);
                setTranslationY(0);
                // CANCEL snaps back without clearing, whatever the distance.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > dp(60)) {
                    setVisibility(View.GONE);
                    dragOutListener.clearUnreadMessages();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 角标被拖走时回调
     */
    public interface DragOutListener {
        void clearUnreadMessages();
    }
}

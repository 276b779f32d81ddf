/*
 * Shows one shared full-screen popup with a close icon and three options that slide up with an
 * overshoot when shown and slide back down before an animated close. show() rebuilds the window
 * and binds fresh views on each call, so popupWindow, the view fields and listener refer to the
 * latest popup. Tapping option 1, 2 or 3 passes its index to the listener and closes at once.
 * Tapping the background area runs the animated close instead.
 */
package com.qualanex.ext.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.ui.HomeTabFragment.TabPermissionListener;

public class ReleasePopup {

    //目前是写死的值

    private PopupWindow popupWindow;
    private ImageView closeIcon;
    private LinearLayout option1, option2, option3;

    private LinearLayout popClickArea;
    private TabPermissionListener listener;

    private View contentView;

    float[] offsets = null;
    int offsetY = 0;

    /**
     * The holder class delays creating the instance until getInstance first loads it.
     */
    private static class SingletonHolder {

        public static ReleasePopup instance = new ReleasePopup();
    }

    public static ReleasePopup getInstance() {
        return SingletonHolder.instance;
    }

    private void initPopup(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.home_release_layout, null);

        // Create a new PopupWindow with the inflated view, width and height.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        //设置false  不响应back键   true默认响应back
        popupWindow.setFocusable(false);

        // On older platform versions PopupWindow handles outside touches only when it has a
        // background drawable, so one is set before setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);


        // These keyframes are built once per singleton. Each option starts offsetY pixels below
        // its place (210dp) and moves to 60px below. It then overshoots to 30px above, holds
        // there, and settles at 0.
        if (offsets == null) {
            dpToPx(context, 310.0f);
            offsetY = dpToPx(context, 210.0f);
            offsets = new float[]{offsetY, 60.0F, -30.0F, -30.0F, 0};
        }

        bindViews(context);

    }

    private void bindViews(Context context) {
        popClickArea = contentView.findViewById(R.id.pop_rl_click);
        closeIcon = contentView.findViewById(R.id.close_iv);
        option1 = contentView.findViewById(R.id.test1);

        option2 = contentView.findViewById(R.id.test2);
        option3 = contentView.findViewById(R.id.test3);
        popClickArea.setOnClickListener(new OptionClickListener(0, context));
        option1.setOnClickListener(new OptionClickListener(1, context));
        option2.setOnClickListener((new OptionClickListener(2, context)));
        option3.setOnClickListener(new OptionClickListener(3, context));
    }

    /**
     * The icon turns from 45 to 90 degrees while the options play the shared keyframes. The middle
     * option runs 430ms, so it settles ahead of the other two.
     */
    private void animateOptionsIn() {
        ImageView icon = this.closeIcon;

        ObjectAnimator rotation = ObjectAnimator.ofFloat(icon, "rotation", new float[]{45.0F, 90.0F});
        rotation.setDuration(200L);
        rotation.start();

        this.animateOffsets(this.option1, 500, this.offsets);
        this.animateOffsets(this.option2, 430, this.offsets);
        this.animateOffsets(this.option3, 500, this.offsets);
    }

    public void dismissAnimated() {
        if (closeIcon != null && popClickArea != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(closeIcon, "rotation", new float[]{90.0F, 45.0F});
            animator.setDuration(300L);
            animator.start();
            animateTranslationY(option1, 300, offsetY);
            animateTranslationY(option2, 200, offsetY);
            animateTranslationY(option3, 300, offsetY);
            // The delayed dismiss closes only the window captured here. If show() has replaced
            // popupWindow within the 500ms, the new popup stays open.
            final PopupWindow closingWindow = popupWindow;
            popClickArea.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (popupWindow == closingWindow) {
                        dismiss();
                    }
                }
            }, 500);
        }
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The value is rounded to the nearest pixel: 210dp at density 2.625 gives 551.25 + 0.5,
        // which truncates to 551.
        return (int) ((dp * density) + 0.5f);
    }

    public void show(Context context, View view, TabPermissionListener consumer) {
        this.listener = consumer;
        // Any showing window is closed before a fresh one is inflated, so repeated calls replace
        // the popup instead of stacking them.
        dismiss();
        initPopup(context);

        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            animateOptionsIn();
        }
    }

    public void dismiss() {
        // popupWindow is cleared only when it was showing, and dismissAnimated compares against
        // that field before it closes.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void animateTranslationY(View view, int duration, int offsetY) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, (float) offsetY});
        animation.setDuration(duration);
        animation.start();
    }

    private void animateOffsets(View view, int duration, float[] offsets) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", offsets);
        animation.setDuration(duration);
        animation.start();
    }


    /**
     * Index 0 belongs to the background click area, and 1 to 3 match option1 to option3.
     */
    private class OptionClickListener implements View.OnClickListener {
        public int index;

        public OptionClickListener(int index, Context context) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (index == 0) {
                dismissAnimated();
            } else {
                if (listener != null) {
                    listener.onRequest(index);
                }
                dismiss();

            }

        }
    }
}

/*
 * Shows a countdown to endTime, refreshed once per second while attached. Attaching creates a
 * handler and a tick runnable. Each tick renders the remaining time, notifies the listener near
 * and at the end, and reschedules itself on the next whole uptime second. Detaching sets stopped
 * and removes the pending tick. Call setEndTime before attaching; the default of 0 counts as
 * already past, so the first tick shows the ended text and stops.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qualanex.toolslibrary.utils.LogUtils;

/**
 * 时间控件
 */
public class ClockView extends TextView {

    /**
     * Milliseconds on the System.currentTimeMillis clock, because each tick subtracts the current
     * wall time from it.
     */
    private long endTime;//结束时间

    private ClockListener listener;

    private String tagString;


    private Handler handler;

    private boolean stopped;

    private Runnable tickRunnable;


    public ClockView(Context context) {
        this(context, null);
    }


    public String getTagString() {
        return tagString;
    }


    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }




    @Override
    protected void onAttachedToWindow() {
        LogUtils.log("onAttachedToWindow");

        // Reset on every attach so a view that was detached and reattached starts ticking again.
        stopped = false;

        super.onAttachedToWindow();

        handler = new Handler();

        int visibility = getVisibility();

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }


                long now = System.currentTimeMillis();

                // Fires only on a tick whose whole second is exactly 300 seconds before endTime.
                // For example, with endTime 1000300000 it fires when now/1000 is 1000000.
                if (now / 1000 == (endTime / 1000) - 300) {
                    if (listener != null)
                        listener.onNearEnd();
                }

                // Integer division truncates toward zero, so any remaining time from -999 ms to
                // 999 ms gives 0. Only 1000 ms or more past the end gives a negative value.
                long countDown = (endTime - now) / 1000;


                if (countDown == 0) {

                    setText("已截止");

                    // Sets stopped, so later ticks return early.
                    stopped = true;

                    if (listener != null) {

                        listener.onEnd();
                    }


                } else if (countDown < 0) {

                    setText("早已截止");

                    if (listener != null) {

                        listener.onEnd();
                    }

                    stopped = true;


                } else {

                    setText(formatCountdown(countDown));
                }

                invalidate();


                // Aligns the next tick to the next whole second of uptime. For example, uptime
                // 12345 gives an offset of 345 and a post time of 13000.
                long nextTime = SystemClock.uptimeMillis();
                long offsetToNextSecond = nextTime % 1000;
                long nextSecondInMillis = 1000 + nextTime - offsetToNextSecond;
                handler.postAtTime(tickRunnable, nextSecondInMillis);
            }
        };

        // The first tick runs right away, so text appears without waiting a second.
        handler.post(tickRunnable);

    }



    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        LogUtils.log("onDetachedFromWindow");

        stopped = true;

        if (handler != null) {
            // Removes the tick queued by postAtTime; the stopped flag also covers a tick that is
            // already running.
            handler.removeCallbacks(tickRunnable);
        }

    }


    public void setClockListener(ClockListener listener) {

        this.listener = listener;

    }


    public void setEndTime(long endTime) {

        this.endTime = endTime;

    }


    public void setTagString(String tagString) {

        this.tagString = tagString;
    }


    /**
     * 格式化倒計時间字符串
     */
    public String formatCountdown(long countdown) {

        // Splits seconds into days, hours, minutes and seconds. For example, 90061 gives d=1, h=1,
        // min=1, s=1.
        long d = countdown / (24 * 3600);

        long h = (countdown % (24 * 3600)) / 3600;

        long min = (countdown % 3600) / 60;

        long s = countdown % 60;

        // The listener's text is used when it is non-empty; a null listener or an empty result
        // falls back to formatDefault.
        String countdownFormat = listener != null
                ? listener.formatTime(d + "", h + "", min + "", s + "") : "";

        if (TextUtils.isEmpty(countdownFormat))
            return formatDefault(d + "", h + "", min + "", s + "");
        else
            return countdownFormat;
    }


    public String formatDefault(String d, String h, String min, String s) {

        // The default text leaves out days, so hours show only the remainder within the current
        // day. For example, 90061 renders 1 hour, 1 minute and 1 second.
        StringBuffer sb = new StringBuffer("分红截止时间: ");

        sb.append(h).append("小时");

        sb.append(min).append("分");

        sb.append(s).append("秒");

        return sb.toString();
    }

    /**
     * 倒计时回调接口
     */
    public interface ClockListener {
        /**
         * 倒计时结束
         */
        void onEnd();

        /**
         * 距离倒计时结束5分钟时回调
         */
        void onNearEnd();

        /**
         * 格式化时间
         *
         * @return 返回的字符串不为空时将直接设置给ClockView
         */
        String formatTime(String day, String hour, String minute, String second);
    }

}

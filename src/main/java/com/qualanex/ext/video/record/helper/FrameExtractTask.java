/*
 * Pulls frameCount evenly spaced frames from a video on a background thread and hands each one to
 * a callback as a Bitmap on the UI thread. The activity is held only by a weak reference, and
 * frames that arrive after it is gone, finishing or destroyed are dropped. Cancelling the task
 * stops extraction before the next frame.
 */
package com.qualanex.ext.video.record.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.lang.ref.WeakReference;

public class FrameExtractTask extends AsyncTask<Void, PLVideoFrame, Void> {
    private final WeakReference<Activity> activityRef;
    /**
     * The index of the next frame to fetch; it is reset to 0 once the loop ends or the task is
     * cancelled.
     */
    private int nextFrameIndex;
    private PLMediaFile mediaFile;
    private int frameCount;
    private int frameWidth;
    private int frameHeight;
    private FrameCallback callback;

    public FrameExtractTask(Activity context, PLMediaFile mediaFile, int frameCount, int width, int height, FrameCallback callback) {
        this.activityRef = new WeakReference<>(context);
        this.mediaFile = mediaFile;
        this.frameCount = frameCount;
        this.frameWidth = width;
        this.frameHeight = height;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        while (!isCancelled() && nextFrameIndex < frameCount) {
            int i = nextFrameIndex++;
            // Frame i is taken at i / frameCount of the duration, so the first frame is at 0 and
            // the last is one step before the end: 10 frames of a 5000 ms video come at 0, 500,
            // ..., 4500 ms.
            PLVideoFrame frame = mediaFile.getVideoFrameByTime((long) (i * 1.0f / frameCount * mediaFile.getDurationMs()), true, frameWidth, frameHeight);
            // Each frame is published as soon as it is fetched, so the callback receives frames
            // one at a time and in time order.
            publishProgress(frame);
        }
        nextFrameIndex = 0;
        return null;
    }

    @Override
    protected void onProgressUpdate(PLVideoFrame... values) {
        super.onProgressUpdate(values);
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            PLVideoFrame frame = values[0];
            if (callback != null) {
                // A null frame is passed on as a null bitmap, so the callback has to accept null.
                callback.onFrame(frame == null ? null : frame.toBitmap());
            }
        }
    }

    public interface FrameCallback {
        void onFrame(Bitmap bitmap);
    }
}

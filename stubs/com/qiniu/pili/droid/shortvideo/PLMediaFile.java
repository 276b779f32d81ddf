// Stand-in for the Qiniu PLDroid short-video SDK: a media file's length and frames, via MediaMetadataRetriever.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class PLMediaFile {
    private final String mPath;

    public PLMediaFile(String path) {
        mPath = path;
    }

    public long getDurationMs() {
        MediaMetadataRetriever retriever = open();
        if (retriever == null) {
            return 0;
        }
        try {
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            close(retriever);
        }
    }

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame) {
        return getVideoFrameByTime(timeMs, isKeyFrame, 0, 0);
    }

    /** The frame at timeMs, scaled to width x height when both are above 0; null when the file has none. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame, int width, int height) {
        MediaMetadataRetriever retriever = open();
        if (retriever == null) {
            return null;
        }
        try {
            Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000, isKeyFrame
                    ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
            if (bitmap == null) {
                return null;
            }
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return new PLVideoFrame(bitmap);
        } catch (RuntimeException e) {
            return null;
        } finally {
            close(retriever);
        }
    }

    private MediaMetadataRetriever open() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            return retriever;
        } catch (RuntimeException e) {
            close(retriever);
            return null;
        }
    }

    private static void close(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}

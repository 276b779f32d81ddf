// Stand-in for the Qiniu PLDroid short-video SDK (device stand-in): a media file's length and frames.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A file that the recorder and editor stand-ins write holds a line per section ("section 2100 ms, ..."): its
 * length is the sum of its sections, and each frame within it is one plain colour. Any other file, such as a
 * video picked from the phone, goes to the device's decoder, MediaMetadataRetriever.
 */
public class PLMediaFile {
    private static final int FRAME_WIDTH = 90;
    private static final int FRAME_HEIGHT = 160;
    private final String mPath;

    public PLMediaFile(String path) {
        mPath = path;
    }

    public long getDurationMs() {
        long sections = sectionsMs();
        if (sections > 0) {
            return sections;
        }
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
        boolean sized = width > 0 && height > 0;
        long sections = sectionsMs();
        if (sections > 0) {
            if (timeMs < 0 || timeMs > sections) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(sized ? width : FRAME_WIDTH, sized ? height : FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
            return new PLVideoFrame(bitmap);
        }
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
            if (sized) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return new PLVideoFrame(bitmap);
        } catch (RuntimeException e) {
            return null;
        } finally {
            close(retriever);
        }
    }

    /** Each call above releases its own decoder, so nothing is held between calls. */
    public void release() {
    }

    /** The sum of the sections of a file that the recorder or editor stand-in wrote; 0 for any other file. */
    private long sectionsMs() {
        long duration = 0;
        try {
            for (String line : Files.readAllLines(Paths.get(mPath), StandardCharsets.UTF_8)) {
                String[] words = line.split(" ");
                if (words.length > 2 && words[0].equals("section") && words[2].startsWith("ms")) {
                    duration += Long.parseLong(words[1]);
                }
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
        return duration;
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

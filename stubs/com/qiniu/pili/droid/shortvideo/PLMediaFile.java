// Stand-in for the Qiniu PLDroid short-video SDK (device stand-in): a media file's length and frames.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * No decoder here: the file is one that the recorder and editor stand-ins write, a line per section
 * ("section 2100 ms, ..."); its length is the sum of its sections, and each frame within it is one plain colour.
 */
public class PLMediaFile {
    private static final int FRAME_WIDTH = 90;
    private static final int FRAME_HEIGHT = 160;
    private final String mPath;

    public PLMediaFile(String path) {
        mPath = path;
    }

    /** The sum of the file's sections; 0 when it can't be read. */
    public long getDurationMs() {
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

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame) {
        return getVideoFrameByTime(timeMs, isKeyFrame, 0, 0);
    }

    /** The frame at timeMs, width x height when both are above 0; null when the file has none at that time. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame, int width, int height) {
        long duration = getDurationMs();
        if (duration == 0 || timeMs < 0 || timeMs > duration) {
            return null;
        }
        boolean sized = width > 0 && height > 0;
        Bitmap bitmap = Bitmap.createBitmap(sized ? width : FRAME_WIDTH, sized ? height : FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return new PLVideoFrame(bitmap);
    }
}

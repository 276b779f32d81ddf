// Stand-in for the Qiniu PLDroid short-video SDK (device stand-in): the video editor.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No decoder or encoder here: save() writes the source video to the destination file, then a line for each text
 * and GIF sticker added (text, time range, GIF file); no pixels are drawn.
 */
public class PLShortVideoEditor {
    private PLVideoEditSetting mEditSetting;
    private PLWatermarkSetting mWatermark;
    private PLVideoSaveListener mSaveListener;
    private int mSeekPositionMs;

    public PLShortVideoEditor(GLSurfaceView preview) {
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        mEditSetting = setting;
    }

    public void setWatermark(PLWatermarkSetting watermark) {
        mWatermark = watermark;
    }

    public void updateSaveWatermark(PLWatermarkSetting watermark) {
        mWatermark = watermark;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        mSaveListener = listener;
    }

    /** Moves the preview to the given time; nothing is drawn here. */
    public void seekTo(int timeMs) {
        mSeekPositionMs = timeMs;
    }

    private final List<PLTextView> mTextViews = new ArrayList<>();
    private final Map<View, long[]> mTimelines = new HashMap<>();
    private final List<PLGifWatermarkSetting> mGifs = new ArrayList<>();

    public void addTextView(PLTextView view) {
        mTextViews.add(view);
    }

    public void removeTextView(PLTextView view) {
        mTextViews.remove(view);
        mTimelines.remove(view);
    }

    /** Shows the view from startTimeMs for durationMs; without a timeline it stays for the whole video. */
    public void setViewTimeline(View view, long startTimeMs, long durationMs) {
        mTimelines.put(view, new long[]{startTimeMs, durationMs});
    }

    public void addGifWatermark(PLGifWatermarkSetting setting) {
        mGifs.add(setting);
    }

    private String stickers() {
        StringBuilder lines = new StringBuilder();
        for (PLTextView view : mTextViews) {
            long[] timeline = mTimelines.get(view);
            lines.append("text ").append(view.getText()).append(timeline == null ? ""
                    : " from " + timeline[0] + " ms for " + timeline[1] + " ms").append('\n');
        }
        for (PLGifWatermarkSetting gif : mGifs) {
            lines.append("gif ").append(gif.getFilePath()).append('\n');
        }
        return lines.toString();
    }

    /** Copies the source to the destination within the call, reporting progress and then the result. */
    public void save(PLVideoFilterListener filterListener) {
        if (mSaveListener == null || mEditSetting == null) {
            return;
        }
        File source = new File(mEditSetting.getSourceFilepath());
        File dest = new File(mEditSetting.getDestFilepath());
        if (!source.isFile()) {
            mSaveListener.onSaveVideoFailed(PLErrorCode.ERROR_NO_VIDEO_TRACK);
            return;
        }
        File dir = dest.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        long total = Math.max(1, source.length());
        long copied = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                copied += n;
                mSaveListener.onProgressUpdate((float) copied / total);
            }
            out.write(stickers().getBytes("UTF-8"));
        } catch (IOException e) {
            mSaveListener.onSaveVideoFailed(PLErrorCode.ERROR_IO_EXCEPTION);
            return;
        }
        mSaveListener.onSaveVideoSuccess(dest.getAbsolutePath());
    }
}

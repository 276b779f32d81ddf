// Stand-in for the Qiniu PLDroid short-video SDK (device stand-in): the sectioned camera recorder.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * No camera or encoder here: each section is timed and written as a small placeholder file in the cache
 * directory, and concatSections() joins them into the file that the PLRecordSetting names.
 */
public class PLShortVideoRecorder {
    private static final PLBuiltinFilter[] BUILTIN_FILTERS = {
            new PLBuiltinFilter("none"), new PLBuiltinFilter("warm"), new PLBuiltinFilter("cool"),
            new PLBuiltinFilter("mono"), new PLBuiltinFilter("vivid")
    };

    private PLRecordStateListener mRecordStateListener;
    private PLFocusListener mFocusListener;
    private PLCameraSetting mCameraSetting;
    private PLFaceBeautySetting mFaceBeautySetting;
    private PLRecordSetting mRecordSetting;
    private boolean mReady;
    private boolean mFlashEnabled;
    private double mRecordSpeed = 1.0;
    private String mFilterName;
    private String mMusicFile;
    /** Start (uptime ms) of the running section, or -1 when none runs. */
    private long mSectionStart = -1;
    private final List<Long> mSectionDurations = new ArrayList<>();
    private final List<File> mSectionFiles = new ArrayList<>();

    public void setRecordStateListener(PLRecordStateListener listener) {
        mRecordStateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        mFocusListener = listener;
    }

    /**
     * In this stub, prepare() ignores the preview and the microphone, video-encode and
     * audio-encode settings, which the SDK uses to set up capture and encoding; only the camera,
     * face-beauty and record settings are kept.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        mCameraSetting = cameraSetting == null ? new PLCameraSetting() : cameraSetting;
        mFaceBeautySetting = faceBeautySetting;
        mRecordSetting = recordSetting == null ? new PLRecordSetting() : recordSetting;
    }

    /** Opens the (stand-in) camera; the recorder is ready once prepare() has run. */
    public void resume() {
        if (mRecordSetting == null || mReady) {
            return;
        }
        mReady = true;
        if (mRecordStateListener != null) {
            mRecordStateListener.onReady();
        }
    }

    public void pause() {
        if (mSectionStart >= 0) {
            endSection();
        }
        mReady = false;
    }

    public void destroy() {
        pause();
        mRecordStateListener = null;
        mFocusListener = null;
    }

    public boolean beginSection() {
        if (!mReady || mSectionStart >= 0 || getTotalDuration() >= mRecordSetting.getMaxRecordDuration()) {
            return false;
        }
        mSectionStart = SystemClock.uptimeMillis();
        if (mRecordStateListener != null) {
            mRecordStateListener.onRecordStarted();
        }
        return true;
    }

    /** Ends the running section; its length is capped so the total stays within the maximum. */
    public boolean endSection() {
        if (mSectionStart < 0) {
            return false;
        }
        long duration = Math.min(SystemClock.uptimeMillis() - mSectionStart,
                mRecordSetting.getMaxRecordDuration() - getTotalDuration());
        mSectionStart = -1;
        File file = new File(mRecordSetting.getVideoCacheDir(), "section_" + System.currentTimeMillis() + "_"
                + mSectionFiles.size() + ".mp4");
        try {
            writeSection(file, duration);
        } catch (IOException e) {
            if (mRecordStateListener != null) {
                mRecordStateListener.onRecordStopped();
                mRecordStateListener.onError(PLErrorCode.ERROR_IO_EXCEPTION);
            }
            return false;
        }
        mSectionDurations.add(duration);
        mSectionFiles.add(file);
        long total = getTotalDuration();
        if (mRecordStateListener != null) {
            mRecordStateListener.onSectionRecording(duration, total, mSectionFiles.size());
            mRecordStateListener.onRecordStopped();
            mRecordStateListener.onSectionIncreased(duration, total, mSectionFiles.size());
            if (total >= mRecordSetting.getMaxRecordDuration()) {
                mRecordStateListener.onRecordCompleted();
            }
        }
        return true;
    }

    /**
     * This stub writes each section as one line of text giving its duration, speed, filter and
     * music, where the SDK writes encoded video for the section.
     */
    private void writeSection(File file, long duration) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(("section " + duration + " ms, speed " + mRecordSpeed + ", filter " + mFilterName
                    + ", music " + mMusicFile + "\n").getBytes("UTF-8"));
        }
    }

    public boolean deleteLastSection() {
        if (mSectionFiles.isEmpty() || mSectionStart >= 0) {
            return false;
        }
        int last = mSectionFiles.size() - 1;
        mSectionFiles.remove(last).delete();
        long duration = mSectionDurations.remove(last);
        if (mRecordStateListener != null) {
            mRecordStateListener.onSectionDecreased(duration, getTotalDuration(), mSectionFiles.size());
        }
        return true;
    }

    private long getTotalDuration() {
        long total = 0;
        for (long duration : mSectionDurations) {
            total += duration;
        }
        return total;
    }

    /** Joins the sections into the record setting's video file; it runs within the call. */
    public void concatSections(PLVideoSaveListener listener) {
        if (mSectionFiles.isEmpty()) {
            listener.onSaveVideoFailed(PLErrorCode.ERROR_NO_VIDEO_TRACK);
            return;
        }
        File dest = new File(mRecordSetting.getVideoFilepath());
        File dir = dest.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int i = 0; i < mSectionFiles.size(); i++) {
                try (InputStream in = new FileInputStream(mSectionFiles.get(i))) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                listener.onProgressUpdate((i + 1f) / mSectionFiles.size());
            }
        } catch (IOException e) {
            listener.onSaveVideoFailed(PLErrorCode.ERROR_IO_EXCEPTION);
            return;
        }
        listener.onSaveVideoSuccess(dest.getAbsolutePath());
    }

    /** concatSections() has finished by the time it returns, so nothing is left to cancel. */
    public void cancelConcat() {
    }

    public void setRecordSpeed(double speed) {
        mRecordSpeed = speed;
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
        mFaceBeautySetting = setting;
    }

    /**
     * This stub always returns the same five filter names, where the SDK lists the filters it
     * ships with.
     */
    public PLBuiltinFilter[] getBuiltinFilterList() {
        return BUILTIN_FILTERS.clone();
    }

    public void setBuiltinFilter(String name) {
        mFilterName = name;
    }

    public void setMusicFile(String path) {
        mMusicFile = path;
    }

    /**
     * This stub only flips the camera id stored in the camera setting; no camera is closed or
     * reopened as in the SDK.
     */
    public boolean switchCamera() {
        if (!mReady) {
            return false;
        }
        mCameraSetting.setCameraId(mCameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        return true;
    }

    /** The stand-in camera has no flash. */
    public boolean isFlashSupport() {
        return false;
    }

    public boolean setFlashEnabled(boolean enabled) {
        if (!isFlashSupport()) {
            return false;
        }
        mFlashEnabled = enabled;
        return true;
    }

    /** The stand-in camera cannot focus, so a manual focus fails at once. */
    public boolean manualFocus(int indicatorWidth, int indicatorHeight, int touchX, int touchY) {
        if (mFocusListener != null) {
            mFocusListener.onManualFocusStart(false);
        }
        return false;
    }

    /**
     * This stub gives a fixed range of zero to zero, where the SDK reports the current camera's
     * exposure compensation range.
     */
    public int getMaxExposureCompensation() {
        return 0;
    }

    public int getMinExposureCompensation() {
        return 0;
    }
}

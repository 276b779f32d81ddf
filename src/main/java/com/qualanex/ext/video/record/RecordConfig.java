/*
 * Holds the choice lists for recording settings and picks the camera facing. Callers index into
 * the arrays, so each array's order decides which setting an index means.
 */
package com.qualanex.ext.video.record;

import android.hardware.Camera;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

/**
 * 拍摄设置的可选值；拍摄页的 intent 参数是这些数组的下标，下标 0 是默认值
 */
public class RecordConfig {
    /**
     * 拍摄倍数：极慢、慢、标准、快、极快
     */
    public static final double[] RECORD_SPEED_ARRAY = {0.5, 0.75, 1.0, 1.5, 2.0};

    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[] PREVIEW_SIZE_RATIO_ARRAY = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3
    };

    /**
     * This array and the next two list their tiers in the same order: 720p, 480p, then 1080p. The
     * bitrate array follows that order too; for example, index 0 is 2000 * 1024 = 2,048,000 bps.
     */
    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] PREVIEW_SIZE_LEVEL_ARRAY = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P
    };

    public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] ENCODING_SIZE_LEVEL_ARRAY = {
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1,
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1,
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_1088P_1
    };

    /**
     * 码率，单位 bps
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {2000 * 1024, 1000 * 1024, 4000 * 1024};

    /**
     * Audio channel counts: 1 is mono, 2 is stereo.
     */
    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {1, 2};

    /**
     * 有前置摄像头时用前置，否则用后置
     */
    public static PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        // One CameraInfo is reused, and getCameraInfo overwrites it on each pass.
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Scans every camera through the legacy Camera API and returns on the first front-facing
        // one; with no cameras the loop is skipped and back is returned.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            }
        }
        return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }
}

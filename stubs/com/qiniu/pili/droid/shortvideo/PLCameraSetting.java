// Stand-in for the Qiniu PLDroid short-video SDK: camera settings.
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT, CAMERA_FACING_3RD }

    public enum CAMERA_PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    public enum CAMERA_PREVIEW_SIZE_LEVEL {
        PREVIEW_SIZE_LEVEL_120P, PREVIEW_SIZE_LEVEL_240P, PREVIEW_SIZE_LEVEL_360P, PREVIEW_SIZE_LEVEL_480P,
        PREVIEW_SIZE_LEVEL_720P, PREVIEW_SIZE_LEVEL_960P, PREVIEW_SIZE_LEVEL_1080P, PREVIEW_SIZE_LEVEL_1200P
    }

    private CAMERA_FACING_ID mCameraId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private CAMERA_PREVIEW_SIZE_RATIO mRatio = CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9;
    private CAMERA_PREVIEW_SIZE_LEVEL mLevel = CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P;

    public PLCameraSetting setCameraId(CAMERA_FACING_ID cameraId) {
        mCameraId = cameraId;
        return this;
    }

    public CAMERA_FACING_ID getCameraId() {
        return mCameraId;
    }

    public PLCameraSetting setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
        mRatio = ratio;
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
        mLevel = level;
        return this;
    }
}

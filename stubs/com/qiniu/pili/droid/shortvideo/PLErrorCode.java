// Stand-in for the Qiniu PLDroid short-video SDK: error codes the listeners receive.
package com.qiniu.pili.droid.shortvideo;

public class PLErrorCode {
    public static final int ERROR_IO_EXCEPTION = -1;
    public static final int ERROR_NO_VIDEO_TRACK = -2;
}

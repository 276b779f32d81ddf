package com.qualanex.ext.bean

/**
 * 视频设置项
 */
data class VideoConfigBean(
    /**
     *  @uiName 视频码率
     */
    var videoCodeRate:Int = 0,

    /**
     * @uiName 视频时长
     */
    var videoLength:Long = 0,


    /**
     * @uiName 视频大小
     */
    var videoSize:Long = 0,

    /**
     * @uiName 视频片段时长
     */
    var videoShotLength:Long = 0

)

package com.qualanex.toolslibrary.net;

/**
 * 把错误码和错误信息转换为 ErrorMsgBean，由 Application 设置
 */
public interface ErrorMsgConverter {
    ErrorMsgBean converterError(int code, String msg, boolean isServiceError);
}

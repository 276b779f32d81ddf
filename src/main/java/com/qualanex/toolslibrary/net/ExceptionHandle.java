/*
 * Maps any throwable from a request to a ResponseThrowable that carries a numeric code and a
 * user-facing message. Checks run from most to least specific. An already-converted throwable
 * passes through unchanged, a server error keeps its own code, an HTTP error uses its status code,
 * and every other failure gets one of the ERROR codes.
 */
package com.qualanex.toolslibrary.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的异常转换为带错误码和提示的 ResponseThrowable
 */
public class ExceptionHandle {

    /**
     * Local codes for failures that have no server or HTTP status code.
     */
    public static class ERROR {
        //未知错误
        public static final int UNKNOWN = 1000;
        //解析错误
        public static final int PARSE_ERROR = 1001;
        //网络错误
        public static final int NETWORK_ERROR = 1002;
        //连接超时
        public static final int TIMEOUT_ERROR = 1004;
    }

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            return new ResponseThrowable(e, serverException.code, serverException.message);
        }
        if (e instanceof HttpException) {
            // The HTTP status itself becomes the code. For example, a 404 response yields code 404
            // with a generic network message.
            return new ResponseThrowable(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseThrowable(e, ERROR.PARSE_ERROR, "解析错误");
        }
        // This check must come before the IOException check. SocketTimeoutException is an
        // IOException and would otherwise be reported as a plain network failure.
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, ERROR.TIMEOUT_ERROR, "连接超时");
        }
        // Any other IOException also lands here.
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ResponseThrowable(e, ERROR.NETWORK_ERROR, "网络连接失败");
        }
        return new ResponseThrowable(e, ERROR.UNKNOWN, "未知错误");
    }

    /**
     * 服务器返回的 code 不为成功时抛出
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}

/*
 * Error record built by an ErrorMsgConverter, or by BaseObserver when no converter is set.
 * BaseObserver shows nothing when special is set, and it sets canRetry before passing the record
 * to an in-page error view.
 */
package com.qualanex.toolslibrary.net;

/**
 * 请求错误信息，由 ErrorMsgConverter 生成
 */
public class ErrorMsgBean {
    private int errorCode;
    private String errorMsg;
    //服务器返回的错误(code 不为成功)
    private boolean serviceError;
    //特殊错误(如异地登录)，不再按普通错误展示
    private boolean special;
    //错误页是否显示重新加载
    private boolean canRetry;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setServiceError(boolean serviceError) {
        this.serviceError = serviceError;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isCanRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }
}

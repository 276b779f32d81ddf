// Stand-in for the QQ open SDK's UiError (com.tencent.tauth).
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorMessage = errorMessage;
    }
}

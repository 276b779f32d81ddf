/*
 * Generic response envelope holding a code, a message and a payload. isSuccess counts only code 0
 * as success.
 */
package com.qualanex.toolslibrary.net.basbean;

/**
 * 接口返回的统一结构：code 为 0 表示成功，message 为提示文字，data 为数据
 */
public class BaseResultBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}

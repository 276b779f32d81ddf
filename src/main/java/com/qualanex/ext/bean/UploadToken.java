/*
 * A getters-only holder for the token string in the upload-token response that FileApi returns.
 */
package com.qualanex.ext.bean;

/**
 * 七牛上传凭证
 */
public class UploadToken {

    private String uploadToken;

    public String getUploadToken() {
        return uploadToken;
    }
}

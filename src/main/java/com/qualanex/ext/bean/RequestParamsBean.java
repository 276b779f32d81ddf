/*
 * Generic request envelope for Gson with module, interface, source, timestamp, sign, version and a
 * typed data payload; all values are plain fields set through setters.
 */
package com.qualanex.ext.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestParamsBean <T> implements Serializable {

    private String module;
    /**
     * The JSON key is "interface", a Java keyword, so it is mapped onto interfaceX.
     */
    @SerializedName("interface")
    private String interfaceX;
    private String source;
    private String timestamp;
    private String sign;
    /**
     * Java serialization of this bean works only if the object stored here is itself Serializable,
     * and Gson needs the full generic type to rebuild T.
     */
    private T data;
    private String version;


    public T getData() {
        return data;
    }

    public String getInterfaceX() {
        return interfaceX;
    }

    public String getModule() {
        return module;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setInterfaceX(String interfaceX) {
        this.interfaceX = interfaceX;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

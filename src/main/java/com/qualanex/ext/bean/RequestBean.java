/*
 * Builds a JSON request body from fixed source and version keys, a module and interface name, and
 * a data object of parameters. Callers set the names, add parameters with put, then call
 * getRequestBody or toString, which copies module, interface and data into the outer object before
 * serializing it.
 */
package com.qualanex.ext.bean;

import android.support.annotation.NonNull;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 发送请求参数
 **/
public class RequestBean {


    public String module;
    public String interfaceString;
    JSONObject object = new JSONObject();
    JSONObject data = new JSONObject();

    public RequestBean(String module,String interfaceString) {
        this();
        this.module = module;
        this.interfaceString = interfaceString;
    }

    public RequestBean() {
        try {
            object.put("source", "android");
            object.put("version", "v1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getInterfaceString() {
        return interfaceString;
    }

    public String getModule() {
        return module;
    }

    /**
     * Serializes at call time, so parameters added afterwards need a new call.
     */
    public RequestBody getRequestBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toString());
    }

    public RequestBean put(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Replaces the outer object with the parsed one, so source and version survive only if the
     * JSON carries them; missing module or interface keys become empty strings, and invalid JSON
     * leaves every field unchanged.
     */
    public void putJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            module = jsonObject.optString("module");
            interfaceString = jsonObject.optString("interface");
            data = jsonObject.optJSONObject("data") != null ? jsonObject.optJSONObject("data") : new JSONObject();
            this.object = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInterfaceString(String interfaceString) {
        this.interfaceString = interfaceString;
    }

    public void setModule(String module) {
        this.module = module;
    }

    @NonNull
    @Override
    public String toString() {

        // org.json drops a key whose value is null, so a null module leaves no module key; the
        // return inside finally hands back the text even if a put fails.
        try {
            try {
                object.put("module", module);
                object.put("interface", interfaceString);
                object.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            return object.toString();
        }
    }


    /**
     * Adds to data and returns this for chaining; a repeated name replaces the earlier value.
     */
    public RequestBean put(String name, Object obj) {
        try {
            data.put(name, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


}

/*
 * A lazily created singleton that reuses ApiClient's single Retrofit. getApiInstance and
 * checkResult pass straight through to ApiClient. getKotlinService builds the FileApi proxy on
 * first use, so FileApi calls carry the same Authorization header and progress interceptor.
 */
package com.qualanex.ext.api;

import com.qualanex.ext.kt.FileApi;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;

/**
 * The Kotlin side of ApiClient: the same Retrofit, also serving FileApi.
 */
public class RequestClient {

    private static RequestClient instance;
    private FileApi kotlinService;

    public static synchronized RequestClient getInstance() {
        if (instance == null) {
            instance = new RequestClient();
        }
        return instance;
    }

    public static ApiService getApiInstance() {
        return ApiClient.getMainService();
    }

    public static <T extends BaseResultBean> Observable<T> checkResult(T bean, boolean checkData) {
        return ApiClient.checkResult(bean, checkData);
    }

    /**
     * This method locks on the instance, so two threads asking at the same moment get one shared
     * proxy.
     */
    public synchronized FileApi getKotlinService() {
        if (kotlinService == null) {
            kotlinService = ApiClient.getRetrofit().create(FileApi.class);
        }
        return kotlinService;
    }
}

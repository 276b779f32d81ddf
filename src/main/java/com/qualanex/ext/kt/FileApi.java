package com.qualanex.ext.kt;

import com.qualanex.ext.bean.UploadToken;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;
import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import p.b0.e_2;
import p.b0.l_2;
import p.b0.t;
import p.b0.u;
import retrofit2.http.Body;
import retrofit2.http.Headers;

public interface FileApi {

    // Suspend functions in continuation-passing form.
    @l_2("portal")
    public abstract Object requestUploadToken(@Body RequestBody body, Continuation<? super BaseResultBean<UploadToken>> callbackHandler);

    /**
     * The result is Object because a suspend call returns either its value or the coroutine
     * suspension marker.
     */
    @l_2("portal")
    public abstract Object postRequest(@Body RequestBody body, Continuation<? super BaseResultBean<?>> callbackHandler);

    /**
     * The Calldown header marks this call as a download, and the caller supplies the whole URL.
     */
    @e_2
    @Headers("Calldown: download")
    @t
    public abstract Observable<ResponseBody> download(@u String url);
}

/*
 * Declares the Retrofit endpoints for file traffic. The suspend calls post a body to portal and
 * return the server's wrapped result, and download fetches an absolute url.
 */
package com.qualanex.ext.kt

import com.qualanex.ext.bean.UploadToken
import com.qualanex.toolslibrary.net.basbean.BaseResultBean
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileApi {

    @POST("portal")
    suspend fun requestUploadToken(@Body body: RequestBody): BaseResultBean<UploadToken>

    @POST("portal")
    suspend fun postRequest(@Body body: RequestBody): BaseResultBean<*>

    @GET
    @Headers("Calldown: download")
    @Streaming
    fun download(@Url url: String): Observable<ResponseBody>
}

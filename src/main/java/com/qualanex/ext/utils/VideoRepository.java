/*
 * Makes video-detail and config requests through a process-wide singleton. Each method builds a
 * RequestBean body, sends it through ApiClient's main service and applies ApiClient's schedulers.
 * It then turns the outcome into exactly one callback: code 0 goes to onSuccess, any other code
 * becomes a ServerException passed to onError, and a transport failure goes straight to onError.
 */
package com.qualanex.ext.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoDetailBean;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

/**
 * 视频详情的请求
 */
public class VideoRepository {


    /**
     * volatile makes sure another thread reading the instance outside the lock sees a fully built
     * object.
     */
    private static volatile VideoRepository instance;


    private VideoRepository() {
        new Gson();
    }

    public static VideoRepository getInstance() {
        // The first null check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (VideoRepository.class) {
                if (null == instance) {
                    instance = new VideoRepository();
                }
            }
        }
        return instance;
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(Throwable exception);
    }


    public void getVideoDetail(String videoId, final ResultCallback<BaseResultBean<VideoDetailBean>> callback) {
        // The body is the Video/1005 request with the video id under the key "id".
        RequestBody requestBody = new RequestBean("Video", "1005").put("id", videoId).getRequestBody();
        ApiClient.getMainService().getVideoDetail(requestBody).compose(ApiClient.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<VideoDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VideoDetailBean> result) {
                        // Only code 0 reaches onSuccess. Any other code is reported through
                        // onError, so the caller always gets a signal.
                        if (result.getCode() == 0) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(new ExceptionHandle.ServerException(result.getCode(), result.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are passed on unchanged, unlike server
                        // codes, which are wrapped in a ServerException.
                        callback.onError(e);
                    }
                });
    }

    /**
     * Request "Content"/"4000": the config map (registers, aboutus, upgrade, recharge).
     */
    public void loadConfig(Context context, final ResultCallback<BaseResultBean> callback) {
        // The body carries only the Content/4000 pair with no extra parameters.
        RequestBody requestBody = new RequestBean("Content", "4000").getRequestBody();
        ApiClient.getMainService().request(requestBody).compose(ApiClient.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<Object>>() {
                    @Override
                    public void onResult(BaseResultBean<Object> result) {
                        // As with the video detail request, only code 0 counts as success, and any
                        // other code reaches onError with that code and its message.
                        if (result.getCode() == 0) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(new ExceptionHandle.ServerException(result.getCode(), result.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }


}

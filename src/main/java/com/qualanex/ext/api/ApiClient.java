package com.qualanex.ext.api;

import android.net.Uri;
import android.text.TextUtils;

import com.qualanex.ext.kt.download.ProgressInterceptor;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：一个 Retrofit 生成所有接口，结果经下面的转换器检查 code
 */
public class ApiClient {

    /**
     * The one setting for the server address, e.g. http://127.0.0.1:8080/ ; uploads take their
     * host from it too.
     */
    public static final String BASE_URL_PROPERTY = "app.base.url";

    /**
     * Where WeChat's sign-in API is called (token and user info); WeChat's own by default.
     */
    public static final String WEIXIN_URL_PROPERTY = "weixin.api.url";

    private static Retrofit retrofit;
    private static ApiService service;

    public static String getBaseUrl() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("System property " + BASE_URL_PROPERTY + " is not set");
        }
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public static String getWeiXinUrl() {
        return System.getProperty(WEIXIN_URL_PROPERTY, "https://api.weixin.qq.com/");
    }

    /**
     * The logged-in user's token goes in the Authorization header of every request.
     */
    static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = AppPrefs.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .addInterceptor(new ProgressInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * 七牛上传的 UploadManager：上传也发到 getBaseUrl() 所指的服务器
     */
    public static UploadManager newUploadManager() {
        Uri uri = Uri.parse(getBaseUrl());
        Configuration configuration = new Configuration.Builder()
                .zone(new FixedZone(new String[]{uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort())}))
                .useHttps("https".equals(uri.getScheme()))
                .build();
        return new UploadManager(configuration);
    }

    public static synchronized ApiService getMainService() {
        if (service == null) {
            service = getRetrofit().create(ApiService.class);
        }
        return service;
    }

    public static ApiService getService() {
        return getMainService();
    }

    public static ApiService getApi() {
        return getMainService();
    }

    public static ApiService getApiService() {
        return getMainService();
    }

    /**
     * Passes a result with code 0 on; any other code becomes a ServerException with the server's
     * code and message. With checkData the data must be there too.
     */
    public static <T extends BaseResultBean> Observable<T> checkResult(T bean, boolean checkData) {
        if (bean.getCode() != 0) {
            return Observable.error(new ExceptionHandle.ServerException(bean.getCode(), bean.getMessage()));
        }
        if (checkData && bean.getData() == null) {
            return Observable.error(new ExceptionHandle.ServerException(ExceptionHandle.ERROR.PARSE_ERROR, "数据为空"));
        }
        return Observable.just(bean);
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> getTransformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return applySchedulers();
    }

    /**
     * applySchedulers, and only a result with code 0 goes on.
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> codeCheckTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(bean -> checkResult(bean, false))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T extends BaseResultBean> ObservableTransformer<T, T> resultTransformer() {
        return codeCheckTransformer();
    }

    /**
     * applySchedulers, and only a result with code 0 and data goes on.
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> dataCheckTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(bean -> checkResult(bean, true))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T extends BaseResultBean> ObservableTransformer<T, T> dataTransformer() {
        return dataCheckTransformer();
    }
}

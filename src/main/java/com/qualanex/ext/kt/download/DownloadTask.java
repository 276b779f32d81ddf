/*
 * Downloads one URL to a local file through FileApi and reports the outcome through optional
 * callbacks that are set before start(). start() builds the target path from the name and
 * directory providers. It then checks the exist rule to either reuse a file already on disk or
 * delete it. Otherwise it subscribes to a chain that fetches the body on the io scheduler, writes
 * it to disk and delivers the path on the main thread. While the download runs, a second
 * subscription on RxBus forwards ProgressBean events whose path matches this URL, and it is
 * disposed when the download completes or fails.
 */
package com.qualanex.ext.kt.download;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.qualanex.ext.api.RequestClient;
import com.qualanex.ext.bean.ProgressBean;
import com.qualanex.ext.kt.BindLifecycleKt;
import com.qualanex.ext.kt.FileApi;
import com.qualanex.toolslibrary.event.RxBus;
import com.qualanex.toolslibrary.utils.EncryptUtils;
import com.qualanex.toolslibrary.utils.FileUtils;
import com.qualanex.toolslibrary.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.ResponseBody;

public final class DownloadTask {
    private final  String url;
    private LifecycleOwner lifecycleOwner ;
    /**
     * Passed with lifecycleOwner to bindLifecycle; it has no effect when lifecycleOwner is null.
     */
    private  Lifecycle.Event event;
    /**
     * resolveRule falls back to this when ruleProvider is absent or returns null. It may itself be
     * null, and start() then treats an existing file as if the rule were RETURN.
     */
    private final ExistRule defaultRule ;
    /**
     * Gets the saved file path and the URL after a fresh download. It also gets them for a reused
     * existing file when onFinish is null.
     */
    private  Function2<? super String, ? super String, Unit> onSuccess;
    private Function0<String> pathProvider;
    private  Function1<? super String,String> nameProvider;
    private  Function0<Unit> onStart;
    private  Function0< Unit> onComplete;
    private  Function1<? super ProgressBean, Unit> onProgressUpdate;
    private  Function1<? super Throwable, Unit> onError;
    /**
     * When set, this takes precedence over onSuccess for a reused existing file, and it receives
     * only the path.
     */
    private  Function1<? super String, Unit> onFinish;
    private  Function0<? extends ExistRule> ruleProvider;

    /**
     * The service lookup on RequestClient happens lazily, at the first start() that really makes a
     * request, not in the constructor.
     */
    private final FileApi getClient() {
        return client.getValue();
    }

    public final String getUrl() {
        return url;
    }

    public final void setNameProvider(final Function1<? super String, String> action) {
        nameProvider = action;
    }

    public final void setOnProgressUpdate(final Function1<? super ProgressBean, Unit> action) {
        onProgressUpdate = action;
    }

    public final void setRuleProvider(final Function0<? extends ExistRule> action) {
        ruleProvider = action;
    }

    public final void setOnStart(final Function0<Unit> action) {
        onStart = action;
    }

    public final void setOnSuccess(final Function2<? super String, ? super String, Unit> action) {
        onSuccess = action;
    }

    public final void setOnError(final Function1<? super Throwable, Unit> action) {
        onError = action;
    }

    private final Lazy<FileApi> client;

    public DownloadTask(final String url,LifecycleOwner lifecycleOwner, final ExistRule existRule, final Lifecycle.Event event) {
        this.url =( url);
        this.lifecycleOwner = lifecycleOwner;
        this.defaultRule = existRule;
        this.event = event;
        this.client=(LazyKt.lazy(new Function0<FileApi>() {
            @Override
            public final FileApi invoke() {
                return RequestClient.getInstance().getKotlinService();
            }
        }));
    }

    // 文件已存在时的处理规则：删除后重新下载，或直接返回已有文件
    public enum ExistRule {
        DELETE,
        RETURN
    }

    /**
     * Holds the handle from onSubscribe for the download chain; progressDisposable holds the
     * separate RxBus progress subscription.
     */
    private  Disposable downloadDisposable;
    private  Disposable progressDisposable;

    public final void start() {
        //设置文件路径
        final Ref.ObjectRef<String> filePath = new Ref.ObjectRef<>();
        filePath.element =(buildFilePath());
        File file = new File(filePath.element);
        // Callbacks and the writer both receive the absolute form of the path that was checked for
        // existence.
        filePath.element =(file.getAbsolutePath());
        // 文件已经存在且规则不是 DELETE 时直接回调，否则删除后重新下载
        if (file.exists()) {
            // Example: if the file exists and resolveRule gives RETURN, onFinish(path) runs if
            // set, otherwise onSuccess(path, url), and no request is made. With DELETE the file is
            // removed and downloaded again.
            if (resolveRule()!= ExistRule.DELETE) {
                if (this.onFinish != null) {
                    this.onFinish.invoke(filePath.element);
                } else if (this.onSuccess != null) {
                    this.onSuccess.invoke(filePath.element, this.url);
                }

                return;
            }

            file.delete();
        }

        // The body is written inside map on the io scheduler, so an IOException from the write
        // reaches onError. Only after the file is written does the path move to the main thread.
        Observable<String> observable = this.getClient().download(this.url).subscribeOn(Schedulers.io()).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody it) throws IOException {
                FileUtils.writeToFile(it.byteStream(), filePath.element, false);
                return filePath.element ;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                Function0<Unit> startAction = access$getOnStart$p(DownloadTask.this);
                if (startAction != null) {
                    startAction.invoke();
                }

                // The progress subscription starts together with the download. The filter compares
                // each event's path with this task's URL, not with the local file path.
                access$setProgressDisposable$p(DownloadTask.this,RxBus.getInstance().toObservable(ProgressBean.class).filter(new Predicate<ProgressBean>() {
                    @Override
                    public final boolean test(ProgressBean it) {
                        return Intrinsics.areEqual(getUrl(), it.getPath());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProgressBean>() {
                    @Override
                    public final void accept(ProgressBean it) {
                        Function1<? super ProgressBean, Unit> progressAction = access$getOnProgressUpdate$p(DownloadTask.this);
                        if (progressAction != null) {
                            progressAction.invoke(it);
                        }

                    }
                }));
            }
        }).doOnDispose(new Action() {
            @Override
            public final void run() {
                // Disposal is reported as onComplete when that callback is set. Otherwise it goes
                // to onError as a Throwable whose message is cancel.
                if (access$getOnComplete$p(DownloadTask.this) == null) {
                    Function1<? super Throwable, Unit> errorAction = access$getOnError$p(DownloadTask.this);
                    if (errorAction != null) {
                        errorAction.invoke(new Throwable("cancel"));
                    }
                } else {
                    Function0<Unit> completeAction = access$getOnComplete$p(DownloadTask.this);
                    if (completeAction != null) {
                        completeAction.invoke();
                    }
                }

            }
        });

        Observable<String> observer = observable;
        // Without an owner, the chain is subscribed unbound and runs until it finishes or fails.
        if (this.lifecycleOwner!= null) {
            observer = BindLifecycleKt.bindLifecycle(observer, this.lifecycleOwner, this.event);

        }

        observer.subscribe(new Observer<String>() {
            @Override
            public void onNext( String t) {
                // Each emitted value is the written file path, passed along with the URL.
                Function2<? super String, ? super String, Unit> successAction = access$getOnSuccess$p(DownloadTask.this);
                if (successAction != null) {
                    successAction.invoke(t, getUrl());
                }

            }

            @Override
            public void onError( Throwable e) {
                Function1<? super Throwable, Unit> errorAction = access$getOnError$p(DownloadTask.this);
                if (errorAction != null) {
                    errorAction.invoke(e);
                }

                // Disposing the progress subscription here and in onComplete stops ProgressBean
                // forwarding once the download ends.
                Disposable progress = access$getProgressDisposable$p(DownloadTask.this);
                if (progress != null&& !progress.isDisposed()) {
                    progress.dispose();
                }

            }

            @Override
            public void onSubscribe( Disposable d) {
                // Stored so the task keeps a handle to the running download subscription.
                access$setDownloadDisposable$p(DownloadTask.this, d);
            }

            @Override
            public void onComplete() {
                Disposable progress = access$getProgressDisposable$p(DownloadTask.this);
                if ( progress!= null&& !progress.isDisposed()) {
                    progress.dispose();
                }

            }
        });
    }

    /**
     * A provider that returns null falls back to defaultRule, the same as having no provider at
     * all.
     */
    private final ExistRule resolveRule() {
        Function0<? extends ExistRule> provider = this.ruleProvider;
        if (provider != null) {
            ExistRule rule = provider.invoke();
            if (rule != null) {
                return rule;
            }
        }

        return this.defaultRule;
    }

    /**
     * The name comes from nameProvider(url) when that returns a non-empty string. Otherwise it is
     * the MD5 string of the URL followed by FileUtils.getFileExtension(url), so the same URL maps
     * to the same file and the exist rule can find it.
     */
    private final String buildFilePath() {
        Function1<? super String, String> provider = this.nameProvider;
        String providedName;
        if (provider != null) {
            providedName = provider.invoke(this.url);
        } else {
            providedName = null;
        }

       String actionName;
        if (TextUtils.isEmpty(providedName)) {
            actionName = EncryptUtils.encryptMD5ToString(this.url)+(FileUtils.getFileExtension(this.url));
        } else {
            actionName = providedName;
        }

        String dir = this.resolveDirectory();
        // Adds a separator only when one is missing. For example, dir /files/app with name a.mp4
        // gives /files/app/a.mp4, and /files/app/ is not doubled.
        if (!StringsKt.endsWith(dir, "/", false)) {
            dir = dir + File.separator;
        }

        return dir + actionName;
    }

    /**
     * Falls back to PathUtils.PATH_FILE when there is no pathProvider or it returns null; an empty
     * string is returned as is.
     */
    private final String resolveDirectory() {
        Function0<String> provider = this.pathProvider;
        if (provider != null) {
            String path = provider.invoke();
            if (path != null) {
                return path;
            }
        }

        return PathUtils.PATH_FILE;
    }

    /**
     * Static accessors that the anonymous callback classes in start() use to read and write this
     * task's private fields.
     */
    public static final Function0<Unit> access$getOnStart$p(DownloadTask $this) {
        return $this.onStart;
    }

    public static final Function1<? super Throwable, Unit> access$getOnError$p(DownloadTask $this) {
        return $this.onError;
    }

    public static final Function0<Unit> access$getOnComplete$p(DownloadTask $this) {
        return $this.onComplete;
    }

    public static final Function1<? super ProgressBean, Unit> access$getOnProgressUpdate$p(DownloadTask $this) {
        return $this.onProgressUpdate;
    }

    public static final Disposable access$getProgressDisposable$p(DownloadTask $this) {
        return $this.progressDisposable;
    }

    public static final Function2<? super String, ? super String, Unit> access$getOnSuccess$p(DownloadTask $this) {
        return $this.onSuccess;
    }

    public static final void access$setDownloadDisposable$p(DownloadTask $this, Disposable disposable) {
        $this.downloadDisposable = disposable;
    }

    public static final void access$setProgressDisposable$p(DownloadTask $this, Disposable disposable) {
        $this.progressDisposable = disposable;
    }

}

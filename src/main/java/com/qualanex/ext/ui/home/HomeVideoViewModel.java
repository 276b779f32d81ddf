/*
 * Holds LiveData for a home video screen and loads the signed-in user's profile from the API.
 * loadUserInfo builds a request body and runs the call on the io scheduler. It passes each
 * response through RequestClient.checkResult, then delivers results on the main thread into
 * userInfo before running a completion block. checkLogin wraps that load so callers learn whether
 * a session is still active once the request settles; NoopAction is the block used when the caller
 * gives none. The autoPlay and finished flags are plain fields changed only through their setters.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.qualanex.ext.api.RequestClient;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.kt.BindLifecycleKt;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.RequestBody;

public final class HomeVideoViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> count = new MutableLiveData<>();
    private MutableLiveData<HomeVideoBean> video = new MutableLiveData<>();
    private MutableLiveData<Integer> position = new MutableLiveData<>();
    private MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    private final MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();


    private String pageToken = "";
    /**
     * Starts true, so auto play stays on until setAutoPlay(false) is called.
     */
    private boolean autoPlay = true;
    private boolean finished = true;
    private MutableLiveData<Integer> total = new MutableLiveData<>();

    public final void onPositionChanged(int position) {
    }

    public final void onVisibilityChanged(boolean isVisible) {
    }

    public final MutableLiveData<HomeVideoBean> getVideo() {
        return video;
    }

    public final MutableLiveData<Integer> getCount() {
        return count;
    }


    public final MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public final MutableLiveData<Integer> getPosition() {
        return position;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final String getPageToken() {
        return pageToken;
    }

    public final MutableLiveData<UserInfoBean> getUserInfo() {
        return userInfo;
    }


    public final boolean getAutoPlay() {
        return autoPlay;
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Convenience overload that passes the shared NoopAction, so callers that need no completion
     * step still take the same request path.
     */
    public final void loadUserInfo(LifecycleOwner owner) {
        loadUserInfo(owner, NoopAction.INSTANCE);
    }

    public final void loadUserInfo(LifecycleOwner owner, Function0<Unit> block) {
        // Guests trigger no request and the block is never run, so anything waiting on it must
        // handle the logged-out case itself, as checkLogin does.
        if (AppPrefs.isLoggedIn()) {
            RequestBean requestBean = new RequestBean("User", "1000");
            final RequestBody body = requestBean.getRequestBody();
            // subscribeOn moves the network call to the io scheduler; observeOn comes last so
            // onResult and onError run on the main thread, which LiveData.setValue requires.
            Observable<BaseResultBean<UserInfoBean>> observable = RequestClient.getApiInstance()
                    .getUserInfo(body)
                    .subscribeOn(Schedulers.io())
                    .compose(new ResultTransformer())
                    .observeOn(AndroidSchedulers.mainThread());

            // The subscription is tied to the given owner, with ON_STOP passed as the lifecycle
            // event to bind to.
            BindLifecycleKt.bindLifecycle(observable, owner, Lifecycle.Event.ON_STOP).subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                @Override
                public void onResult(BaseResultBean<UserInfoBean> result) {
                    // The profile is published before the block runs, so a block that reads
                    // getUserInfo already sees the new value.
                    getUserInfo().setValue(result.getData());
                    block.invoke();
                }

                @Override
                public void onError(Throwable e) {
                    // The block also runs on failure, after the base class has handled the error,
                    // so a caller awaiting completion is released either way.
                    super.onError(e);
                    block.invoke();
                }
            });
        }
    }

    private MutableLiveData<Boolean> hasMore = new MutableLiveData<>();

    public final MutableLiveData<Integer> getTotal() {
        return total;
    }

    public final boolean getFinished() {
        return finished;
    }

    public final MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    /**
     * A guest is answered at once; a session is checked by reloading the user info (a session
     * ended elsewhere logs out there), and the callback, if any, hears whether it is still on.
     */
    public final void checkLogin(LifecycleOwner owner, Callback callback) {
        if (!AppPrefs.isLoggedIn()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // This block runs after either success or error, so the login flag is reread only once the
        // request round has finished and reflects whatever it changed.
        loadUserInfo(owner, () -> {
            if (callback != null) {
                callback.onResult(AppPrefs.isLoggedIn());
            }
            return Unit.INSTANCE;
        });
    }

    public final void setSearchKey(String searchKey) {
    }

    /**
     * Uses flatMap with ResultUnwrapper, so each response is replaced by the observable
     * RequestClient.checkResult returns for it.
     */
    private static class ResultTransformer implements ObservableTransformer<BaseResultBean<UserInfoBean>, BaseResultBean<UserInfoBean>> {
        @Override
        public Observable<BaseResultBean<UserInfoBean>> apply(Observable<BaseResultBean<UserInfoBean>> observable) {
            return observable.flatMap(new ResultUnwrapper());
        }

        private static class ResultUnwrapper<T, R> implements Function<BaseResultBean<UserInfoBean>, ObservableSource<BaseResultBean<UserInfoBean>>> {
            @Override
            public ObservableSource<BaseResultBean<UserInfoBean>> apply(BaseResultBean<UserInfoBean> bean) {
                // Every user info response is checked with false as the second argument.
                return RequestClient.checkResult(bean, false);
            }
        }
    }

    /**
     * Singleton Kotlin lambda of arity zero, hence super(0), that returns Unit and does nothing;
     * loadUserInfo uses it as the default completion block.
     */
    static final class NoopAction extends Lambda<Unit> implements Function0<Unit> {

        public static final NoopAction INSTANCE = new NoopAction();

        NoopAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            doNothing();
            return Unit.INSTANCE;
        }

        public final void doNothing() {
        }
    }

    /**
     * Receives true only when the user is still logged in after the check; a guest gets false
     * without any request being made.
     */
    public interface Callback {
        void onResult(boolean isLogin);
    }
}

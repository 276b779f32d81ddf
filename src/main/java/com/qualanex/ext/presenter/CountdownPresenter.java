/*
 * Sends the code request with the account and type. Only after the server answers with code 0 does
 * it start an interval that ticks once a second, limited to SECONDS ticks. The countdown
 * disposable is the only state shared between calls. Each start cancels the previous countdown,
 * and cancel disposes it so that no later tick reaches the view.
 */
package com.qualanex.ext.presenter;

import com.qualanex.ext.account.UserInfoPresenter;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * 发短信验证码（type "0" 注册，"1" 找回密码，"5" 解绑设备），发出后倒数 60 秒。
 * 通过 UserInfoView 通知页面：onInfoFailure 开始倒数，onInfoLoaded 每秒剩余秒数，onUpdateSuccess 倒数结束
 */
public class CountdownPresenter extends UserInfoPresenter {
    private static final long SECONDS = 60;
    private Disposable countdown;

    public void requestByType(String phone, String type) {
        RequestBody body = new RequestBean("Account", "1002")
                .put("account", phone)
                .put("type", type)
                .getRequestBody();
        ApiClient.getMainService().postRequest(body)
                .compose(ApiClient.codeCheckTransformer())
                .subscribe(new BaseObserver<BaseResultBean<Object>>() {
                    @Override
                    public void onResult(BaseResultBean<Object> result) {
                        startCountdown();
                    }
                });
    }

    private void startCountdown() {
        // Disposing any running countdown first means a second successful request restarts at 60.
        // Otherwise two timers would both update the view.
        cancel();
        if (view == null) {
            return;
        }
        view.onInfoFailure();
        // interval emits 0, 1, … 59, one second apart, on the computation scheduler. take(60)
        // completes after the 60th tick, and observeOn moves ticks and completion to the main
        // thread.
        countdown = Observable.interval(1, TimeUnit.SECONDS)
                .take(SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (view != null) {
                        // Remaining seconds: tick 0 shows 59 and tick 59 shows 0, then onComplete
                        // fires.
                        view.onInfoLoaded(SECONDS - tick - 1);
                    }
                }, error -> {
                }, () -> {
                    if (view != null) {
                        view.onUpdateSuccess();
                    }
                });
    }

    /**
     * 停止倒数
     */
    public void cancel() {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }
}

/*
 * Runs the app's RxJava API layer against MockServer, which is restarted with seeded data before
 * each test. Each test subscribes to one request and fills a list from the observer callback.
 * waitFor then turns the main looper until that list is filled, so callbacks posted there can run.
 * Each request body comes from RequestBean, built from a module name, an interface code and
 * optional fields. The tests cover a typed user info answer, untyped data that ResultObserver
 * converts to its type, a server error shown as a toast, and code 4700 ending the session and
 * sending the app back to MainActivity.
 */
package com.qualanex.ext.api;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.LoginBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.kt.BaseResultTransformer;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The API layer against the server stand-in: typed results, and error codes on the app's error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void startServer() throws Exception {
        // The restart reseeds the server, so the accounts and videos asserted below are the same
        // in every test. Clearing the session removes any token a previous test left behind.
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /** Logs in as the login screen does: the token is kept as "tokenType accessToken". */
    private static void login(String account, String password) throws Exception {
        List<LoginBean> logins = new ArrayList<>();
        // Account/1001 with account, password and sign is the login call, and its data carries the
        // token type and access token.
        ApiClient.getMainService().login(new RequestBean("Account", "1001")
                        .put("account", account).put("password", password).put("sign", "device").getRequestBody())
                .compose(ApiClient.dataCheckTransformer())
                .subscribe(new BaseObserver<BaseResultBean<LoginBean>>() {
                    @Override
                    public void onResult(BaseResultBean<LoginBean> result) {
                        logins.add(result.getData());
                    }
                });
        assertTrue(waitFor(() -> !logins.isEmpty(), 10000));
        AppPrefs.setToken(logins.get(0).getTokenType() + " " + logins.get(0).getAccessToken());
    }

    @Test
    public void userInfoOfTheTokenComesBackTyped() throws Exception {
        // User/1000 sends no uid in its body, so the answer depends only on the token that login
        // just stored. The seeded account 13800000001 is expected to be uid 1, 小鹿, with author set
        // to 1.
        login("13800000001", "123456");
        List<UserInfoBean> infos = new ArrayList<>();
        ApiClient.getApi().getUserInfo(new RequestBean("User", "1000").getRequestBody())
                .compose(ApiClient.dataCheckTransformer())
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> result) {
                        infos.add(result.getData());
                    }
                });
        assertTrue(waitFor(() -> !infos.isEmpty(), 10000));
        assertEquals("小鹿", infos.get(0).getNickname());
        assertEquals("1", infos.get(0).getUid());
        assertEquals(1, infos.get(0).getAuthor().intValue());
    }

    @Test
    public void resultObserverTurnsUntypedDataIntoItsType() throws Exception {
        List<List<HomeVideoBean>> pages = new ArrayList<>();
        // This chain uses the untyped getService instead of a typed method. BaseResultTransformer
        // unwraps the answer, and ResultObserver turns its data into List<HomeVideoBean>. No
        // context is passed, which matches NO_LOADING.
        ApiClient.getService().request(new RequestBean("Video", "1000").put("type", "1").getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(BaseResultTransformer.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<HomeVideoBean>>(null, ResultObserver.LoadingMode.NO_LOADING,
                        ResultObserver.ErrorMode.TOAST_ERROR) {
                    @Override
                    public void onSuccess(List<HomeVideoBean> data) {
                        pages.add(data);
                    }
                });
        assertTrue(waitFor(() -> !pages.isEmpty(), 10000));
        // Type 1's first entry is expected to be the newest seeded video. Its thumbnail must start
        // with the running server's base URL.
        HomeVideoBean newest = pages.get(0).get(0);
        assertEquals("城市夜景", newest.getDesc());
        assertEquals("小鹿", newest.getUser().getNickname());
        assertTrue(newest.getThumbnail().startsWith(System.getProperty(ApiClient.BASE_URL_PROPERTY)));
    }

    @Test
    public void serverErrorIsToastedWithItsMessage() throws Exception {
        List<Integer> finished = new ArrayList<>();
        // The wrong password makes the server answer with an error. onSuccess must not run, so the
        // first entry has to be the 1 that onFinish adds. TOAST_ERROR shows the server's message.
        ApiClient.getService().request(new RequestBean("Account", "1001")
                        .put("account", "13800000001").put("password", "wrong").getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(BaseResultTransformer.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<LoginBean>(null, ResultObserver.LoadingMode.NO_LOADING,
                        ResultObserver.ErrorMode.TOAST_ERROR) {
                    @Override
                    public void onSuccess(LoginBean data) {
                        finished.add(0);
                    }

                    @Override
                    public void onFinish() {
                        finished.add(1);
                    }
                });
        assertTrue(waitFor(() -> !finished.isEmpty(), 10000));
        assertEquals(1, finished.get(0).intValue());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void code4700LogsOut() throws Exception {
        // The server is not expected to accept this token, and the test expects it to answer with
        // code 4700.
        AppPrefs.setToken("Bearer expired");
        List<Object> results = new ArrayList<>();
        ApiClient.getMainService().getUserInfo(new RequestBean("User", "1000").getRequestBody())
                .compose(ApiClient.dataCheckTransformer())
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> result) {
                        results.add(result);
                    }
                });
        List<Intent> mainStarts = new ArrayList<>();
        // Each round drains every started intent, because other starts may come first, and keeps
        // only those aimed at MainActivity.
        assertTrue(waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    mainStarts.add(intent);
                }
            }
            return !mainStarts.isEmpty();
        }, 10000));
        // Three things must hold together: the logout extra is set, the token is empty, and
        // onResult never ran. Together they show the 4700 answer ended the session instead of
        // reaching the observer.
        assertTrue(mainStarts.get(0).getBooleanExtra("logout", false));
        assertTrue(TextUtils.isEmpty(AppPrefs.getToken()));
        assertTrue(results.isEmpty());
    }
}

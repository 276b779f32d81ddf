/*
 * Sets up process-wide state at startup and tracks whether any activity is visible. Loading the
 * class installs the default pull-to-refresh header and footer. onCreate stores the instance and
 * context, and only in the process named after the package does it start the foreground tracker,
 * the map SDK, the video player and the audio converter. Every process gets the error converter,
 * which turns code 4700 into a session reset and a jump to MainActivity. The tracker uses
 * activeCount and backgroundTime to reopen the splash page after more than five minutes away.
 */
package com.qualanex.ext;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.common.SplashActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.BaseApplication;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.net.ErrorMsgConverter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.yalantis.ucrop.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class App extends BaseApplication {

    /**
     * Assigned before super.onCreate, so code run by the base class can already reach getInstance;
     * it is null until onCreate runs.
     */
    private static App instance;
    /**
     * Read by initBaiduMap and openMainActivity; it is set only after super.onCreate returns, so
     * both need onCreate to have run first.
     */
    public static Context appContext;

    public Long launchTime;

    static {
        // Runs once when the class loads, before any SmartRefreshLayout exists; each layout calls
        // these creators to build its default header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
            return new MaterialHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new BallPulseFooter(context));

    }

    /**
     * Returns the name of the running process whose pid is this one; returns null when the system
     * gives no list or no entry matches.
     */
    public static String getProcessName(Context cxt) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public String getAppName() {
        return "xingdong";
    }

    //百度地图开启
    private void initBaiduMap() {
        SDKInitializer.initialize(appContext);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initVideoPlayer() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //使用IjkPlayer解码
                .setPlayerFactory(IjkPlayerFactory.create())
                .setLogEnabled(false)
                .build());
    }

    /**
     * Activities started but not yet stopped, across the whole app: 0 to 1 means the app came to
     * the foreground, and back to 0 means it left.
     */
    public int activeCount = 0;//激活的Activity数目
    /**
     * Milliseconds when activeCount last fell to 0; 0 means the app is in the foreground or has
     * not yet been in the background.
     */
    public long backgroundTime = 0;

    //注册App前后台切换监听
    public void registerForegroundListener() {
        activeCount = 0;
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activeCount++;
                if (activeCount == 1) {
                    // Example: backgrounded at 1,000,000 ms and back at 1,400,000 ms gives 400,000
                    // > 300,000, so the splash page opens; back at 1,200,000 ms it does not. The
                    // backgroundTime > 0 check keeps the first launch from being measured against
                    // 0.
                    long currentTime = System.currentTimeMillis();
                    // 在后台超过5分钟后回到前台时重新打开闪屏页
                    if (backgroundTime > 0
                            && currentTime - backgroundTime > 300000L) {
                        Intent intent = new Intent(App.getInstance(), SplashActivity.class);
                        // NEW_TASK is needed because the start comes from the application context,
                        // not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("is_home", true);
                        startActivity(intent);
                    }
                    backgroundTime = 0;
                    Log.i("xda_qianhou", "后台到前台----当前是前台");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeCount--;
                // When an activity is recreated, its stop comes before the new instance's start,
                // so the count briefly hits 0; the time recorded then is only milliseconds old and
                // stays under the limit.
                if (activeCount == 0) {
                    backgroundTime = System.currentTimeMillis();
                    Log.i("xda_qianhou", "前台到后台----当前是后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();

        appContext = this;

        getProcessNameByPid(Process.myPid());
        String packageName = getApplicationInfo().packageName;
        String processName = getProcessName(getApplicationContext());
        // A null process name never equals the package name, so the setup below is skipped both in
        // secondary processes and whenever the name can't be found.
        if (packageName.equals(processName)) {
            registerForegroundListener();
            initBaiduMap();
            initVideoPlayer();

            launchTime = 0L;

            // Both callbacks are empty, so the result of the load has no effect here.
            cafe.adriel.androidaudioconverter.AndroidAudioConverter.load(this, new cafe.adriel.androidaudioconverter.callback.ILoadCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(Exception error) {
                }
            });
        }

        // Installed in every process. ListLoader and ResultObserver both read this static
        // converter on a request error, and ListLoader shows no error UI for a bean marked
        // special.
        BaseObserver.initErrorMsgConverter(new ErrorMsgConverter() {
            @Override
            public ErrorMsgBean converterError(int code, String msg, boolean isServiceError) {
                ErrorMsgBean errorMsgBean = new ErrorMsgBean();
                errorMsgBean.setErrorCode(code);
                errorMsgBean.setErrorMsg(msg);
                errorMsgBean.setServiceError(isServiceError);
                // Code 4700 marks the error special and calls openMainActivity(true, false): the
                // session is cleared and MainActivity opens with logout true and hasTip false.
                if (code == 4700) {
                    errorMsgBean.setSpecial(true);
                    openMainActivity(true, false);
                }
                return errorMsgBean;
            }
        });
        disableHiddenApiWarning();

    }

    private String getProcessNameByPid(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningApps.iterator();
        getPackageManager();
        while(iterator.hasNext()){
            ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
            try {
                if(processInfo.pid == pid){
                    return processInfo.processName;
                }
            }catch (Exception e) {
                //ignore
            }
        }
        return null;
    }

    /**
     * Static, so it depends on appContext from onCreate. The session is cleared before the start,
     * so MainActivity already finds none; outLogin becomes the "logout" extra and isCancel becomes
     * "hasTip".
     */
    public static void openMainActivity(boolean outLogin, boolean isCancel) {
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("logout", outLogin);
        intent.putExtra("hasTip", isCancel);
        AppPrefs.clearSession();
        appContext.startActivity(intent);
    }

    /**
     * 屏蔽系统的隐藏API警告提示
     */
    public void disableHiddenApiWarning() {
        // Each reflective step has its own try, so a missing class or member only prints a stack
        // trace and the second block still runs; this constructor is made accessible but never
        // called.
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Gets the current ActivityThread through its static currentActivityThread method and
            // sets that object's mHiddenApiWarningShown field to true.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

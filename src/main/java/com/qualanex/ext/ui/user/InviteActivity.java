/*
 * Invite screen. initAll fills a RequestCallbacks with the invite request configuration and a
 * success action. It resolves the error mode, loading mode and stop event from the callbacks'
 * providers, falling back to defaults, then requests the invite code and hands the result to
 * CallbackObserver. On success the uid is shown and the invite URL is rendered as a QR bitmap into
 * the image view. The save click requests storage permissions under code 10001. toSave, annotated
 * for that code, renders the root view to a bitmap and writes it as a timestamped JPEG.
 */
package com.qualanex.ext.ui.user;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.InviteCodeBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.kt.BaseActivityKt;
import com.qualanex.ext.kt.BaseResultTransformer;
import com.qualanex.ext.kt.BindLifecycleKt;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 邀请好友
 */
public final class InviteActivity extends BaseActivityKt {
    /**
     * Each delegate runs its findViewById once, on the first get, and returns the cached view
     * after that. A get before the layout is set would therefore cache null.
     */
    private final kotlin.Lazy mRootView$delegate;
    private final kotlin.Lazy inviteCodeText$delegate;
    private final kotlin.Lazy qrCodeImage$delegate;
    private final kotlin.Lazy saveText$delegate;
    private final kotlin.Lazy backImage$delegate;
    
    private final android.support.v7.widget.LinearLayoutCompat getMRootView() {
        return (LinearLayoutCompat) mRootView$delegate.getValue();
    }
    
    private final android.widget.TextView getInviteCodeText() {
        return (TextView) inviteCodeText$delegate.getValue();
    }
    
    private final android.widget.ImageView getQrCodeImage() {
        return (ImageView) qrCodeImage$delegate.getValue();
    }
    
    private final android.widget.TextView getSaveText() {
        return (TextView) saveText$delegate.getValue();
    }
    
    private final android.widget.ImageView getBackImage() {
        return (ImageView) backImage$delegate.getValue();
    }
    
    /**
     * Null or empty content returns without creating a QR code. bindToLifecycle ties the stream to
     * this activity, so the bitmap is not delivered after the matching lifecycle event.
     */
    private final void loadQrCode(java.lang.String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Observable.create(new QrCodeSubscriber<Bitmap>(content))
                .compose(bindToLifecycle())
                .compose(ApiClient.defaultTransformer())
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    public void onResult(Bitmap result) {
                        getQrCodeImage().setImageBitmap(result);
                    }
                });
    }
    
    /**
     * The path depends on the device brand. When Build.BRAND equals the compared string, ignoring
     * case, the file goes under DCIM/Camera in the external storage root; otherwise it goes
     * directly under DCIM.
     */
    private final void saveBitmap(android.graphics.Bitmap bitmap, java.lang.String imageName) {
        String path;
        if (StringsKt.equals(Build.BRAND, "xiaomi", true)) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            path = externalStorageDirectory.getPath() + "/DCIM/Camera/" + imageName;
        } else {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            path = externalStorageDirectory.getPath() + "/DCIM/" + imageName;
        }
        File file = new File(path);
        // An existing file with the same name is deleted first, so a second save within the same
        // second replaces the earlier image.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // The bitmap is written as a JPEG at quality 90, and the toast appears only when
            // compress reports success. Exceptions are printed and swallowed, so a failed write
            // shows no message and the scan broadcast below is still sent.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                stream.flush();
                stream.close();
                showToast("\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // let the gallery pick up the new image
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
    }
    
    /**
     * Runs when permission request 10001 is granted, the same code the save click passes to
     * requestPermission. The yyyyMMddHHmmss pattern produces one file name per second.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(value = 10001)
    private final void toSave() {
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The root layout is captured as it is currently displayed.
        Bitmap bitmap = ImageUtils.view2Bitmap(getMRootView());
        saveBitmap(bitmap, format.format(new Date()) + ".JPEG");
    }
    
    @java.lang.Override()
    protected int getLayoutId() {
        return R.layout.invite_activity;
    }
    
    @java.lang.Override()
    protected void initAll() {
        // The request action sets the module and interface on the request bean. The success action
        // writes the uid and starts QR generation from the invite URL.
        RequestCallbacks<InviteCodeBean> callbacks = new RequestCallbacks<>();
        callbacks.setRequestAction(InviteRequestConfigurer.INSTANCE);
        callbacks.setSuccessAction(new Function1<InviteCodeBean, Unit>() {
            @Override
            public Unit invoke(InviteCodeBean bean) {
                getInviteCodeText().setText(String.valueOf(bean.getUid()));
                loadQrCode(bean.getInviteUrl());
                return Unit.INSTANCE;
            }
        });

        // Each provider may be unset or may return null, and either way the default applies:
        // TOAST_ERROR for errors, DIALOG_LOADING for loading and ON_STOP for the stop event. None
        // of these providers is set in this method.
        Function0 errorModeProvider = callbacks.getStateProvider();
        ResultObserver.ErrorMode errorMode;
        if (errorModeProvider == null || (errorMode = (ResultObserver.ErrorMode) errorModeProvider.invoke()) == null) {
            errorMode = ResultObserver.ErrorMode.TOAST_ERROR;
        }
        Function0 loadingModeProvider = callbacks.getExtraProvider();
        ResultObserver.LoadingMode loadingMode;
        if (loadingModeProvider == null || (loadingMode = (ResultObserver.LoadingMode) loadingModeProvider.invoke()) == null) {
            loadingMode = ResultObserver.LoadingMode.DIALOG_LOADING;
        }
        Function0 urlProvider = callbacks.getTagProvider();
        if (urlProvider != null) {
            urlProvider.invoke();
        }
        RequestBean requestBean = new RequestBean();
        Function0 eventProvider = callbacks.getStopEventProvider();
        Lifecycle.Event event;
        if (eventProvider == null || (event = (Lifecycle.Event) eventProvider.invoke()) == null) {
            event = Lifecycle.Event.ON_STOP;
        }
        // The request action fills the bean before getRequestBody is called below, so the body
        // carries module "User" and interface "4000".
        Function1 requestConfig = callbacks.getRequestAction();
        if (requestConfig != null) {
            requestConfig.invoke(requestBean);
        }

        String url = "";
        // With url empty, the getInviteCode endpoint is used; a non-empty url would route to
        // postUrl instead. The call runs on the io scheduler, passes through
        // BaseResultTransformer, and is observed on the main thread.
        Observable observable = (url.length() == 0
                ? ApiClient.getMainService().getInviteCode(requestBean.getRequestBody())
                : ApiClient.getMainService().postUrl(url, requestBean.getRequestBody()))
                .subscribeOn(Schedulers.io())
                .compose(BaseResultTransformer.instance)
                .observeOn(AndroidSchedulers.mainThread());
        // bindLifecycle limits the stream to this owner up to the resolved event. The observer
        // passes the second loadingMode/errorMode pair and this activity, as the view, to its
        // base.
        BindLifecycleKt.bindLifecycle(observable, this, event)
                .subscribe(new CallbackObserver(callbacks, loadingMode, errorMode, this, loadingMode, errorMode, "", this, this, this));

        getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InviteActivity.this.finish();
            }
        });
        getSaveText().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both storage permissions are requested under code 10001; the save itself happens
                // in toSave once they are granted.
                InviteActivity.this.requestPermission(10001,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"});
            }
        });
    }
    
    /**
     * The constructor only creates the lazy delegates, so no view is looked up until a getter
     * first runs.
     */
    public InviteActivity() {
        super();
        mRootView$delegate = LazyKt.lazy(new Function0<LinearLayoutCompat>() {
            @Override
            public LinearLayoutCompat invoke() {
                return (LinearLayoutCompat) InviteActivity.this.findViewById(R.id.rootView);
            }
        });
        inviteCodeText$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) InviteActivity.this.findViewById(R.id.incodeTv);
            }
        });
        qrCodeImage$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) InviteActivity.this.findViewById(R.id.qrcodeIv);
            }
        });
        saveText$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) InviteActivity.this.findViewById(R.id.saveTv);
            }
        });
        backImage$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) InviteActivity.this.findViewById(R.id.backIv);
            }
        });
    }
}

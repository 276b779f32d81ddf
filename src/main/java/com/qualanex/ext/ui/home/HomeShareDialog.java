/*
 * Dialog shown at the bottom of the screen that offers share actions for one video, passed in
 * through the Factory's argument bundle. convertView binds the views, reads the video bean and
 * builds two grids whose item clicks pick a share target, open other screens or call
 * loadVideoFile. loadVideoFile returns a cached watermarked copy at once, or downloads the video
 * through DownloadAction and its helper functions; their success hands the file to
 * saveWithWatermark, where the PLShortVideoEditor writes the watermarked copy to the cached path
 * and then runs the caller's callback. The loadingDialog field is shared by the download helpers,
 * the editor listener and onDestroyView.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.Lifecycle;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.GiveGiftSelfBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoStatusChange;
import com.qualanex.ext.kt.BaseResultTransformer;
import com.qualanex.ext.kt.BindLifecycleKt;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.ext.kt.download.DownloadTask;
import com.qualanex.ext.kt.download.DownloadTaskKt;
import com.qualanex.ext.utils.ActivityNav;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedGridAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedViewHolder;
import com.qualanex.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.qualanex.toolslibrary.library.nicedialog.ViewHolder;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.utils.FileUtils;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.utils.Md5Utils;
import com.qualanex.toolslibrary.utils.StorageUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * <pre>
 *     desc   : 分享界面
 * </pre>
 */
public final class HomeShareDialog extends BaseNiceDialog implements BaseView {

    /**
     * Shared factory; the null marker argument is ignored.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Created once together with the editor and reused by the save filter, which reapplies it on
     * every drawn frame.
     */
    private PLWatermarkSetting watermarkSetting;
    /**
     * Built on the first saveWithWatermark call against previewView; later calls skip setup and
     * keep the paths and listener from that first call, while saveCallback follows each call.
     */
    private PLShortVideoEditor editor;
    /**
     * Invoked on the main thread with the output path after a successful save.
     */
    private Function1<? super String, Unit> saveCallback;
    /**
     * Created by ShowDownloadLoading when a download starts, and its text is rewritten by download
     * and save progress. It is dismissed and cleared after a save succeeds or fails, or when the
     * view is destroyed while it is showing.
     */
    private LoadingDialog loadingDialog;
    @Override
    public int getLayoutId() {
        return R.layout.home_share_layout;
    }

    private HashMap viewCache;
    private NestFullGridView topGridView;
    private NestFullGridView bottomGridView;
    private TextView cancelTv;
    /**
     * Surface handed to PLShortVideoEditor on the first save; it is bound in convertView.
     */
    private GLSurfaceView previewView;
    private NestedGridAdapter<GiveGiftSelfBean> topGridAdapter;
    private NestedGridAdapter<GiveGiftSelfBean> bottomGridAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set to the chosen target before each loadVideoFile call made from the grids.
     */
    private ShareTarget shareTarget;
    /**
     * Rebuilt on each grid setup from the title and icon arrays below.
     */
    private List<GiveGiftSelfBean> topShareItems = new ArrayList();
    private List<GiveGiftSelfBean> bottomShareItems = new ArrayList();
    /**
     * Titles and icons pair by index, so topShareTitles[i] goes with topShareIcons[i]. The item
     * click switch relies on this order: position 0 opens private messages, and positions 1 to 4
     * load the video.
     */
    private final String[] topShareTitles = new String[]{
            "私信好友", "朋友圈", "微信好友", "微博", "QQ"
    };
    /**
     * Bottom titles pair with bottomShareIcons by index; position 0 saves locally and position 1
     * opens the code dialog.
     */
    private final String[] bottomShareTitles = new String[]{
            "保存本地", "二维码", "举报"
    };
    private final int[] topShareIcons = new int[]{
            R.drawable.home_share1, R.drawable.home_share2, R.drawable.home_share3, R.drawable.home_share4, R.drawable.home_share5
    };
    private final int[] bottomShareIcons = new int[]{
            R.drawable.home_share6, R.drawable.home_share9, R.drawable.home_share10
    };
    /**
     * Set from the argument bundle in convertView; each read goes through a null check that throws
     * UninitializedPropertyAccessException if it happens earlier.
     */
    private HomeVideoBean bean;

    /**
     * Builds exactly five items; the bound 4 must stay within the length of both top arrays, or
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    private final void initTopItems() {
        // Clearing first keeps repeated setups from duplicating items.
        this.topShareItems.clear();
        for (int index = 0; index <= 4; index++) {
            GiveGiftSelfBean bean = new GiveGiftSelfBean();
            bean.setTitle(this.topShareTitles[index]);
            bean.setImage(this.topShareIcons[index]);
            this.topShareItems.add(bean);
        }
    }

    /**
     * Must run after convertView assigns topGridView, otherwise the check below throws
     * UninitializedPropertyAccessException.
     */
    private final void setupTopGrid() {
        this.initTopItems();
        // Each cell shows one item's title and icon in the home_share_item layout.
        this.topGridAdapter = new NestedGridAdapter<GiveGiftSelfBean>(R.layout.home_share_item, this.topShareItems) {
            @Override
            public void onBind(int i, GiveGiftSelfBean bean, NestedViewHolder nestedViewHolder) {
                Intrinsics.checkParameterIsNotNull(bean, "s");
                Intrinsics.checkParameterIsNotNull(nestedViewHolder, "holder");
                nestedViewHolder.setText(R.id.home_share_tv, bean.getTitle());
                nestedViewHolder.setImageResource(R.id.home_share_iv, bean.getImage());
            }
        };
        NestFullGridView gridView = this.topGridView;
        if (gridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topGridView");
            throw null;
        } else {
            NestedGridAdapter adapter = this.topGridAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topGridAdapter");
                throw null;
            } else {
                gridView.setAdapter(adapter);
                gridView = this.topGridView;
                if (gridView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("topGridView");
                    throw null;
                } else {
                    gridView.setOnItemClickListener(new NestFullGridView.OnItemClickListener() {
                        @Override
                        public void onItemClick(NestFullGridView parent, View view, int position) {
                            Intrinsics.checkParameterIsNotNull(parent, "parent");
                            Intrinsics.checkParameterIsNotNull(view, "view");
                            // position is the cell index, so it selects the entry with the same
                            // index in topShareTitles.
                            switch (position) {
                                case 0:
                                    // Position 0 opens the private-message screen with the same
                                    // video bean under the "bean" key, without any download.
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("bean", access$getBean$p(HomeShareDialog.this));
                                    ActivityNav.startActivity(HomeShareDialog.this.getActivity(), SharerPrivateMsgActivity.class, bundle);
                                    break;
                                case 1:
                                    // Position 1 records the target, makes sure the watermarked
                                    // file exists, then launches the activity named below. The
                                    // launch sits in try/catch, so when no matching activity
                                    // exists an install prompt toast is shown instead of a crash.
                                    shareTarget = ShareTarget.WXCircle;
                                    loadVideoFile(new Function1<String, Unit>() {
                                        @Override
                                        public Unit invoke(String path) {
                                            Intrinsics.checkParameterIsNotNull(path, "it");
                                            try {
                                                Intent intent = new Intent();
                                                ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                intent.setComponent(componentName);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivityForResult(intent, 801);
                                            } catch (Exception e) {
                                                ToastUtils.showShort("请安装微信");
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                    break;
                                case 2:
                                    // Same as position 1 but with a different activity, and after
                                    // launching it reports the share through shareVideo.
                                    // shareVideo is skipped when the launch throws, because the
                                    // exception jumps straight to the catch.
                                    shareTarget = ShareTarget.WX;
                                    loadVideoFile(new Function1<String, Unit>() {
                                        @Override
                                        public Unit invoke(String path) {
                                            Intrinsics.checkParameterIsNotNull(path, "it");
                                            try {
                                                Intent intent = new Intent();
                                                ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                                intent.setComponent(componentName);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivityForResult(intent, 801);
                                                shareVideo();
                                            } catch (Exception e) {
                                                ToastUtils.showShort("请安装微信");
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                    break;
                                case 3:
                                    // Positions 3 and 4 follow the same pattern with an explicit
                                    // launcher action and category and request code 0, again
                                    // reporting the share only after a successful launch.
                                    shareTarget = ShareTarget.WeiBo;
                                    loadVideoFile(new Function1<String, Unit>() {
                                        @Override
                                        public Unit invoke(String path) {
                                            Intrinsics.checkParameterIsNotNull(path, "it");
                                            try {
                                                Intent intent = new Intent();
                                                ComponentName componentName = new ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity");
                                                intent.setAction(Intent.ACTION_MAIN);
                                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setComponent(componentName);
                                                startActivityForResult(intent, 0);
                                                shareVideo();
                                            } catch (Exception e) {
                                                ToastUtils.showShort("请安装微博");
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                    break;
                                case 4:
                                    shareTarget = ShareTarget.QQ;
                                    loadVideoFile(new Function1<String, Unit>() {
                                        @Override
                                        public Unit invoke(String path) {
                                            Intrinsics.checkParameterIsNotNull(path, "it");
                                            try {
                                                Intent intent = new Intent();
                                                ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                                                intent.setAction(Intent.ACTION_MAIN);
                                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setComponent(cmp);
                                                startActivityForResult(intent, 0);
                                                shareVideo();
                                            } catch (Exception e) {
                                                ToastUtils.showShort("请安装QQ");
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }

                        }

                        @Override
                        public void onItemLongClick(NestFullGridView parent, View view, int position) {
                            Intrinsics.checkParameterIsNotNull(parent, "parent");
                            Intrinsics.checkParameterIsNotNull(view, "view");
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds three items, matching the three bottom titles and icons.
     */
    private final void initBottomItems() {
        this.bottomShareItems.clear();
        // Same index pairing as the top grid; the bound 2 gives indexes 0, 1 and 2.
        for (int index = 0; index <= 2; index++) {
            GiveGiftSelfBean bean = new GiveGiftSelfBean();
            bean.setTitle(this.bottomShareTitles[index]);
            bean.setImage(this.bottomShareIcons[index]);
            this.bottomShareItems.add(bean);
        }
    }

    /**
     * Same order requirement as setupTopGrid: bottomGridView must already be assigned by
     * convertView.
     */
    private final void setupBottomGrid() {
        this.initBottomItems();
        this.bottomGridAdapter = new NestedGridAdapter<GiveGiftSelfBean>(R.layout.home_share_item, this.bottomShareItems) {
            @Override
            public void onBind(int i, GiveGiftSelfBean bean, NestedViewHolder nestedViewHolder) {
                Intrinsics.checkParameterIsNotNull(bean, "s");
                Intrinsics.checkParameterIsNotNull(nestedViewHolder, "holder");
                nestedViewHolder.setText(R.id.home_share_tv, bean.getTitle());
                nestedViewHolder.setImageResource(R.id.home_share_iv, bean.getImage());

            }
        };
        NestFullGridView gridView = this.bottomGridView;
        if (gridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomGridView");
            throw null;
        } else {
            NestedGridAdapter adapter = this.bottomGridAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomGridAdapter");
                throw null;
            } else {
                gridView.setAdapter(adapter);
                gridView = this.bottomGridView;
                if (gridView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomGridView");
                    throw null;
                } else {
                    gridView.setOnItemClickListener(new NestFullGridView.OnItemClickListener() {
                        @Override
                        public void onItemClick(NestFullGridView parent, View view, int position) {
                            Intrinsics.checkParameterIsNotNull(parent, "parent");
                            Intrinsics.checkParameterIsNotNull(view, "view");
                            switch (position) {
                                case 0:
                                    // Save locally: loadVideoFile produces or reuses the
                                    // watermarked copy, and SaveSuccessToast then shows its path.
                                    shareTarget = ShareTarget.Down;
                                    loadVideoFile(SaveSuccessToast.instance);
                                    break;
                                case 1:
                                    // Opens the code dialog for the same bean, then closes this
                                    // dialog; it throws if bean is not yet set.
                                    HomeCodeDialog.Companion.newInstance(access$getBean$p(HomeShareDialog.this)).show(getFragmentManager(), "");
                                    dismiss();
                                default:
                                    break;
                            }

                        }

                        @Override
                        public void onItemLongClick(NestFullGridView parent, View view, int position) {
                            Intrinsics.checkParameterIsNotNull(parent, "parent");
                            Intrinsics.checkParameterIsNotNull(view, "view");

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onLoadByView() {
    }

    @Override
    public void onLoadByDialog() {
    }

    @Override
    public void showToast(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent) {
        Intrinsics.checkParameterIsNotNull(activityEvent, "activityEvent");
        Intrinsics.checkParameterIsNotNull(fragmentEvent, "event");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * ShowDownloadLoading and ProgressUpdateFunction read and replace the loading dialog through
     * this getter and the setter below.
     */
    public final LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public final void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * Binds every view this dialog uses, reads the video bean, then builds both grids. The grids
     * come last because their setup checks topGridView and bottomGridView, and their click
     * handlers read bean.
     */
    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        View view = holder.getView(R.id.home_top_share_grid_view);
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.getView(R.id.home_top_share_grid_view)");
        this.topGridView = (NestFullGridView)view;
        view = holder.getView(R.id.home_bottom_share_grid_view);
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.getView(R.id.home_bottom_share_grid_view)");
        this.bottomGridView = (NestFullGridView)view;
        view = holder.getView(R.id.home_share_cancel_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.getView(R.id.home_share_cancel_tv)");
        this.cancelTv = (TextView)view;
        // The cancel text and the dismissView area both simply close the dialog.
        this.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
        view = holder.getView(R.id.preview);
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.getView(R.id.preview)");
        this.previewView = (GLSurfaceView)view;

        // Arguments must have been set, as Factory.newInstance does; a dialog created without them
        // throws a NullPointerException here.
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The "bean" key matches the one Factory.newInstance writes; a missing entry fails the
        // check below with an exception.
        Parcelable parcelable = arguments.getParcelable("bean");
        Intrinsics.checkExpressionValueIsNotNull(parcelable, "arguments!!.getParcelable(\"bean\")");
        this.bean = (HomeVideoBean)parcelable;
        holder.getView(R.id.dismissView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
        this.setupTopGrid();
        this.setupBottomGrid();

    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onReLoadErrorShow(ErrorMsgBean bean) {
    }

    /**
     * Writes a watermarked copy of sourcePath to destPath and reports the result on the main
     * thread. Progress is mapped to whole percentages: a percentage of 0.456 gives (int)45.6 = 45.
     * A post happens only when that number differs from the last one, so many callbacks within one
     * percent cause a single text update.
     */
    private final void saveWithWatermark(final String sourcePath, final String destPath, final Function1<? super String, Unit> callback) {
        final IntRef lastProgress = new IntRef();
        // Starting at -1 makes the first progress value, even 0, count as a change.
        lastProgress.element = -1;
        this.saveCallback = callback;
        if (this.editor == null) {

            PLVideoEditSetting editSetting = new PLVideoEditSetting();
            editSetting.setSourceFilepath(sourcePath);
            editSetting.setDestFilepath(destPath);
            editSetting.setGifPreviewEnabled(false);
            // The watermark uses the shuiyin_icn drawable, with the position and alpha values set
            // below.
            this.watermarkSetting =  new PLWatermarkSetting ();
            if (this.watermarkSetting  == null) {
                Intrinsics.throwNpe();
            }

            this.watermarkSetting.setResourceId(R.drawable.shuiyin_icn);
            if (this.watermarkSetting == null) {
                Intrinsics.throwNpe();
            }

            this.watermarkSetting.setPosition(0.01F, 0.01F);
            if (this.watermarkSetting == null) {
                Intrinsics.throwNpe();
            }

            this.watermarkSetting.setAlpha(128);
            // The editor renders into previewView, which convertView must have bound first.
            editor = new PLShortVideoEditor(previewView);

            if (editor == null) {
                Intrinsics.throwNpe();
            }

            editor.setVideoEditSetting(editSetting);
            if (editor == null) {
                Intrinsics.throwNpe();
            }

            editor.setWatermark(watermarkSetting);
            if (editor == null) {
                Intrinsics.throwNpe();
            }

            editor.setVideoSaveListener(new PLVideoSaveListener() {
                @Override
                public void onSaveVideoSuccess(final String destFilePath) {
                    Intrinsics.checkParameterIsNotNull(destFilePath, "p0");
                    // The source file, which is the downloaded video, is deleted, so only the
                    // watermarked copy at the destination remains. Later loadVideoFile calls find
                    // that copy and skip both the download and the watermark.
                    File sourceFile = new File(sourcePath);
                    if (sourceFile.exists()) {
                        sourceFile.delete();
                    }

                    // UI work is posted through topGridView so it runs on the main thread. The
                    // loading dialog is dismissed and cleared, the media scanner is told about the
                    // new file so other apps can see it, and then the saved path goes to the
                    // callback.
                    topGridView.post(() -> {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        loadingDialog = null;
                        Context context = getContext();
                        if (context != null) {
                            // getContext returns null once the dialog is detached; the scan
                            // broadcast is then skipped but the callback still runs.
                            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + destFilePath)));
                        }

                        saveCallback.invoke(destFilePath);
                    });
                }

                @Override
                public void onSaveVideoFailed(int errorCode) {
                    // On failure the downloaded source is also deleted, so the next attempt
                    // downloads again. The loading dialog is closed and a failure toast is shown,
                    // and the callback is not called.
                    File sourceFile = new File(sourcePath);
                    if (sourceFile.exists()) {
                        sourceFile.delete();
                    }
                    topGridView.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            loadingDialog = null;
                            ToastUtils.showShort("保存失败!");
                        }
                    });
                }

                @Override
                public void onSaveVideoCanceled() {
                    // Cancel dismisses the loading dialog and leaves the source file and the
                    // callback untouched.
                    topGridView.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                        }
                    });
                }

                @Override
                public void onProgressUpdate(float percentage) {
                    // percentage arrives as a fraction; multiplying by 100 and truncating gives 0
                    // to 100 for inputs from 0.0 to 1.0.
                    int progress = (int)(percentage * 100);
                    if (progress != lastProgress.element) {
                        lastProgress.element = progress;
                        topGridView.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (loadingDialog != null) {
                                    // Reads lastProgress when the post runs, so it shows the
                                    // latest value even if newer updates arrived in the meantime.
                                    loadingDialog.setLoadingText("正在处理" + lastProgress.element + '%');
                                }

                            }

                        });
                    }

                }
            });
        }

        // The save starts on every call, including calls that reuse an existing editor.
        if (editor != null) {
            // The filter listener only draws: each frame reapplies watermarkSetting to the saved
            // output and returns the input texture id unchanged.
            editor.save(new PLVideoFilterListener() {
                @Override
                public void onSurfaceDestroy() {
                }

                @Override
                public void onSurfaceChanged(int width, int height) {
                }

                @Override
                public void onSurfaceCreated() {
                }

                @Override
                public int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs, float[] transformMatrix) {
                    if (editor == null) {
                        Intrinsics.throwNpe();
                    }

                    editor.updateSaveWatermark(watermarkSetting);

                    return texId;
                }
            });
        }

    }

    /**
     * Ensures a watermarked local copy of the bean's video exists and passes its path to block.
     * The cache name is the MD5 of the URL plus its suffix, so a URL ending in .mp4 gives
     * <md5>.mp4 under StorageUtils.DOWNLOAD_PATH. If that file exists, block runs at once on the
     * caller's thread; otherwise the video is downloaded and watermarked first, and block runs
     * later from the save listener.
     */
    public final void loadVideoFile(Function1<? super String, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        HomeVideoBean videoBean = bean;
        if (videoBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bean");
            throw null;
        }
        String url = videoBean.getUrl();
        String cacheName = Md5Utils.md5(url) + FileUtils.getFileSuffix(url);
        // Wrapped in an ObjectRef so the download callbacks read this same path.
        ObjectRef savePath = new ObjectRef();
        savePath.element = StorageUtils.DOWNLOAD_PATH + File.separator + cacheName;
        if (!(new File((String)savePath.element)).exists()) {
            // The download is tied to this dialog's lifecycle up to ON_DESTROY, and DownloadAction
            // supplies its naming, progress and completion handling.
            DownloadTaskKt.download(url, this, Lifecycle.Event.ON_DESTROY, DownloadTask.ExistRule.DELETE, new DownloadAction(this, url, savePath, block));
        } else {
            LogUtils.debug((String) savePath.element + "sssssss");
            block.invoke((String) savePath.element);
        }
    }

    /**
     * Reports a share of the current video to the server and, on success, posts a share event for
     * its id. It fills a RequestCallbacks, resolves defaults for each provider left unset, builds
     * the request body, and subscribes a ShareRequestObserver bound to the resolved lifecycle
     * event.
     */
    public final void shareVideo() {
        RequestCallbacks callbacks = new RequestCallbacks ();
        callbacks.setRequestAction(new Function1<RequestBean, Unit>() {
            @Override
            public Unit invoke(RequestBean request) {
                // The request targets module Video, interface 2260, with the bean's id as videoId.
                Intrinsics.checkParameterIsNotNull(request, "$receiver");
                request.module = "Video";
                request.interfaceString = "2260";
                request.put("videoId", access$getBean$p(HomeShareDialog.this).getId());
                return Unit.INSTANCE;
            }
        });
        callbacks.setSuccessAction(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String result) {
                Intrinsics.checkParameterIsNotNull(result, "$receiver");
                VideoStatusChange.postShareEvent(access$getBean$p(HomeShareDialog.this).getId(), "1");
                return Unit.INSTANCE;
            }
        });
        // With no state provider set, errors fall back to TOAST_ERROR; the same fallback pattern
        // gives DIALOG_LOADING for loading and ON_STOP for the unbind event.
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
            String providedUrl = (String) urlProvider.invoke();
        }
        RequestBean request = new RequestBean();
        Function0 eventProvider = callbacks.getStopEventProvider();
        Lifecycle.Event event;
        if (eventProvider == null || (event = (Lifecycle.Event) eventProvider.invoke()) == null) {
            event = Lifecycle.Event.ON_STOP;
        }
        Function1 requestAction = callbacks.getRequestAction();
        if (requestAction != null) {
            // The request action fills module, interface and videoId before the body is built.
            requestAction.invoke(request);
        }

        String requestUrl = "";
        Observable observable;
        // With requestUrl empty, the length check picks the common request endpoint.
        if (requestUrl.length() == 0) {
            // The call runs on the io scheduler, passes through BaseResultTransformer and delivers
            // its results on the main thread.
            observable = ApiClient.getMainService().commonRequest(request.getRequestBody()).subscribeOn(Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(AndroidSchedulers.mainThread());
        } else {
            observable = ApiClient.getMainService().requestByUrl(requestUrl, request.getRequestBody()).subscribeOn(Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(AndroidSchedulers.mainThread());
        }
        Intrinsics.checkExpressionValueIsNotNull(observable, "observable\n             …dSchedulers.mainThread())");
        // Binding to the resolved event, ON_STOP by default, ties the subscription to this
        // dialog's lifecycle; the observer also receives the resolved loading and error modes.
        BindLifecycleKt.bindLifecycle(observable, this, event).subscribe(new ShareRequestObserver(callbacks, loadingMode, errorMode, this, loadingMode, errorMode, "", this, this, this));

    }



    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    @Override
    public void onDestroyView() {
        // Closes a loading dialog that is still visible before the view goes, for example when the
        // user leaves during a download or save, so it is not left showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            loadingDialog = null;
        }
        super.onDestroyView();
        _$_clearFindViewByIdCache();

    }

    /**
     * Throws UninitializedPropertyAccessException when called before convertView has set bean; the
     * click handlers, the name builder and shareVideo all read the bean through it.
     */
    public static final HomeVideoBean access$getBean$p(HomeShareDialog $this) {
        HomeVideoBean videoBean = $this.bean;
        if (videoBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bean");
            throw null;
        }

        return videoBean;
    }

    public static final PLShortVideoEditor access$getEditor$p(HomeShareDialog $this) {
        return $this.editor;
    }

    public static final PLWatermarkSetting access$getWatermarkSetting$p(HomeShareDialog $this) {
        return $this.watermarkSetting;
    }

    public static final void access$setShareTarget$p(HomeShareDialog $this, ShareTarget target) {
        $this.shareTarget = target;
    }

    /**
     * Entry point for DownloadCompleteFunction into the private saveWithWatermark.
     */
    public static final void access$startSave(HomeShareDialog $this, String sourcePath, String destPath, Function1 callback) {
        $this.saveWithWatermark(sourcePath, destPath, callback);
    }

    /**
     * Same checked read as for bean: it throws if convertView has not yet bound topGridView.
     */
    public static final NestFullGridView access$getTopGridView$p(HomeShareDialog $this) {
        NestFullGridView gridView = $this.topGridView;
        if (gridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topGridView");
            throw null;
        }
        return gridView;
    }




    /**
     * Down is the save-locally choice; WXCircle, WX, WeiBo and QQ match top grid positions 1 to 4.
     */
    public enum ShareTarget {
        WX,
        WXCircle,
        Down,
        QQ,
        WeiBo
    }

    public static final class Factory {
        /**
         * Stores bean under the "bean" key that convertView reads, and asks for placement at the
         * bottom.
         */
        public final HomeShareDialog newInstance(HomeVideoBean bean) {
            Intrinsics.checkParameterIsNotNull(bean, "bean");
            HomeShareDialog dialog = new HomeShareDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", bean);
            dialog.setArguments(bundle);
            dialog.setShowBottom(true);
            return dialog;
        }
        private Factory() { }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

    }
}

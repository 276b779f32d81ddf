/*
 * Gets image file paths for an activity or fragment from the camera or from a Matisse gallery
 * picker. A single non-GIF result can optionally go through UCrop, and results can optionally be
 * compressed in the background. startCamera or openGallery launches a screen for result under its
 * own request code. The host must forward its onActivityResult here, which sorts results by code
 * and passes camera and gallery paths to handleResult. That method either starts a crop, whose
 * result comes back later under the crop code, or compresses, or returns the paths at once.
 * Whenever a fragment is set it takes priority over the activity. The camera file path is
 * parcelled so a pending camera result can still be matched after the helper is restored.
 */
package com.qualanex.toolslibrary.library.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.qualanex.toolslibrary.R;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.toolslibrary.utils.FileTypeUtils;
import com.qualanex.toolslibrary.utils.ImageSaver;
import com.qualanex.toolslibrary.utils.StorageUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择图片，相机或图库
 */

public class PictureHelper implements Parcelable {
    /**
     * The setter keeps this at 1 or more. It is passed to Matisse as the selection limit.
     */
    private int maxSelectable = 1;  //最多选择几张
    private boolean countable = true;//选择顺序
    /**
     * Cropping happens only when exactly one path comes back and it is not a GIF. Otherwise the
     * flag is ignored.
     */
    private boolean cropEnabled = false;//裁剪
    /**
     * Used twice: it decides compression in handleResult, and it is passed into the crop options
     * for cropped results.
     */
    private boolean compressEnabled = false;//是否压缩文件
    private boolean showLoading = true;//是否显示loading;

    private RxAppCompatActivity activity;
    private RxFragment fragment;
    /**
     * When this is non-null it is used as it is, and openGallery's own configuration is skipped.
     */
    private SelectionCreator matisseBuilder;
    /**
     * Exists only while compression runs. dismissLoading clears it.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Set by createCameraIntent to the file the camera app should write to. It is also exposed
     * through getPhotoFile.
     */
    private File photoFile=null;//获取生成文件，用于个别场景存储

    public void setActivity(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void setFragment(RxFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Must read in exactly the order writeToParcel writes: string, parcelable, int, then three
     * bytes. Host references and showLoading are not stored, so a restored helper has no host
     * until setActivity or setFragment is called, and showLoading is back to true. The photo file
     * is the one at the saved path.
     */
    protected PictureHelper(Parcel in) {
        currentPhotoPath = in.readString();
        photoFile = currentPhotoPath == null ? null : new File(currentPhotoPath);
        photoUri = in.readParcelable(Uri.class.getClassLoader());
        maxSelectable = in.readInt();
        countable = in.readByte() != 0;
        cropEnabled = in.readByte() != 0;
        compressEnabled = in.readByte() != 0;
    }

    public static final Creator<PictureHelper> CREATOR = new Creator<PictureHelper>() {
        @Override
        public PictureHelper createFromParcel(Parcel in) {
            return new PictureHelper(in);
        }

        @Override
        public PictureHelper[] newArray(int size) {
            return new PictureHelper[size];
        }
    };

    /**
     * 构造函数
     *
     * @param screenActivity Activity
     */
    public PictureHelper(@Nullable RxAppCompatActivity screenActivity) {
        this.activity = screenActivity;
    }

    /**
     * 构造函数
     *
     * @param fragment RxFragment
     */
    public PictureHelper(@Nullable RxFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * Only a dialog that is currently showing is dismissed and dropped. A dialog that is not
     * showing stays referenced.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private PictureHelper() {
    }

    private Context resolveContext() {
        return fragment != null ? (Context) fragment.getActivity() : activity;
    }

    /**
     * 获取裁剪的option
     *
     * @return 裁剪的Option
     */
    private UCrop.Options buildCropOptions() {
        UCrop.Options cropOptions = new UCrop.Options();
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        cropOptions.setCompressionQuality(90);
        // The initial ratio is square, but free-style cropping lets the user change it.
        cropOptions.withAspectRatio(1f, 1f);
        cropOptions.setFreeStyleCropEnabled(true);
        // The compression flag is passed through setImageNeddZip, so cropped output follows the
        // same setting.
        cropOptions.setImageNeddZip(compressEnabled);
        return cropOptions;
    }

    public PictureHelper setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    /**
     * 启动相机
     */
    public void startCamera() {
        // The intent is built first, which creates the target path and URI. If no app can handle
        // it, the method returns without launching anything and no callback fires.
        Context context = resolveContext();
        Intent intent = createCameraIntent(context);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        startIntent(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Call this when the host goes away so the helper stops holding the activity or fragment and
     * no dialog is left open.
     */
    public void release() {
        dismissLoading();
        activity = null;
        fragment = null;
    }

    /**
     * The camera branch of onActivityResult reads this path to find the photo. It must survive
     * until the result arrives, which is why it is parcelled.
     */
    private String currentPhotoPath;

    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * A FileProvider content URI whose authority is the package name plus ".FileProvider". The
     * same authority is used for Matisse capture. getUriForFile throws if no provider with that
     * authority is declared.
     */
    private Uri photoUri;

    /**
     * 设置最多选择个数
     *
     * @param maxSelectable 个数
     * @return PictureHelper
     */
    public PictureHelper setMaxSelectable(int maxSelectable) {
        // A value of 0 or -3 becomes 1, and 9 stays 9.
        this.maxSelectable = maxSelectable > 0 ? maxSelectable : 1;
        return this;
    }

    /**
     * 设置选择顺序
     *
     * @param countable true或false
     * @return PictureHelper
     */
    public PictureHelper setCountable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /**
     * 启动相机得到intent
     *
     * @param context Context
     * @return Intent
     */
    private Intent createCameraIntent(Context context) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                currentPhotoPath = photoFile.getAbsolutePath();
                photoUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".FileProvider",
                        photoFile);
                // With EXTRA_OUTPUT, the camera app writes the full image to photoUri instead of
                // returning a thumbnail in the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Before API 21, the grant flags on the intent did not reach the EXTRA_OUTPUT URI.
                // Read and write access is therefore granted to the package of each activity that
                // can handle the intent.
                if (Build.VERSION.SDK_INT < 21) {
                    List<ResolveInfo> resolveInfoList = context.getPackageManager()
                            .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, photoUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                }
            }
        }
        return takePictureIntent;
    }

    /**
     * 配置打开图库，根据需求进行配置
     */
    public void openGallery() {
        SelectionCreator matisseBuilder = this.matisseBuilder;
        if (matisseBuilder == null) {
            // Only images are offered. Both the selection source and the result delivery follow
            // the fragment when one is set.
            matisseBuilder = (fragment != null ? Matisse.from(fragment) : Matisse.from(activity))
                    .choose(MimeType.ofImage(), true);
            matisseBuilder.capture(true);
            matisseBuilder.countable(countable);
            // Uses the same FileProvider authority as the camera intent, so in-picker capture can
            // write through it.
            matisseBuilder.captureStrategy(new CaptureStrategy(true, resolveContext().getPackageName() + ".FileProvider"));
            matisseBuilder.maxSelectable(maxSelectable);
            matisseBuilder.showSingleMediaType(true);
            matisseBuilder.addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024));
            matisseBuilder.gridExpectedSize(resolveContext().getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
            matisseBuilder.restrictOrientation(1);
            matisseBuilder.thumbnailScale(0.85f);
            matisseBuilder.imageEngine(new GlideEngine());
        }
        // The selection comes back to the host's onActivityResult under PHOTO_ID, which must then
        // be forwarded here.
        matisseBuilder.forResult(PHOTO_ID);
    }


    /**
     * 用于压缩上传；在裁剪拍照或者选择照片清晰度不影响的情况下
     *
     * @param compressEnabled 是否启用压缩
     */
    public PictureHelper setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
        return this;
    }

    public PictureHelper setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    /**
     * 创建上传图片文件
     *
     * @return File
     * @throws IOException 文件创建异常
     */
    public File createImageFile() throws IOException {
        // The name is pictureDir, "_", the time as yyyyMMdd_HHmmss, then ".jpg". Two calls within
        // the same second therefore produce the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String currTime = StorageUtils.pictureDir + "_" + timeStamp + ".jpg";
        // Only the directory is created here. The file itself is left for the camera app to write.
        // The result of mkdirs is ignored.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), StorageUtils.pictureDir);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = new File(storageDir, currTime);
        return image;
    }

    /**
     * 方法回调接口，用来获取图片的地址
     */
    public interface ResultCallback {
        /**
         * 返回绝对地址链表
         *
         * @param filePaths List
         */
        void onResult(List<String> filePaths);

        void onFailure();
    }

    /**
     * The three request codes are distinct, and each is handled only by onActivityResult below.
     */
    private static final int PHOTO_ID = 20002;
    private static final int CROP_REQUEST_CODE = 20001;
    private static final int REQUEST_CODE_CAMERA = 20000;

    /**
     * 需要在activity或者fragment中转跳到onActivityResult()中，然后调用此方法
     *
     * @param requestCode 图片请求码
     * @param resultCode  图片结果码
     * @param intent      intent中包含需要的值
     * @param callback    ResultCallback
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent, ResultCallback callback) {
        // Cancelled results, a null intent (except for camera results) and a null callback all
        // return silently, without onFailure.
        if (resultCode != Activity.RESULT_OK || callback == null
                || (intent == null && requestCode != REQUEST_CODE_CAMERA)) {
            return;
        }
        if (requestCode == CROP_REQUEST_CODE) {
            // UCrop returns the destination URI that cropImage built with Uri.fromFile, so getPath
            // gives a plain file path.
            final Uri resultUri = UCrop.getOutput(intent);
            if (resultUri != null) {
                String resultPath = resultUri.getPath();
                List<String> paths = new ArrayList<>();
                paths.add(resultPath);
                callback.onResult(paths);
            } else {
                // This result is delivered without compression. The compression setting reached
                // the crop only through its options.
                callback.onFailure();
            }
        } else if (requestCode == PHOTO_ID) {
            List<String> paths = Matisse.obtainPathResult(intent);
            if (ListUtils.isNotEmpty(paths)) {
                handleResult(paths, callback);
            } else {
                callback.onFailure();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // The camera result intent can be null because the image was written to EXTRA_OUTPUT.
            // Success is judged only by whether a file exists at the saved path.
            if (currentPhotoPath != null && new File(currentPhotoPath).exists()) {
                List<String> paths = new ArrayList<>();
                paths.add(currentPhotoPath);
                handleResult(paths, callback);
            } else {
                callback.onFailure();
            }
        }
    }

    private void handleResult(List<String> paths, ResultCallback callback) {
        // Only the first path's extension is checked. For crop decisions that is enough, since
        // cropping requires exactly one path.
        String extension = FileTypeUtils.getExtension(paths.get(0));
        // When a crop starts, the callback is not called now. It is called later, when the host
        // forwards the crop result under CROP_REQUEST_CODE.
        if (cropEnabled && paths.size() == 1 && !"gif".equalsIgnoreCase(extension)) {
            //只有开启了裁剪功能，且图片只能为一张，且非gif
            cropImage(paths.get(0), buildCropOptions());
        } else {
            if (compressEnabled) {
                if (fragment != null) {
                    // bindToLifecycle ties the compression stream to the fragment or activity
                    // lifecycle. If no fragment is set, the activity must be non-null.
                    compressAndDeliver(paths, fragment.bindToLifecycle(), callback);
                } else {
                    compressAndDeliver(paths, activity.bindToLifecycle(), callback);
                }
            } else {
                callback.onResult(paths);
            }
        }
    }

    /**
     * 在后台压缩图片（gif除外），完成后回调
     */
    private void compressAndDeliver(final List<String> paths, LifecycleTransformer<String> transformer, final ResultCallback callback) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Each input path emits exactly one value in order, so the results list matches
                // the input order. GIF paths pass through unchanged.
                for (String path : paths) {

                    if ("gif".equalsIgnoreCase(FileTypeUtils.getExtension(path))) {
                        //gif不压缩
                        e.onNext(path);
                        continue;
                    }

                    // Emits the path string that ImageSaver.compressImage returns for the file. An
                    // exception it throws ends the stream through onError.
                    e.onNext(ImageSaver.compressImage(path));
                }
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Observer<String>() {

                    // This list belongs to this one subscription, so results from separate
                    // compress runs never mix.
                    List<String> results = new ArrayList<>();

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Any earlier dialog is closed first, so at most one loading dialog is
                        // referenced.
                        dismissLoading();
                        if (showLoading) {
                            loadingDialog = new LoadingDialog(resolveContext());
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onNext(String value) {
                        results.add(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results collected before the error are discarded. Only onFailure is
                        // reported.
                        callback.onFailure();
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        callback.onResult(results);
                    }
                });
    }

    /**
     * 启动裁剪，结果保存到缓存目录
     */
    private void cropImage(String imagePath, UCrop.Options options) {
        Uri imageUr = Uri.fromFile(new File(imagePath));
        // The name is the cacheDir string followed directly by the current time in milliseconds
        // and ".jpg".
        String resultUrl = StorageUtils.cacheDir + new Date().getTime() + ".jpg";
        File cacheDir = new File(StorageUtils.cacheDir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        Uri destinationUri = Uri.fromFile(new File(resultUrl));
        UCrop crop = UCrop.of(imageUr, destinationUri);
        crop.withOptions(options);
        if (fragment != null) {
            // The fragment form of start sends the crop result to the fragment's onActivityResult
            // instead of the activity's.
            crop.start(fragment.getContext(), fragment, CROP_REQUEST_CODE);
        } else {
            crop.start(activity, CROP_REQUEST_CODE);
        }
    }

    private void startIntent(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // photoFile is not written. The constructor rebuilds it from this path.
        dest.writeString(currentPhotoPath);
        dest.writeParcelable(photoUri, flags);
        dest.writeInt(maxSelectable);
        dest.writeByte((byte) (countable ? 1 : 0));
        dest.writeByte((byte) (cropEnabled ? 1 : 0));
        dest.writeByte((byte) (compressEnabled ? 1 : 0));
    }
}

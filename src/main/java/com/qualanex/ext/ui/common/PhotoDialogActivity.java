/*
 * Shows a small chooser for taking a photo with the camera or picking one image from the gallery,
 * and returns the chosen file path to the caller. Tapping an option runs a permission check whose
 * request code matches an @AfterPermissionGranted method, so takePhoto or openGallery starts only
 * after access is granted. Both routes come back through onActivityResult, which puts the path
 * under "photo_path", sets result code 400 and closes the screen. The PictureHelper field must
 * survive the camera round trip, so it is saved with the instance state and restored in initData.
 */
package com.qualanex.ext.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.App;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.toolslibrary.utils.StorageUtils;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PhotoDialogActivity extends BaseActivity {


    @BindView(R.id.take_photo_tv)
    TextView takePhotoTv;
    @BindView(R.id.open_gallery_tv)
    TextView openGalleryTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * Set by takePhoto or by restoring saved state, and read back in onActivityResult to get the
     * photo file.
     */
    private PictureHelper pictureHelper = null;
    private Context context;
    private File photoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.photo_dialog_activity;
    }

    /**
     * A screen rebuilt while the camera app was in front takes back the helper that knows the
     * photo's path.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pictureHelper = savedInstanceState.getParcelable("pictureHelper");
            if (pictureHelper != null) pictureHelper.setActivity(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the helper here lets the camera branch of onActivityResult find the photo file
        // after the system has recreated this activity.
        outState.putParcelable("pictureHelper", pictureHelper);
    }

    @Override
    protected void initView() {
        // Binding comes first so the three TextView fields and the click handler are wired before
        // anything else touches the views.
        ButterKnife.bind(this);
        context = this;
        initStatusBar();
        getSupportActionBar().hide();
    }

    @AfterPermissionGranted(1002)
    private void openGallery() {
        PictureHelper pictureHelper = getPictureHelper();
        // Limits the pick to one image; onActivityResult reads only the first path anyway.
        pictureHelper.setMaxSelectable(1);
        pictureHelper.setCompressEnabled(true);
        pictureHelper.setCountable(false);
        pictureHelper.setCropEnabled(false);
        pictureHelper.openGallery();
    }


    @AfterPermissionGranted(1001)
    private void takePhoto() {
        // Creates the photo folder first so the camera has somewhere to write. An existing helper,
        // such as one restored from saved state, is reused.
        StorageUtils.makeDirs(App.getInstance().getPhotoDir());
        if (pictureHelper == null)
            pictureHelper = new PictureHelper(this);
        pictureHelper.startCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled camera or gallery, returns nothing and leaves
        // the chooser open.
        if (resultCode == Activity.RESULT_OK) {
            //拍照返回
            if (requestCode == 20000) {
                // Reads the path from the same helper that started the camera, which is why that
                // helper must survive recreation.
                photoFile = pictureHelper.getPhotoFile();
                LogUtils.log(true, "sampletag", "PhotoDialogActivity 拍摄的图片路径：" + photoFile.toString());
                Intent intent = new Intent();
                intent.putExtra("photo_path", photoFile.toString());
                setResult(400, intent);
                finish();
            } else {
                // Every other request code goes to the helper, which reports the picked paths
                // through this callback.
                getPictureHelper().onActivityResult(requestCode, resultCode, data, new PictureHelper.ResultCallback() {
                    @Override
                    public void onResult(List<String> data) {
                        // An empty list leaves the screen open. Because maxSelectable is 1, only
                        // index 0 is used.
                        if (ListUtils.isNotEmpty(data)) {
                            String photoPath = data.get(0);
                            LogUtils.log(true, "sampletag", "PhotoDialogActivity 选择的图片路径：" + photoPath);
                            Intent intent = new Intent();
                            //回传图片路径，别的地方可以接收到
                            intent.putExtra("photo_path", photoPath);
                            // Uses the same code 400 and key as the camera branch, so the caller
                            // reads both results the same way.
                            setResult(400, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.take_photo_tv, R.id.cancel_tv, R.id.open_gallery_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.take_photo_tv:
                // Request code 1001 matches the annotation on takePhoto, so that method runs once
                // all three permissions are granted.
                checkPermissions(1001, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"});
                break;
            case R.id.open_gallery_tv:
                // Code 1002 ties this check to openGallery in the same way.
                checkPermissions(1002, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"});
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }
    }
}

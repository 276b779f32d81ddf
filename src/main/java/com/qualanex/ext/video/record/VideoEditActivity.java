package com.qualanex.ext.video.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qualanex.ext.ui.release.ReleaseActivity;
import com.qualanex.toolslibrary.utils.ToastUtils;

/**
 * 拍好的视频的预览页：“下一步”把视频存到编辑文件，再进入发布页；发布成功（800）时连同拍摄页一起关闭
 */
public class VideoEditActivity extends Activity implements PLVideoSaveListener {
    private PLShortVideoEditor editor;
    private ProcessingDialog saveProgressDialog;

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("MP4_PATH", path);
        activity.startActivityForResult(intent, 800);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        GLSurfaceView preview = new GLSurfaceView(this);
        root.addView(preview);
        root.addView(button(this, "返回", Gravity.START, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        root.addView(button(this, "下一步", Gravity.END, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProgressDialog.show();
                editor.save(null);
            }
        }));
        setContentView(root);

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(getIntent().getStringExtra("MP4_PATH"));
        setting.setDestFilepath(MediaPaths.editVideoPath);
        editor = new PLShortVideoEditor(preview);
        editor.setVideoEditSetting(setting);
        editor.setVideoSaveListener(this);
        editor.seekTo(0);
        saveProgressDialog = new ProcessingDialog(this);
    }

    private static TextView button(Context context, String text, int gravity, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | gravity));
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 800) {
            setResult(800);
            finish();
        }
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveProgressDialog.dismiss();
                ReleaseActivity.Companion.startFromActivity(VideoEditActivity.this, filePath);
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveProgressDialog.dismiss();
                ToastUtils.showText("视频保存失败");
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        saveProgressDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveProgressDialog.setProgress((int) (100 * percentage));
            }
        });
    }
}

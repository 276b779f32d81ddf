/*
 * Wraps a PLShortVideoEditor around the video named in the intent and routes panel, sticker and
 * save callbacks into it. onCreate sets the source and output paths, builds the panels and starts
 * a background frame-strip task. Text stickers go through addText, so the layer view, the editor
 * and the single active selection stay in step. onNextClick saves, and the editor's save callbacks
 * drive the progress dialog and open the release page.
 */
package com.qualanex.ext.video.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.ui.release.ReleaseActivity;
import com.qualanex.ext.video.record.adapter.FrameStripAdapter;
import com.qualanex.ext.video.record.helper.DisplayUtils;
import com.qualanex.ext.video.record.helper.ExecutorHolder;
import com.qualanex.ext.video.record.helper.FrameExtractTask;
import com.qualanex.ext.video.record.view.GifSelectorPanel;
import com.qualanex.ext.video.record.view.StrokedTextView;
import com.qualanex.ext.video.record.view.TextBottomView;
import com.qualanex.ext.video.record.view.TextSelectorPanel;
import com.qualanex.ext.video.record.view.layer.StickerOperateListener;
import com.qualanex.ext.video.record.view.layer.StickerTextView;
import com.qualanex.toolslibrary.utils.FileUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * 编辑拍好的视频：字幕（带时间段的文字贴纸）、整段的文字、动图贴纸，下方是视频的帧条；
 * “下一步”把编辑后的视频存到编辑文件，再进入发布页；发布成功（800）时连同拍摄页一起关闭
 */
public class VideoEditActivity extends Activity implements PLVideoSaveListener, TextBottomView.TextEditListener,
        TextSelectorPanel.TextPanelListener, GifSelectorPanel.OnGifSelectedListener {
    private PLShortVideoEditor editor;
    private PLMediaFile mediaFile;
    private FrameExtractTask frameTask;
    private ProcessingDialog saveProgressDialog;
    private FrameLayout stickerLayer;
    private TextBottomView textBottomView;
    private TextSelectorPanel textSelectorPanel;
    private GifSelectorPanel gifSelectorPanel;
    /**
     * The one active text sticker; edit and delete act on it.
     */
    private StickerTextView currentText;

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        // onCreate reads this extra back as the source path.
        intent.putExtra("MP4_PATH", path);
        // Launched for a result, so the 800 this page sets in onActivityResult reaches the caller.
        activity.startActivityForResult(intent, 800);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        String path = getIntent().getStringExtra("MP4_PATH");
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(path);
        // Saves always target MediaPaths.editVideoPath, whatever the source path is.
        setting.setDestFilepath(MediaPaths.editVideoPath);
        editor = new PLShortVideoEditor((GLSurfaceView) findViewById(R.id.preview));
        editor.setVideoEditSetting(setting);
        editor.setVideoSaveListener(this);
        editor.seekTo(0);
        saveProgressDialog = new ProcessingDialog(this);
        // The same file is opened again for frame extraction and the text timeline, and it is
        // released in onDestroy.
        mediaFile = new PLMediaFile(path);

        stickerLayer = findViewById(R.id.sticker_layer);
        textBottomView = new TextBottomView(this, mediaFile);
        textBottomView.setOnTextSelectorListener(this);
        // Built in code and hidden; the next line makes it the first child of edit_panels.
        textBottomView.setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.edit_panels)).addView(textBottomView, 0);
        textSelectorPanel = findViewById(R.id.text_selector_panel);
        textSelectorPanel.setOnTextSelectorListener(this);
        gifSelectorPanel = findViewById(R.id.gif_selector_panel);
        gifSelectorPanel.setOnGifSelectedListener(this);
        copyGifs();
        showFrames(10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (frameTask != null) {
            // Passing true also interrupts the task if it is running.
            frameTask.cancel(true);
        }
        if (mediaFile != null) {
            // Released after the task is cancelled, because that task was given this file to read.
            mediaFile.release();
        }
    }

    /**
     * 动图面板从 GIF_DIR 读动图：把随应用带的动图放到那里
     */
    private void copyGifs() {
        try {
            for (String name : getAssets().list("gif")) {
                File file = new File(MediaPaths.GIF_DIR, name);
                // Files already present are kept, so later launches copy only the missing ones.
                if (!file.exists()) {
                    FileUtils.writeToFile(getAssets().open("gif/" + name), file.getPath(), false);
                }
            }
        } catch (IOException e) {
            // One failure stops the copies that remain.
            ToastUtils.showText("动图加载失败");
        }
    }

    /**
     * 帧条：从视频里等间隔取 frameCount 帧，排满屏宽
     */
    private void showFrames(int frameCount) {
        RecyclerView frameStrip = findViewById(R.id.frame_strip);
        FrameStripAdapter adapter = new FrameStripAdapter();
        // On a 1080 px screen, 10 frames are 108 px wide each, and each is 50 dp tall.
        int frameWidth = DisplayUtils.getScreenSize(this).x / frameCount;
        adapter.setItemWidth(frameWidth);
        frameStrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameStrip.setAdapter(adapter);
        // Extracted bitmaps are handed to adapter.addBitmap; onDestroy cancels this task.
        frameTask = new FrameExtractTask(this, mediaFile, frameCount, frameWidth, DisplayUtils.dpToPx(this, 50), adapter::addBitmap);
        frameTask.executeOnExecutor(ExecutorHolder.getExecutor());
    }

    private static void toggle(View panel) {
        // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE.
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onBackClick(View v) {
        // Leaves without saving the edit.
        finish();
    }

    public void onTextClick(View v) {
        toggle(textBottomView);
    }

    public void onTextStyleClick(View v) {
        toggle(textSelectorPanel);
    }

    public void onGifClick(View v) {
        toggle(gifSelectorPanel);
    }

    public void onNextClick(View v) {
        saveProgressDialog.show();
        // Progress and the result arrive through this activity's PLVideoSaveListener methods.
        editor.save(null);
    }

    private void addText(StickerTextView view) {
        stickerLayer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Registers the view with the editor as well as the layer; onTextDeleted undoes both.
        editor.addTextView(view);
        view.setActive(true);
        // Makes it the current text and deactivates the previously active one.
        onTextSelected(view);
    }

    @Override
    public void onTextAdded(StickerTextView v, long startTimeMs, long durationMs) {
        addText(v);
        // Only subtitles get a time range; stickers from the style panel have none set.
        editor.setViewTimeline(v, startTimeMs, durationMs);
    }

    @Override
    public void onTimeRangeChanged(StickerTextView v, long inPointTimeMs, long outPointTimeMs) {
        // An in point of 1000 ms and an out point of 3500 ms become start 1000 and duration 2500.
        editor.setViewTimeline(v, inPointTimeMs, outPointTimeMs - inPointTimeMs);
    }

    @Override
    public void onTextSelected(StickerTextView v) {
        // Selecting the same sticker again leaves it active.
        if (currentText != null && currentText != v) {
            currentText.setActive(false);
        }
        currentText = v;
    }

    @Override
    public boolean onTextDeleted() {
        // Acts on currentText, so a sticker must be selected when this is called.
        stickerLayer.removeView(currentText);
        editor.removeTextView(currentText);
        currentText = null;
        return true;
    }

    @Override
    public boolean onTextEdit() {
        // Captured now, so confirming edits this sticker even if the selection changes while the
        // dialog is open.
        final StickerTextView sticker = currentText;
        final EditText input = new EditText(this);
        input.setText(sticker.getText());
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> sticker.setText(input.getText().toString()))
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

    /**
     * 文字面板选中的样式做成一条整段视频都显示的文字贴纸
     */
    @Override
    public void onTextSelected(StrokedTextView view) {
        // Inflated with no parent; addText attaches it to the sticker layer.
        final StickerTextView sticker = (StickerTextView) View.inflate(this, R.layout.sticker_text_view, null);
        sticker.setTypeface(view.getTypeface());
        sticker.setTextColor(view.getCurrentTextColor());
        sticker.setStrokeColor(view.getStrokeColor());
        sticker.setStrokeWidth(view.getStrokeWidth());
        sticker.setShadowLayer(view.getShadowRadius(), view.getShadowDx(), view.getShadowDy(), view.getShadowColor());
        sticker.setOnStickerOperateListener(new StickerOperateListener() {
            @Override
            public void onMove() {
            }

            @Override
            public void onSelected() {
                // sticker is a StickerTextView, so Java resolves this call to the selection
                // overload, not this sticker-creating one.
                onTextSelected(sticker);
            }

            @Override
            public void onEdit() {
                // Edits and deletes act on currentText, which onSelected sets when the sticker is
                // first tapped.
                onTextEdit();
            }

            @Override
            public void onDelete() {
                onTextDeleted();
            }
        });
        addText(sticker);
        // The panel closes after one pick.
        textSelectorPanel.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        textSelectorPanel.setVisibility(View.GONE);
    }

    @Override
    public void onGifSelected(String path) {
        PLGifWatermarkSetting gif = new PLGifWatermarkSetting();
        gif.setFilePath(path);
        // The path comes from the GIF panel; each pick adds another watermark.
        editor.addGifWatermark(gif);
        gifSelectorPanel.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, whatever the request; passing 800 up lets the recording
        // page close too.
        if (resultCode == 800) {
            setResult(800);
            finish();
        }
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        // Posted so the dialog and the activity start run on the UI thread, whichever thread the
        // editor reports from.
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
                // A fraction of 0.375 shows as 37.
                saveProgressDialog.setProgress((int) (100 * percentage));
            }
        });
    }
}

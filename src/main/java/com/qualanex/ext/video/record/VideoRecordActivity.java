/*
 * Drives a segmented short-video recording screen. onCreate reads preview, encoding and audio
 * choices and a maximum length from the launching Intent, builds the recorder settings, and
 * prepares one recorder against the GL preview. Holding the record button records a section.
 * Releasing it pushes cumulative real and speed-adjusted times onto two stacks that feed the
 * section progress bar. The recorder's callbacks update the delete and next controls, the
 * elapsed-time label and the focus indicator, and the save callbacks close the progress dialog and
 * open the editor. Music, speed, filter, flash and beauty controls all reconfigure the recorder
 * created in onCreate.
 */
package com.qualanex.ext.video.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.MusicListBean;
import com.qualanex.ext.ui.release.SelectMusicActivity;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.ext.video.record.adapter.FilterAdapter;
import com.qualanex.ext.video.record.helper.BottomViewAnimator;
import com.qualanex.ext.video.record.view.ListBottomView;
import com.qualanex.ext.widgets.BreathView;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

/**
 * The activity is its own record-state, save and focus listener, so all recorder callbacks land in
 * this class. Several of them post their view work through runOnUiThread.
 */
public class VideoRecordActivity extends Activity implements
        PLRecordStateListener,
        PLVideoSaveListener,
        PLFocusListener
{
    /**
     * onManualFocusStart moves this indicator to the tapped point, using focusX and focusY as its
     * margins. It is reset when the camera switches or focus is cancelled.
     */
    @BindView(R.id.focus_indicator)
    FocusIndicator mFocusIndicator;
    /**
     * This surface is handed to recorder.prepare. Its touch listener closes the filter panel and
     * passes touches to the gesture detector for tap-to-focus.
     */
    @BindView(R.id.preview)
    GLSurfaceView preview;
    @BindView(R.id.filterLl)
    LinearLayout filterLl;
    /**
     * Filter list shown and hidden opposite mRecordBtns; filterPanelShown records which state is
     * on screen.
     */
    @BindView(R.id.filter_select_view)
    ListBottomView mFilterBottomView;
    /**
     * Draws recorded sections. A breakpoint is added on each button release and removed in
     * onSectionDecreased, so it stays in step with the two duration stacks.
     */
    @BindView(R.id.record_progressbar)
    SectionProgressBar mSectionProgressBar;
    @BindView(R.id.record_btn_group)
    FrameLayout mRecordBtns;
    private PLRecordSetting recordSetting;
    private PLCameraSetting cameraSetting;
    @BindView(R.id.flash_ll)
    LinearLayout flashLl;
    @BindView(R.id.speed_ll)
    LinearLayout speedLl;

    @BindView(R.id.switch_camera_ll)
    LinearLayout switchCameraLl;
    /**
     * Currently highlighted speed label. It starts as the normal-speed view and is replaced by
     * whichever label onSpeedClicked receives, so its colour can be reset on the next pick.
     */
    @BindView(R.id.normal_speed_text)
    TextView mSpeedTextView;
    @BindView(R.id.video_delete_back_tv)
    TextView deleteBackTv;
    /**
     * Disabled in onResume and enabled again in onReady, which keeps presses from starting a
     * section until the recorder reports ready.
     */
    @BindView(R.id.record_iv)
    BreathView recordIv;
    @BindView(R.id.record_next_tv)
    TextView recordNextTv;
    @BindView(R.id.openFaceIv)
    ImageView openFaceIv;
    @BindView(R.id.openFaceTv)
    TextView openFaceTv;
    @BindView(R.id.openFaceLL)
    LinearLayout openFaceLL;


    private PLMicrophoneSetting microphoneSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLFaceBeautySetting faceBeautySetting;
    private FilterAdapter filterAdapter;
    private ProcessingDialog saveProgressDialog;
    private String selectedFilter;
    private OrientationEventListener orientationListener;
    private GestureDetector gestureDetector;
    /**
     * Running real-time totals in ms: each push holds the sum of all sections so far, so the top
     * is the current total. Sections of 1500 and 2000 ms push 1500, then 3500.
     */
    private Stack<Long> sectionDurations = new Stack<>();
    /**
     * Same running totals, with each section's length divided by the speed it was recorded at. At
     * speed 2.0 a 2000 ms press adds 1000. These drive the breakpoints and the next-button
     * threshold.
     */
    private Stack<Double> sectionSpeedDurations = new Stack<>();
    /**
     * Last section count passed to updateRecordControls; selectMusicClick refuses to open the
     * music picker while it is above zero.
     */
    private int sectionCount;
    /**
     * True between a successful beginSection on press and endSection on release. It also stops the
     * orientation listener from changing the rotation metadata.
     */
    private boolean sectionRecording;
    private boolean filterPanelShown;
    private boolean flashOn;
    /**
     * Top-left position for the focus indicator: the tap point minus half the indicator's size,
     * which centres the indicator on the tap.
     */
    private int focusX;
    private int focusY;
    /**
     * Starts true to match faceBeautySetting.setEnable(true) in onCreate; flipped by the
     * openFaceLL click.
     */
    private boolean faceBeautyEnabled = true;
    /**
     * Current speed multiplier taken from RecordConfig.RECORD_SPEED_ARRAY. Index 2 is the default,
     * and the value is applied to both the recorder and the progress bar.
     */
    private double recordSpeed;
    private PLShortVideoRecorder recorder;
    private Context context;
    /**
     * Music chosen in SelectMusicActivity. It is sent back to the picker on the next selection and
     * set to null when the picker returns no data.
     */
    private MusicListBean selectedMusic;
    @BindView(R.id.musicNameTv)
    TextView musicNameTv;
    @BindView(R.id.record_time_tv)
    TextView recordTimeTv;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 400) {
            if (data == null) {
                selectedMusic = null;
                musicNameTv.setText("选择音乐");
                recorder.setMusicFile(null);
            } else {
                MusicListBean musicListBean = data.getParcelableExtra("bean");
                selectedMusic = musicListBean;
                if (selectedMusic != null) {
                    musicNameTv.setText(musicListBean.getTitle());
                    musicNameTv.setSelected(true);
                    recorder.setMusicFile(selectedMusic.getNowLocalPath());
                }
            }
        } else if (resultCode == 800) {
            finish();
        }

    }

    /**
     * Closes the screen without concatenating anything; the recorder is released in onDestroy.
     */
    public void onBackPress(View v) {
        finish();
    }

    /**
     * 切换摄像头
     */
    public void onClickSwitchCamera(View v) {
        // A focus point chosen on the previous camera no longer applies, so the indicator is
        // reset.
        recorder.switchCamera();
        mFocusIndicator.resetFocus();
    }

    public void onBeautyFaceClick(View view) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before prepare receives preview. The listener is set on the recorder
        // before prepare, and the UI state is set up only after the recorder is prepared.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_record_activity);
        context = this;
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.pickerview_topbar_title));
        /**
         * 合成视频时显示进度的弹窗
         */
        saveProgressDialog = new ProcessingDialog(this);
        // Cancelling the dialog asks the recorder to stop the concatenation that concatSections
        // started.
        saveProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                recorder.cancelConcat();
            }
        });

        recorder = new PLShortVideoRecorder();
        recorder.setRecordStateListener(this);

        // Index 2 is the default speed, matching mSpeedTextView's initial binding to the
        // normal-speed label.
        recordSpeed = RecordConfig.RECORD_SPEED_ARRAY[2];

        // These extras are used as indices into the RecordConfig arrays and default to 0. An index
        // past an array's end throws ArrayIndexOutOfBoundsException below.
        int previewSizeRatioPos = this.getIntent().getIntExtra("PreviewSizeRatio", 0);
        int previewSizeLevelPos = this.getIntent().getIntExtra("PreviewSizeLevel", 0);
        int encodingMode = this.getIntent().getIntExtra("EncodingMode", 0);
        int encodingSizeLevel = this.getIntent().getIntExtra("EncodingSizeLevel", 0);
        int encodingBitratePos = this.getIntent().getIntExtra("EncodingBitrateLevel", 0);
        int audioChannelNum = this.getIntent().getIntExtra("AudioChannelNum", 0);
        // Maximum length in ms, 60000 by default. onSpeedClicked reads this same extra again to
        // recompute the limit.
        long maxRecordDuration = this.getIntent().getLongExtra("MAX_LENGTH", 60000L);


        // 获取前后置摄像头 Id
        cameraSetting = new PLCameraSetting();
        PLCameraSetting.CAMERA_FACING_ID cameraId = RecordConfig.chooseCameraFacingId();
        cameraSetting.setCameraId(cameraId);
        cameraSetting.setCameraPreviewSizeRatio(RecordConfig.PREVIEW_SIZE_RATIO_ARRAY[previewSizeRatioPos]);
        cameraSetting.setCameraPreviewSizeLevel(RecordConfig.PREVIEW_SIZE_LEVEL_ARRAY[previewSizeLevelPos]);

        microphoneSetting = new PLMicrophoneSetting();
        // A channel count of 1 selects mono input and any other value selects stereo. The same
        // count goes to the audio encoder, so capture and encoding agree.
        microphoneSetting.setChannelConfig(RecordConfig.AUDIO_CHANNEL_NUM_ARRAY[audioChannelNum] == 1 ?
                AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        // 初始化视频编码设置和录制设置
        videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(RecordConfig.ENCODING_SIZE_LEVEL_ARRAY[encodingSizeLevel]);
        videoEncodeSetting.setEncodingBitrate(RecordConfig.ENCODING_BITRATE_LEVEL_ARRAY[encodingBitratePos]);
        // encodingMode 0 turns on hardware codecs for both video and audio; any other value turns
        // them off for both.
        videoEncodeSetting.setHWCodecEnabled((encodingMode == 0));
        // Constant frame rate together with variable record speed is the pair of flags
        // onSpeedClicked checks before allowing mid-recording speed changes.
        videoEncodeSetting.setConstFrameRateEnabled(true);

        audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled((encodingMode == 0));
        audioEncodeSetting.setChannels(RecordConfig.AUDIO_CHANNEL_NUM_ARRAY[audioChannelNum]);

        recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(maxRecordDuration);
        recordSetting.setRecordSpeedVariable(true);
        recordSetting.setVideoCacheDir(MediaPaths.VIDEO_CACHE_DIR);
        recordSetting.setVideoFilepath(MediaPaths.VIDEO_FILE_PATH);


        // Created enabled to match faceBeautyEnabled. The openFaceLL toggle reuses this same
        // object and passes it back to the recorder.
        faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
        faceBeautySetting.setEnable(true);

        recorder.prepare(
                preview,
                cameraSetting,
                microphoneSetting,
                videoEncodeSetting,
                audioEncodeSetting,
                faceBeautySetting,
                recordSetting
        );

        // 初始化部分 UI 状态
        mSectionProgressBar.setFirstPointTime(2 * 1000);
        // Starts with no sections, which hides the delete control and disables next.
        updateRecordControls(0, 0);
        recorder.setRecordSpeed(recordSpeed);
        mSectionProgressBar.setProceedingSpeed(recordSpeed);
        mSectionProgressBar.setTotalTime(VideoRecordActivity.this,
                recordSetting.getMaxRecordDuration());

        setupFilters();

        recordIv.setOnTouchListener(new View.OnTouchListener() {
            private long startTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                // 按下摄像
                if (action == MotionEvent.ACTION_DOWN) {
                    // A section starts only if none is running and the recorder accepts
                    // beginSection. Otherwise a toast is shown and no state changes.
                    if (!sectionRecording && recorder.beginSection()) {
                        sectionRecording = true;
                        startTime = System.currentTimeMillis();
                        mSectionProgressBar.setCurrentState(SectionProgressBar.ProgressState.START);
                        setRecordingUi(true);
                    } else {
                        ToastUtils.showText("无法开始视频段录制");
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // 放开停止
                    if (sectionRecording) {
                        // Length of the press in wall-clock time. For example, a 3000 ms press at
                        // speed 2.0, after earlier totals of 4000 and 2500, pushes 7000 and 3000 /
                        // 2.0 + 2500 = 4000.
                        long duration = System.currentTimeMillis() - startTime;
                        long curDuration = duration + (sectionDurations.isEmpty() ? 0 : sectionDurations.peek());
                        double curSpeedDuration = duration / recordSpeed +
                                (sectionSpeedDurations.isEmpty() ? 0.0 : sectionSpeedDurations.peek());
                        sectionDurations.push(new Long(curDuration));
                        sectionSpeedDurations.push(new Double(curSpeedDuration));
                        // Variable speed is set to true in onCreate and never changed here, so the
                        // speed-adjusted total becomes the breakpoint.
                        if (recordSetting.IsRecordSpeedVariable()) {
                            mSectionProgressBar.addBreakPointTime((long) curSpeedDuration);
                        } else {
                            mSectionProgressBar.addBreakPointTime(curDuration);
                        }
                        mSectionProgressBar.setCurrentState(SectionProgressBar.ProgressState.PAUSE);
                        recorder.endSection();
                        sectionRecording = false;
                    }
                }
                // Returns false so the button's own touch handling still runs.
                return false;
            }
        });

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 手动聚焦
                focusX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                focusY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                // The recorder receives the indicator size and the raw tap point. Its answer comes
                // back through onManualFocusStart, which places the indicator at focusX and
                // focusY.
                recorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });
        preview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the preview first closes an open filter panel, using the same steps
                // as the filterLl toggle.
                if (filterPanelShown) {
                    BottomViewAnimator.animateHide(mFilterBottomView);
                    mFilterBottomView.setVisibility(View.GONE);
                    mRecordBtns.setVisibility(View.VISIBLE);
                    filterPanelShown = false;
                }
                gestureDetector.onTouchEvent(event);
                // Consuming every preview touch lets the gesture detector see the whole sequence
                // from the down event on.
                return true;
            }
        });


        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Rotation is written into metadata only before the first recorded section and
                // while no section is recording, so every section shares one rotation.
                rotation = getRotationForOrientation(rotation);
                if (!mSectionProgressBar.isRecorded() && !sectionRecording) {
                    videoEncodeSetting.setRotationInMetadata(rotation);
                }
            }
        };
        // Enabled only when the sensor can report orientation; onDestroy disables it.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

        //选择
        filterLl.setOnClickListener(v -> {
            if (filterPanelShown) {
                BottomViewAnimator.animateHide(mFilterBottomView);
                mFilterBottomView.setVisibility(View.GONE);
                mRecordBtns.setVisibility(View.VISIBLE);
                filterPanelShown = false;
            } else {
                mRecordBtns.setVisibility(View.INVISIBLE);
                mFilterBottomView.setVisibility(View.VISIBLE);
                BottomViewAnimator.animateShow(mFilterBottomView);
                filterPanelShown = true;
            }
        });
        //点击选择美颜
        openFaceLL.setOnClickListener(v -> {
            // The new beauty state reaches the recorder immediately through
            // updateFaceBeautySetting.
            faceBeautyEnabled = !faceBeautyEnabled;
            openFaceTv.setText(faceBeautyEnabled ? "美颜:开" : "美颜:关");
            faceBeautySetting.setEnable(faceBeautyEnabled);
            recorder.updateFaceBeautySetting(faceBeautySetting);
        });
    }


    /*
     *点击回删
     */
    public void onDeleteBackClick(View v) {
        // Deleting only asks the recorder to remove the last section; the stacks and breakpoints
        // are rewound in onSectionDecreased.
        new ConfirmDialog(context, "提示", "是否要删除上一段视频?") {
            @Override
            public void onConfirm() {
                if (!recorder.deleteLastSection()) {
                    Toast.makeText(context, "回删视频段失败", Toast.LENGTH_SHORT).show();
                }
                // The dialog's own confirm handling runs after the delete attempt, whether or not
                // it succeeded.
                super.onConfirm();

            }

        }.show();
    }


    @Override
    protected void onDestroy() {
        // Releases the recorder and stops the orientation sensor that onCreate enabled.
        super.onDestroy();
        recorder.destroy();
        orientationListener.disable();
    }

    @Override
    public void onDurationTooShort() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onError(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 开关闪光灯
     */
    public void onFlashClick(View v) {
        // onReady resets flashOn to false, so the toggle always starts from off once the recorder
        // is ready.
        flashOn = !flashOn;
        recorder.setFlashEnabled(flashOn);
        flashLl.setActivated(flashOn);
    }

    @Override
    public void onManualFocusCancel() {
        mFocusIndicator.resetFocus();
    }

    @Override
    public void onManualFocusStart(boolean success) {
        // On success, the margins computed in onSingleTapUp centre the indicator on the tap before
        // the focusing state is shown. On failure, the indicator is reset.
        if (success) {
            LogUtils.log(LogUtils.enabled, "VideoRecorder", "manual focus begin success");
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
            params.leftMargin = focusX;
            params.topMargin = focusY;
            mFocusIndicator.setLayoutParams(params);
            mFocusIndicator.showFocusing();
        } else {
            mFocusIndicator.resetFocus();
            LogUtils.log(LogUtils.enabled, "VideoRecorder", "manual focus not supported");
        }
    }

    @Override
    public void onManualFocusStop(boolean success) {
        if (success) {
            // Shows the focused or failed state at the position set in onManualFocusStart.
            mFocusIndicator.showFocused();
        } else {
            mFocusIndicator.showFailed();
        }
    }

    @Override
    public void onAutoFocusStart() {

    }

    @Override
    public void onAutoFocusStop() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the recording state of the controls before pausing. onResume disables the button
        // again until onReady.
        setRecordingUi(false);
        recorder.pause();
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fraction is scaled to a whole percentage; 0.427 becomes 42.
                saveProgressDialog.setProgress((int) (100 * percentage));
            }
        });
    }

    @Override
    public void onReady() {
        // The focus listener is registered only once the recorder is ready. The flash and button
        // updates are posted to the main thread.
        recorder.setFocusListener(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flash row appears only when the camera supports flash, and it starts in the
                // off state.
                flashLl.setVisibility(recorder.isFlashSupport() ? View.VISIBLE : View.GONE);
                flashOn = false;
                flashLl.setActivated(flashOn);
                recordIv.setEnabled(true);
                queryExposureRange();
            }
        });
    }

    @Override
    public void onRecordCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onRecordStopped() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns the camera switch and record button to their idle state.
                setRecordingUi(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Blocks presses until onReady re-enables the button after resume.
        recordIv.setEnabled(false);
        recorder.resume();
    }

    @Override
    public void onSaveVideoCanceled() {
        saveProgressDialog.dismiss();
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveProgressDialog.dismiss();
                // The dialog is closed before the saved file path is handed to the editing screen.
                VideoEditActivity.start(VideoRecordActivity.this, filePath);
            }
        });
    }

    @Override
    public void onSectionDecreased(long decDuration, final long totalDuration, int sectionCount) {
        // Removes the last breakpoint and the top of both stacks so they match the remaining
        // sections. The new top speed total drives the controls: stacks of 1500 and 2600 drop to
        // 1500, which leaves next disabled. The time label uses the recorder's totalDuration
        // instead.
        mSectionProgressBar.removeLastBreakPoint();
        if (!sectionSpeedDurations.isEmpty()) {
            sectionSpeedDurations.pop();
        }
        if (!sectionDurations.isEmpty()) {
            sectionDurations.pop();
        }
        long duration = (long) (sectionSpeedDurations.isEmpty() ? 0 : sectionSpeedDurations.peek());
        updateRecordControls(sectionCount, duration);
        updateRecordTime(totalDuration);
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        // Uses the top of the speed stack, clamped to the maximum when adding incDuration /
        // recordSpeed would reach it. With a 60000 maximum, a top of 58000 and an increase of 3000
        // at speed 1.0, the sum is 61000, so 60000 is passed on.
        double sectionSpeedDuration = sectionSpeedDurations.isEmpty() ? 0.0 : sectionSpeedDurations.peek();
        if (incDuration / recordSpeed + sectionSpeedDuration >= recordSetting.getMaxRecordDuration()) {
            sectionSpeedDuration = recordSetting.getMaxRecordDuration();
        }
        updateRecordControls(sectionCount, (long) sectionSpeedDuration);
    }

    @Override
    public void onSectionRecording(long sectionDuration, long totalDuration, int sectionCount) {
        // Only the seconds label changes while a section records; updateRecordTime skips rewriting
        // it when the text is unchanged.
        updateRecordTime(totalDuration);
    }

    public void onSpeedClicked(View v) {
        // Because && binds tighter than ||, this allows a change when both flags are set or when
        // nothing is recorded yet. With both flags set in onCreate, the first clause holds.
        if (videoEncodeSetting.IsConstFrameRateEnabled() && recordSetting.IsRecordSpeedVariable()
                || !mSectionProgressBar.isRecorded()) {
            // Restores the previous label's colour, highlights the tapped one, and remembers it
            // for the next pick.
            if (mSpeedTextView != null) {
                mSpeedTextView.setTextColor(getResources().getColor(R.color.speedTextNormal));
            }
            ((TextView) v).setTextColor(getResources().getColor(com.yalantis.ucrop.R.color.colorAccent));
            mSpeedTextView = (TextView) v;
            // Maps each label id to array indices 0 through 4; any other id leaves recordSpeed
            // unchanged.
            switch (v.getId()) {
                case R.id.super_slow_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEED_ARRAY[0];
                    break;
                case R.id.slow_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEED_ARRAY[1];
                    break;
                case R.id.normal_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEED_ARRAY[2];
                    break;
                case R.id.fast_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEED_ARRAY[3];
                    break;
                case R.id.super_fast_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEED_ARRAY[4];
                    break;
            }
            //设置隐藏
            speedLl.setVisibility(View.GONE);
            // The speed panel closes and the recorder takes the new speed before the limits are
            // recomputed.
            recorder.setRecordSpeed(recordSpeed);
            if (recordSetting.IsRecordSpeedVariable() && videoEncodeSetting.IsConstFrameRateEnabled()) {
                mSectionProgressBar.setProceedingSpeed(recordSpeed);
                // In variable-speed mode the limits stay in real time: the requested maximum and a
                // 2 s first point, whatever the speed.
                recordSetting.setMaxRecordDuration(getIntent().getLongExtra("MAX_LENGTH", 60000L));
                mSectionProgressBar.setFirstPointTime(2 * 1000);
            } else {
                // Otherwise the limits are scaled by the speed. For example, with the default
                // maximum, a speed of 0.5 gives a 30000 ms maximum and a 1000 ms first point.
                recordSetting.setMaxRecordDuration((long) (recordSpeed * getIntent().getLongExtra("MAX_LENGTH", 60000L)));
                mSectionProgressBar.setFirstPointTime((long) (recordSpeed * 2 * 1000));
            }
            // The bar's total is reset to the recomputed maximum so its scale matches the new
            // limit.
            mSectionProgressBar.setTotalTime(VideoRecordActivity.this,
                    recordSetting.getMaxRecordDuration());
        } else {
            Toast.makeText(VideoRecordActivity.this,
                    "变帧率模式下，无法在拍摄中途修改拍摄倍数！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void selectProsListener(View v) {
    }

    /**
     * 选择配乐
     */
    public void selectMusicClick(View v) {
        // sectionCount is kept by updateRecordControls, so music can be chosen only while no
        // sections exist.
        if (sectionCount > 0) {
            ToastUtils.showText("需要删除已经录制的视频,才能选择音乐录制");
            return;
        }
        Intent intent = new Intent(this, SelectMusicActivity.class);
        // Passes the current music so the picker can start from it. The reply is matched by result
        // code in onActivityResult.
        intent.putExtra("bean", selectedMusic);
        this.startActivityForResult(intent, 200);
    }

    /**
     * 选择速度
     */
    public void selectSpeedListener(View v) {
        // Toggles only between GONE and VISIBLE; an INVISIBLE panel is left as it is.
        if (speedLl.getVisibility() == View.GONE) {
            speedLl.setVisibility(View.VISIBLE);
        } else if (speedLl.getVisibility() == View.VISIBLE) {
            speedLl.setVisibility(View.GONE);
        }
    }

    /**
     * 点击下一步
     */
    public void onNextClick(View v) {
        concatSections();
    }

    /**
     * 合成所有视频
     */
    private void concatSections() {
        // The dialog is shown before concatenation starts. onProgressUpdate fills it, and the save
        // callbacks close it.
        saveProgressDialog.show();
        recorder.concatSections(this);
    }

    public void onCountDownClick(View v) {
    }

    /**
     * 滤镜
     */
    public void onFilterClick(View v) {
    }

    private void queryExposureRange() {
        recorder.getMaxExposureCompensation();
        recorder.getMinExposureCompensation();
    }

    /**
     * The camera switch is disabled while recording, and the record button's activated state
     * mirrors isRecording.
     */
    private void setRecordingUi(boolean isRecording) {
        switchCameraLl.setEnabled(!isRecording);
        recordIv.setActivated(isRecording);
    }

    /**
     * Buckets the sensor angle into 90-degree ranges centred on 0, 90, 180 and 270. In portrait
     * configuration the bucket angle is returned as is; otherwise 90 is added, wrapping 360 to 0.
     * An angle of 100 gives 90 in portrait and 180 otherwise, and -1 falls into the first bucket.
     */
    private int getRotationForOrientation(int orientation) {
        int rotationOfUI;
        int currentOrientation = getResources().getConfiguration().orientation;
        boolean isOrientationChanged = (currentOrientation == Configuration.ORIENTATION_PORTRAIT);
        if (orientation >= 315 || orientation < 45) {
            rotationOfUI = isOrientationChanged ? 0 : 90;
        } else if (orientation >= 45 && orientation < 135) {
            rotationOfUI = isOrientationChanged ? 90 : 180;
        } else if (orientation >= 135 && orientation < 225) {
            rotationOfUI = isOrientationChanged ? 180 : 270;
        } else if (orientation >= 225 && orientation < 315) {
            rotationOfUI = isOrientationChanged ? 270 : 0;
        } else {
            rotationOfUI = 0;
        }
        return rotationOfUI;
    }

    private void updateRecordControls(final int sectionCount, final long totalDuration) {
        // The count is stored before the UI work is posted, so selectMusicClick sees it at once.
        // Reaching 2000 ms both recolours and enables the next control.
        this.sectionCount = sectionCount;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sectionCount > 0) {
                    deleteBackTv.setVisibility(View.VISIBLE);
                } else {
                    deleteBackTv.setVisibility(View.GONE);
                }
                if (totalDuration >= 2 * 1000) {
                    recordNextTv.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    recordNextTv.setTextColor(getResources().getColor(R.color.whiteColor));
                }
                recordNextTv.setEnabled(totalDuration >= 2 * 1000);
            }
        });
    }

    private void updateRecordTime(final long totalDuration) {
        // Integer division truncates to whole seconds; 4999 ms shows as 4s.
        final long currentTime = totalDuration / 1000;
        if (TextUtils.isEmpty(recordTimeTv.getText().toString())) {
            recordTimeTv.setText(currentTime + "s");
        } else {
            String currentTimeShow = currentTime + "s";
            if (!currentTimeShow.equals(recordTimeTv.getText().toString())) {
                recordTimeTv.setText(currentTimeShow);
            }
        }
    }

    private void setupFilters() {
        // The adapter gets the recorder's built-in filter names plus display titles from
        // resources. A selection applies the filter immediately and remembers its name in
        // selectedFilter.
        filterAdapter = new FilterAdapter(this, new ArrayList<>(Arrays.asList(recorder.getBuiltinFilterList())),
                new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.built_in_filters))));
        filterAdapter.setOnFilterSelectListener(new FilterAdapter.FilterSelectListener() {
            @Override
            public void onFilterSelected(String filterName, String filterTitle) {
                selectedFilter = filterName;
                recorder.setBuiltinFilter(selectedFilter);
            }
        });
        mFilterBottomView.setListAdapter(filterAdapter);
    }
}

/*
 * Lets the user pick a frame from a video and returns that time to the caller. The MP4_PATH extra
 * opens a media file and an editor that renders into the preview surface. A background task pulls
 * 20 square frames into the thumb line. Each seek on the thumb line moves the preview and records
 * the time. Confirm sends the last time back; cancel closes with no result.
 */
package com.qualanex.ext.video.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.video.record.helper.FrameExtractConfig;
import com.qualanex.ext.video.record.helper.FrameExtractTask;
import com.qualanex.ext.video.record.view.thumbline.ThumbLineView;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoChoseImageActivity extends BaseActivity
{
	@BindView(R.id.cancel_btn)
	ImageButton cancelBtn;

	@BindView(R.id.bottom_view_title)
	TextView bottomViewTitle;
	@BindView(R.id.confirm_btn)
	ImageButton confirmBtn;
	@BindView(R.id.preview)
	GLSurfaceView mPreviewView;
	@BindView(R.id.thumb_line_view)
	ThumbLineView thumbLineView;

	private String videoPath;
	private PLMediaFile mediaFile;
	private FrameExtractTask thumbnailTask;
	private List<Bitmap> thumbnails;
	private PLShortVideoEditor editor;
	private Long position;
	/**
	 * 50 dp in pixels, used as both width and height of every extracted frame, e.g. 150 px at
	 * density 3.
	 */
	private int thumbSize = DensityUtils.dpToPx(50.0F);

	/**
	 * Must run before anything reads mediaFile or editor, which is why initView calls it first.
	 */
	private void initEditor()
	{
		videoPath = getIntent().getStringExtra("MP4_PATH");
		mediaFile = new PLMediaFile(videoPath);
		PLVideoEditSetting setting = new PLVideoEditSetting();
		setting.setSourceFilepath(videoPath);
		setting.setDestFilepath(MediaPaths.editVideoPath);
		setting.setGifPreviewEnabled(false);
		// The editor draws video frames into the bound GLSurfaceView, so binding must already have
		// happened.
		editor = new PLShortVideoEditor(mPreviewView);
		editor.setVideoEditSetting(setting);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.chose_fiirst_picture_view;
	}

	@OnClick({R.id.cancel_btn, R.id.confirm_btn})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
		case R.id.cancel_btn:
			finish();
			break;
		// The caller has to read the extra "posi" and match result code 400.
		case R.id.confirm_btn:
			Intent intent = new Intent();
			intent.putExtra("posi", position);
			setResult(400, intent);
			finish();
			break;
		}
	}

	@Override
	protected void initView()
	{
		ButterKnife.bind(this);
		initEditor();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();

		wm.getDefaultDisplay().getMetrics(dm);

		// Strip width is screen width less 24 dp, e.g. 1080 − 72 = 1008 px at density 3, passed to
		// the config as its position value.
		int widthPixels = dm.widthPixels - DensityUtils.dpToPx(24.0F);

		FrameExtractConfig config = new FrameExtractConfig();
		config.setSourceFile(mediaFile); // 设置原始视频
		config.setFrameCount(20); // 设置需要截取帧的数量
		config.setWidth(thumbSize); // 设置帧宽度
		config.setHeight(thumbSize); // 设置帧高度
		config.setStartTimeMs(mediaFile.getDurationMs());

		config.setPosition(widthPixels);
		LogUtils.debug("allpostion", mediaFile.getDurationMs());
		thumbnails = new ArrayList<Bitmap>();
		thumbLineView.setup(config, new ThumbLineView.SeekListener()
		{
			@Override
			public void onPositionChanged(int time)
			{

				editor.seekTo(time);
				// Widens the int time to long via its string form, e.g. 1500 becomes 1500L.
				position = Long.parseLong(time + "");
			}

			@Override
			public void onPositionSettled(int time)
			{
			}
		});

		// 开启后台任务，添加到线程池中执行
		startThumbnailTask(mediaFile, 20, thumbSize, thumbSize);
		// Starts at the caller's "time" extra, or 0 if absent; this runs on the UI thread before
		// any seek callback, so later seeks overwrite it.
		position = getIntent().getLongExtra("time", 0);
	}

	/**
	 * 在后台截取视频帧作为缩略图，每得到一帧就加入缩略图条
	 */
	private void startThumbnailTask(PLMediaFile file, int frameCount, int frameWidth, int frameHeight)
	{
		// Starts extraction only once; an existing task or any collected frames block a restart.
		if (thumbnailTask == null && thumbnails.isEmpty())
		{
			thumbnailTask = new FrameExtractTask(this, file, frameCount, frameWidth, frameHeight, new FrameExtractTask.FrameCallback()
			{
				@Override
				public void onFrame(Bitmap bitmap)
				{
					if (bitmap != null)
					{
						thumbnails.add(bitmap);
						thumbLineView.addThumbnail(bitmap);
					}
					// When the list first holds one bitmap, the preview is moved to the start; a
					// null frame arriving while size is still 1 repeats this seek.
					if (thumbnails.size() == 1)
					{
						editor.seekTo(0);
					}
				}
			});
			thumbnailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling stops further frame callbacks touching views after destruction; the media
		// file is then released.
		if (thumbnailTask != null)
		{
			thumbnailTask.cancel(true);
		}
		if (mediaFile != null)
		{
			mediaFile.release();
		}
	}
}

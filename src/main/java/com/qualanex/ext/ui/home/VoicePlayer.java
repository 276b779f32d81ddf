/*
 * Plays one audio clip per list item from a path or URL and animates that item's icon while it
 * plays. The static fields playing, current and currentTag are shared by every instance, so a
 * click stops the active player before starting another, and a second click on the same tag only
 * stops it. Playback runs click, play, asynchronous prepare, then start with animation; on
 * completion the player is released and stopPlayback resets the icon and calls the
 * onPlaybackFinished hook.
 */
package com.qualanex.ext.ui.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.qsystem.xingdongvideo.R;

public class VoicePlayer implements View.OnClickListener {

    /**
     * Shared across instances; it is set in play before preparation finishes and cleared in
     * stopPlayback, so it is true while a clip is still preparing as well as while it plays.
     */
    public static boolean playing;
    private AnimationDrawable animation = null;
    ImageView iconView;
    Context context;
    private String audioUrl;
    MediaPlayer mediaPlayer = null;
    private boolean prepared;
    public static VoicePlayer current;
    public static String currentTag;
    /**
     * Starts at -1 and is handed to onIndexChanged when a clip completes.
     */
    private int index = -1;
    private int drawableRes;
    String tag;

    public VoicePlayer(String tag, String path, int drawableRes, ImageView iconView, Context s) {
        this.tag = tag;
        this.audioUrl = path;
        this.iconView = iconView;
        this.context = s;
        this.drawableRes = drawableRes;
        index = -1;
    }

    /**
     * drawableRes must be an animation-list drawable, because the icon's drawable is cast to
     * AnimationDrawable right after it is set.
     */
    private void startAnimation() {
        if (null != iconView) {
            iconView.setImageResource(drawableRes);
            animation = (AnimationDrawable) iconView.getDrawable();
            animation.start();
        }
    }

    public void stopPlayback() {
        try {
            if (animation != null) {
                animation.stop();
            }
            if (iconView != null) {
                iconView.setImageResource(R.drawable.community_forum_list_audio_left);
            }
            if (mediaPlayer != null) {
                // stop is only called once preparation has finished, since MediaPlayer rejects
                // stop while still preparing; release is called in either case.
                if (prepared) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
            playing = false;
            currentTag = null;
            onPlaybackFinished();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (playing) {
            if (currentTag != null && currentTag.equals(tag)) {
                current.stopPlayback();
                return;
            } else {
                current.stopPlayback();
            }
        }
        play(audioUrl);

        playNext();

    }

    /**
     * 播放音乐
     */
    public void play(String string) {
        currentTag = tag;
        //使用MediaPlayer播放url为网址的资源
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        prepared = false;

        audioManager.setMode(AudioManager.MODE_NORMAL); // 设置音频模式为普通
        audioManager.setSpeakerphoneOn(true); // 打开扬声器

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(string);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mp.start();
                    startAnimation();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing and clearing mediaPlayer here means stopPlayback finds it null and
                    // does not release it a second time.
                    mediaPlayer.release();
                    mediaPlayer = null;

                    onIndexChanged(index);
                    stopPlayback();

                }
            });
            // The player is marked as playing and current before prepareAsync, so a click during
            // preparation already stops this player.
            playing = true;
            current = this;
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            System.out.println();
        }

    }

    public void playNext() {
        throw new NullPointerException();
    }

    public void onPlaybackFinished() {

    }

    public void onIndexChanged(int currentIndex) {

    }
}

/*
 * Wraps one MediaPlayer at a time: initMediaPlayer releases any previous player and prepares the
 * new file synchronously, then start, pause, seek, volume and speed act on it and do nothing while
 * none is open. A self-reposting runnable on the main-thread handler reports the position while
 * playing, and the completion listener stops it and reports the full duration before the end.
 * Speed is stored and applied on start or while playing. Volume above 1 goes through a loudness
 * enhancer tied to the player's audio session, released together with the player.
 */
package com.xh.player.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * Course audio on the system MediaPlayer. While playing, the position is reported every
 * PROGRESS_INTERVAL_MS. The volume is a gain of 1 (as recorded) or more, raised by a loudness
 * enhancer.
 */
class MediaPlayerManager implements IPlayerManager {
    private static final String TAG = "MediaPlayerManager";
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private LoudnessEnhancer loudnessEnhancer;
    private PlayProgressCallBack callBack;
    private float speed = 1f;

    /**
     * Runs first on start, then every 100 ms while the player is playing; once it is paused,
     * released or finished it stops reposting itself.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (callBack != null) {
                    callBack.onProgressChange(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    @Override
    public void setCallBack(PlayProgressCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initMediaPlayer(String fileName) {
        // Releasing first also drops the old loudness enhancer, whose audio session belongs to the
        // old player.
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTicker);
                if (callBack != null) {
                    // Reporting the duration first lets listeners show the very end, since the
                    // last tick may have fired up to 100 ms earlier.
                    callBack.onProgressChange(mp.getDuration());
                    callBack.onCourseAudioPlayCompleted();
                }
            }
        });
        try {
            mediaPlayer.setDataSource(fileName);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + fileName, e);
            // A failed open leaves mediaPlayer null, so later calls do nothing and getDuration
            // returns 0.
            releaseMediaPlayer();
        }
    }

    @Override
    public void seekToProgress(int progress) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void startMediaPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        applySpeed();
        // Removing before posting keeps a single ticker when start is called while already
        // playing.
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    @Override
    public void pauseMediaPlayer() {
        handler.removeCallbacks(progressTicker);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void releaseMediaPlayer() {
        handler.removeCallbacks(progressTicker);
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer == null) {
            return;
        }
        // The player's own volume stays at full, so values at or below 1 play as recorded: 0.5
        // gives a target gain of 0 with the enhancer disabled.
        mediaPlayer.setVolume(1f, 1f);
        try {
            if (loudnessEnhancer == null) {
                loudnessEnhancer = new LoudnessEnhancer(mediaPlayer.getAudioSessionId());
            }
            // Gain in millibels: 2000 * log10(volume), so 10 gives 20 dB.
            loudnessEnhancer.setTargetGain((int) (2000 * Math.log10(Math.max(1f, volume))));
            loudnessEnhancer.setEnabled(volume > 1f);
        } catch (RuntimeException e) {
            Log.e(TAG, "no loudness enhancer", e);
        }
    }

    @Override
    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // Below Android M the stored speed is kept but playback stays at normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        }
    }
}

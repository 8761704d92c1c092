/*
 * Plays one audio file through a single MediaPlayer and reports the end of playback or a failure
 * to an observer. initPlayer must run before startPlayer: it releases any earlier player, builds a
 * new one for the current path and prepares it synchronously. startPlayer then seeks and starts.
 * Start, pause, resume, init, completion and progress reads share playingStatusLock; Java monitors
 * are reentrant, so stopPlay can run inside those blocks. Each failure path releases the player
 * and nulls mMediaPlayer, so initPlayer must be called again before playing.
 */
package com.xh.module.taskrewardpar.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.logutils.Log;

import java.io.IOException;

/**
 * description : 多媒体播放器
 */
public class MediaPlayerManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = MediaPlayerManager.class.getSimpleName();
    private MediaPlayer mMediaPlayer;
    private String playAudioPath;
    /**
     * May be null; each callback checks it before use.
     */
    private PreviewObserver mPreviewObserver;
    private final Object playingStatusLock = new Object();

    public MediaPlayerManager(String playAudioPath, PreviewObserver observer) {
        AppMethodBeat.i(17210);
        Log.d(TAG, "MediaPlayerManager: 初始化设置 playAudioPath=" + playAudioPath);
        this.playAudioPath = playAudioPath;
        this.mPreviewObserver = observer;
        AppMethodBeat.o(17210);
    }

    public void setAudioPath(String playAudioPath) {
        AppMethodBeat.i(17212);
        Log.d(TAG, "setAudioPath: 中途设置 playAudioPath=" + playAudioPath);
        // Only the next initPlayer uses the new path; a player already prepared keeps its old
        // source. Error callbacks read this field when they run, so they report whatever path is
        // set at that moment.
        this.playAudioPath = playAudioPath;
        AppMethodBeat.o(17212);
    }


    /**
     * 初始化播放器
     */
    public void initPlayer() {
        AppMethodBeat.i(17216);
        synchronized (playingStatusLock) {
            // 先释放旧播放器再创建新的
            stopPlay();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setScreenOnWhilePlaying(false);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            // 设置使用扬声器
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Log.d(TAG, "initPlayer playAudioPath = " + playAudioPath);
            try {
                // A failure here is only printed; the new player stays in mMediaPlayer either way.
                mMediaPlayer.setDataSource(playAudioPath);
                // prepare() blocks the calling thread until the source is ready.
                mMediaPlayer.prepare();
                // With looping off, onCompletion fires once the end of the file is reached.
                mMediaPlayer.setLooping(false);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        AppMethodBeat.o(17216);

    }

    /**
     * 是否正在播放
     *
     * @return 是否播放的值
     */
    public boolean isPlaying() {
        AppMethodBeat.i(17217);
        if (mMediaPlayer != null) {
            final boolean playing = mMediaPlayer.isPlaying();
            AppMethodBeat.o(17217);
            return playing;
        } else {
            AppMethodBeat.o(17217);
            return false;
        }
    }


    /**
     * 停止播放，并释放播放器
     */
    public void stopPlay() {
        AppMethodBeat.i(17218);
        // With no player this does nothing, so repeated calls are harmless.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } finally {
                // 释放播放器资源
                if (mMediaPlayer != null) {
                    // Runs in finally, so the player is released and the field is nulled even when
                    // stop or reset throws.
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }

        }
        AppMethodBeat.o(17218);
    }

    /**
     * 开始播放
     */
    public void startPlayer(int progress) {
        AppMethodBeat.i(17219);
        synchronized (playingStatusLock) {
            try {
                // progress is a position in milliseconds: 0 plays from the start, and a value
                // saved from getCurrentMediaPlayerProgress resumes there. mMediaPlayer is used
                // without a null check, so initPlayer must have run.
                mMediaPlayer.seekTo(progress);
                mMediaPlayer.start();
                // 设置为最大播放音量
                mMediaPlayer.setVolume(1, 1);
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
                Log.d(TAG, "startPlayer: 播放失败=" + ise.getMessage());
                // On failure the player is released and the observer gets onStopByError on the
                // main thread, after this method returns.
                stopPlay();
                // 此时需要通知当前完成，不然用户精力会感受到错误
                ViewHandler.runOnMain(() -> {
                    AppMethodBeat.i(17232);
                    if (mPreviewObserver != null) {
                        mPreviewObserver.onStopByError(playAudioPath);
                    }
                    AppMethodBeat.o(17232);
                });
            }
        }
        AppMethodBeat.o(17219);
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        AppMethodBeat.i(17220);
        synchronized (playingStatusLock) {
            if (mMediaPlayer == null) {
                AppMethodBeat.o(17220);
                return;
            }
            try {
                // Pausing a player that is not playing leaves it unchanged.
                if (mMediaPlayer.isPlaying()) {
                    // 暂停播放
                    mMediaPlayer.pause();
                }
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
                // 在这里切记情况播放器等资源，不然开始的时候还在播放，结束的时候就会中断播放
                stopPlay();
            }
        }
        AppMethodBeat.o(17220);
    }

    /**
     * 继续播放
     */
    public void resumePlayer() {
        AppMethodBeat.i(17221);
        synchronized (playingStatusLock) {
            if (mMediaPlayer == null) {
                AppMethodBeat.o(17221);
                return;
            }
            try {
                // Only starts when not already playing, so a second resume does not restart
                // playback.
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
                // 切记暂停的时候需要释放资源. 走销毁播放器流程
                stopPlay();
            }
        }
        AppMethodBeat.o(17221);
    }

    /**
     * 播放完毕
     *
     * @param mp 播放器实例
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        AppMethodBeat.i(17224);
        synchronized (playingStatusLock) {
            // The observer runs while the lock is held, so it may call stopPlay or initPlayer from
            // here without deadlock.
            if (mPreviewObserver != null) {
                mPreviewObserver.onPreviewComplete(playAudioPath);
                // Rewinds to 0 so the next start or resume plays from the beginning. This only
                // happens when an observer is set and did not stop the player.
                if (mMediaPlayer != null) {
                    mMediaPlayer.seekTo(0);
                }
            }
        }
        AppMethodBeat.o(17224);
    }

    /**
     * 获取播放器进度
     *
     * @return 返回播放器进度整型数值
     */
    public int getCurrentMediaPlayerProgress() {
        AppMethodBeat.i(17226);
        int progress = 0;
        try {
            synchronized (playingStatusLock) {
                // Returns 0 when there is no player or when reading the position throws.
                progress = mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppMethodBeat.o(17226);
        return progress;
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppMethodBeat.i(17228);
        Log.d(TAG, "onError: what=" + what + " extra=" + extra);
        // The player is released first, and the observer callback is posted, so it runs on the
        // main thread after this returns.
        stopPlay();
        // 此时需要通知当前完成，不然用户精力会感受到错误
        ViewHandler.runOnMain(() -> {
            AppMethodBeat.i(17229);
            if (mPreviewObserver != null) {
                mPreviewObserver.onStopByError(playAudioPath);
            }
            AppMethodBeat.o(17229);
        });
        AppMethodBeat.o(17228);
        return false;
    }

    public interface PreviewObserver {
        /**
         * 播放完毕
         *
         * @param audioPath 那个播放地址
         */
        void onPreviewComplete(String audioPath);

        /**
         * 播放出错停止
         *
         * @param audioPath 那个播放地址
         */
        void onStopByError(String audioPath);
    }

}

/*
 * Stacks a thumbnail ImageView over a VideoView, both filling the frame. Volume and speed live in
 * fields and are pushed to the MediaPlayer once it is known: on prepare, again on the next pass of
 * the UI thread after prepare, after start, and on each setter. start hides the thumbnail, and
 * pause with a bitmap shows it again over the paused frame. Touches ask the listener each time, so
 * its answers can change during playback.
 */
package com.xh.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * A video window of the board: the video, with its thumbnail shown until it plays. Touches play
 * or pause it only when the interact-status listener allows.
 */
public class XhExoVideoPlayer extends FrameLayout {

    /**
     * Decides whether the window may play on its own and react to touches.
     */
    public interface OnInteractStatusListener {
        boolean canPlay();

        boolean canInteract();

        void onFullscreen(String playUrl);
    }

    private final VideoView videoView;
    private final ImageView thumbnailView;
    private final String playUrl;
    private OnInteractStatusListener interactStatusListener;
    /**
     * Set in onPrepared and cleared by release. While it is null, applyVolumeAndSpeed does nothing
     * and the values stay stored.
     */
    private MediaPlayer mediaPlayer;
    private float volume = 1f;
    private float speed = 1f;
    private Runnable onStarted;

    public XhExoVideoPlayer(Context context, String playUrl, String source) {
        super(context);
        this.playUrl = playUrl;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbnailView = new ImageView(context);
        thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbnailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                applyVolumeAndSpeed();
                // The video view starts a pending playback only after this callback returns.
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyVolumeAndSpeed();
                    }
                });
            }
        });
        // With no source no path is set, so the view never prepares and volume and speed are never
        // applied.
        if (source != null) {
            videoView.setVideoPath(source);
        }
    }

    public void setOnInteractStatusListener(OnInteractStatusListener listener) {
        this.interactStatusListener = listener;
    }

    public void setThumbnail(Bitmap bitmap) {
        thumbnailView.setImageBitmap(bitmap);
    }

    /**
     * Plays from position ms; onStarted (may be null) runs once playing.
     */
    public void start(int position, Runnable onStarted) {
        thumbnailView.setVisibility(GONE);
        // Negative positions are clamped, so -200 seeks to 0.
        videoView.seekTo(Math.max(0, position));
        videoView.start();
        // Before prepare this does nothing. The onPrepared callback applies the stored values
        // later.
        applyVolumeAndSpeed();
        if (onStarted != null) {
            // Posted, so the callback runs on a later pass of the UI thread, after start has
            // returned.
            post(onStarted);
        }
    }

    /**
     * Pauses at position ms, showing the thumbnail when there is one.
     */
    public void pause(int position, Bitmap thumbnail) {
        videoView.pause();
        // The seek comes after the pause, so the view stays stopped at the given position.
        videoView.seekTo(Math.max(0, position));
        if (thumbnail != null) {
            // Without a bitmap the thumbnail keeps its visibility. After start, for example, it
            // stays hidden.
            thumbnailView.setImageBitmap(thumbnail);
            thumbnailView.setVisibility(VISIBLE);
        }
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        applyVolumeAndSpeed();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applyVolumeAndSpeed();
    }

    public void release() {
        videoView.stopPlayback();
        // Dropping the reference stops later setVolume or setSpeed calls from touching the stopped
        // player.
        mediaPlayer = null;
    }

    private void applyVolumeAndSpeed() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setVolume(volume, volume);
            // Speed is set only from API 23 and only while playing. A speed set while paused waits
            // for the next start or prepare. Below API 23 only the volume applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && videoView.isPlaying()) {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                mediaPlayer.setPlaybackParams(params.setSpeed(speed));
            }
        } catch (IllegalStateException e) {
            // The player is being released.
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach the views beneath this window.
        if (interactStatusListener == null || !interactStatusListener.canInteract()) {
            return false;
        }
        // Only the lift acts. Returning true for the down event keeps the rest of the gesture,
        // including the up, coming here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (isPlaying()) {
                pause();
            } else if (interactStatusListener.canPlay()) {
                // canPlay is checked only to start, so a playing video can always be paused by
                // touch. It resumes from its current position with no callback.
                start(getCurrentPosition(), null);
            }
        }
        return true;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}

package com.xh.player.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xh.player.widget.XhExoVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The video windows on the board, one per video url. Videos play from the local copy given for
 * their url when there is one. The current video is the one playing at the replayed time, with
 * the position it plays from.
 */
public class VideoPlayerManager {
    private final Map<String, XhExoVideoPlayer> players = new HashMap<>();
    private final Map<String, String> urlLocalPathMap = new HashMap<>();
    private Context context;
    private ViewGroup container;
    private XhExoVideoPlayer.OnInteractStatusListener interactStatusListener;
    private String currentPlayUrl;
    private int currentStartTime;
    private float speed = 1f;

    /**
     * container holds the windows; cacheDir is where remote videos would be kept (unused: videos
     * play from their local copy or stream from the url).
     */
    public void init(Context context, boolean showControl, String cacheDir, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void setOnInteractStatusListener(XhExoVideoPlayer.OnInteractStatusListener listener) {
        this.interactStatusListener = listener;
        for (XhExoVideoPlayer player : players.values()) {
            player.setOnInteractStatusListener(listener);
        }
    }

    public void addUrlLocalPathMap(String url, String localPath) {
        if (url != null && localPath != null) {
            urlLocalPathMap.put(url, localPath);
        }
    }

    public void insertVideo(String url, int x, int y, int width, int height, Bitmap thumbnail, String thumbnailPath) {
        if (url == null || context == null || container == null) {
            return;
        }
        removeVideo(url);
        String source = urlLocalPathMap.containsKey(url) ? urlLocalPathMap.get(url) : url;
        XhExoVideoPlayer player = new XhExoVideoPlayer(context, url, source);
        player.setOnInteractStatusListener(interactStatusListener);
        Bitmap cover = thumbnailPath != null ? BitmapFactory.decodeFile(thumbnailPath) : null;
        player.setThumbnail(cover != null ? cover : thumbnail);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        container.addView(player, params);
        players.put(url, player);
    }

    public void removeVideo(String url) {
        XhExoVideoPlayer player = players.remove(url);
        if (player != null) {
            player.release();
            if (container != null) {
                container.removeView(player);
            }
        }
        if (url != null && url.equals(currentPlayUrl)) {
            currentPlayUrl = null;
        }
    }

    public void removeAll() {
        for (String url : players.keySet().toArray(new String[0])) {
            removeVideo(url);
        }
    }

    public void startVideo(String url, int progress) {
        XhExoVideoPlayer player = players.get(url);
        if (player != null) {
            setCurrentPlayVideo(url, progress);
            player.setSpeed(speed);
            player.start(progress, null);
        }
    }

    public void pauseVideo(String url, int progress, String thumbnailPath) {
        XhExoVideoPlayer player = players.get(url);
        if (player != null) {
            player.pause(progress, thumbnailPath != null ? BitmapFactory.decodeFile(thumbnailPath) : null);
        }
        if (url != null && url.equals(currentPlayUrl)) {
            currentPlayUrl = null;
        }
    }

    public void setVolume(String url, float volume) {
        XhExoVideoPlayer player = players.get(url);
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * A null url means no video plays at the replayed time.
     */
    public void setCurrentPlayVideo(String url, int startTime) {
        currentPlayUrl = url;
        currentStartTime = startTime;
    }

    public void pauseCurrentVideo() {
        XhExoVideoPlayer player = currentPlayUrl == null ? null : players.get(currentPlayUrl);
        if (player != null) {
            currentStartTime = player.getCurrentPosition();
            player.pause();
        }
    }

    /**
     * Plays the current video from where it stands; done runs once it plays, or at once when no
     * video is current.
     */
    public void resumeCurrentVideo(Runnable done) {
        XhExoVideoPlayer player = currentPlayUrl == null ? null : players.get(currentPlayUrl);
        if (player == null) {
            done.run();
            return;
        }
        player.setSpeed(speed);
        player.start(currentStartTime, done);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        for (XhExoVideoPlayer player : players.values()) {
            player.setSpeed(speed);
        }
    }

    public void release() {
        removeAll();
        urlLocalPathMap.clear();
        context = null;
        container = null;
    }
}

/*
 * Declares how a host drives a course player: load a course by path, optionally with a separate
 * resource path, then start, pause, resume or jump by progress, and adjust speed, volume,
 * scrolling, pen-mark hiding, full-screen slides and player type. Listeners report preparation,
 * progress, status changes and rendering, and getters give duration, status, course size and the
 * audio amplitude file.
 */
package com.xh.player.presenter;

import com.xh.player.audio.PlayerManagerFactory;
import com.xh.player.base.IPlayStatusChangeListener;
import com.xh.player.base.IPlayerOnRenderingListener;
import com.xh.player.base.IPlayerPrepareListener;
import com.xh.player.base.IPlayerProgressChangeListener;

import java.util.Map;

/**
 * Control of a PlayerView: load a course, play, pause, seek, speed and volume.
 */
public interface IPlayerController {
    void initCourse(String coursePath);

    void initCourse(String coursePath, String resourcePath);

    void startPlayer();

    void startPlayer(int progress);

    void pausePlayer();

    void pausePlayer(int progress);

    void resumePlayer();

    void setScrollEnable(boolean scrollEnable);

    void setSpeed(float speed);

    int getDuration();

    int getCurrentStatus();

    void setPlayerPrepareCallBack(IPlayerPrepareListener callBack);

    void setPlayerProgressChangeCallBack(IPlayerProgressChangeListener changeCallBack);

    boolean isInRendering();

    void setPlayerOnRenderingListener(IPlayerOnRenderingListener playerOnRenderingListener);

    void setPlayStatusChangeListener(IPlayStatusChangeListener playStatusChangeListener);

    void setPptAllWaysFullScreen(boolean allWaysFullScreen);

    int[] getCourseWidthHeight();

    void setVolume(float volume);

    void setHidePenMark(boolean hidePenMark);

    void setPlayerType(PlayerManagerFactory.Type type);

    String getAudioAmplitudeFile();

    void setVideoUrlPathMap(Map<String, String> videoUrlPathMap);
}

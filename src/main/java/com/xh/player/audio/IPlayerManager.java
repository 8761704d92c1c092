package com.xh.player.audio;

/**
 * Plays the course audio. Positions and durations are in ms.
 */
public interface IPlayerManager {
    void setCallBack(PlayProgressCallBack callBack);

    void initMediaPlayer(String fileName);

    void seekToProgress(int progress);

    void startMediaPlayer();

    void pauseMediaPlayer();

    void releaseMediaPlayer();

    void setVolume(float volume);

    int getDuration();

    float getSpeed();

    void setSpeed(float speed);

    /**
     * Told of the position while playing, and of the end of the audio.
     */
    interface PlayProgressCallBack {
        void onProgressChange(int progress);

        void onCourseAudioPlayCompleted();
    }
}

package com.xh.player.presenter;

/**
 * What the dispatcher reads of the course audio.
 */
public interface IAudioPlayerStatusProvider {
    float getPlayerSpeed();

    boolean isPlaying();
}

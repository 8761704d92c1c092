package com.xh.player.base;

/**
 * Told of the playing position (ms) and of the end of the course.
 */
public interface IPlayerProgressChangeListener {
    void onProgressChange(int progress);

    void onPlayComplete();
}

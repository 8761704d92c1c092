package com.xh.player.base;

/**
 * Told when a course starts loading and when it is ready to play.
 */
public interface IPlayerPrepareListener {
    void onPrepareStart();

    void onPrepareComplete();
}

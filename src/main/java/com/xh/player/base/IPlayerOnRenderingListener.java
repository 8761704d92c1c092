package com.xh.player.base;

/**
 * Told when the player starts and stops rebuilding the board for a seek.
 */
public interface IPlayerOnRenderingListener {
    void onStartRending();

    void onStopRending();
}

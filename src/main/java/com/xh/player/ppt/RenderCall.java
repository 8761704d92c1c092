package com.xh.player.ppt;

/**
 * One rebuild of the board: onRender replays the actions, onRenderComplete follows once they are
 * all sent.
 */
public interface RenderCall {
    void onRender();

    void onRenderComplete();
}

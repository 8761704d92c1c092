/*
 * Holds one int, progress, with a plain getter and setter for where a video-start action begins.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseVideoAction;

/**
 * Plays the video from progress ms.
 */
public class VideoStartAction extends BaseVideoAction {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

/*
 * Holds one float, volume, with a plain getter and setter for the value a video-volume action
 * sets.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseVideoAction;

/**
 * Sets the video's volume.
 */
public class VideoVolumeAction extends BaseVideoAction {
    private float volume;

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}

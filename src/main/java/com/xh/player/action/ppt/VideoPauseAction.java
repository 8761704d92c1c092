/*
 * Extends the video url and local path from BaseVideoAction with the paused position and a
 * thumbnail path.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseVideoAction;

/**
 * Pauses the video at progress ms, showing thumbnailPath.
 */
public class VideoPauseAction extends BaseVideoAction {
    /**
     * As an int of milliseconds, it can hold at most 2147483647, about 24.8 days.
     */
    private int progress;
    private String thumbnailPath;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}

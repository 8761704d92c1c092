package com.xh.player.action.base;

/**
 * An action on a video window of the board, found by the video's url; videoPath is the local copy
 * the player was given for that url.
 */
public class BaseVideoAction extends BaseAction {
    private String videoUrl;
    private String videoPath;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}

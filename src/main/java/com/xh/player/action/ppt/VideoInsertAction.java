/*
 * Adds a window box and a thumbnail path to the video url and local path from BaseVideoAction,
 * plus the replay time.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseVideoAction;

/**
 * Puts a video window on the board at x, y with the given size, showing thumbnailPath until played.
 */
public class VideoInsertAction extends BaseVideoAction {
    /**
     * Position and size are int, unlike the float picture boxes of other actions; the box ends at
     * x + width, so for example 20 + 300 gives 320.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    private String thumbnailPath;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}

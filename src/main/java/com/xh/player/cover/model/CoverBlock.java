package com.xh.player.cover.model;

/**
 * A block covering part of a PDF page, in unzoomed PDF view pixels. An opened block shows what it
 * covered.
 */
public class CoverBlock {
    private float left;
    private float top;
    private float width;
    private float height;
    private boolean opened;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}

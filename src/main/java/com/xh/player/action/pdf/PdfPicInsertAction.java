/*
 * Pairs a picture path with the box the picture fills, given as left, top, width and height rather
 * than two corners, plus the replay time inherited from BaseAction.
 */
package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * Puts the picture at picPath on the board at the given place and size.
 */
public class PdfPicInsertAction extends BaseAction {
    /**
     * Null until set.
     */
    private String picPath;
    private float picLeft;
    private float picTop;
    /**
     * The right and bottom edges are picLeft + picWidth and picTop + picHeight; for example, left
     * 10 with width 50 ends at 60.
     */
    private float picWidth;
    private float picHeight;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public float getPicLeft() {
        return picLeft;
    }

    public void setPicLeft(float picLeft) {
        this.picLeft = picLeft;
    }

    public float getPicTop() {
        return picTop;
    }

    public void setPicTop(float picTop) {
        this.picTop = picTop;
    }

    public float getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(float picWidth) {
        this.picWidth = picWidth;
    }

    public float getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(float picHeight) {
        this.picHeight = picHeight;
    }
}

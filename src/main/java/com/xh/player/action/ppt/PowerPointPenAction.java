/*
 * Extends the pen touch with a page index, the board scroll, and the fields of picture, video and
 * shape events. Which fields matter depends on the kind of event, and the others stay at their
 * defaults of null, 0 or false. Each value is stored as given, with no checks.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BasePenAction;

/**
 * A pen touch on a page, or a board event there: a picture or video inserted at picLeft/picTop/picWidth/picHeight, or a shape given by geometricPoints.
 */
public class PowerPointPenAction extends BasePenAction implements PowerPointAction {
    private int pptIndex;
    /**
     * Scroll is int here, while the inherited x, y and axis values are float.
     */
    private int scrollX;
    private int scrollY;
    /**
     * picPath and relativePath are set separately, and neither is derived from the other here.
     */
    private String picPath;
    private String relativePath;
    /**
     * As in PdfPicInsertAction, the box is a left/top corner plus a size, so its right edge is
     * picLeft + picWidth; for example, 100 + 40 = 140.
     */
    private float picLeft;
    private float picTop;
    private float picWidth;
    private float picHeight;
    /**
     * Kept as an unparsed String.
     */
    private String geometricPoints;
    /**
     * false by default. The getter is isVideoHasPlayed and the setter setVideoHasPlayed, so
     * bean-style tools see a property named videoHasPlayed.
     */
    private boolean isVideoHasPlayed;

    @Override
    public int getPptIndex() {
        return pptIndex;
    }

    public void setPptIndex(int pptIndex) {
        this.pptIndex = pptIndex;
    }

    public int getScrollX() {
        return scrollX;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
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

    public String getGeometricPoints() {
        return geometricPoints;
    }

    public void setGeometricPoints(String geometricPoints) {
        this.geometricPoints = geometricPoints;
    }

    public boolean isVideoHasPlayed() {
        return isVideoHasPlayed;
    }

    public void setVideoHasPlayed(boolean isVideoHasPlayed) {
        this.isVideoHasPlayed = isVideoHasPlayed;
    }
}

package com.xh.player.action.base;

/**
 * Zooms the board to zoom around a point given as fractions of the board size.
 */
public class BaseCanvasZoomAction extends BaseAction {
    private float zoom;
    private float pointX;
    private float pointY;

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public float getPointX() {
        return pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }
}

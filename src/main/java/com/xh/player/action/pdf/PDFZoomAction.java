package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * Zooms the PDF to zoom around a point given as fractions of the view size.
 */
public class PDFZoomAction extends BaseAction {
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

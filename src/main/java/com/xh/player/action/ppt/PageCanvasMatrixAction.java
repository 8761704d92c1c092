package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseAction;

/**
 * Scales the board of page pageIndex to zoom around (x, y), given as fractions of the board size.
 */
public class PageCanvasMatrixAction extends BaseAction {
    private int pageIndex;
    private float zoom;
    private float x;
    private float y;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}

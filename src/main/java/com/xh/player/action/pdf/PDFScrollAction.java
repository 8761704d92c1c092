package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * Scrolls the PDF to offsets given as fractions of the view size.
 */
public class PDFScrollAction extends BaseAction {
    private float currentOffsetX;
    private float currentOffsetY;

    public float getCurrentOffsetX() {
        return currentOffsetX;
    }

    public void setCurrentOffsetX(float currentOffsetX) {
        this.currentOffsetX = currentOffsetX;
    }

    public float getCurrentOffsetY() {
        return currentOffsetY;
    }

    public void setCurrentOffsetY(float currentOffsetY) {
        this.currentOffsetY = currentOffsetY;
    }
}

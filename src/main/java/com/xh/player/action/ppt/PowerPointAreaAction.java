/*
 * Carries the same rectangle, operation type and offsets as PDFAreaAction, plus the page index it
 * reports through PowerPointAction and the board scroll at the moment of the step.
 */
package com.xh.player.action.ppt;

import android.graphics.RectF;

import com.xh.player.action.base.BaseAction;

/**
 * An area operation (erase, copy or cut, by actionType) over rectF on a page, moved by offsetX/offsetY, with the board scrolled to scrollX/scrollY.
 */
public class PowerPointAreaAction extends BaseAction implements PowerPointAction {
    private int pptIndex;
    /**
     * Scroll is held as int while rectF and the offsets are float, and this class never combines
     * the two.
     */
    private int scrollX;
    private int scrollY;
    /**
     * setRectF stores the caller's RectF object itself, so changing that object later also changes
     * this action.
     */
    private RectF rectF;
    private int actionType;
    private float offsetX;
    private float offsetY;

    /**
     * Implementing PowerPointAction lets this step be handled with the other page-bound actions by
     * pptIndex alone.
     */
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

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}

/*
 * A plain holder for one recorded area step, with its replay time inherited from BaseAction. Each
 * setter stores its value as given, and setRectF keeps the caller's RectF object, so later changes
 * to that object show through getRectF.
 */
package com.xh.player.action.pdf;

import android.graphics.RectF;

import com.xh.player.action.base.BaseAction;

/**
 * An area operation (erase, copy or cut, by actionType) over rectF, moved by offsetX/offsetY.
 */
public class PDFAreaAction extends BaseAction {
    /**
     * Null until set.
     */
    private RectF rectF;
    private int actionType;
    private float offsetX;
    private float offsetY;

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

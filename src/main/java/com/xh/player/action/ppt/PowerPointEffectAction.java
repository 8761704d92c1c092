/*
 * Besides pptIndex, which it reports through PowerPointAction, it stores plain ints for the scroll
 * and the step, each 0 until set, along with the replay time inherited from BaseAction.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseAction;

/**
 * Plays the next animation step (step) of a page, with the board scrolled to scrollX/scrollY.
 */
public class PowerPointEffectAction extends BaseAction implements PowerPointAction {
    private int pptIndex;
    /**
     * The scroll values are int, unlike the float offsets of the area steps.
     */
    private int scrollX;
    private int scrollY;
    /**
     * Stored as given with no range check here.
     */
    private int step;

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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}

package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseStrokeAction;

/**
 * Whole strokes put on a page at once.
 */
public class PowerPointStrokeAction extends BaseStrokeAction implements PowerPointAction {
    private int pptIndex;

    @Override
    public int getPptIndex() {
        return pptIndex;
    }

    public void setPptIndex(int pptIndex) {
        this.pptIndex = pptIndex;
    }
}

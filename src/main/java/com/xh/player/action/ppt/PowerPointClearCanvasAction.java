/*
 * Apart from the replay time inherited from BaseAction, its only state is the page it clears,
 * which it reports through PowerPointAction.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseAction;

/**
 * Clears the handwriting of a page.
 */
public class PowerPointClearCanvasAction extends BaseAction implements PowerPointAction {
    private int pptIndex;

    @Override
    public int getPptIndex() {
        return pptIndex;
    }

    public void setPptIndex(int pptIndex) {
        this.pptIndex = pptIndex;
    }
}

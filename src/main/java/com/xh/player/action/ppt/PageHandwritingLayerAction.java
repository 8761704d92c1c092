package com.xh.player.action.ppt;

import com.xh.player.action.base.HandWritingLayerAction;

/**
 * Shows or hides the draft layer on page pageIndex.
 */
public class PageHandwritingLayerAction extends HandWritingLayerAction {
    private int pageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

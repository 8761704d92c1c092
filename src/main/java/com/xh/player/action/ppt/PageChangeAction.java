/*
 * Holds only the target page number and, through BaseAction, the time at which the turn is
 * replayed.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseAction;

/**
 * Turns the course to page pageIndex.
 */
public class PageChangeAction extends BaseAction {
    private int pageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

/*
 * Adds a full-screen flag to the page index and board scroll. false, the default, stands for the
 * return to the board, and the replay time comes from BaseAction.
 */
package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseAction;

/**
 * Shows the slides full screen or back in the board, with the board scrolled to scrollX/scrollY.
 */
public class PowerPointFullScreenAction extends BaseAction implements PowerPointAction {
    private int pptIndex;
    private int scrollX;
    private int scrollY;
    private boolean isFullScreen;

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

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * The getter is isFullScreen and the setter setFullScreen, the JavaBeans form for a boolean,
     * so bean-style tools see a property named fullScreen while the field itself is named
     * isFullScreen.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }
}

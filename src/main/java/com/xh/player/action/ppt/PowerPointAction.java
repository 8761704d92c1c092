package com.xh.player.action.ppt;

/**
 * An action that belongs to one page (pptIndex) of a PowerPoint course.
 */
public interface PowerPointAction {
    int getPptIndex();
}

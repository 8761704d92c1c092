package com.xh.player.model;

/**
 * The slides of a section: the index page of the slide player (relative to the unpacked course)
 * and the height of the board they are shown on.
 */
public class PowerPointEntity {
    private String pptIndexFile;
    private int courseCanvasHeight;

    public String getPptIndexFile() {
        return pptIndexFile;
    }

    public int getCourseCanvasHeight() {
        return courseCanvasHeight;
    }
}

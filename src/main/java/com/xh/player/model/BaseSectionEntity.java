package com.xh.player.model;

import com.xh.player.action.base.BaseAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One section of a course: its folder inside the unpacked course, its audio and its recorded
 * actions in time order.
 */
public class BaseSectionEntity {
    private String directory;
    private String audioFile;
    private int axisUnit;
    private transient String cwpUnZipPath;
    private transient List<BaseAction> actions = new ArrayList<>();

    public String getDirectory() {
        return directory;
    }

    public String getCwpUnZipPath() {
        return cwpUnZipPath;
    }

    void setCwpUnZipPath(String cwpUnZipPath) {
        this.cwpUnZipPath = cwpUnZipPath;
    }

    public String getDirectoryAbsolutePath() {
        return cwpUnZipPath + File.separator + directory;
    }

    public String getAudioFileFullPath() {
        return getDirectoryAbsolutePath() + File.separator + audioFile;
    }

    /**
     * Length in px of one unit of the coordinate and number axis shapes.
     */
    public int getAxisUnit() {
        return axisUnit;
    }

    public List<BaseAction> getActions() {
        return actions;
    }

    void setActions(List<BaseAction> actions) {
        this.actions = actions;
    }
}

package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * Loads the notes kept in noteDir, relative to the section directory.
 */
public class PDFStrokesAction extends BaseAction {
    private String noteDir;

    public String getNoteDir() {
        return noteDir;
    }

    public void setNoteDir(String noteDir) {
        this.noteDir = noteDir;
    }
}

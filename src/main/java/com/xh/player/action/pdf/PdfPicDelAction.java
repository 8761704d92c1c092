/*
 * Carries only a path plus the replay time inherited from BaseAction; picPath is null until set.
 */
package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * Removes the picture inserted from picPath.
 */
public class PdfPicDelAction extends BaseAction {
    private String picPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}

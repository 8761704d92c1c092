package com.xh.player.presenter;

import android.graphics.Bitmap;
import android.util.Pair;

import com.xh.player.action.base.BaseAction;
import com.xh.player.action.pdf.PDFStrokesAction;

import java.util.List;

/**
 * What the dispatcher reads of the loaded course.
 */
public interface IActionModelProvider {
    List<BaseAction> getAllActions();

    /**
     * Background pictures with their left and top margins.
     */
    Pair<Bitmap, int[]>[] getCwpBgPictures();

    String getStrokeActionNotePath(PDFStrokesAction strokesAction);

    String getPptIndexFile();
}

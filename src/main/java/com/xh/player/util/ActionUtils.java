package com.xh.player.util;

import com.xh.player.action.base.BaseAction;
import com.xh.player.action.base.BasePenAction;
import com.xh.player.action.base.BaseStrokeAction;
import com.xh.player.action.pdf.PDFClearCanvasAction;
import com.xh.player.action.pdf.PDFGeometricViewAction;
import com.xh.player.action.ppt.PowerPointClearCanvasAction;

/**
 * Kinds of recorded actions.
 */
public class ActionUtils {

    /**
     * Actions that change the handwriting: pen touches, whole strokes, shapes and clearing.
     */
    public static boolean isHandWritingAction(BaseAction action) {
        return action instanceof BasePenAction
                || action instanceof BaseStrokeAction
                || action instanceof PDFGeometricViewAction
                || action instanceof PDFClearCanvasAction
                || action instanceof PowerPointClearCanvasAction;
    }
}

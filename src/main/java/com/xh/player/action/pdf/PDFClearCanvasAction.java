package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * Clears the PDF's handwriting layer.
 */
public class PDFClearCanvasAction extends BaseAction {

}

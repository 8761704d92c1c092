package com.xh.player.action.pdf;

import com.xh.player.action.base.BasePenAction;

/**
 * A pen touch on the PDF's handwriting layer.
 */
public class PDFPenAction extends BasePenAction {

}

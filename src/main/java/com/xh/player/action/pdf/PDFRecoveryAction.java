package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * Redoes the last undone step of the PDF's handwriting layer.
 */
public class PDFRecoveryAction extends BaseAction {

}

package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * Undoes the last step of the PDF's handwriting layer.
 */
public class PDFRevokeAction extends BaseAction {

}

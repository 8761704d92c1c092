package com.xh.player.action.base;

/**
 * Shows (layerAction 1) or hides the draft layer of the handwriting view.
 */
public class HandWritingLayerAction extends BaseAction {
    private int layerAction;

    public int getLayerAction() {
        return layerAction;
    }

    public void setLayerAction(int layerAction) {
        this.layerAction = layerAction;
    }
}

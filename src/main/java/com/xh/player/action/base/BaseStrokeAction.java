package com.xh.player.action.base;

/**
 * Whole strokes put on the board at once, in the handwriting view's stroke string.
 */
public class BaseStrokeAction extends BaseAction {
    private String stroke;

    public String getStroke() {
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }
}

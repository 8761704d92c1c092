package com.xh.player.action.base;

/**
 * A pen touch: where it is (x, y), with what pressure, pen and colour, and where the pen mark is
 * shown (axisX, axisY). status is the pen tool, 7 being the eraser. A no-path action is a pen
 * move recorded without its stroke data.
 */
public class BasePenAction extends BaseAction {
    private float x;
    private float y;
    private float pressure;
    private float axisX;
    private float axisY;
    private float penSize;
    private int penColor;
    private float rubberSize;
    private int status;
    private boolean noPathAction;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public float getAxisX() {
        return axisX;
    }

    public void setAxisX(float axisX) {
        this.axisX = axisX;
    }

    public float getAxisY() {
        return axisY;
    }

    public void setAxisY(float axisY) {
        this.axisY = axisY;
    }

    public float getPenSize() {
        return penSize;
    }

    public void setPenSize(float penSize) {
        this.penSize = penSize;
    }

    public int getPenColor() {
        return penColor;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public float getRubberSize() {
        return rubberSize;
    }

    public void setRubberSize(float rubberSize) {
        this.rubberSize = rubberSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isNoPathAction() {
        return noPathAction;
    }

    public void setNoPathAction(boolean noPathAction) {
        this.noPathAction = noPathAction;
    }
}

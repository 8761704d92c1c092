package com.pelnotor.xh_handwriting.inner;

/**
 * One point of a stroke: position, pen pressure, and its index among the drag points of a
 * geometry shape.
 */
public class PointInfo {
    public int x;
    public int y;
    public float pressure;
    public int index;

    public PointInfo() {
    }

    public PointInfo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "PointInfo{x=" + x + ", y=" + y + ", pressure=" + pressure + ", index=" + index + '}';
    }
}

// Part of the MPAndroidChart stand-in (not served here): one bar at x, of one value or a stack of
// values drawn one on top of the other.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float[] yVals;

    public BarEntry(float x, float y) {
        this(x, new float[]{y});
    }

    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals == null ? new float[0] : yVals;
    }

    public float getX() {
        return x;
    }

    public float[] getYVals() {
        return yVals;
    }

    /**
     * The height of the whole bar: the sum of its stack.
     */
    public float getY() {
        float sum = 0f;
        for (float v : yVals) {
            sum += v;
        }
        return sum;
    }
}

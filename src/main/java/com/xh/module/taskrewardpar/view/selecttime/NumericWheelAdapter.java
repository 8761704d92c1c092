package com.xh.module.taskrewardpar.view.selecttime;

import android.content.Context;

import java.util.Locale;

/**
 * Numbers from minValue to maxValue in steps of step, as the items of a WheelView; each is shown
 * through format ("%02d" unless given).
 */
public class NumericWheelAdapter {

    private static final String DEFAULT_FORMAT = "%02d";

    private final int minValue;
    private final int maxValue;
    private final String format;
    private final int step;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, int step) {
        this(context, minValue, maxValue, DEFAULT_FORMAT, step);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, int step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.step = step <= 0 ? 1 : step;
    }

    public int getItemsCount() {
        return (maxValue - minValue) / step + 1;
    }

    /**
     * The text of the item at index, or null outside the items.
     */
    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index * step;
        return "%s".equals(format) ? String.valueOf(value) : String.format(Locale.getDefault(), format, value);
    }
}

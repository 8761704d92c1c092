/*
 * Builds the whole list of values once in the constructor, then serves each one as zero-padded
 * text followed by the current label. Changing the label tells registered wheels to rebuild.
 */
package com.zalnerex.response.util.selecttime;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers from minValue to maxValue by step, each shown with a label (unit) after it.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final List<Integer> dataList = new ArrayList<>();
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue, int step) {
        super(context);
        // A step below 1 counts as 1 so the loop ends, and minValue above maxValue leaves the list
        // empty; e.g. 0 to 10 by 5 gives 0, 5, 10.
        for (int value = minValue; value <= maxValue; value += Math.max(step, 1)) {
            dataList.add(value);
        }
    }

    public List<Integer> getDataList() {
        return dataList;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        // Invalidation makes an attached WheelView rebuild its item views so the new label shows.
        notifyDataInvalidatedEvent();
    }

    @Override
    public int getItemsCount() {
        return dataList.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence text = getItemTextByPosition(index);
        return text == null ? null : text + label;
    }

    /** The number at the position, two digits at least (7 gives "07"). */
    public CharSequence getItemTextByPosition(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = dataList.get(index);
            return value < 10 && value >= 0 ? "0" + value : Integer.toString(value);
        }
        return null;
    }
}

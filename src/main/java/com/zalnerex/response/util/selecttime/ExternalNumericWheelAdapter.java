/*
 * Serves an arbitrary list of integers to a wheel, showing dataList.get(index) at each index
 * instead of a computed range. Items are rendered as text, with the optional format, zero-padding
 * for 1 to 9 and an appended label. setPosition marks the highlighted item and fires the change
 * and invalidation events so the wheel redraws. getItemTextByPosition gives the zero-padded value
 * without the format or the label.
 */
package com.zalnerex.response.util.selecttime;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The External Numeric wheel adapter.
 */
public class ExternalNumericWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * The default max value *
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    // Default min value
    private static final int DEFAULT_MIN_VALUE = 0;

    // Values
    private int stepNum = 1;
    // Format
    private String format;

    // 单位
    private String label = "";

    /**
     * This index gets configureCurrentTextView styling when items are plain TextViews.
     */
    private int position = 0;

    /**
     * The constructor and setDataList store the caller's list reference directly, so the count
     * always follows that list.
     */
    private List<Integer> dataList;

    public List<Integer> getDataList() {
        return dataList;
    }

    /**
     * Fires no change event, so the wheel shows the new list only once it asks for items again.
     * Passing null here makes getItemsCount throw.
     */
    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
    }

    private ArrayList<View> textViews = new ArrayList<>();

    /**
     * A null list becomes an empty one, so getItemsCount returns 0 instead of throwing.
     */
    public ExternalNumericWheelAdapter(Context context, List<Integer> dataList) {
        super(context);
        AppMethodBeat.i(12495);
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }
        AppMethodBeat.o(12495);
    }


    public ArrayList<View> getTestViews() {
        return textViews;
    }

    @Override
    public CharSequence getItemText(int index) {
        AppMethodBeat.i(12500);
        if (index >= 0 && index < getItemsCount()) {
            int value = dataList.get(index);
            String text = format != null ? String.format(format, value) : Integer.toString(value);
            AppMethodBeat.o(12500);
            return text;
        }
        AppMethodBeat.o(12500);
        return null;
    }

    /**
     * Pads by value alone: 7 gives "07" and 12 gives "12"; the format and the label are not
     * applied.
     */
    public CharSequence getItemTextByPosition(int index) {
        AppMethodBeat.i(12504);
        if (index >= 0 && index < getItemsCount()) {
            int value = dataList.get(index);
            String text = null;
            if (value < 10) {
                text = "0" + value;
                AppMethodBeat.o(12504);
                return text;
            }
            text = Integer.toString(value);
            AppMethodBeat.o(12504);
            return text;
        }
        AppMethodBeat.o(12504);
        return null;
    }

    /**
     * Both events are fired so the wheel rebuilds its items and the highlight moves to the new
     * position.
     */
    public void setPosition(int position) {
        AppMethodBeat.i(12506);
        this.position = position;
        notifyDataChangedEvent();
        notifyDataInvalidatedEvent();
        AppMethodBeat.o(12506);
    }

    @Override
    public int getItemsCount() {
        AppMethodBeat.i(12508);
        int size = dataList.size();
        AppMethodBeat.o(12508);
        return size;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        AppMethodBeat.i(12524);
        if (index >= 0 && index < getItemsCount()) {
            if (cachedView == null) {
                cachedView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(cachedView, itemTextResourceId);
            textView.setTextColor(context.getResources().getColor(R.color.color_black));
            // Unit 0 is pixels, matching the pixel value that getDimension returns.
            textView.setTextSize(0, context.getResources().getDimension(R.dimen.sp_18));
            if (!textViews.contains(textView))
                textViews.add(textView);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                try {
                    int i = Integer.parseInt(text + "");
                    // Padding depends only on the parsed value: 1 to 9 get a leading zero, while 0
                    // and values of 10 or more are shown as is.
                    if (i < 10 && i > 0) {
                        textView.setText("0" + text + label);
                    } else {
                        textView.setText(text + label);
                    }

                } catch (Exception e) {
                    textView.setText(text + label);
                }

                // -1: the item is a plain TextView
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    if (index == position) {
                        configureCurrentTextView(textView);

                    } else {
                        configureTextView(textView);

                    }
                }
            }
            AppMethodBeat.o(12524);
            return cachedView;
        }
        AppMethodBeat.o(12524);
        return null;
    }


    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 配置当前滚轮显示内容
     */
    private void updateCurrentTextView(TextView textView) {
        // Centred, 24sp, one line, with text that is too long cut off by an ellipsis at the end.
        AppMethodBeat.i(12528);
        textView.setTextColor(context.getResources().getColor(R.color.color_80_000000));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(24);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLines(1);
        AppMethodBeat.o(12528);
    }


}

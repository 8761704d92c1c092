/*
 * Text view that adds two custom drawable states, selected (R.attr.onSelect) and disabled
 * (R.attr.disable), on top of the standard view states. Each setter first clears both flags, so
 * after a setter call at most one is set, and then calls refreshDrawableState. That call leads the
 * framework back into onCreateDrawableState, which appends the active custom state. While
 * disabled, clicking is switched off and touch events are swallowed.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 支持选中、禁用两种自定义Drawable状态的文本控件
 */
public class DrawableStateTextView extends AppCompatTextView {

    /**
     * Read by onCreateDrawableState to pick the disabled state and by onTouchEvent to drop
     * touches.
     */
    boolean disable;

    public boolean isDisable() {
        return disable;
    }

    /**
     * 设置禁用样式的Drawable ,需要设置的状态吧标准的状态属性往后移动一位，防止{@link android.view.View}中最前几个已经定义好的
     */
    public void setDisable(boolean disable) {
        AppMethodBeat.i(11981);
        // Clearing first also drops onSelect, so disabling a selected view shows only the disabled
        // state.
        clearState();
        this.disable = disable;
        setClickable(!disable);
        refreshDrawableState();
        AppMethodBeat.o(11981);
    }

    public void setTextWithEqualsCheck(CharSequence s) {
        AppMethodBeat.i(11986);
        // Returns early when the current text equals s, so identical text is not set again.
        if (getText().equals(s) == true) {
            AppMethodBeat.o(11986);
            return;
        }
        setText(s);
        AppMethodBeat.o(11986);
    }

    boolean onSelect;

    public boolean isOnSelect() {
        return onSelect;
    }

    private void clearState() {
        disable = false;
        onSelect = false;
    }

    public void setOnSelect(boolean onSelect) {
        AppMethodBeat.i(11990);
        // Saved before clearState wipes it, so the clickability turned off by setDisable(true) can
        // be restored when selection replaces the disabled state.
        boolean wasDisabled = disable;
        clearState();
        this.onSelect = onSelect;
        if (wasDisabled) {
            setClickable(true);
        }
        refreshDrawableState();
        AppMethodBeat.o(11990);
    }

    public DrawableStateTextView(Context context) {
        super(context);

    }

    public DrawableStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DrawableStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        AppMethodBeat.i(12000);
        // 选中状态优先于禁用状态
        if (onSelect) {
            // Asks for one extra slot so mergeDrawableStates has room for the custom attribute;
            // with extraSpace 0 the array gets one free slot, which R.attr.onSelect fills.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            final int[] onSelectState = new int[]{R.attr.onSelect};
            mergeDrawableStates(drawableState, onSelectState);
            AppMethodBeat.o(12000);
            return drawableState;
        } else if (disable) {
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            final int[] onDisable = new int[]{R.attr.disable};
            mergeDrawableStates(drawableState, onDisable);
            AppMethodBeat.o(12000);
            return drawableState;
        } else {
            final int[] drawableState = super.onCreateDrawableState(extraSpace);
            AppMethodBeat.o(12000);
            return drawableState;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(12002);
        // When disabled, returns false without passing the event to super, so no press or click is
        // processed.
        boolean handled = !disable && super.onTouchEvent(event);
        AppMethodBeat.o(12002);
        return handled;
    }
}

package com.zalnerex.response.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnerex.response.R;

/**
 * The screens' title bar: back on the left (an image, or leftText once it has text), the title in
 * the middle (id tb_tv_title: the layout's title, or the setter) and an optional text on the right
 * (the layout's rightText and rightImage, or the setters). Back finishes the activity unless a left
 * click listener is set. The setters return the bar, so calls can be chained.
 */
public class RegularTitleBar extends FrameLayout {
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleText;
    private final TextView rightText;
    private final LinearLayout leftLayout;
    private View.OnClickListener leftClickListener;

    public RegularTitleBar(Context context) {
        this(context, null);
    }

    public RegularTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegularTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(16);
        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        leftImage.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftText = new TextView(context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        leftLayout.addView(leftImage);
        leftLayout.addView(leftText);
        leftLayout.setOnClickListener(view -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        titleText = new WidthDensityTextView(context);
        titleText.setId(R.id.tb_tv_title);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        titleText.setGravity(Gravity.CENTER);
        titleText.setMaxLines(1);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setVisibility(View.GONE);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        setMinimumHeight(dp(44));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegularTitleBar);
        setTitleText(a.getText(R.styleable.RegularTitleBar_title));
        setRightText(a.getText(R.styleable.RegularTitleBar_rightText));
        setRightImageDrawable(a.getDrawable(R.styleable.RegularTitleBar_rightImage));
        a.recycle();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public RegularTitleBar setTitleText(CharSequence title) {
        titleText.setText(title);
        return this;
    }

    public RegularTitleBar setTitleTextColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public RegularTitleBar setTitleClickListener(View.OnClickListener listener) {
        titleText.setOnClickListener(listener);
        return this;
    }

    public TextView getRightText() {
        return rightText;
    }

    /** Shows the right text; the right button hides when it has neither text nor image. */
    public RegularTitleBar setRightText(CharSequence text) {
        rightText.setText(text);
        updateRightVisibility();
        return this;
    }

    public RegularTitleBar setRightImageResource(int resId) {
        return setRightImageDrawable(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    /** The right button's image (after its text); null removes it. */
    public RegularTitleBar setRightImageDrawable(Drawable drawable) {
        rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        updateRightVisibility();
        return this;
    }

    private void updateRightVisibility() {
        boolean hasText = rightText.getText() != null && rightText.getText().length() > 0;
        boolean hasImage = rightText.getCompoundDrawables()[2] != null;
        rightText.setVisibility(hasText || hasImage ? View.VISIBLE : View.GONE);
    }

    public RegularTitleBar setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    public RegularTitleBar setRightClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public RegularTitleBar setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public RegularTitleBar hideLeft() {
        leftLayout.setVisibility(View.GONE);
        return this;
    }
}

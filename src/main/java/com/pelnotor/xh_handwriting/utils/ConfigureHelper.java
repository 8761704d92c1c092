/*
 * Holds the ratio between on-screen ("local") units and the units stored in stroke data, and
 * converts values both ways. A display density of zero is filled in on first use from
 * TextViewAdaptationUtil.getAdaptationRadio(). A stroke density of zero defaults to the display
 * density, which makes the ratio 1. A positive scale offset overrides the density ratio. Local
 * values are divided by the ratio to get stroke values and multiplied by it to convert back.
 */
package com.pelnotor.xh_handwriting.utils;

import com.xh.xhcore.common.adaptation.TextViewAdaptationUtil;
import com.pelnotor.xh_handwriting.HandWritingViewHelper;

public class ConfigureHelper {
    /**
     * 显示的 density
     */
    private float mDensity;

    /**
     * 设置的strokes 中 density
     */
    private float mStrokesDensity;

    /**
     * 大于0 ，使用指定 offset
     */
    private float mStrokesScaleOffset;

    public float getDensity() {
        // Zero means unset, so calling setDensity(0) makes the next call look the value up again.
        if (0f == mDensity) {
            mDensity = TextViewAdaptationUtil.getAdaptationRadio();
        }
        return mDensity;
    }

    public void setDensity(float density) {
        mDensity = density;
    }

    public float getStrokesDensity() {
        // Defaulting to the display density gives a ratio of 1, so values pass through unchanged
        // until a stroke density is set.
        if (0f == mStrokesDensity) {
            mStrokesDensity = getDensity();
        }
        return mStrokesDensity;
    }

    public void setStrokesDensity(float strokesDensity) {
        mStrokesDensity = strokesDensity;
    }

    public float getStrokesScaleOffset() {
        return mStrokesScaleOffset;
    }

    public void setStrokesScaleOffset(float strokesScaleOffset) {
        mStrokesScaleOffset = strokesScaleOffset;
    }

    //local width --> stroke density
    public int toStroke(float localParam) {
        float ratio = getStrokeScaleOffset();
        // With a ratio of 2, a local value of 15 gives 7.5, which rounds to 8.
        int strokeParam = Math.round(localParam / ratio);
        if (HandWritingViewHelper.DEBUG) {
            HWLogUtils.i("localParam = [" + localParam + "]; strokeScaleOffset = [" + ratio + "]]; strokeParam = [" + strokeParam + "]");
        }
        return strokeParam;
    }

    //local width --> stroke density
    public float toStrokeFloat(float localParam) {
        float stroke = localParam / getStrokeScaleOffset();
        // Rounds to two decimals: 1.23456 becomes 123.456, then 123, then 1.23.
        return Math.round(stroke * 100) / 100f;
    }

    //stroke density --> local width
    public float toLocalFloat(float strokeParam) {
        float local = strokeParam * getStrokeScaleOffset();
        return Math.round(local * 100) / 100f;
    }

    //stroke density --> local width
    public int toLocal(float strokeParam) {
        float ratio = getStrokeScaleOffset();
        int localParam = Math.round(strokeParam * ratio);
        if (HandWritingViewHelper.DEBUG) {
            HWLogUtils.i("strokeParam = [" + strokeParam + "]; strokeScaleOffset = [" + ratio + "]]; local = [" + localParam + "]");
        }
        return localParam;
    }

    private float getStrokeScaleOffset() {
        float ratio = mStrokesScaleOffset;
        // The negated test also sends NaN and negative offsets to the density ratio; for example,
        // density 3 and stroke density 2 give 1.5.
        if (!(mStrokesScaleOffset > 0)) {
            ratio = getDensity() / getStrokesDensity();
        }
        return ratio;
    }
}

package com.pelnotor.xh_handwriting.inner;

/**
 * Header and body of one stroke string, as read by {@link StrokeTools#getStrokeInfo}.
 */
public class StrokeInfo {
    public int width;
    public int height;
    public int strokeWidth;
    public int strokeHeight;
    public String strokeVersion;
    public float paintSizeThreshold;
    public float strokeDensity;
    /**
     * The paths after the header, without the leading '='.
     */
    public String strokes;
}

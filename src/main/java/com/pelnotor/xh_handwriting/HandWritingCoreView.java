package com.pelnotor.xh_handwriting;

import com.xh.xhcore.common.util.DensityUtil;

/**
 * Sizes the handwriting drawing code shares: arrow heads, axis ticks and the thinnest pen.
 */
public class HandWritingCoreView {
    public static final int MIN_PEN_SIZE = 1;
    static int DEF_ARROW_HEIGHT = DensityUtil.dp2px(16.0F);
    static int DEF_OTHER_LENGTH = DensityUtil.dp2px(7.0F);
    static int AXIS_ARROW_HEIGHT = DensityUtil.dp2px(10.0F);
    static int AXIS_OTHER_LENGTH = DensityUtil.dp2px(4.0F);

    /**
     * A point with fractional coordinates.
     */
    public static class CGPoint {
        public double x;
        public double y;
    }
}

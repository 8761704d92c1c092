/*
 * Maps the recorder's integer pen-tool codes, which a pen action's status holds, to the
 * handwriting draw types used for replay.
 */
package com.xh.player.constant;

import com.pelnotor.xh_handwriting.DrawType;

/**
 * The recorder's pen tools (a pen action's status) and the handwriting draw type each replays
 * as. 7 is the eraser, which has no draw type.
 */
public class PenStatus {
    public static final int PEN = 1;
    public static final int LINE = 2;
    public static final int DASH_LINE = 3;
    public static final int ARROW = 4;
    public static final int RECTANGLE = 5;
    public static final int OVAL = 6;
    public static final int ERASER = 7;
    public static final int CIRCLE = 8;
    public static final int TRIANGLE = 9;
    public static final int DASH = 10;

    /**
     * Any status without its own case, including ERASER (7) and unknown codes such as 0 or 11,
     * falls through to default and replays as CURVE, the same as PEN.
     */
    public static DrawType convertToolTypeToDrawType(int status) {
        switch (status) {
            case LINE:
                return DrawType.LINE;
            case DASH_LINE:
                return DrawType.DASHLINE;
            case ARROW:
                return DrawType.ARROW;
            case RECTANGLE:
                return DrawType.RECTANGLE;
            case OVAL:
                return DrawType.OVAL;
            case CIRCLE:
                return DrawType.CIRCLE;
            case TRIANGLE:
                return DrawType.TRIANGLE;
            case DASH:
                return DrawType.DASH;
            case PEN:
            default:
                return DrawType.CURVE;
        }
    }
}

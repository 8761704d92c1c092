package com.pelnotor.xh_handwriting;

/**
 * What a path draws. The code is the number stored as the first field of each path in the stroke
 * string; unknown codes read back as {@link #CURVE}.
 */
public enum DrawType {
    CURVE(0),
    DASH(1),
    LINE(2),
    DASHLINE(3),
    ARROW(4),
    TRIANGLE(5),
    RECTANGLE(6),
    OVAL(7),
    CIRCLE(8),
    CIRCLE_INCLUSIVE_CENTER(9),
    COORDINATE(10),
    NUMBER_AXIS(11),
    TRAPEZIUM(12),
    ARC(13),
    ARC2(14),
    DASH_LINE(15),
    ARROW_LINE(16),
    CIRCLE_INCLUDE(17),
    COORDINATE_AXIS(18),
    CIRCLE2(19),
    RECTANGLE2(20),
    PEN(21),
    LINE_CURVE(22),
    STRAIGHT_LINE_TRIANGLE(23),
    REGULAR_PENTAGON(24),
    REGULAR_HEXAGON(25),
    ELLIPSE(26),
    SPLINE(27),
    CUBE(28),
    CONE(29),
    CUBOID(30),
    SPHERE(31),
    HAND_PEN(32),
    FREE_LINE(33),
    LINE_DOTTED(34),
    DOTTED_LINE_OPTION(35),
    SQUARE(36),
    CIRCLE_OBLIQUE(37),
    CIRCLE_OBLIQUE_U(38),
    RIGHT_TRIANGLE(39),
    BORDER_ERASER(40),
    SLD_CIRCLE(41),
    SLD_TRIANGLE(42),
    ERASER(43);

    private final int code;

    DrawType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static DrawType toDrawType(int code) {
        for (DrawType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return CURVE;
    }
}

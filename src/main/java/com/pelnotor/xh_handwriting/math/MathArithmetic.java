package com.pelnotor.xh_handwriting.math;

/**
 * Plane geometry for drawing arrows and hit-testing the eraser.
 */
public class MathArithmetic {

    /**
     * Rotates the vector (px, py) by ang radians, counter-clockwise for positive angles in a y-up
     * frame; with isChLen the result is scaled to newLen.
     */
    public static double[] rotateVec(float px, float py, double ang, boolean isChLen, double newLen) {
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        if (isChLen) {
            double d = Math.sqrt(vx * vx + vy * vy);
            if (d != 0) {
                vx = vx / d * newLen;
                vy = vy / d * newLen;
            }
        }
        return new double[]{vx, vy};
    }

    /**
     * Whether segment (x1, y1)-(x2, y2) and segment (x3, y3)-(x4, y4) touch or cross.
     */
    public static boolean intersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        if (Math.max(x1, x2) < Math.min(x3, x4) || Math.max(x3, x4) < Math.min(x1, x2)
                || Math.max(y1, y2) < Math.min(y3, y4) || Math.max(y3, y4) < Math.min(y1, y2)) {
            return false;
        }
        long d1 = cross(x1, y1, x2, y2, x3, y3);
        long d2 = cross(x1, y1, x2, y2, x4, y4);
        long d3 = cross(x3, y3, x4, y4, x1, y1);
        long d4 = cross(x3, y3, x4, y4, x2, y2);
        return Long.signum(d1) * Long.signum(d2) <= 0 && Long.signum(d3) * Long.signum(d4) <= 0;
    }

    private static long cross(int ax, int ay, int bx, int by, int px, int py) {
        return (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
    }

    /**
     * The value a fraction t of the way from a to b.
     */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Distance between two points.
     */
    public static double lineSpace(int x1, int y1, int x2, int y2) {
        return Math.sqrt((double) (x1 - x2) * (x1 - x2) + (double) (y1 - y2) * (y1 - y2));
    }

    /**
     * Distance from (x0, y0) to the segment (x1, y1)-(x2, y2).
     */
    public static double pointToLine(int x1, int y1, int x2, int y2, int x0, int y0) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double lengthSquared = dx * dx + dy * dy;
        if (lengthSquared == 0) {
            return lineSpace(x1, y1, x0, y0);
        }
        double t = ((x0 - x1) * dx + (y0 - y1) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        double px = x1 + t * dx;
        double py = y1 + t * dy;
        return Math.sqrt((x0 - px) * (x0 - px) + (y0 - py) * (y0 - py));
    }
}

/*
 * Holds the geometry of one arc piece of a stroke: the arc's bounding rectangle and angles,
 * integer start and stop points for the arc, the start and end of a straight line, and a link to
 * the previous arc. Equality and hash code depend only on the eight integer endpoint coordinates.
 * Two arcs with different angles, rectangles, links or inherited PathInfo fields therefore still
 * compare equal when those points match.
 */
package com.pelnotor.xh_handwriting.inner;

import android.graphics.RectF;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * <pre>
 *     desc   :    笔迹路径的弧形路径
 * </pre>
 */
public class ArcPathInfo extends PathInfo {

    /**
     * 上一个弧形路径
     */
    public ArcPathInfo prev;
    /**
     * 角度
     */
    public float degree;
    /**
     * 弧线绘制起始角度
     */
    public float startAngle;
    /**
     * 弧线绘制角度，为相对于起始位置的角度差
     */
    public float sweepAngle;
    /**
     * 弧形矩形绘制范围
     */
    public RectF rectF;
    /**
     * 绘制弧线起点位置的 x 坐标
     */
    public int arcStartX;
    /**
     * 绘制弧线起点位置的 y 坐标
     */
    public int arcStartY;
    /**
     * 绘制弧线终点位置的 x 坐标
     */
    public int arcStopX;
    /**
     * 绘制弧线终点位置的 y 坐标
     */
    public int arcStopY;
    /**
     * 绘制直线起点位置的 x 坐标
     */
    public int startX;
    /**
     * 绘制直线起点位置的 y 坐标
     */
    public int startY;
    /**
     * 绘制直线终点位置的 x 坐标
     */
    public int endX;
    /**
     * 绘制直线终点位置的 y 坐标
     */
    public int endY;

    /**
     * Compares the arc endpoints first and then the line endpoints, returning false at the first
     * mismatch; each exit calls AppMethodBeat.o with the same id as the entry.
     */
    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(53481);
        if (this == o) {
            AppMethodBeat.o(53481);
            return true;
        }
        // An exact class match is required, so a subclass instance never equals an ArcPathInfo
        // even with identical coordinates.
        if (o == null || getClass() != o.getClass()) {
            AppMethodBeat.o(53481);
            return false;
        }
        ArcPathInfo that = (ArcPathInfo) o;
        if (arcStartX != that.arcStartX) {
            AppMethodBeat.o(53481);
            return false;
        }
        if (arcStartY != that.arcStartY) {
            AppMethodBeat.o(53481);
            return false;
        }
        if (arcStopX != that.arcStopX) {
            AppMethodBeat.o(53481);
            return false;
        }
        if (arcStopY != that.arcStopY) {
            AppMethodBeat.o(53481);
            return false;
        }
        if (startX != that.startX) {
            AppMethodBeat.o(53481);
            return false;
        }
        if (startY != that.startY) {
            AppMethodBeat.o(53481);
            return false;
        }
        if (endX != that.endX) {
            AppMethodBeat.o(53481);
            return false;
        }
        boolean equals = endY == that.endY;
        AppMethodBeat.o(53481);
        return equals;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields as equals, in the same order, with the multiplier 31, so
        // equal objects get equal hashes; int overflow simply wraps.
        int result = arcStartX;
        result = 31 * result + arcStartY;
        result = 31 * result + arcStopX;
        result = 31 * result + arcStopY;
        result = 31 * result + startX;
        result = 31 * result + startY;
        result = 31 * result + endX;
        result = 31 * result + endY;
        return result;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(53495);
        final StringBuilder sb = new StringBuilder();
        sb.append("ArcPathInfo{");
        // prev is printed through its own toString, which prints its prev in turn, so the text
        // nests along the whole chain of earlier arcs.
        sb.append("prev=").append(prev);
        sb.append(", degree=").append(degree);
        sb.append(", startAngle=").append(startAngle);
        sb.append(", sweepAngle=").append(sweepAngle);
        sb.append(", rectF=").append(rectF);
        sb.append(", arcStartX=").append(arcStartX);
        sb.append(", arcStartY=").append(arcStartY);
        sb.append(", arcStopX=").append(arcStopX);
        sb.append(", arcStopY=").append(arcStopY);
        sb.append(", startX=").append(startX);
        sb.append(", startY=").append(startY);
        sb.append(", endX=").append(endX);
        sb.append(", endY=").append(endY);
        sb.append('}');
        String string = sb.toString();
        AppMethodBeat.o(53495);
        return string;
    }
}

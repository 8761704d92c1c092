/*
 * Holds one handwriting stroke: its raw string, draw type, color, point list, integer bounds and
 * pen sizing, plus a reusable drawn Path. copy produces an independent duplicate that can be
 * edited without touching the original.
 */
package com.pelnotor.xh_handwriting.inner;

import android.graphics.Path;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class PathInfo {

    /**
     * 是否无效
     */
    public boolean isInvalidate;
    /**
     * 原始笔迹
     */
    public String path;
    /**
     * 绘制的类型
     */
    public int drawType;
    /**
     * 绘制的颜色
     */
    public int color;

    public List<PointInfo> pointsList;

    public int left;
    public int top;
    public int right;
    public int bottom;

    public float paintSizeThreshold;
    /**
     * Pen width of a curve, as drawn by ScrollHandWritingCoreView.
     */
    public float penSize;
    /**
     * The drawn path, kept to skip rebuilding it; null until drawn or after the points change.
     */
    public Path pathCache;
    /**
     * 标记
     */
    public boolean marked;

    /**
     * pointsList must be non-null here, since its size is read at once. The raw path string and
     * pathCache are not carried over, so on the copy both start as null.
     */
    public PathInfo copy() {
        AppMethodBeat.i(53698);
        PathInfo pathInfo = new PathInfo();
        pathInfo.isInvalidate = isInvalidate;
        pathInfo.drawType = drawType;
        pathInfo.color = color;

        pathInfo.pointsList = new ArrayList<>(pointsList.size());
        for (int i = 0; i < pointsList.size(); i++) {
            PointInfo pointInfo = pointsList.get(i);
            // Each point is copied field by field (x, y, pressure, index) into a new PointInfo, so
            // the two lists share no point object.
            PointInfo copy = new PointInfo();
            copy.x = pointInfo.x;
            copy.y = pointInfo.y;
            copy.pressure = pointInfo.pressure;
            copy.index = pointInfo.index;
            pathInfo.pointsList.add(copy);
        }
        pathInfo.left = left;
        pathInfo.top = top;
        pathInfo.right = right;
        pathInfo.bottom = bottom;
        pathInfo.paintSizeThreshold = paintSizeThreshold;
        pathInfo.penSize = penSize;
        pathInfo.marked = marked;
        AppMethodBeat.o(53698);
        return pathInfo;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(53705);
        final StringBuilder sb = new StringBuilder();
        sb.append("PathInfo{");
        sb.append("isInvalidate=").append(isInvalidate);
        sb.append(", path='").append(path).append('\'');
        sb.append(", drawType=").append(drawType);
        sb.append(", color=").append(color);
        // Points are printed through the list's own toString, so the text grows with the number of
        // points.
        sb.append(", pointsList=").append(pointsList);
        sb.append(", left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", right=").append(right);
        sb.append(", bottom=").append(bottom);
        sb.append(", paintSizeThreshold=").append(paintSizeThreshold);
        sb.append(", marked=").append(marked);
        sb.append('}');
        String string = sb.toString();
        AppMethodBeat.o(53705);
        return string;
    }
}

package com.pelnotor.xh_handwriting;

import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.math.MathArithmetic;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;
import com.pelnotor.xh_handwriting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写核心类
 */
public class ScrollHandWritingCoreView extends View {
    private static String TAG;

    // 坐标轴单位长度、坐标轴另一半长度
    private int mAxisUnit;
    /**
     * The half-height of a saved number axis above and below its center line.
     */
    static int AXIS_OTHER_LENGTH;
    
    /** 是否开启了图形编辑模式 */
    private boolean mIsGeometryEditable;
    /** 笔画是否发生了变化 */
    private boolean mIsStrokesChanged;

    /** 手写笔画集合 */
    private List<PathInfo> mLivePathsList;
    
    /** 当前坐标范围 */
    private int minX, minY, maxX, maxY;
    /** 落笔点与抬笔点坐标 */
    private int oldX, oldY, endX, endY;
    /** 控制宽高最大值记录 */
    private int mStrokeWidth, mStrokeHeight;
    
    /** 手写辅助类(坐标换算) */
    private ConfigureHelper helper;
    
    /** 画圆弧时路径截取的参数 */
    PathMeasure mPathMeasure;
    private RectF mArcRectF, mArcBounds;
    private float[] mArcStarts, mArcStops, mTan;
    
    /** 待编辑的图形笔画 */
    private PathInfo mGeometryTempInfo;
    /** 待编辑的图形类型 */
    private DrawType mDrawType;
    /** 画图时的画笔 */
    private Paint mGeometryPaint;
    /** 画图时的路径 */
    private Path mGeometryPath;
    /** 图形监听 */
    private IScrollGeometryListener mGeometryListener;
    
    private DashPathEffect mDashPathEffect;

    /** 近期路径集合 */
    private List<PathInfo> recentPathInfoList;

    private void initDashPathEffect() {
        if (mDashPathEffect == null) {
            Resources res = getResources();
            // 5dp dashes with 15dp gaps, starting 1 px into the pattern.
            mDashPathEffect = new DashPathEffect(new float[]{
                    res.getDimensionPixelSize(R.dimen.hw_dp_5), res.getDimensionPixelSize(R.dimen.hw_dp_15),
                    res.getDimensionPixelSize(R.dimen.hw_dp_5), res.getDimensionPixelSize(R.dimen.hw_dp_15)}, 1);
        }
    }

    private void initGeometryPath() {
        if (mGeometryPath == null) {
            // The path object is reused across shapes and only reset.
            mGeometryPath = new Path();
        } else {
            mGeometryPath.reset();
        }
    }

    /**
     * 更新宽高范围
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void updateRange(int x, int y) {
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
        // These track the largest x and y ever seen, not the width of the current box. They only
        // grow.
        mStrokeWidth = Math.max(mStrokeWidth, x);
        mStrokeHeight = Math.max(mStrokeHeight, y);
    }

    /**
     * 动态更新外层包围盒的最大最小范围，编辑状态下同步到当前图形
     */
    public void updateRange(int left, int top, int right, int bottom) {
        // The box is replaced outright here, not widened.
        this.minX = left;
        this.minY = top;
        this.maxX = right;
        this.maxY = bottom;
        mStrokeWidth = Math.max(mStrokeWidth, right);
        mStrokeHeight = Math.max(mStrokeHeight, bottom);

        if (isGeometryEditable()) {
            final int size = mLivePathsList.size();
            // Editing mode assumes the shape being edited is the last entry, so the list must not
            // be empty here.
            PathInfo pathInfo = mLivePathsList.get(size - 1);

            // Arcs keep their own control points. Only other shapes have corner points 0 and 1
            // reset to the new box.
            if (!(mDrawType == DrawType.ARC || mDrawType == DrawType.ARC2)) {
                pathInfo.left = left;
                pathInfo.right = right;
                pathInfo.top = top;
                pathInfo.bottom = bottom;

                pathInfo.pointsList.get(0).x = left;
                pathInfo.pointsList.get(0).y = top;

                pathInfo.pointsList.get(1).x = right;
                pathInfo.pointsList.get(1).y = bottom;

                if (mDrawType == DrawType.COORDINATE) {
                    // 坐标系
                    pathInfo.pointsList.get(2).x = (left + right) / 2;
                    pathInfo.pointsList.get(2).y = (top + bottom) / 2;
                }
            }

            postInvalidate();
        }
    }

    /**
     * 更新外层包围盒的最大最小范围，不更新当前图形
     */
    public void updateRange2(int left, int top, int right, int bottom) {
        // This sets the same box without touching the shape or redrawing.
        this.minX = left;
        this.minY = top;
        this.maxX = right;
        this.maxY = bottom;
        mStrokeWidth = Math.max(mStrokeWidth, right);
        mStrokeHeight = Math.max(mStrokeHeight, bottom);
    }
    
    /**
     * 生成坐标轴的路径
     *
     * @param path      复用的路径
     * @param minX      最小x坐标
     * @param minY      最小y坐标
     * @param maxX      最大x坐标
     * @param maxY      最大y坐标
     * @param centerX   中心点x坐标
     * @param centerY   中心点y坐标
     * @param otherDot  箭头沿轴方向的长度
     * @param dotHeight 箭头半宽，同时作为中心点半径和刻度长度
     * @return 坐标轴的路径
     */
    public Path obtainCoordinatePath(Path path, float minX, float minY, float maxX, float maxY, float centerX,
                                     float centerY, float otherDot, float dotHeight) {
        final int unitDot = mAxisUnit;
        path.reset();
        // x轴
        path = obtainALPath(path, minX, centerY, maxX, centerY, otherDot, dotHeight);
        // y轴
        path = obtainALPath(path, centerX, maxY, centerX, minY, otherDot, dotHeight);
        // 画中心点
        path.addCircle(centerX, centerY, dotHeight, Path.Direction.CCW);
        // 画x轴上的刻度
        float tempX;
        // Ticks are whole units only, floored. A half-length of 130 with a unit of 40 gives ticks
        // at 40, 80 and 120. The first tick is one unit from the center, never on it.
        int xMulti = (int) ((maxX - centerX) / (float) unitDot);
        for (int i = 0; i < xMulti; i++) {
            tempX = centerX + (i + 1) * unitDot;
            // x ticks rise dotHeight above the axis. y ticks below point right by the same length.
            path.moveTo(tempX, centerY - dotHeight);
            path.lineTo(tempX, centerY);
        }
        xMulti = (int) ((centerX - minX) / (float) unitDot);
        for (int i = 0; i < xMulti; i++) {
            tempX = centerX - (i + 1) * unitDot;
            path.moveTo(tempX, centerY - dotHeight);
            path.lineTo(tempX, centerY);
        }
        // 画y轴上的刻度
        float tempY;
        int yMulti = (int) ((centerY - minY) / (float) unitDot);
        for (int i = 0; i < yMulti; i++) {
            tempY = centerY - (i + 1) * unitDot;
            path.moveTo(centerX + dotHeight, tempY);
            path.lineTo(centerX, tempY);
        }
        yMulti = (int) ((maxY - centerY) / (float) unitDot);
        for (int i = 0; i < yMulti; i++) {
            tempY = centerY + (i + 1) * unitDot;
            path.moveTo(centerX + dotHeight, tempY);
            path.lineTo(centerX, tempY);
        }

        return path;
    }

    /**
     * 数轴
     *
     * @param path      复用的路径
     * @param minX      最小x坐标
     * @param maxX      最大x坐标
     * @param centerX   中心点x坐标
     * @param centerY   中心点y坐标
     * @param otherDot  箭头沿轴方向的长度
     * @param dotHeight 箭头半宽，同时作为中心点半径和刻度长度
     * @return 数轴路径
     */
    public Path obtainNumberAxisPath(Path path, int minX, int maxX, int centerX, int centerY, float otherDot,
                                     float dotHeight) {
        final int unitDot = mAxisUnit;

        path.reset();

        // x轴
        path = obtainALPath(path, minX, centerY, maxX, centerY, otherDot, dotHeight);
        // 画中心点
        path.addCircle(centerX, centerY, dotHeight, Path.Direction.CCW);
        // 画x轴上的刻度
        int tempX;
        // This is integer division, so mAxisUnit must be non-zero or it throws
        // ArithmeticException.
        int xMulti = (maxX - centerX) / unitDot;
        for (int i = 0; i < xMulti; i++) {
            tempX = centerX + (i + 1) * unitDot;
            path.moveTo(tempX, centerY - dotHeight);
            path.lineTo(tempX, centerY);
        }
        xMulti = (centerX - minX) / unitDot;
        for (int i = 0; i < xMulti; i++) {
            tempX = centerX - (i + 1) * unitDot;
            path.moveTo(tempX, centerY - dotHeight);
            path.lineTo(tempX, centerY);
        }
        return path;
    }

    /**
     * 根据起点、终点、箭头尺寸生成一段带箭头的轴路径
     *
     * @param path   复用的路径，为空时新建
     * @param startX 起点x坐标
     * @param startY 起点y坐标
     * @param endX   终点x坐标
     * @param endY   终点y坐标
     * @param dot    箭头沿轴方向的长度(px)
     * @param height 箭头半宽(px)
     * @return 坐标轴的路径
     */
    private Path obtainALPath(Path path, float startX, float startY, float endX, float endY, float dot, float height) {
        // The arrowhead sides have length sqrt(height² + dot²) and make an angle atan(height /
        // dot) with the axis. For dot 4 and height 3 that is 5 px at about 36.9 degrees.
        final double angle = Math.atan(height / dot);
        final double vecLength = Math.sqrt(height * height + dot * dot);
        final float vecX = endX - startX;
        final float vecY = endY - startY;

        double[] vec1 = MathArithmetic.rotateVec(vecX, vecY, angle, true, vecLength);
        double[] vec2 = MathArithmetic.rotateVec(vecX, vecY, -angle, true, vecLength);

        // Both arrowhead corners are measured back from the end point and truncated to int pixels.
        int x1 = (int) (endX - vec1[0]);
        int y1 = (int) (endY - vec1[1]);
        int x2 = (int) (endX - vec2[0]);
        int y2 = (int) (endY - vec2[1]);

        if (path == null) path = new Path();
        if (!(x1 == 0 && y1 == 0 && x2 == 0 && y2 == 0)) {
            path.moveTo(endX, endY);
            path.lineTo(x1, y1);
            path.lineTo(x2, y2);
            path.close();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
        }
        return path;
    }

    /**
     * 放弃编辑
     *
     * @return true：已放弃编辑 false：当前未进入编辑状态
     */
    public boolean onCancelEditView() {
        if (mIsGeometryEditable) {
            mIsGeometryEditable = false;

            // 移除最后添加的图形
            removePath(mLivePathsList.size() - 1);
            // 清空近期路径集合
            recentPathInfoList.clear();

            postInvalidate();
            return true;
        }
        return false;
    }

    /**
     * 保存编辑图形
     *
     * @return true：保存成功 false：当前未进入编辑状态
     */
    public boolean onSaveEditView() {
        if (mIsGeometryEditable) {
            // The flag is cleared first. The stroke string is built before the shape is appended.
            mIsGeometryEditable = false;
            updateGeometryPathInfo();
            appendGeometryStrokes();

            // 清空近期路径集合
            recentPathInfoList.clear();
            mIsStrokesChanged = true;
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * 保存圆弧图形，并在其前面插入一份副本
     *
     * @return 始终为true
     */
    public boolean onSaveArcGeometry(DrawType type) {
        updateGeometryPathInfo();
        appendGeometryStrokes();
        mIsStrokesChanged = true;

        // 复制当前圆弧
        final int size = mLivePathsList.size();
        // The cast needs the last entry to be an ArcPathInfo. The copy gets its own RectF, so
        // later edits to the original's rect do not change it.
        ArcPathInfo sourceArcPathInfo = (ArcPathInfo) mLivePathsList.get(size - 1);
        ArcPathInfo arcPathInfo = new ArcPathInfo();
        arcPathInfo.drawType = sourceArcPathInfo.drawType;
        arcPathInfo.rectF = new RectF(sourceArcPathInfo.rectF);
        arcPathInfo.startAngle = sourceArcPathInfo.startAngle;
        arcPathInfo.sweepAngle = sourceArcPathInfo.sweepAngle;
        // The copy goes in at size - 1, ahead of the original. The original stays last, so code
        // that reads the last entry still gets the saved arc. The copy gets no pointsList.
        mLivePathsList.add(size - 1, arcPathInfo);

        postInvalidate();

        return true;
    }

    /**
     * 记录图形落笔点
     */
    private void recordGeometryDown() {
        // Arc measurement helpers are allocated fresh on each pen-down of an arc.
        if (isDrawType(DrawType.ARC) || isDrawType(DrawType.ARC2)) {
            mGeometryTempInfo = new ArcPathInfo();
            mPathMeasure = new PathMeasure();
            mArcRectF = new RectF();
            mArcBounds = new RectF();
            mArcStarts = new float[2];
            mArcStops = new float[2];
            mTan = new float[2];
        } else {
            mGeometryTempInfo = new PathInfo();
        }
    }

    /**
     * 记录图形抬笔点
     */
    private void recordGeometryUp() {
        if (this.mGeometryListener != null && this.mGeometryListener.isGeometryInvalid(mDrawType, minX, minY,
                maxX, maxY)) {
            // 无效Geometry
            if (HandWritingViewHelper.DEBUG) XHLog.w(TAG, "invalid Geometry!!!" );
            // An invalid shape keeps no points and does not enter editing mode.
            mGeometryTempInfo.isInvalidate = true;
            mIsGeometryEditable = false;
            return;
        }
        mGeometryTempInfo.color = mGeometryPaint.getColor();
        mGeometryTempInfo.drawType = mDrawType.getCode();

        switch (mDrawType) {
            case ARC:
            case ARC2:
                // 记录圆弧
                if (mGeometryListener != null) {
                    final int dragPointRadius = mGeometryListener.getDragPointRadius();
                    // 处理特殊情况，宽度不低于4倍半径
                    final int maxMinDis = dragPointRadius * 4;
                    final int minDis = maxX - minX;
                    if (minDis < maxMinDis) {
                        final int couple = (maxMinDis - minDis) / 2;
                        minX -= couple;
                        maxX += couple;
                    }
                }
                mGeometryTempInfo.pointsList = recordGeometryArc();
                break;
            case RECTANGLE:
            case CIRCLE:
            case RECTANGLE2:
            case CIRCLE2:
                // 记录矩形/圆形
                mGeometryTempInfo.pointsList = recordGeometryOvalOrRec();
                break;
            case TRAPEZIUM:
                // 记录梯形
                mGeometryTempInfo.pointsList = recordGeometryTrapezium();
                break;
            case TRIANGLE:
                // 记录三角形
                mGeometryTempInfo.pointsList = recordGeometryTriangle();
                break;
            case COORDINATE:
                // 记录坐标系
                mGeometryTempInfo.pointsList = recordGeometryCoordinate();
                break;
            case NUMBER_AXIS:
                // 记录数轴
                mGeometryTempInfo.pointsList = recordGeometryNumberAxis();
                break;
            default:
                break;
        }
        // 记录最大最小范围
        mGeometryTempInfo.left = minX;
        mGeometryTempInfo.top = minY;
        mGeometryTempInfo.right = maxX;
        mGeometryTempInfo.bottom = maxY;

        // With no listener there is no way to edit, so the shape is stored at once.
        if (this.mGeometryListener != null) {
            mIsGeometryEditable = true;
        } else {
            // 不进入编辑状态，直接保存
            mIsGeometryEditable = false;
            appendGeometryStrokes();
        }
    }

    private void appendGeometryStrokes() {
    	if (mGeometryTempInfo == null) return;
    }

    /**
     * 记录三角形
     */
    private List<PointInfo> recordGeometryTriangle() {
        List<PointInfo> pointsList1 = new ArrayList<>(3);
        // A right triangle from the pen-down and pen-up points, with the right angle at (oldX,
        // endY). Corner indices come from matching the current box.
        pointsList1.add(obtainGeometryPoint(oldX, oldY));
        pointsList1.add(obtainGeometryPoint(oldX, endY));
        pointsList1.add(obtainGeometryPoint(endX, endY));
        return pointsList1;
    }

    /**
     * 记录长方形或椭圆形
     */
    private List<PointInfo> recordGeometryOvalOrRec() {
        List<PointInfo> pointsList1 = new ArrayList<>(4);
        // The corner indices 0 to 3 go clockwise from the top left. This is the same order
        // obtainGeometryPoint(x, y) assigns.
        pointsList1.add(obtainGeometryPoint(minX, minY, 0));
        pointsList1.add(obtainGeometryPoint(maxX, minY, 1));
        pointsList1.add(obtainGeometryPoint(maxX, maxY, 2));
        pointsList1.add(obtainGeometryPoint(minX, maxY, 3));
        return pointsList1;
    }

    /**
     * 记录梯形
     */
    private List<PointInfo> recordGeometryTrapezium() {
        List<PointInfo> pointsList1 = new ArrayList<>(4);
        // The top edge is inset a quarter of the width on each side. A width of 100 gives k = 25,
        // so the top is half the bottom length.
        final int k = (maxX - minX) / 4;
        pointsList1.add(obtainGeometryPoint(minX + k, minY, 0));
        pointsList1.add(obtainGeometryPoint(maxX - k, minY, 1));
        pointsList1.add(obtainGeometryPoint(maxX, maxY, 2));
        pointsList1.add(obtainGeometryPoint(minX, maxY, 3));
        return pointsList1;
    }

    /**
     * 记录坐标系
     */
    private List<PointInfo> recordGeometryCoordinate() {
        List<PointInfo> pointsList1 = new ArrayList<>(5);

        // 通过dragRadius处理特殊图形最小值情况
        if (this.mGeometryListener != null) {
            final int dragPointRadius = mGeometryListener.getDragPointRadius();
            // 处理x轴特殊情况，最小值应该不低于按住点半径的2倍
            final int maxMinDisX = dragPointRadius * 2;
            final int minDisX = maxX - minX;
            if (minDisX < maxMinDisX) {
                // 补全x轴两边的间距
                final float f = 1f;
                // f = 1f forces float division so Math.round rounds half up. With radius 20 and
                // width 25, the gap 15 gives 7.5, so 8 per side and a final width of 41.
                final int couple = Math.round((maxMinDisX - minDisX) * f / 2);
                minX -= couple;
                maxX += couple;
            }

            // 处理y轴特殊情况，最小值应该不低于按住点半径的2倍
            final int maxMinDisY = dragPointRadius * 2;
            final int minDisY = maxY - minY;
            if (minDisY < maxMinDisY) {
                // 补全y轴两边的间距
                final float f = 1f;
                final int couple = Math.round((maxMinDisY - minDisY) * f / 2);
                minY -= couple;
                maxY += couple;
            }
        }
        // 横坐标轴为x,纵坐标为y
        final int centerX = (minX + maxX) / 2;
        final int centerY = (minY + maxY) / 2;
        
        pointsList1.add(obtainGeometryPoint(centerX, minY, 0));
        pointsList1.add(obtainGeometryPoint(maxX, centerY, 1));
        pointsList1.add(obtainGeometryPoint(centerX, maxY, 2));
        pointsList1.add(obtainGeometryPoint(minX, centerY, 3));
        // The center point gets index -1, marking it as not a box corner.
        pointsList1.add(obtainGeometryPoint(centerX, centerY, -1));
        return pointsList1;
    }

    /**
     * 记录数轴
     */
    private List<PointInfo> recordGeometryNumberAxis() {
        List<PointInfo> pointsList1 = new ArrayList<>(3);
        // 横坐标轴为x,数轴
        final int centerX = (minX + maxX) / 2;
        final int centerY = (minY + maxY) / 2;
        pointsList1.add(obtainGeometryPoint(maxX, centerY, 1));
        pointsList1.add(obtainGeometryPoint(minX, centerY, 3));
        pointsList1.add(obtainGeometryPoint(centerX, centerY, -1));
        // 纵向范围固定为中心线上下AXIS_OTHER_LENGTH
        minY = centerY - AXIS_OTHER_LENGTH;
        maxY = centerY + AXIS_OTHER_LENGTH;
        return pointsList1;
    }

    /**
     * 记录圆弧
     *
     * @return 四个点(起点、圆弧起点、终点、圆弧终点)，无待编辑图形时为null
     */
    private List<PointInfo> recordGeometryArc() {
        final PathInfo pathInfo = mGeometryTempInfo;
        if (pathInfo == null) {
            return null;
        }
        final ArcPathInfo arcPathInfo = (ArcPathInfo) pathInfo;
        List<PointInfo> pointsList1 = new ArrayList<>(4);
        pointsList1.add(obtainGeometryPoint(arcPathInfo.startX, arcPathInfo.startY, 0));
        pointsList1.add(obtainGeometryPoint(arcPathInfo.arcStartX, arcPathInfo.arcStartY, 1));
        pointsList1.add(obtainGeometryPoint(arcPathInfo.endX, arcPathInfo.endY, 2));
        pointsList1.add(obtainGeometryPoint(arcPathInfo.arcStopX, arcPathInfo.arcStopY, 3));

        return pointsList1;
    }

    /**
     * 把偏移量累计到当前坐标
     */
    private PathInfo updatePathInfo(PathInfo pathInfo, float x, float y) {
        if (pathInfo == null || Utils.isListEmpty(pathInfo.pointsList)) return pathInfo;

        final List<PointInfo> arrayList = pathInfo.pointsList;
        // Each point is moved and then truncated toward zero. An offset below one pixel is lost,
        // for example 10 + 0.9 stays 10.
        for (int ii = 0, size1 = arrayList.size(); ii <= size1 - 1; ii++) {
            PointInfo temp = arrayList.get(ii);
            temp.x = (int) (temp.x + x);
            temp.y = (int) (temp.y + y);
        }
        // 刷新最大最小值
        pathInfo.left = (int) (pathInfo.left + x);
        pathInfo.top = (int) (pathInfo.top + y);
        pathInfo.right = (int) (pathInfo.right + x);
        pathInfo.bottom = (int) (pathInfo.bottom + y);
        // Dropping the cached path makes the shape rebuild from the moved points.
        pathInfo.pathCache = null;
        return pathInfo;
    }

    /**
     * 更新图形最后一个节点，并生成图形的笔画字符串
     */
    private void updateGeometryPathInfo() {
        if (mGeometryTempInfo == null || mGeometryTempInfo.pointsList == null || mGeometryTempInfo.pointsList.size() == 0) {
            return;
        }

        // Only ARC2 puts the temp shape into the list. For other types the last entry is used as
        // it already is.
        if (mDrawType == DrawType.ARC2) {
            // 用新图形替换最后一个节点
            mLivePathsList.set(mLivePathsList.size() - 1, mGeometryTempInfo);
        }
        
        final int size = mLivePathsList.size();
        PathInfo pathInfo = mLivePathsList.get(size - 1);
        // 记录撤销笔记
        recordActionChain(0, pathInfo);
        StringBuilder sb = new StringBuilder();
        // Stroke format is type#color#2.5#x,y;x,y;...#left,top,right,bottom. The width is fixed:
        // 250 * 0.01f prints as 2.5. Points are joined by ';' with no trailing separator.
        sb.append(mGeometryTempInfo.drawType).append("#").append(mGeometryTempInfo.color).append("#").append(250 * 0.01f).append("#");
        final List<PointInfo> arrayList = mGeometryTempInfo.pointsList;
        for (int ii = 0, size1 = arrayList.size(); ii <= size1 - 1; ii++) {
            PointInfo temp = arrayList.get(ii);
            sb.append(toStroke(temp.x)).append(",").append(toStroke(temp.y));
            if (ii != size1 - 1) sb.append(";");
        }
        sb.append("#").append(toStroke(mGeometryTempInfo.left)).append(",").append(toStroke(mGeometryTempInfo.top)).append(",").append(toStroke(mGeometryTempInfo.right)).append(",").append(toStroke(mGeometryTempInfo.bottom));
        mGeometryTempInfo.path = sb.toString();
    }

    /**
     * 获取本地坐标(不经换算)的笔画<br/>
     * <br/>注意使用同步<br/>
     *
     * @return 本地笔画
     */
    public final String getLocalStroke() {
        // Local mode is a shared flag that getStrokes reads through toStroke. Calls that overlap
        // would see each other's mode.
        setLocalMode(true);
        String strokes = getStrokes();
        setLocalMode(false);
        return strokes;
    }

    private int toStroke(float temp) {
        // In local mode the coordinates are only truncated to int, with no conversion.
        return isLocalMode() ? (int) temp : helper.toStroke(temp);
    }

    /**
     * 生成坐标点，位于包围盒角点时记录角点下标，否则为-1
     */
    private PointInfo obtainGeometryPoint(int x, int y) {
        int pointIndex = -1;
        // The checks do not stop at the first match, so the later one wins. For a zero-size box
        // every corner matches and index 3 is kept.
        if (x == minX && y == minY) {
            pointIndex = 0;
        }
        if (x == maxX && y == minY) {
            pointIndex = 1;
        }
        if (x == maxX && y == maxY) {
            pointIndex = 2;
        }
        if (x == minX && y == maxY) {
            pointIndex = 3;
        }
        return obtainGeometryPoint(x, y, pointIndex);
    }

    /**
     * 获取新的坐标点
     */
    private PointInfo obtainGeometryPoint(int x, int y, int index) {
        PointInfo temp = new PointInfo();
        temp.x = x;
        temp.y = y;
        temp.index = index;
        return temp;
    }
}

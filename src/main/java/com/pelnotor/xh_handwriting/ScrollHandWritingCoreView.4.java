package com.pelnotor.xh_handwriting;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.utils.ArcUtils;
import com.pelnotor.xh_handwriting.utils.PaintUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 无限长卷轴的书写view
 */
public class ScrollHandWritingCoreView extends View {
    private static String TAG;

    /**
     * 三角形的高度
     */
    static int DEF_ARROW_HEIGHT;

    /**
     * 坐标轴/线段两边的距离
     */
    static int DEF_OTHER_LENGTH;

    static int AXIS_ARROW_HEIGHT;

    static int AXIS_OTHER_LENGTH;

    // 正在书写中
    private boolean isWriting;

    // 画曲线Path
    private Path mPath;
    // 区域选择Path
    private Path mAreaPath;
    // 画线用的path
    Path linePath;
    // 几何图形绘制用的path
    private Path mGeometryPath;

    // 当前交互模式
    private int mCurActionType;

    private int curPage;//当前页

    // Temp记录
    private PathInfo mGeometryTempInfo;

    private Paint mPaint, mGeometryPaint, mRubberPaint;

    // 几何图形时候用
    private RectF mArcBounds, mArcRectF;
    // 缓存，避免频繁申请
    private float[] mArcStarts, mArcStops, mTan;

    private DashPathEffect mDashPathEffect;

    // 测量路径
    PathMeasure mPathMeasure;

    private List<PathInfo> mLivePathsList;
    private List<PathInfo> recentPathInfoList;

    private Bitmap mRubber, mWritingViewBitmap;
    private boolean mIsRubber;
    private int oldX, oldY;

    private Map<Integer, List<PathInfo>> pageMap;

    int scrollOffsetX;
    int scrollOffsetY;

    /**
     * 保存书写path
     */
    private void savePage() {
        // A curPage of -1 means no page, and nothing is saved. The page's list is created on first
        // use.
        if (curPage != -1) {
            List<PathInfo> pages = pageMap.get(curPage);
            if (null == pages) {
                pages = new ArrayList<>();
                pageMap.put(curPage, pages);
            }

            // Only the newest live path is appended, so call this once per finished path; a second
            // call adds it twice.
            if(mLivePathsList.size()>0) {
                pages.add(mLivePathsList.get(mLivePathsList.size() - 1));
            }
        }
    }

    public void scroll(int oldScrollOffsetX, int oldScrollOffsetY){
        this.scrollOffsetX = oldScrollOffsetX;
        this.scrollOffsetY = oldScrollOffsetY;

        // After a scroll the snapshot bitmap no longer matches the offset. Clearing the writing
        // state and the recent paths forces the next frame to use drawAll.
        setWriting(false);
        recentPathInfoList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything below is drawn in content coordinates shifted by the scroll offset.
        canvas.translate(scrollOffsetX, scrollOffsetY);

        // Each frame starts with no transfer mode on mPaint, whatever was set on it earlier.
        mPaint.setXfermode(null);

        switch (mCurActionType) {
            case 1:
                // 橡皮擦
                onDrawErasure(canvas);
                onDrawWriting(canvas);
                break;
            case 2:
            case 3:
            case 4:
                canvas.drawPath(mAreaPath, PaintUtils.getAreaEdgePaint());

                onDrawWriting(canvas);
                return;
            default:
                onDrawWriting(canvas);
                break;
        }

        // 平移回画布
        canvas.translate(-scrollOffsetX, -scrollOffsetY);
    }

    private void onDrawWriting(Canvas canvas) {
        if (mWritingViewBitmap != null && isWriting && recentPathInfoList.size()>0) {
            //画板使用
            canvas.drawBitmap(mWritingViewBitmap, -scrollOffsetX, -scrollOffsetY, mPaint);

            for (int i = 0; i < recentPathInfoList.size(); i++) {
                drawOne(canvas, recentPathInfoList, i);
            }
        } else {
            drawAll(canvas);
        }
    }

    /**
     * 橡皮擦
     */
    private void onDrawErasure(Canvas canvas) {
        if (oldX != -1 && mIsRubber) {
            // Centres the eraser bitmap on the last touch point. E.g. a 40x40 bitmap at (100,100)
            // is drawn from (80,80). An oldX of -1 means there is no position to show.
            canvas.drawBitmap(mRubber, oldX - (mRubber.getWidth() >> 1), oldY - (mRubber.getHeight() >> 1), mRubberPaint);
        }
    }

    private void drawAll(Canvas canvas) {
        long t = System.currentTimeMillis();
        for (int i = 0; i < mLivePathsList.size(); i++) {
            drawOne(canvas, mLivePathsList, i);
        }
        if (HandWritingViewHelper.DEBUG)
            Log.v("chf", "笔迹点数 " + getPointCount(mLivePathsList) + ", cost " + (System.currentTimeMillis() - t) + "ms");
    }

    /**
     * 画一条线，每条线一次执行
     * @param startX x方向的偏移
     * @param startY y方向的偏移
     */
    private void drawOne(Canvas canvas, List<PathInfo> pathInfoList, int index, float startX, float startY) {
        PathInfo pathInfo = pathInfoList.get(index);

        DrawType type = DrawType.toDrawType(pathInfo.drawType);
        switchDrawTypeInner(type);

        // Arcs skip the point-count check and the culling, because obtainSimpleArcPath checks its
        // own point count.
        if (type != DrawType.ARC && type != DrawType.ARC2) {
            // 空时候，不画任何东西
            if (pathInfo.pointsList == null || pathInfo.pointsList.size() <= 1) {
                return;
            }

            // 不在屏幕内的不绘制
            if ((type == DrawType.CURVE || type == DrawType.DASH) && (pathInfo.bottom < -scrollOffsetY || pathInfo.top > -scrollOffsetY + getHeight())) {
                return;
            }
        }

        // All geometry types use the first two points as start and end. Arc paths with fewer than
        // two points keep the zeros.
        int startPointX = 0, startPointY = 0, endPointX = 0, endPointY = 0;
        if (pathInfo.pointsList != null && pathInfo.pointsList.size() > 1) {
            PointInfo prePoint = pathInfo.pointsList.get(0);
            PointInfo curPoint = pathInfo.pointsList.get(1);
            startPointX = prePoint.x;
            startPointY = prePoint.y;
            endPointX = curPoint.x;
            endPointY = curPoint.y;
        }

        if (startX != 0 || startY != 0) {
            startPointX += startX;
            startPointY += startY;
            endPointX += startX;
            endPointY += startY;

            //清除缓存
            pathInfo.pathCache = null;
        }

        mPath.reset();
        // Geometry types take only their colour here; pen size is applied to mPaint alone.
        if (isGeometryType(type)) {
            mGeometryPaint.setColor(pathInfo.color);
        } else {
            mPaint.setColor(pathInfo.color);
            mPaint.setStrokeWidth(pathInfo.penSize);
        }

        switch (type) {
            case DASH:
            case CURVE:
                // The cache is skipped for the last path in the list, because that path may still
                // be growing while it is written.
                if (pathInfo.pathCache != null && index != pathInfoList.size() - 1) {
                    //读取path缓存
                    canvas.drawPath(pathInfo.pathCache, mPaint);
                } else {
                    // 开始点
                    mPath.moveTo(startPointX, startPointY);
                    for (int i = 1; i < pathInfo.pointsList.size(); i++) {
                        PointInfo prePoint = pathInfo.pointsList.get(i - 1);
                        PointInfo curPoint = pathInfo.pointsList.get(i);
                        // Each point becomes a quad control point ending at the midpoint to the
                        // next point, which smooths the stroke. E.g. points (0,0),(10,0),(20,10)
                        // end at (5,0) and then (15,5). The stroke stops at the last midpoint, not
                        // at the last point.
                        mPath.quadTo(prePoint.x + startX, prePoint.y + startY,
                                (prePoint.x + curPoint.x + 2 * startX) / 2, (prePoint.y + curPoint.y + 2 * startY) / 2);
                    }
                    canvas.drawPath(mPath, mPaint);
                }
                break;
            case LINE:
            case DASH_LINE:
                drawLine(canvas, mPaint, startPointX, startPointY, endPointX, endPointY);
                break;
            case RECTANGLE:
                // 矩形
                drawRectangle(canvas, startPointX, startPointY, endPointX, endPointY);
                break;
            case CIRCLE:
                // 圆(不包含)
                drawCircle(canvas, startPointX, startPointY, endPointX, endPointY);
                break;
            case CIRCLE_INCLUDE:
                // 圆(包含圆心)
                drawCircleInclusiveCenter(canvas, startPointX, startPointY, endPointX, endPointY);
                break;
            case OVAL:
                // 椭圆
                drawOval(canvas, startPointX, startPointY, endPointX, endPointY);
                break;
            case ARROW_LINE:
                //缓存一下
                if (pathInfo.pathCache != null && index != pathInfoList.size() - 1) {
                    //读取path缓存
                    canvas.drawPath(pathInfo.pathCache, mPaint);
                } else {
                    drawAL(canvas, startPointX, startPointY, endPointX, endPointY);
                }
                break;
            case NUMBER_AXIS:
                drawNumberAxis(canvas, startPointX, startPointY, endPointX, endPointY);
                break;
            case COORDINATE_AXIS:
                //一定会画3个点
                drawCoordinate(canvas, pathInfo, startX, startY);
                break;
            case TRAPEZIUM:
                //一定会画4个点
                drawTrapezium(canvas, pathInfo, startX, startY);
                break;
            case TRIANGLE:
                drawTriangle(canvas, pathInfo, startX, startY);
                break;
            case ARC:
                // While writing or editing, the newest arc is drawn from its live sweepAngle so it
                // can still be adjusted. Every other arc is rebuilt from its four stored points. A
                // newest item that is not an ArcPathInfo draws nothing.
                if ((isWriting || isGeometryEditable()) && index == pathInfoList.size() - 1) {
                    // 上次的几何图形， 需要复原后可编辑
                    if (pathInfo instanceof ArcPathInfo) {
                        ArcPathInfo pathInfoEx = (ArcPathInfo) pathInfo;
                        drawArc(canvas, startPointX, startPointY, endPointX, endPointY, pathInfoEx.sweepAngle);
                    }
                } else {
                    // 由点数据还原弧
                    ArcPathInfo pathInfoEx = obtainSimpleArcPath(pathInfo);
                    // Arc data needs exactly four points; anything else is skipped.
                    if (pathInfoEx == null) {
                        return;
                    }
                    PaintUtils.getPathPaint(null, Paint.Style.STROKE, pathInfo.color);
                    drawArc(canvas, pathInfoEx, startX, startY);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 画一条线，每条线一次执行
     */
    private void drawOne(Canvas canvas, List<PathInfo> pathInfoList, int index) {
        drawOne(canvas, pathInfoList, index, 0, 0);
    }

    private void drawLine(Canvas canvas, Paint paint, float startPointX, float startPointY, float endPointX, float endPointY) {
        // The path is rebuilt before the null check, so linePath holds the segment even when there
        // is no canvas.
        linePath.reset();
        linePath.moveTo(startPointX, startPointY);
        linePath.lineTo(endPointX, endPointY);
        linePath.close();

        if (canvas == null) return;

        canvas.drawPath(linePath, paint);
    }

    /**
     * 箭头线段
     */
    private Path drawAL(Canvas canvas, float startPointX, float startPointY, float endPointX, float endPointY) {
        Path path = obtainALPath(null, startPointX, startPointY, endPointX, endPointY, DEF_ARROW_HEIGHT, DEF_OTHER_LENGTH);
        canvas.drawPath(path, mPaint);
        return path;
    }

    /**
     * 三角形
     */
    private void drawTriangle(Canvas canvas, PathInfo pathInfo, float startX, float startY) {
        // Corners are read from indices 2 to 4, so at least five points are required.
        if (pathInfo.pointsList.size() < 5) {
            LogUtils.e("chf", "数据异常 " + pathInfo.pointsList.size());
            return;
        }
        initGeometryPath();

        mGeometryPath.moveTo(pathInfo.pointsList.get(2).x + startX, pathInfo.pointsList.get(2).y + startY);
        mGeometryPath.lineTo(pathInfo.pointsList.get(3).x + startX, pathInfo.pointsList.get(3).y + startY);
        mGeometryPath.lineTo(pathInfo.pointsList.get(4).x + startX, pathInfo.pointsList.get(4).y + startY);
        mGeometryPath.close();   // 闭环连线
        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 正方形/矩形
     */
    private void drawRectangle(Canvas canvas, int startX, int startY, int endX, int endY) {
        initGeometryPath();

        // The corners are normalised with min and max, so a drag in any direction gives the same
        // rectangle.
        RectF rectF = new RectF(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY));
        mGeometryPath.addRect(rectF, Path.Direction.CW);
        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 梯形
     */
    private void drawTrapezium(Canvas canvas, PathInfo pathInfo, float startX, float startY) {
        initGeometryPath();

        List<PointInfo> points = pathInfo.pointsList;

        // Corners are read from indices 2 to 5, so at least six points are required.
        if (pathInfo.pointsList.size() < 6) {
            LogUtils.e("chf", "数据异常 " + pathInfo.pointsList.size());
            return;
        }

        mGeometryPath.moveTo(points.get(2).x + startX, points.get(2).y + startY);
        mGeometryPath.lineTo(points.get(3).x + startX, points.get(3).y + startY);
        mGeometryPath.lineTo(points.get(4).x + startX, points.get(4).y + startY);
        mGeometryPath.lineTo(points.get(5).x + startX, points.get(5).y + startY);
        mGeometryPath.close();   // 闭环连线
        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 橢圓形
     */
    private void drawOval(Canvas canvas, int startX, int startY, int endX, int endY) {
        initGeometryPath();

        // 每次计算
        RectF rectF = new RectF(startX, startY, endX, endY);
        mGeometryPath.addOval(rectF, Path.Direction.CW);

        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 圆（包含中心）
     */
    private void drawCircleInclusiveCenter(Canvas canvas, int startX, int startY, int endX, int endY) {
        initGeometryPath();

        RectF rectF = new RectF(startX, startY, endX, endY);
        mGeometryPath.addOval(rectF, Path.Direction.CW);
        // A radius-1 circle marks the centre. Integer division is used, e.g. (0,0)-(100,60) gives
        // (50,30).
        mGeometryPath.addCircle((startX + endX) / 2, (startY + endY) / 2, 1, Path.Direction.CW);

        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 圆（不包含）
     */
    private void drawCircle(Canvas canvas, int startX, int startY, int endX, int endY) {
        initGeometryPath();

        RectF rectF = new RectF(startX, startY, endX, endY);
        mGeometryPath.addOval(rectF, Path.Direction.CW);
        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    private void drawCircle(Canvas canvas, PathInfo pathInfo) {
        initGeometryPath();

        // 每次计算
        RectF rectF = new RectF(pathInfo.left,  pathInfo.top, pathInfo.right, pathInfo.bottom);
        mGeometryPath.addOval(rectF, Path.Direction.CW);
        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 画一条坐标轴，每条坐标轴一次执行
     */
    private void drawCoordinate(Canvas canvas, PathInfo pathInfo, float startX, float startY) {
        if (pathInfo.pointsList.size() < 3) {
            LogUtils.e("chf", "数据异常 " + pathInfo.pointsList.size());
            return;
        }

        initGeometryPath();

        PointInfo prePoint = pathInfo.pointsList.get(0);
        PointInfo curPoint = pathInfo.pointsList.get(1);
        PointInfo thirdPoint = pathInfo.pointsList.get(2);
        int preX = prePoint.x;
        int preY = prePoint.y;
        int curX = curPoint.x;
        int curY = curPoint.y;
        int thirdX = thirdPoint.x;
        int thirdY = thirdPoint.y;
        // Only the first two points are normalised into a box; the third point is passed through
        // unchanged.
        int minX = Math.min(preX, curX);
        int maxX = Math.max(preX, curX);
        int minY = Math.min(preY, curY);
        int maxY = Math.max(preY, curY);
        obtainCoordinatePath(mGeometryPath, minX + startX, minY + startY, maxX + startX, maxY + startY, thirdX + startX, thirdY + startY,
                AXIS_ARROW_HEIGHT, AXIS_OTHER_LENGTH);
        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 画一条数轴，每条数轴一次执行
     */
    private void drawNumberAxis(Canvas canvas, int startX, int startY, int endX, int endY) {
        initGeometryPath();

        int minX = Math.min(startX, endX);
        int maxX = Math.max(startX, endX);
        int minY = Math.min(startY, endY);
        int maxY = Math.max(startY, endY);
        // The axis sits on the vertical midpoint. E.g. (10,40)-(110,20) spans x 10..110 and is
        // placed at y 30, with 60 passed as the centre x.
        obtainNumberAxisPath(mGeometryPath, minX, maxX, (minX + maxX) / 2, (minY + maxY) / 2,
                AXIS_ARROW_HEIGHT, AXIS_OTHER_LENGTH);
        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 书写模式，临时绘制弧度
     */
    private void drawArc(Canvas canvas, int startX, int startY, int endX, int endY, float sweepAngle) {
        canvas.save();

        initGeometryPath();

        int offsetX = endX - startX;
        int offsetY = endY - startY;
        float degree = ArcUtils.getArcDegree(offsetX, offsetY);
        // 半径
        int radius = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY);

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "半径radius : " + radius + ", 角度degree : " + degree);
        }

        // 开始角度
        double startRadian = degree;

        // bounds
        mArcRectF.set(startX - radius, startY - radius, startX + radius, startY + radius);

        // Centres the arc on the drag direction. E.g. degree 90 with sweepAngle 60 gives
        // startAngle 60, so the arc spans 60 to 120.
        float startAngle = (float) startRadian - (sweepAngle / 2f);

        mGeometryPath.addArc(mArcRectF, startAngle, sweepAngle);
        canvas.drawPath(mGeometryPath, mGeometryPaint);

        // 画圆心
        ArcUtils.drawArcCenter(canvas, startX, startY, mGeometryPaint);

        // 画圆心到圆弧的直线
        ArcUtils.drawArcRadiusDashLine(canvas, startX, startY, endX, endY, mDashPathEffect, mGeometryPaint);

        //使用pathmeasure获取初始、终点
        mPathMeasure.setPath(mGeometryPath, false);
        float length = mPathMeasure.getLength();
        // The arc's end points are taken at path distance 0 and at its full length, then truncated
        // to int below.
        mPathMeasure.getPosTan(0f, mArcStarts, mTan);
        mPathMeasure.getPosTan(length, mArcStops, mTan);

        float arcStartX = mArcStarts[0];
        float arcStartY = mArcStarts[1];

        float arcStopX = mArcStops[0];
        float arcStopY = mArcStops[1];

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "arc starts : [" + arcStartX + "," + arcStartY + "]; stops : [" + arcStopX + "," + arcStopY + "]");
        }

        //缓存arc start & stop
        ArcPathInfo infoTrue = (ArcPathInfo) mGeometryTempInfo;
        infoTrue.degree = degree;
        infoTrue.startAngle = startAngle;
        infoTrue.sweepAngle = sweepAngle;
        // path
        infoTrue.arcStartX = (int) arcStartX;
        infoTrue.arcStartY = (int) arcStartY;
        infoTrue.arcStopX = (int) arcStopX;
        infoTrue.arcStopY = (int) arcStopY;
        // This is the reused mArcRectF, not a copy, so both infos always reflect the bounds of the
        // latest drawArc call.
        infoTrue.rectF = mArcRectF;

        // 起始点和终点
        infoTrue.startX = startX;
        infoTrue.startY = startY;
        infoTrue.endX = endX;
        infoTrue.endY = endY;

        //记录信息
        ArcPathInfo tempInfo = (ArcPathInfo) mLivePathsList.get(mLivePathsList.size() - 1);
        tempInfo.rectF = mArcRectF;
        tempInfo.startAngle = startAngle;
        tempInfo.sweepAngle = sweepAngle;

        //校准范围
        mGeometryPath.computeBounds(mArcBounds, true);
        updateRange2((int)mArcBounds.left, (int)mArcBounds.top, (int)mArcBounds.right, (int)mArcBounds.bottom);

        canvas.restore();
    }


    /**
     * 保存最后一个角度
     */
    public void updateArcInfo(ArcPathInfo arcInfo) {
        //记录信息
        ArcPathInfo tempInfo = (ArcPathInfo) mLivePathsList.get(mLivePathsList.size() - 1);
        //更新point信息
        tempInfo.pointsList.get(0).x = arcInfo.startX;
        tempInfo.pointsList.get(0).y = arcInfo.startY;
        tempInfo.pointsList.get(1).x = arcInfo.endX;
        tempInfo.pointsList.get(1).y = arcInfo.endY;

        tempInfo.startAngle = arcInfo.startAngle;
        tempInfo.sweepAngle = arcInfo.sweepAngle;

        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    /**
     * 画一个线条弧度
     */
    private void drawArc(Canvas canvas, ArcPathInfo pathInfo, float startX, float startY) {
        initGeometryPath();

        if (canvas == null)
            return;
        RectF rectF = pathInfo.rectF;
        if (startX != 0 || startY != 0) {
            // This shifts pathInfo.rectF in place; obtainSimpleArcPath supplies a new RectF for
            // every draw.
            rectF.offset(startX, startY);
        }
        // Draws into mPath, which drawOne has reset, using the geometry paint.
        mPath.addArc(rectF, pathInfo.startAngle, pathInfo.sweepAngle);
        canvas.drawPath(mPath, mGeometryPaint);
    }

    /**
     * 计算扫荡角度
     */
    private ArcPathInfo obtainSimpleArcPath(PathInfo info) {
        ArcPathInfo arcPathInfo = null;
        // 由四个点计算弧度
        if (info.pointsList == null || info.pointsList.size() != 4) {
            return arcPathInfo;
        }

        // Point layout: 0 is the centre, 1 sets the radius and start angle, 2 is the shown end,
        // and 3 sets the sweep.
        PointInfo start = info.pointsList.get(0);// 圆心
        PointInfo optional1 = info.pointsList.get(1);// 用于确认半径和起始角度
        PointInfo end = info.pointsList.get(2);// 显示的结束点
        PointInfo optional2 = info.pointsList.get(3);// 用于确认扫射弧度

        int offsetX = optional1.x - start.x;
        int offsetY = optional1.y - start.y;
        // 角度
        float degree = ArcUtils.getArcDegree(offsetX, offsetY);
        float optional2Degree = ArcUtils.getArcDegree(start.x, start.y, optional2.x, optional2.y);

        // 半径
        int radius = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY);

        arcPathInfo = new ArcPathInfo();
        arcPathInfo.startX = start.x;
        arcPathInfo.startY = start.y;
        arcPathInfo.endX = end.x;
        arcPathInfo.endY = end.y;
        arcPathInfo.arcStartX = optional1.x;
        arcPathInfo.arcStartY = optional1.y;
        arcPathInfo.arcStopX = optional2.x;
        arcPathInfo.arcStopY = optional2.y;

        arcPathInfo.startAngle = degree;
        // Sweep runs from the start angle to the fourth point's angle and is kept positive by
        // adding 360. E.g. degree 300 and optional2Degree 30 give -270 + 360 = 90. Equal angles
        // give 360, a full circle.
        arcPathInfo.sweepAngle = optional2Degree - degree > 0 ? optional2Degree - degree : optional2Degree - degree + 360;
        arcPathInfo.rectF = new RectF(start.x - radius, start.y - radius, start.x + radius, start.y + radius);

        arcPathInfo.drawType = info.drawType;
        arcPathInfo.color = info.color;
        arcPathInfo.path = info.path;
        arcPathInfo.pointsList = info.pointsList;
        arcPathInfo.left = info.left;
        arcPathInfo.top = info.top;
        arcPathInfo.right = info.right;
        arcPathInfo.bottom = info.bottom;

        return arcPathInfo;
    }
}

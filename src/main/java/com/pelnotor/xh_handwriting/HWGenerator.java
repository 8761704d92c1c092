/*
 * Parses a serialized handwriting string into an HWInfo and draws each stroke onto a
 * HandWritingCanvas as soon as it is parsed. generateHWInfo cuts the string into a header and a
 * path section. The header sets the strokes density and the static size threshold, then the sizes,
 * and builds the canvas when a valid range is present. Each '='-separated path piece longer than
 * one character is decoded into a PathInfo, drawn through drawPathInfo by its draw type, and
 * appended to the HWInfo's path list. The size threshold and the dash effect are static state
 * shared by every call.
 */
package com.pelnotor.xh_handwriting;

import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.util.DensityUtil;
import com.pelnotor.xh_handwriting.inner.ArcPathInfo;
import com.pelnotor.xh_handwriting.inner.PathInfo;
import com.pelnotor.xh_handwriting.inner.PointInfo;
import com.pelnotor.xh_handwriting.inner.SplitCallback;
import com.pelnotor.xh_handwriting.inner.StrokeTools;
import com.pelnotor.xh_handwriting.math.MathArithmetic;
import com.pelnotor.xh_handwriting.utils.ArcUtils;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;
import com.pelnotor.xh_handwriting.utils.HWLogUtils;
import com.pelnotor.xh_handwriting.utils.HandWritingCacheUtils;
import com.pelnotor.xh_handwriting.utils.PaintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔迹生成器
 * <br>根据笔迹字符串生成笔迹绘制信息。
 */
public class HWGenerator {

    private static final String TAG = HWGenerator.class.getSimpleName();

    /**
     * 曲线压感笔迹粗细尺寸动态计算阈值
     */
    private static float mPaintSizeThreshold = DensityUtil.dp2px(2f);
    /**
     * 曲线压感笔迹默认粗细尺寸,压感值小于等于0时采用
     */
    private static float mDefPaintSize = DensityUtil.dp2px(2f);

    /**
     * 根据笔迹字符串生成{@link HWInfo}
     *
     * @param mStrokes 笔迹字符串
     */
    public static HWInfo generateHWInfo(String mStrokes) {
        // Delegates with onlyUseStrokesH false, so without a target height the canvas takes the
        // recorded full height.
        return generateHWInfo(mStrokes, false);
    }

    /**
     * 根据笔迹字符串生成{@link HWInfo}
     *
     * @param mStrokes         笔迹字符串
     * @param onlyUseStrokesH  是否仅使用笔迹高度
     */
    public static HWInfo generateHWInfo(String mStrokes, boolean onlyUseStrokesH) {
        // Passes -1 as the target height, which restoreStrokesRange treats as absent because only
        // values above 0 override the canvas height.
        return generateHWInfo(mStrokes, -1, onlyUseStrokesH);
    }

    /**
     * 根据笔迹字符串生成{@link HWInfo}
     *
     * @param mStrokes        笔迹字符串
     * @param targetHeight    目标高度,大于0时作为画布高度（单位/px）
     * @param onlyUseStrokesH 是否仅使用笔迹高度
     */
    public static HWInfo generateHWInfo(String mStrokes, int targetHeight, boolean onlyUseStrokesH) {
        // Empty or malformed input returns this blank HWInfo, with neither target height nor
        // strokes string set.
        HWInfo hwInfo = new HWInfo();
        if (TextUtils.isEmpty(mStrokes)) return hwInfo;

        // The cut between header and path data is searched between the last '@' and the first '#'.
        // The string is rejected unless both exist and the last '@' comes before the first '#'.
        int mMinIndex = mStrokes.lastIndexOf("@");
        int mMaxIndex = mStrokes.indexOf("#");
        if (mMinIndex == -1 || mMaxIndex == -1 || mMinIndex >= mMaxIndex)
            return hwInfo;

        hwInfo.setTargetHeight(targetHeight);

        // When an '=' lies between those two markers, the header ends at the first '=' in the
        // whole string instead. Otherwise it ends at the last '@', and everything after the chosen
        // index is parsed as path data.
        if (mStrokes.substring(mMinIndex + 1, mMaxIndex).contains("="))
            mMinIndex = mStrokes.indexOf("=");

        // The header must be restored first: it sets the strokes density on the helper that later
        // converts coordinates, and it creates the canvas the paths are drawn on.
        if (mMinIndex != -1) {
            restoreStrokesHeader(mStrokes.substring(0, mMinIndex), onlyUseStrokesH, hwInfo);
            restoreStrokesPoints(mStrokes.substring(mMinIndex + 1), hwInfo);
        }

        // The raw input is stored only on this path, after both sections were handed to their
        // parsers.
        hwInfo.setStrokes(mStrokes);
        return hwInfo;
    }

    /**
     * 恢复笔迹字符串头部信息,并且
     * 填充宽高、笔迹宽高与画布至{@link HWInfo}中
     *
     * @param headerInfo      笔迹字符串头部信息
     * @param onlyUseStrokesH 是否仅使用笔迹高度
     * @param hwInfo          返回笔迹重映射信息
     */
    private static void restoreStrokesHeader(String headerInfo, boolean onlyUseStrokesH, HWInfo hwInfo) {
        // Piece 0 is the range text and piece 1 the attribute text, and this relies on pieces
        // arriving in index order. The range is held in the callback until piece 1, so
        // restoreStrokesAttrs sets the strokes density before restoreStrokesRange converts the
        // four range values. If there is no piece 1, no size is set and no canvas is created.
        StrokeTools.splitString(headerInfo, "&", new SplitCallback() {
            /**
             * 笔迹字符串范围信息
             */
            private String mStrokeRange;

            @Override
            public void onSplit(int index, String split) {
                switch (index) {
                    case 0:
                        mStrokeRange = split;
                        break;
                    case 1:
                        restoreStrokesAttrs(split, hwInfo);
                        restoreStrokesRange(mStrokeRange, onlyUseStrokesH, hwInfo);
                        break;
                }
            }
        });
    }

    /**
     * 笔迹属性恢复<br>
     * 更新{@link #mPaintSizeThreshold}与笔迹密度属性
     */
    private static void restoreStrokesAttrs(String strokesAttrs, HWInfo hwInfo) {
        // Piece 0 is only logged in debug builds, piece 1 is a raw size threshold and piece 2 the
        // strokes density. The threshold is held until the density is set, so it is converted with
        // that density. A value of -1, which is also the default passed to toFloat, marks it as
        // missing and leaves the static threshold unchanged.
        StrokeTools.splitString(strokesAttrs, "@", new SplitCallback() {
            /**
             * 曲线压感笔迹粗细尺寸动态计算阈值
             */
            float strokesPaintSizeThreshold = -1;

            @Override
            public void onSplit(int index, String split) {
                switch (index) {
                    case 0:
                        if (HandWritingViewHelper.DEBUG)
                            HWLogUtils.i(TAG, "STROKE_VERSION >>> " + split);
                        break;
                    case 1:
                        strokesPaintSizeThreshold = HandWritingCacheUtils.toFloat(split, -1f);
                        break;
                    case 2:
                        ConfigureHelper configureHelper = hwInfo.getHelper();
                        configureHelper.setStrokesDensity(HandWritingCacheUtils.toFloat(split));
                        if (strokesPaintSizeThreshold != -1) {
                            // This writes the shared static threshold, so a value read from one
                            // string stays in effect for later strings and for every path without
                            // its own threshold.
                            mPaintSizeThreshold = configureHelper.toLocalFloat(strokesPaintSizeThreshold);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 恢复笔迹字符串路径信息,并且
     * 填充路径列表至{@link HWInfo}中,画布存在时绘制各路径
     *
     * @param pathInfo 笔迹字符串路径信息
     * @param hwInfo   返回笔迹重映射信息
     */
    private static void restoreStrokesPoints(String pathInfo, final HWInfo hwInfo) {
        long startTime = System.currentTimeMillis();

        List<PathInfo> pathInfoList = new ArrayList<>();
        // The list is attached to hwInfo before any path is parsed, so paths are added to it in
        // place in text order.
        hwInfo.setPathsList(pathInfoList);
        StrokeTools.splitString(pathInfo, "=", new SplitCallback() {
            @Override
            public void onSplit(int index, String split) {
                // Empty or one-character pieces, such as the text between two adjacent '=' marks,
                // are skipped and add no PathInfo.
                if (split.length() <= 1) return;

                PathInfo pathInfo = new PathInfo();
                // eventPointInfo appends to this list, so it must exist before eventPathInfo runs.
                pathInfo.pointsList = new ArrayList<>();
                eventPathInfo(split, pathInfo, hwInfo);
                pathInfo.path = split;

                // A paint is fetched for each path. The draw methods then set its style, color,
                // dash effect and width for this path only.
                Paint pathPaint = PaintUtils.getNewPathPaint();
                HandWritingCanvas handWritingCanvas = hwInfo.getHandWritingCanvas();
                // The canvas exists only when the header carried a valid range; without it the
                // path is still parsed and listed but not drawn. Paths are drawn at offset 0,0,
                // that is, in their converted local coordinates.
                if (handWritingCanvas != null) {
                    drawPathInfo(hwInfo, pathInfo, pathPaint, 0, 0);
                } else {
                    HWLogUtils.e(TAG, "hwInfo.getHandWritingCanvas() == NULL！");
                }

                pathInfoList.add(pathInfo);
            }
        });
        // The elapsed parse-and-draw time is only logged when debug is on.
        long endTime = System.currentTimeMillis();
        if (HandWritingViewHelper.DEBUG)
            HWLogUtils.i(TAG, "restoreStrokesPoints()方法总耗时 : [" + (endTime - startTime) + "ms]");
    }

    /**
     * 恢复笔迹字符串范围信息,并且
     * 填充宽、高、笔迹宽、笔迹高与画布
     * 至{@link HWInfo}中
     *
     * @param strokesRange    笔迹字符串范围信息
     * @param onlyUseStrokesH 是否仅使用笔迹高度
     * @param hwInfo          返回笔迹重映射信息
     */
    private static void restoreStrokesRange(String strokesRange, boolean onlyUseStrokesH, HWInfo hwInfo) {
        // A missing range leaves width, height and canvas unset, so later paths are parsed but not
        // drawn.
        if (TextUtils.isEmpty(strokesRange)) {
            HWLogUtils.e(TAG, "strokesRange == NULL！");
            return;
        }

        // Exactly four comma-separated values are required: width, height, stroke width and stroke
        // height, in that order; any other count is logged and ignored.
        final String[] ranges = strokesRange.split(",");
        if (ranges.length != 4) {
            HWLogUtils.e(TAG, "ranges.length != 4！");
            return;
        }

        ConfigureHelper configureHelper = hwInfo.getHelper();
        // Each value is converted by the helper, which already carries the strokes density from
        // restoreStrokesAttrs, and is then truncated to int.
        int width = (int) configureHelper.toLocalFloat(HandWritingCacheUtils.toFloat(ranges[0]));
        int height = (int) configureHelper.toLocalFloat(HandWritingCacheUtils.toFloat(ranges[1]));
        int strokesWidth = (int) configureHelper.toLocalFloat(HandWritingCacheUtils.toFloat(ranges[2]));
        // DEF_OTHER_LENGTH is added to the stroke height after conversion, so it also enlarges the
        // canvas when onlyUseStrokesH decides the height.
        int strokesHeight = (int) configureHelper.toLocalFloat(HandWritingCacheUtils.toFloat(ranges[3])) + HandWritingCoreView.DEF_OTHER_LENGTH;
        hwInfo.setWidth(width);
        hwInfo.setHeight(height);
        hwInfo.setStrokeWidth(strokesWidth);
        hwInfo.setStrokeHeight(strokesHeight);

        // Canvas height priority is: a target height above 0, else the stroke height when
        // onlyUseStrokesH, else the recorded height. For example, target -1, onlyUseStrokesH true
        // and stroke height 300 give 300. The width is always the recorded width.
        int canvasHeight = hwInfo.getTargetHeight() > 0 ? hwInfo.getTargetHeight() : onlyUseStrokesH ? strokesHeight : height;
        hwInfo.setHandWritingCanvas(new HandWritingCanvas(width, canvasHeight));
        HWLogUtils.d(TAG, "[width=" + width + ", height=" + height + ", strokeWidth=" + strokesWidth + ", strokeHeight=" + strokesHeight + "]");
    }

    /**
     * 恢复{@link PathInfo}路径属性信息<br>
     * 对其中{@link PathInfo#pointsList}也进行恢复
     *
     * @param pathStr  路径字符串
     * @param pathInfo 返回路径属性信息
     * @param hwInfo   笔迹重映射信息
     */
    private static void eventPathInfo(String pathStr, final PathInfo pathInfo, final HWInfo hwInfo) {
        // Fields are '#'-separated: 0 draw type, 1 color, 2 the ';'-separated points, 3 the bounds
        // as left,top,right,bottom, and 4 a per-path size threshold. Bounds and threshold are
        // converted to local units, while type and color are parsed as plain ints. A missing field
        // leaves that PathInfo member untouched.
        final ConfigureHelper helper = hwInfo.getHelper();
        StrokeTools.splitString(pathStr, "#", new SplitCallback() {
            @Override
            public void onSplit(int index, String split) {
                switch (index) {
                    case 0:
                        pathInfo.drawType = HandWritingCacheUtils.cachedToInt(split);
                        break;
                    case 1:
                        pathInfo.color = HandWritingCacheUtils.cachedToInt(split);
                        break;
                    case 2:
                        StrokeTools.splitString(split, ";", new SplitCallback() {
                            @Override
                            public void onSplit(int index, String split) {
                                eventPointInfo(pathInfo, split, hwInfo);
                            }
                        });
                        break;
                    case 3:
                        StrokeTools.splitString(split, ",", new SplitCallback() {
                            @Override
                            public void onSplit(int index, String split) {
                                // Each bound piece is converted before the index switch; pieces
                                // past the fourth are converted and then dropped.
                                int next = helper.toLocal(HandWritingCacheUtils.toFloat(split));
                                switch (index) {
                                    case 0:
                                        pathInfo.left = next;
                                        break;
                                    case 1:
                                        pathInfo.top = next;
                                        break;
                                    case 2:
                                        pathInfo.right = next;
                                        break;
                                    case 3:
                                        pathInfo.bottom = next;
                                        break;
                                }
                            }
                        });
                        break;
                    case 4:
                        // A converted value of 0 is read by getPaintSizeThreshold as no per-path
                        // threshold, which falls back to the static one.
                        pathInfo.paintSizeThreshold = helper.toLocalFloat(HandWritingCacheUtils.toFloat(split));
                        break;
                }
            }
        });
    }

    /**
     * 恢复{@link PointInfo}点属性信息<br>
     * 并且将其添加至{@link PathInfo#pointsList}
     *
     * @param pathInfo  笔迹属性
     * @param pointInfo 点属性字符串
     * @param hwInfo    笔迹重映射信息
     */
    private static void eventPointInfo(final PathInfo pathInfo, String pointInfo, final HWInfo hwInfo) {
        // Each point text is x,y,pressure. x and y are converted to local units, while pressure
        // stays raw because initCurveOrDashPaintSize multiplies it by the already converted
        // threshold. Pieces after the third are ignored.
        final PointInfo pInfo = new PointInfo();
        final ConfigureHelper helper = hwInfo.getHelper();
        StrokeTools.splitString(pointInfo, ",", new SplitCallback() {
            @Override
            public void onSplit(int index, String split) {
                switch (index) {
                    case 0:
                        pInfo.x = helper.toLocal(HandWritingCacheUtils.toFloat(split));
                        break;
                    case 1:
                        pInfo.y = helper.toLocal(HandWritingCacheUtils.toFloat(split));
                        break;
                    case 2:
                        pInfo.pressure = HandWritingCacheUtils.cachedToFloat(split);
                        break;
                }
            }
        });
        // The point is added even when some of its fields were missing, so the list order always
        // matches the text order.
        pathInfo.pointsList.add(pInfo);
    }

    /**
     * 绘制笔迹路径
     *
     * @param hwInfo        笔迹重映射信息
     * @param pathInfo      路径属性信息
     * @param mPathPaint    路径画笔
     * @param mOffsetX      X偏移量
     * @param mOffsetY      Y偏移量
     */
    private static void drawPathInfo(HWInfo hwInfo, PathInfo pathInfo, Paint mPathPaint, float mOffsetX, float mOffsetY) {
        // Draw types not listed fall to default and draw nothing. CURVE/DASH and LINE/DASHLINE
        // each share one method, which then chooses the dash effect by the exact code.
        DrawType drawType = DrawType.toDrawType(pathInfo.drawType);
        switch (drawType) {
            case CURVE:
            case DASH:
                drawCurveOrDash(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case LINE:
            case DASHLINE:
                drawLine(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case ARROW:
                drawAL(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case TRIANGLE:
            case TRAPEZIUM:
                drawTriangleOrTrapezium(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case RECTANGLE:
                drawRectangle(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case OVAL:
            case CIRCLE:
                drawOval(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case CIRCLE_INCLUSIVE_CENTER:
                drawCircleInclusiveCenter(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case COORDINATE:
                drawCoordinate(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case NUMBER_AXIS:
                drawNumberAxis(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            case ARC:
            case ARC2:
                drawArc(hwInfo, pathInfo, mPathPaint, mOffsetX, mOffsetY);
                break;
            default:
                break;
        }
    }

    /**
     * 绘制弧形
     *
     * @param hwInfo    笔迹重映射信息
     * @param pathInfo  路径属性信息
     * @param pathPaint 路径画笔
     * @param offsetX   X偏移量
     * @param offsetY   Y偏移量
     */
    private static void drawArc(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // Null means the path did not have exactly four points; it is logged and nothing is drawn.
        ArcPathInfo arcPathInfo = obtainSimpleArcPath(pathInfo, offsetX, offsetY);
        if (arcPathInfo == null) {
            HWLogUtils.e(TAG, "无效弧形笔迹信息!!!");
        } else {
            // Arcs are stroked only and carry no dash effect, whichever of the two arc types is
            // given.
            PaintUtils.setPathPaint(pathPaint, null, Paint.Style.STROKE, pathInfo.color);
            drawArc(hwInfo, pathPaint, arcPathInfo);
        }
    }

    /**
     * 绘制弧形
     *
     * @param hwInfo      笔迹重映射信息
     * @param pathPaint   路径画笔
     * @param arcPathInfo 弧形路径信息
     */
    private static void drawArc(HWInfo hwInfo, Paint pathPaint, ArcPathInfo arcPathInfo) {
        // This uses the HWInfo's geometry path, reset first, so no earlier shape is drawn again.
        // addArc reads both angles in degrees.
        Path geometryPath = initGeometryPath(hwInfo);
        geometryPath.addArc(arcPathInfo.rectF, arcPathInfo.startAngle, arcPathInfo.sweepAngle);
        drawPath(hwInfo.getHandWritingCanvas(), pathPaint, geometryPath);
    }

    /**
     * 获取弧形路径信息,点数不为4时返回null
     *
     * @param pathInfo 路径属性信息
     * @param offsetX  X偏移量
     * @param offsetY  Y偏移量
     */
    private static ArcPathInfo obtainSimpleArcPath(PathInfo pathInfo, float offsetX, float offsetY) {
        // Points are read as 0 center, 1 arc start, 2 end, 3 arc stop. Point 2 is only copied into
        // the result and does not shape the arc.
        if (pathInfo.pointsList == null || pathInfo.pointsList.size() != 4) return null;

        PointInfo startPoint = pathInfo.pointsList.get(0);
        PointInfo arcStartPoint = pathInfo.pointsList.get(1);
        PointInfo endPoint = pathInfo.pointsList.get(2);
        PointInfo arcStopPoint = pathInfo.pointsList.get(3);

        int startX = (int) (startPoint.x + offsetX);
        int startY = (int) (startPoint.y + offsetY);
        int arcStartX = (int) (arcStartPoint.x + offsetX);
        int arcStartY = (int) (arcStartPoint.y + offsetY);
        int endX = (int) (endPoint.x + offsetX);
        int endY = (int) (endPoint.y + offsetY);
        int arcStopX = (int) (arcStopPoint.x + offsetX);
        int arcStopY = (int) (arcStopPoint.y + offsetY);

        // The radius is the distance from the center to the arc start, truncated. For example, dx
        // 30 and dy 40 give 50, so the bounding square spans the center ±50.
        int dx = arcStartX - startX;
        int dy = arcStartY - startY;
        // The start angle comes from the center-to-arc-start vector and the stop angle from the
        // center to the arc stop point.
        float startAngle = ArcUtils.getArcDegree(dx, dy);
        float stopAngle = ArcUtils.getArcDegree(startX, startY, arcStopX, arcStopY);
        int radius = (int) Math.sqrt(dx * dx + dy * dy);

        ArcPathInfo arcPathInfo = new ArcPathInfo();
        arcPathInfo.startX = startX;
        arcPathInfo.startY = startY;
        arcPathInfo.endX = endX;
        arcPathInfo.endY = endY;
        arcPathInfo.arcStartX = arcStartX;
        arcPathInfo.arcStartY = arcStartY;
        arcPathInfo.arcStopX = arcStopX;
        arcPathInfo.arcStopY = arcStopY;
        arcPathInfo.startAngle = startAngle;
        float sweepAngle = stopAngle - startAngle;
        // A sweep that is not positive (zero, negative or NaN) gets 360 added, so the arc runs
        // forward from start to stop. For example, start 300 and stop 30 give -270, then 90; equal
        // angles give 360, a full circle.
        arcPathInfo.sweepAngle = !(sweepAngle > 0) ? sweepAngle + 360 : sweepAngle;
        arcPathInfo.rectF = new RectF(startX - radius, startY - radius, startX + radius, startY + radius);
        arcPathInfo.drawType = pathInfo.drawType;
        arcPathInfo.color = pathInfo.color;
        arcPathInfo.path = pathInfo.path;
        // The same list object as pathInfo's is assigned here, not a copy.
        arcPathInfo.pointsList = pathInfo.pointsList;
        // The bounds are shifted by the same offsets as the points and truncated to int in the
        // same way.
        arcPathInfo.left = (int) (pathInfo.left + offsetX);
        arcPathInfo.top = (int) (pathInfo.top + offsetY);
        arcPathInfo.right = (int) (pathInfo.right + offsetX);
        arcPathInfo.bottom = (int) (pathInfo.bottom + offsetY);
        return arcPathInfo;
    }

    /**
     * 绘制数轴
     *
     * @param hwInfo        笔迹重映射信息
     * @param pathInfo      路径属性信息
     * @param pathPaint     路径画笔
     * @param offsetX       X偏移量
     * @param offsetY       Y偏移量
     */
    private static void drawNumberAxis(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // Exactly three points are required, but only the third, the origin, is read. The axis
        // spans the path's left and right bounds at the origin's y.
        if (pathInfo.pointsList == null || pathInfo.pointsList.size() != 3) return;

        // FILL_AND_STROKE fills both the arrow-head triangle and the origin circle.
        PaintUtils.setPathPaint(pathPaint, null, Paint.Style.FILL_AND_STROKE, pathInfo.color);
        Path geometryPath = initGeometryPath(hwInfo);

        PointInfo pointInfo = pathInfo.pointsList.get(2);

        int left = (int) (pathInfo.left + offsetX);
        int right = (int) (pathInfo.right + offsetX);
        int axisX = (int) (pointInfo.x + offsetX);
        int axisY = (int) (pointInfo.y + offsetY);

        // Arrow height and side length come from HandWritingCoreView, and the tick spacing from
        // hwInfo.getAxisUnit().
        obtainNumberAxisPath(geometryPath, left, right, axisX, axisY, HandWritingCoreView.AXIS_ARROW_HEIGHT, HandWritingCoreView.AXIS_OTHER_LENGTH, hwInfo.getAxisUnit());
        drawPath(hwInfo.getHandWritingCanvas(), pathPaint, geometryPath);
    }

    /**
     * 获取数轴绘制路径
     *
     * @param mPath          绘制路径
     * @param left           左边界X值
     * @param right          右边界X值
     * @param axisX          原点X值
     * @param axisY          原点Y值
     * @param arrowHeight    箭头边长
     * @param otherSideHeight 箭头侧边长
     * @param axisUnit       坐标单位长度
     */
    public static void obtainNumberAxisPath(Path mPath, int left, int right, int axisX, int axisY, float arrowHeight, float otherSideHeight, int axisUnit) {
        // Reset discards whatever the passed path held. The arrow runs from left to right, with
        // its head on the right end.
        mPath.reset();
        obtainALPath(mPath, left, axisY, right, axisY, arrowHeight, otherSideHeight);
        // The origin is marked by a circle whose radius equals otherSideHeight.
        mPath.addCircle(axisX, axisY, otherSideHeight, Path.Direction.CCW);

        // Tick counts use integer division, so only whole units fit: right minus origin 250 with
        // unit 100 gives ticks at +100 and +200. axisUnit must be nonzero, or this division throws
        // ArithmeticException. If the origin lies at or beyond a bound, the count is zero or
        // negative and that side gets no ticks.
        int maxI = (right - axisX) / axisUnit;
        for (int i = 0; i < maxI; i++) {
            float tempX = (i + 1) * axisUnit + axisX;
            // Each tick rises otherSideHeight above the axis and ends on it, since canvas y grows
            // downward.
            mPath.moveTo(tempX, axisY - otherSideHeight);
            mPath.lineTo(tempX, axisY);
        }
        // The left side is counted the same way, from the origin toward the left bound.
        maxI = (axisX - left) / axisUnit;
        for (int i = 0; i < maxI; i++) {
            float tempX = axisX - (i + 1) * axisUnit;
            mPath.moveTo(tempX, axisY - otherSideHeight);
            mPath.lineTo(tempX, axisY);
        }
    }

    /**
     * 绘制坐标
     *
     * @param hwInfo        笔迹重映射信息
     * @param pathInfo      路径属性信息
     * @param pathPaint     路径画笔
     * @param offsetX       X偏移量
     * @param offsetY       Y偏移量
     */
    private static void drawCoordinate(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // Exactly five points are required, and only the fifth, the origin, is read; the axes run
        // along the path's bounds. With any other count nothing is drawn.
        List<PointInfo> pointsList = pathInfo.pointsList;
        if (pointsList != null && pointsList.size() == 5) {
            PaintUtils.setPathPaint(pathPaint, null, Paint.Style.FILL_AND_STROKE, pathInfo.color);
            Path geometryPath = initGeometryPath(hwInfo);

            PointInfo pointInfo = pointsList.get(4);

            int left = (int) (pathInfo.left + offsetX);
            int top = (int) (pathInfo.top + offsetY);
            int right = (int) (pathInfo.right + offsetX);
            int bottom = (int) (pathInfo.bottom + offsetY);
            int axisX = (int) (pointInfo.x + offsetX);
            int axisY = (int) (pointInfo.y + offsetY);
            obtainCoordinatePath(geometryPath, left, top, right, bottom, axisX, axisY, HandWritingCoreView.AXIS_ARROW_HEIGHT, HandWritingCoreView.AXIS_OTHER_LENGTH, hwInfo.getAxisUnit());

            drawPath(hwInfo.getHandWritingCanvas(), pathPaint, geometryPath);
        }
    }

    /**
     * 获取坐标绘制路径
     *
     * @param mPath          绘制路径
     * @param left           左边界X值
     * @param top            上边界Y值
     * @param right          右边界X值
     * @param bottom         下边界Y值
     * @param axisX          原点X值
     * @param axisY          原点Y值
     * @param arrowHeight    箭头边长
     * @param otherSideHeight 箭头侧边长
     * @param axisUnit       坐标单位长度
     */
    public static void obtainCoordinatePath(Path mPath, int left, int top, int right, int bottom, int axisX, int axisY, float arrowHeight, float otherSideHeight, int axisUnit) {
        mPath.reset();
        // The horizontal arrow points right; the vertical arrow runs from bottom to top, so its
        // head is at the top.
        obtainALPath(mPath, left, axisY, right, axisY, arrowHeight, otherSideHeight);
        obtainALPath(mPath, axisX, bottom, axisX, top, arrowHeight, otherSideHeight);
        mPath.addCircle(axisX, axisY, otherSideHeight, Path.Direction.CCW);

        // Horizontal ticks work as in obtainNumberAxisPath, with the same integer-division counts
        // and the same nonzero-unit rule.
        int maxI = (right - axisX) / axisUnit;
        for (int i = 0; i < maxI; i++) {
            float tempX = (i + 1) * axisUnit + axisX;
            mPath.moveTo(tempX, axisY - otherSideHeight);
            mPath.lineTo(tempX, axisY);
        }
        maxI = (axisX - left) / axisUnit;
        for (int i = 0; i < maxI; i++) {
            float tempX = axisX - (i + 1) * axisUnit;
            mPath.moveTo(tempX, axisY - otherSideHeight);
            mPath.lineTo(tempX, axisY);
        }
        // Vertical ticks stick out otherSideHeight to the right of the axis. For example, an
        // origin 200 below the top with unit 100 gives ticks 100 and 200 above it.
        maxI = (axisY - top) / axisUnit;
        for (int i = 0; i < maxI; i++) {
            float tempY = axisY - (i + 1) * axisUnit;
            mPath.moveTo(axisX + otherSideHeight, tempY);
            mPath.lineTo(axisX, tempY);
        }
        // The lower ticks are counted from the origin down to the bottom bound.
        maxI = (bottom - axisY) / axisUnit;
        for (int i = 0; i < maxI; i++) {
            float tempY = (i + 1) * axisUnit + axisY;
            mPath.moveTo(axisX + otherSideHeight, tempY);
            mPath.lineTo(axisX, tempY);
        }
    }

    /**
     * 绘制包含中心辅助点的椭圆（仅限于外切矩形）
     *
     * @param hwInfo   笔迹重映射信息
     * @param pathInfo 路径属性信息
     * @param pathPaint     路径画笔
     * @param offsetX  X偏移量
     * @param offsetY  Y偏移量
     */
    private static void drawCircleInclusiveCenter(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // Only the bounds are used, never the points; the oval is inscribed in left, top, right,
        // bottom.
        PaintUtils.setPathPaint(pathPaint, null, Paint.Style.STROKE, pathInfo.color);
        Path geometryPath = initGeometryPath(hwInfo);

        float centerX;
        float centerY;
        float left = pathInfo.left + offsetX;
        float top = pathInfo.top + offsetY;
        float right = pathInfo.right + offsetX;
        float bottom = pathInfo.bottom + offsetY;

        RectF centerRect = new RectF(left, top, right, bottom);
        geometryPath.addOval(centerRect, Path.Direction.CW);

        // The center mark is a circle of radius 1 at the midpoint of the bounds. For example,
        // bounds 0,0,100,60 put it at 50,30.
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        geometryPath.addCircle(centerX, centerY, 1f, Path.Direction.CW);

        drawPath(hwInfo.getHandWritingCanvas(), pathPaint, geometryPath);
    }

    /**
     * 绘制椭圆（圆）
     *
     * @param hwInfo    笔迹重映射信息
     * @param pathInfo  路径属性信息
     * @param pathPaint 路径画笔
     * @param offsetX   X偏移量
     * @param offsetY   Y偏移量
     */
    private static void drawOval(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // Ovals and circles are both built from the bounds alone, so a circle results only when
        // the bounds are square.
        PaintUtils.setPathPaint(pathPaint, null, Paint.Style.STROKE, pathInfo.color);
        Path geometryPath = initGeometryPath(hwInfo);

        float left = pathInfo.left + offsetX;
        float top = pathInfo.top + offsetY;
        float right = pathInfo.right + offsetX;
        float bottom = pathInfo.bottom + offsetY;

        RectF centerRect = new RectF(left, top, right, bottom);
        geometryPath.addOval(centerRect, Path.Direction.CW);

        drawPath(hwInfo.getHandWritingCanvas(), pathPaint, geometryPath);
    }

    /**
     * 绘制矩形
     *
     * @param hwInfo    笔迹重映射信息
     * @param pathInfo  路径属性信息
     * @param pathPaint 路径画笔
     * @param offsetX   X偏移量
     * @param offsetY   Y偏移量
     */
    private static void drawRectangle(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // The rectangle also comes from the bounds alone and is stroked without any dash effect.
        PaintUtils.setPathPaint(pathPaint, null, Paint.Style.STROKE, pathInfo.color);
        Path geometryPath = initGeometryPath(hwInfo);

        float left = pathInfo.left + offsetX;
        float top = pathInfo.top + offsetY;
        float right = pathInfo.right + offsetX;
        float bottom = pathInfo.bottom + offsetY;

        RectF centerRect = new RectF(left, top, right, bottom);
        geometryPath.addRect(centerRect, Path.Direction.CW);

        drawPath(hwInfo.getHandWritingCanvas(), pathPaint, geometryPath);
    }

    /**
     * 绘制三角形或梯形
     *
     * @param hwInfo    笔迹重映射信息
     * @param pathInfo  路径属性信息
     * @param pathPaint 路径画笔
     * @param offsetX   X偏移量
     * @param offsetY   Y偏移量
     */
    private static void drawTriangleOrTrapezium(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // Any non-empty point list is drawn as a polygon in list order, and close() adds the edge
        // back to the first point. Three points give a triangle and four a trapezium; a null or
        // empty list draws nothing.
        List<PointInfo> pointsList = pathInfo.pointsList;
        if (pointsList == null || pointsList.size() == 0)
            return;

        PaintUtils.setPathPaint(pathPaint, null, Paint.Style.STROKE, pathInfo.color);
        Path geometryPath = initGeometryPath(hwInfo);

        int size = pointsList.size();
        for (int i = 0; i < size; i++) {
            PointInfo pointInfo = pointsList.get(i);
            float x = pointInfo.x + offsetX;
            float y = pointInfo.y + offsetY;
            if (i == 0) {
                geometryPath.moveTo(x, y);
            } else {
                geometryPath.lineTo(x, y);
            }
        }
        geometryPath.close();

        drawPath(hwInfo.getHandWritingCanvas(), pathPaint, geometryPath);
    }

    /**
     * 绘制箭头
     *
     * @param hwInfo    笔迹重映射信息
     * @param pathInfo  路径属性信息
     * @param pathPaint 路径画笔
     * @param offsetX   X偏移量
     * @param offsetY   Y偏移量
     */
    private static void drawAL(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // The arrow is drawn only when there are exactly two points, tail then head.
        List<PointInfo> pointsList = pathInfo.pointsList;
        if (pointsList == null || pointsList.size() != 2)
            return;

        // The width comes from the per-path or static threshold through updateDefPaintSize.
        // FILL_AND_STROKE fills the arrow head.
        float paintSize = updateDefPaintSize(getPaintSizeThreshold(pathInfo));
        PaintUtils.setPathPaint(pathPaint, null, Paint.Style.FILL_AND_STROKE, pathInfo.color, paintSize);

        PointInfo start = pointsList.get(0);
        PointInfo end = pointsList.get(1);
        float startX = start.x + offsetX;
        float startY = start.y + offsetY;
        float stopX = end.x + offsetX;
        float stopY = end.y + offsetY;
        drawAL(hwInfo, pathPaint, startX, startY, stopX, stopY);
    }

    /**
     * 绘制箭头
     *
     * @param hwInfo    笔迹重映射信息
     * @param mPathPaint    路径画笔
     * @param startX    坐标开始点X值
     * @param startY    坐标开始点Y值
     * @param stopX     坐标结束点X值
     * @param stopY     坐标结束点Y值
     */
    private static void drawAL(HWInfo hwInfo, Paint mPathPaint, float startX, float startY, float stopX, float stopY) {
        // A new Path is built here instead of reusing the HWInfo's paths, and it uses the default
        // arrow sizes from HandWritingCoreView.
        Path path = obtainALPath(null, startX, startY, stopX, stopY, HandWritingCoreView.DEF_ARROW_HEIGHT, HandWritingCoreView.DEF_OTHER_LENGTH);
        drawPath(hwInfo.getHandWritingCanvas(), mPathPaint, path);
    }

    /**
     * 获取箭头绘制路径
     *
     * @param mPath       绘制路径
     * @param startX      坐标开始点X值
     * @param startY      坐标开始点Y值
     * @param stopX       坐标结束点X值
     * @param stopY       坐标结束点Y值
     * @param arrowHeight 箭头边长
     * @param otherSideHeight   箭头侧边长
     */
    private static Path obtainALPath(Path mPath, float startX, float startY, float stopX, float stopY, float arrowHeight, float otherSideHeight) {
        // The head corners are len away from the tip and turned by por to each side. For example,
        // side 3 and height 4 give len 5 and por = atan(0.75).
        double por = Math.atan(otherSideHeight / arrowHeight);//箭头角度
        double len = Math.sqrt(otherSideHeight * otherSideHeight + arrowHeight * arrowHeight);//箭头的长度
        // x3,y3 is the shaft vector from start to stop. The two vectors from
        // MathArithmetic.rotateVec with +por and -por are subtracted from the tip and truncated to
        // int to give the corners.
        float x3 = stopX - startX;
        float y3 = stopY - startY;

        double[] arrXY1 = MathArithmetic.rotateVec(x3, y3, por, true, len);
        double[] arrXY2 = MathArithmetic.rotateVec(x3, y3, -por, true, len);
        int x1 = (int) (stopX - arrXY1[0]);
        int y1 = (int) (stopY - arrXY1[1]);
        int x2 = (int) (stopX - arrXY2[0]);
        int y2 = (int) (stopY - arrXY2[1]);

        // With a null argument a new path is made and returned. Otherwise the caller's path is
        // appended to without a reset, so axis builders can add several arrows to one path.
        if (mPath == null) {
            mPath = new Path();
        }

        // When all four corner coordinates are 0, nothing is added and the path is returned as it
        // came in.
        if (x1 == 0 && y1 == 0 && x2 == 0 && y2 == 0) {
            return mPath;
        }

        // The head is a closed triangle starting at the tip. The shaft is a separate subpath, so
        // close() does not join it to the head.
        mPath.moveTo(stopX, stopY);
        mPath.lineTo(x1, y1);
        mPath.lineTo(x2, y2);
        mPath.close();

        mPath.moveTo(startX, startY);
        mPath.lineTo(stopX, stopY);
        return mPath;
    }

    /**
     * 绘制直线或虚线（线段）
     *
     * @param hwInfo    笔迹重映射信息
     * @param pathInfo  路径属性信息
     * @param pathPaint 路径画笔
     * @param offsetX   X偏移量
     * @param offsetY   Y偏移量
     * @see HWGenerator#drawLine(HWInfo, Paint, float, float, float, float)
     */
    private static void drawLine(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // Exactly two points are required. Only the LINE and DASHLINE codes are drawn: DASHLINE
        // gets the shared dash effect, and any other code returns.
        List<PointInfo> pointsList = pathInfo.pointsList;
        if (pointsList == null || pointsList.size() != 2)
            return;

        DashPathEffect pathEffect = null;
        if (!isDefDrawType(pathInfo.drawType, DrawType.LINE)) {
            if (isDefDrawType(pathInfo.drawType, DrawType.DASHLINE)) {
                pathEffect = initDashPathEffect();
            } else {
                return;
            }
        }

        // Lines get the same threshold-based width as arrows, rather than a per-point pressure
        // width.
        float paintSize = updateDefPaintSize(getPaintSizeThreshold(pathInfo));
        PaintUtils.setPathPaint(pathPaint, pathEffect, Paint.Style.STROKE, pathInfo.color, paintSize);

        PointInfo start = pointsList.get(0);
        PointInfo end = pointsList.get(1);
        float startX = start.x + offsetX;
        float startY = start.y + offsetY;
        float stopX = end.x + offsetX;
        float stopY = end.y + offsetY;
        drawLine(hwInfo, pathPaint, startX, startY, stopX, stopY);
    }

    /**
     * 根据阈值计算直线与箭头的笔迹粗细尺寸,保留两位小数
     *
     * @param paintSize 笔迹粗细尺寸阈值
     */
    private static float updateDefPaintSize(float paintSize) {
        // The width is MIN_PEN_SIZE plus half the threshold, kept to two decimals and parsed back
        // to float. For example, a threshold of 6 adds 3.
        return HandWritingCacheUtils.toFloat(HandWritingCacheUtils.keepDecimalPoint(HandWritingCoreView.MIN_PEN_SIZE + paintSize * 0.5f, 2));
    }

    /**
     * 绘制线段
     *
     * @param hwInfo     笔迹重映射信息
     * @param pathPaint  路径画笔
     * @param startX     坐标开始点X值
     * @param startY     坐标开始点Y值
     * @param stopX      坐标结束点X值
     * @param stopY      坐标结束点Y值
     */
    private static void drawLine(HWInfo hwInfo, Paint pathPaint, float startX, float startY, float stopX, float stopY) {
        // Plain lines use the HWInfo's plain path, not the geometry path, and it is reset first.
        Path geometryPath = initPath(hwInfo);
        geometryPath.moveTo(startX, startY);
        geometryPath.lineTo(stopX, stopY);
        drawPath(hwInfo.getHandWritingCanvas(), pathPaint, geometryPath);
    }

    /**
     * 判断{@code drawType}是否为{@code defDrawType}值
     *
     * @param drawType    绘制类型
     * @param defDrawType 标准绘制类型
     * @return 是否匹配
     */
    private static boolean isDefDrawType(int drawType, DrawType defDrawType) {
        // A null defDrawType never matches any code.
        return defDrawType != null && defDrawType.getCode() == drawType;
    }

    /**
     * 绘制曲线或虚线
     *
     * @param hwInfo    笔迹重映射信息
     * @param pathInfo  路径属性信息
     * @param pathPaint 路径画笔
     * @param offsetX   X偏移量
     * @param offsetY   Y偏移量
     * @see #drawCurveOrDash(HWInfo, Paint, int, int, int, int, int, int)
     */
    private static void drawCurveOrDash(HWInfo hwInfo, PathInfo pathInfo, Paint pathPaint, float offsetX, float offsetY) {
        // CURVE draws solid, DASH gets the shared dash effect, and any other code returns without
        // drawing.
        DashPathEffect pathEffect = null;
        if (!isDefDrawType(pathInfo.drawType, DrawType.CURVE)) {
            if (isDefDrawType(pathInfo.drawType, DrawType.DASH)) {
                pathEffect = initDashPathEffect();
            } else {
                return;
            }
        }

        PaintUtils.setPathPaint(pathPaint, pathEffect, Paint.Style.STROKE, pathInfo.color);

        // The threshold is read once per path, and the width is then set for each point from that
        // point's pressure.
        float paintSizeThreshold = getPaintSizeThreshold(pathInfo);
        List<PointInfo> pointsList = pathInfo.pointsList;
        int size = pointsList.size();
        // tempX,tempY hold the previous point and beforeTempX,beforeTempY the one before it; -1
        // marks that no such point exists yet.
        int tempX = -1, tempY = -1;
        int beforeTempX = -1, beforeTempY = -1;
        // The first point only primes the state, and each later point draws one segment with its
        // own drawPath so widths can differ. A single point draws nothing. The width set before
        // each draw comes from the pressure of that segment's end point.
        for (int i = 0; i < size; i++) {
            PointInfo pointInfo = pointsList.get(i);
            int x = (int) (pointInfo.x + offsetX);
            int y = (int) (pointInfo.y + offsetY);
            initCurveOrDashPaintSize(pathPaint, paintSizeThreshold, pointInfo.pressure);
            if (i == 0) {
                tempX = x;
                tempY = y;
            } else if (i == size - 1) {
                drawCurveOrDash(hwInfo, pathPaint, beforeTempX, beforeTempY, tempX, tempY, x, y);
            } else {
                drawCurveOrDash(hwInfo, pathPaint, beforeTempX, beforeTempY, tempX, tempY, x, y);
                beforeTempX = tempX;
                beforeTempY = tempY;
                tempX = x;
                tempY = y;
            }
        }
    }

    /**
     * 初始化曲线或虚线压力值
     *
     * @param mPathPaint              路径画笔
     * @param paintSizeThreshold 压感尺寸阈值
     * @param pressure           压感值
     */
    private static void initCurveOrDashPaintSize(Paint mPathPaint, float paintSizeThreshold, float pressure) {
        float paintSize;
        // Pressure 0 or below uses the default size. Otherwise the width is MIN_PEN_SIZE plus
        // pressure times threshold; for example, pressure 0.5 and threshold 6 add 3.
        if (pressure <= 0) {
            paintSize = mDefPaintSize;
        } else {
            paintSize = HandWritingCoreView.MIN_PEN_SIZE + pressure * paintSizeThreshold;
        }
        mPathPaint.setStrokeWidth(paintSize);
    }

    private static float getPaintSizeThreshold(PathInfo pathInfo) {
        // A per-path threshold of 0 means none was given, so the static threshold is used, as last
        // set by a header.
        return pathInfo.paintSizeThreshold != 0 ? pathInfo.paintSizeThreshold : mPaintSizeThreshold;
    }

    /**
     * Created lazily on the first dashed draw and then shared by every dashed curve and line.
     */
    private static DashPathEffect mDashPathEffect;

    private static DashPathEffect initDashPathEffect() {
        // The resources hw_dp_5 and hw_dp_15 alternate as on and off lengths, at phase 1. The
        // application context's resources are used when it is set, otherwise the system resources.
        if (mDashPathEffect == null) {
            Resources resources;
            if (XhBaseApplication.mContext != null) {
                resources = XhBaseApplication.mContext.getResources();
            } else {
                resources = Resources.getSystem();
            }
            mDashPathEffect = new DashPathEffect(new float[]{
                    resources.getDimensionPixelSize(R.dimen.hw_dp_5),
                    resources.getDimensionPixelSize(R.dimen.hw_dp_15),
                    resources.getDimensionPixelSize(R.dimen.hw_dp_5),
                    resources.getDimensionPixelSize(R.dimen.hw_dp_15)}, 1);
        }
        return mDashPathEffect;
    }

    /**
     * 绘制曲线或虚线<br>
     * 如果{@code beforeTempX}或{@code beforeTempY}为-1,则以当前点为起始点<br>
     * 采用2次贝塞尔曲线算法<br>
     *
     * @param hwInfo        笔迹重映射信息
     * @param pathPaint     路径画笔
     * @param beforeTempX   上一个点的X坐标
     * @param beforeTempY   上一个点的Y坐标
     * @param tempX         当前点的X坐标
     * @param tempY         当前点的Y坐标
     * @param x             下一个点的X坐标
     * @param y             下一个点的Y坐标
     */
    private static void drawCurveOrDash(HWInfo hwInfo, Paint pathPaint, int beforeTempX, int beforeTempY, int tempX, int tempY, int x, int y) {
        // This reuses the HWInfo's plain path after a reset, so each segment is drawn on its own.
        Path mPath = initPath(hwInfo);

        // With no earlier point, the segment starts at the current point with a control point a
        // quarter of the way toward the next one. Otherwise it starts at the midpoint of the
        // earlier and current points, with the current point as control. >> 2 and >> 1
        // floor-divide by 4 and 2.
        if (beforeTempX == -1 || beforeTempY == -1) {
            //没有收到上个点位置，即需要设置为起始点
            mPath.moveTo(tempX, tempY);
            //移动至中点附近进行连线
            mPath.quadTo(
                    (tempX * 3 + x) >> 2,
                    (tempY * 3 + y) >> 2,
                    (x + tempX) >> 1,
                    (y + tempY) >> 1);
        } else {
            //设置起始点为 上一个点与当前点中点
            mPath.moveTo(
                    (beforeTempX + tempX) >> 1,
                    (beforeTempY + tempY) >> 1);
            //移动至中点附近，进行连线
            mPath.quadTo(tempX,
                    tempY,
                    (x + tempX) >> 1,
                    (y + tempY) >> 1);
        }

        // Each segment thus runs from midpoint to midpoint. For example, points (0,0),(8,4),(16,0)
        // give 0,0 via 2,1 to 4,2, then 4,2 via 8,4 to 12,2. The stroke ends at the midpoint of
        // the last two points, not at the last point.
        drawPath(hwInfo.getHandWritingCanvas(), pathPaint, mPath);
    }

    /**
     * 初始化几何图形绘制路径
     * <p>
     * 注意：最后绘制时需要使用{@link #drawPath(HandWritingCanvas, Paint, Path)}
     *
     * @param hwInfo 笔迹重映射信息
     */
    private static Path initGeometryPath(HWInfo hwInfo) {
        // Returns the HWInfo's geometry path after a reset. If that path is null, a new Path is
        // returned but not stored back.
        return initPath(hwInfo.getGeometryPath());
    }

    /**
     * 初始化绘制路径
     * <p>
     * 注意：最后绘制时需要使用{@link #drawPath(HandWritingCanvas, Paint, Path)}
     *
     * @param hwInfo 笔迹重映射信息
     */
    private static Path initPath(HWInfo hwInfo) {
        // Returns the HWInfo's plain path after a reset. If that path is null, a new Path is
        // returned but not stored back.
        return initPath(hwInfo.getPath());
    }

    private static Path initPath(Path path) {
        // The reset is needed because the same Path serves every shape and segment; without it,
        // earlier contents would be drawn again with the new paint.
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        return path;
    }

    /**
     * 绘制路径
     *
     * @param pathPaint 路径画笔
     * @param mPath     绘制路径
     * @see #drawLine(HWInfo, Paint, float, float, float, float)
     * @see #drawCircleInclusiveCenter(HWInfo, PathInfo, Paint, float, float)
     * @see #drawAL(HWInfo, Paint, float, float, float, float)
     * @see #drawCurveOrDash(HWInfo, Paint, int, int, int, int, int, int)
     */
    private static void drawPath(HandWritingCanvas canvas, Paint pathPaint, Path mPath) {
        // A null canvas only logs a warning, so drawing is skipped for an HWInfo that has no
        // canvas.
        if (canvas != null)
            canvas.drawPath(mPath, pathPaint);
        else HWLogUtils.w(TAG, "HandWritingCanvas == NULL");
    }

}

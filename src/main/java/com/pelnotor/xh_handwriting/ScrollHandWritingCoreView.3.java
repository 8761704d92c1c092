package com.pelnotor.xh_handwriting;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Handwriting view: touch-event handlers, stroke recording, point construction
 * and the end-of-stroke logic.
 */
public class ScrollHandWritingCoreView extends View {

    private static String TAG;

    private int mWidth, mHeight;

    /**
     * oldX/oldY and lastRemoveX/lastRemoveY use -1 to mean no active stroke or erase point.
     */
    private int endX, endY, firstX, firstY, oldX, oldY;
    private boolean isWriting, isNeedRedraw;

    private int curColor;
    float lastPressure;
    private int lastRemoveX, lastRemoveY;

    /**
     * 绘制笔迹
     */
    private DrawType mDrawType;

    private List<PathInfo> recentPathInfoList;

    private List<PathInfo> mLivePathsList;

    //绘制空间的宽高
    private int mStrokeWidth, mStrokeHeight;
    //当前笔画的范围
    private int minX, minY, maxX, maxY;

    //移动的最小有效距离
    private int validAbs;

    private float mPaintSizeThreshold;

    /**
     * Point-count limit at which touchStart discards the recent path list.
     */
    private int recentPointThreshold;

    private View actionDownView;

    private boolean mIsGeometryEditable;
    //记录用户是否改变过涂鸦
    private boolean mIsStrokesChanged;
    //记录当前是否是橡皮擦 {@see setToWriting()}
    private boolean mIsRubber;
    //当前选中的图形颜色
    private int geoColor;
    //选中的图形
    private PathInfo mGeometryTempInfo;
    private Paint mGeometryPaint;
    //图形编辑监听
    private IScrollGeometryListener mGeometryListener;

    //当前操作类型：0、1 为笔画操作；2、3、4 为区域擦除、复制、剪切
    private int mCurActionType;
    //保存临时选中的类型，-1 表示没有
    private int mTempErasureActionType;
    //记录是否临时的将PEN变成了橡皮擦
    private boolean mIsTempChangeRubber;

    private boolean handleActionDown(MotionEvent event, float pressure, int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleActionDown:" + x + "_" + y);
        }
        boolean handled = false;
        int currentActionType = mCurActionType;
        // Area actions (2, 3, 4) return early. They record no stroke, do not mark the strokes
        // changed and do not forward the event to actionDownView. Types outside 0 to 4 still
        // record and forward, but report false.
        if (currentActionType == 0 || currentActionType == 1) {
            handled = true;
        } else if (currentActionType == 2 || currentActionType == 3 ||
                currentActionType == 4) {
            endX = x;
            oldX = x;
            endY = y;
            oldY = y;
            updateArea(x, y);
            return true;
        }
        recordStart(x, y, pressure);
        touchStart(x, y, pressure);
        mIsStrokesChanged = true;
        if (null != actionDownView) {
            actionDownView.dispatchTouchEvent(event);
        }
        return handled;
    }

    private boolean handleActionMove(float pressure, int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleActionMove:" + x + "_" + y + "; old:" + oldX + "_" + oldY);
        }
        int currentActionType = mCurActionType;
        if (currentActionType == 0 || currentActionType == 1) {
            // A move with no active stroke, such as after a cancel or an up, starts a new stroke
            // at this point instead of drawing from -1.
            if (oldX == -1 || oldY == -1) {
                recordStart(x, y, pressure);
                touchStart(x, y, pressure);
                mIsStrokesChanged = true;
                return true;
            }
            int dx = Math.abs(x - oldX);
            int dy = Math.abs(y - oldY);
            //忽略过小的移动
            if (dx > validAbs || dy > validAbs) {
                recordMove(x, y, pressure);
                touchMove(x, y, pressure);
                mIsStrokesChanged = true;
                return true;
            }
            return false;
        } else if (mCurActionType == 2 || currentActionType == 3
                || currentActionType == 4) {
            updateArea(x, y);
            return true;
        }
        return false;
    }

    private void handleActionUp(MotionEvent event, float pressure, int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleActionUp:" + x + "_" + y);
        }
        //橡皮擦、画线
        int currentActionType = mCurActionType;
        if (currentActionType == 0 || currentActionType == 1) {
            recordUp(x, y, pressure);
            touchUp(x, y, pressure);
        } else if (currentActionType == 2) {
            handleActionAreaErasureUp(x, y);
        } else if (currentActionType == 3) {
            handleActionAreaCopyUp(x, y);
        } else if (currentActionType == 4) {
            handleActionAreaCutUp(x, y);
        }
        // Cleared for every action type, including area actions.
        lastRemoveX = lastRemoveY = -1;
        if (null != actionDownView) {
            actionDownView.dispatchTouchEvent(event);
        }
    }

    private int reviseGeometryX(int x) {
        IScrollGeometryListener listener = mGeometryListener;
        if (listener != null) {
            int dragPointRadius = listener.getDragPointRadius();
            // Keeps x within [radius, mWidth - radius]. With radius 20 and width 500, x stays in
            // 20..480. Nothing is clamped without a listener.
            if (x < dragPointRadius) {
                x = dragPointRadius;
            } else if (x > (mWidth - dragPointRadius)) {
                x = mWidth - dragPointRadius;
            }
        }
        return x;
    }

    private int reviseGeometryY(int y) {
        IScrollGeometryListener listener = mGeometryListener;
        if (listener != null) {
            // The top limit comes from the listener. The bottom limit is the view height minus the
            // drag-point radius.
            int limitTop = listener.getLimitTop();
            if (y < limitTop) {
                y = limitTop;
            } else {
                int limitBottom = mHeight - listener.getDragPointRadius();
                if (y > limitBottom) {
                    y = limitBottom;
                }
            }
        }
        return y;
    }


    private void handleActionCancel(MotionEvent event, int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleActionCancel:" + x + "_" + y + "; old:" + oldX + "_" + oldY);
        }
        if (null != actionDownView) {
            actionDownView.dispatchTouchEvent(event);
        }
        oldY = oldX = lastRemoveX = lastRemoveY = -1;
        // Restores the action saved by handleAction211. 0 returns to writing, any other saved
        // value is set back, and -1 means nothing was saved.
        if (mTempErasureActionType != -1) {
            if (mTempErasureActionType == 0) {
                setToWriting();
            } else {
                setActionType(mTempErasureActionType);
            }
            mTempErasureActionType = -1;
        }
    }

    private void handleAction211(int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleAction211:" + x + "_" + y);
        }
        // Starts a temporary erase. The current action is saved and, if needed, the pen is
        // switched to the rubber. mIsTempChangeRubber records whether that switch happened.
        mTempErasureActionType = mCurActionType;
        if (mGeometryListener != null) {
            mGeometryListener.handleEditableGeometry();
        }
        if (!mIsRubber) {
            setToRubber();
            mIsTempChangeRubber = true;
        } else {
            mIsTempChangeRubber = false;
        }
        // Recent paths are dropped because the erase that follows changes what is on the board.
        recentPathInfoList.clear();
        isNeedRedraw = false;
        this.lastRemoveX = x;
        lastRemoveY = y;
        deleteRecord(x, y);
        endX = x;
        oldX = x;
        endY = y;
        oldY = y;
    }

    private void handleAction213(int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleAction213:" + x + "_" + y);
        }
        int dx = Math.abs(x - oldX);
        int dy = Math.abs(y - oldY);
        //忽略过小的移动
        if (dx > validAbs || dy > validAbs) {
            deleteRecord(x, y);
            this.oldX = x;
            this.oldY = y;
            lastRemoveX = x;
            lastRemoveY = y;
            invalidate();
        }
    }

    private void handleAction212(int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleAction212:" + x + "_" + y);
        }
        // Ends the temporary erase. It clears the same state as a cancel but forwards no event.
        this.endX = x;
        endY = y;
        oldY = oldX = lastRemoveX = lastRemoveY = -1;
        if (mTempErasureActionType != -1) {
            if (mTempErasureActionType == 0) {
                setToWriting();
            } else {
                setActionType(mTempErasureActionType);
            }
            mTempErasureActionType = -1;
        }
    }

    public boolean isInvalid(int x, int y) {
        // Edges count as invalid. Valid x is 1..mWidth-1 and valid y is 1..mHeight-1.
        return x <= 0 || y <= 0 || x >= mWidth || y >= mHeight;
    }

    private void recordStart(int x, int y, float pressure) {
        if (mIsRubber) {
            isNeedRedraw = false;
            deleteRecord(x, y);
        } else {
            // The stroke range starts as the single touch point and is widened later by
            // updateRange.
            minX = maxX = x;
            minY = maxY = y;
            // Stroke extent only grows here, to the farthest start coordinate seen.
            mStrokeWidth = Math.max(mStrokeWidth, minX);
            mStrokeHeight = Math.max(mStrokeHeight, minY);
            if (isGeometryType()) {//编辑模式下，存储临时要画的图形
                recordGeometryDown();
            }
        }
    }

    /**
     * 设置老的操作的阈值条数
     */
    public void setRecentPointThreshold(int recentPointThreshold) {
        this.recentPointThreshold = recentPointThreshold;
    }

    private void touchStart(int x, int y, float pressure) {
        lastPressure = pressure;
        if (isRubber()) {
            this.lastRemoveX = x;
            lastRemoveY = y;
        }
        endX = x;
        oldX = x;
        endY = y;
        oldY = y;
        firstX = firstY = -1;
        if (!mIsRubber) {
            // The recent list is reset, and getBitmap called, when it is empty or holds at least
            // recentPointThreshold points.
            if (recentPathInfoList.isEmpty() || getPointCount(recentPathInfoList) >= recentPointThreshold) {
                //老的操作记录超过一定的条数，清空
                recentPathInfoList.clear();
                getBitmap();
            }
            isWriting = true;

            PathInfo pathInfo;
            if (mDrawType == DrawType.ARC || mDrawType == DrawType.ARC2) {
                ArcPathInfo arcPathInfo = new ArcPathInfo();
                pathInfo = arcPathInfo;
                arcPathInfo.sweepAngle = 10;
            } else {
                pathInfo = new PathInfo();
            }
            if (isGeometryType()) {
                pathInfo.color = geoColor;
            } else {
                pathInfo.color = curColor;
            }
            pathInfo.drawType = mDrawType.getCode();
            pathInfo.pointsList = new ArrayList<>();

            PointInfo pointInfo = getPointInfo(x, y, pressure);
            // Pen size is derived from the threshold. A threshold of 10 gives 10 * 0.62 + 1 = 7.2.
            pathInfo.penSize = mPaintSizeThreshold * 0.62f + 1.0f;
            pathInfo.pointsList.add(pointInfo);
            pathInfo.left = x;
            pathInfo.top = y;
            pathInfo.right = x;
            pathInfo.bottom = y;
            // The new path goes last in both lists. touchMove and touchUp read it as the last live
            // entry, and touchUp may remove it from both.
            mLivePathsList.add(pathInfo);
            recentPathInfoList.add(pathInfo);
        } else {
            recentPathInfoList.clear();
        }
    }

    private void updateRegion(PathInfo info, int x, int y) {
        if (info.left > x) {
            info.left = x;
        }
        if (info.top > y) {
            info.top = y;
        }
        if (info.right < x) {
            info.right = x;
        }
        if (info.bottom < y) {
            info.bottom = y;
        }
    }

    private void recordMove(int x, int y, float pressure) {
        if (mIsRubber) {
            deleteRecord(x, y);
        } else {
            // Only arcs widen the range during a move. Other types are widened once, in recordUp.
            switch (mDrawType) {
                case ARC:
                case ARC2:
                    updateRange(x, y);
                    break;
                default:
            }
        }
    }

    private void touchMove(int x, int y, float pressure) {
        if (mIsRubber) {
            this.oldX = x;
            this.oldY = y;
            lastRemoveX = x;
            lastRemoveY = y;
            //执行到onDraw()方法
            postInvalidate();
        } else {
            endX = x;
            endY = y;
            PathInfo pathInfo = mLivePathsList.get(mLivePathsList.size() - 1);
            List<PointInfo> pointList = pathInfo.pointsList;
            // Guards against an empty point list so that index 0 exists before the per-shape code
            // reads it.
            if (pointList.isEmpty()) {
                PointInfo pointInfo = getPointInfo(x, y, pressure);
                pointList.add(pointInfo);
            }
            switch (mDrawType) {
                case ARC:
                case ARC2: {
                    updateRegion(mLivePathsList.get(mLivePathsList.size() - 1), x, y);
                    PointInfo pointInfo = getPointInfo(x, y, pressure);
                    pointList.add(pointInfo);
                    lastPressure = pressure;
                    // Arcs keep every accepted point. firstX/firstY trail one sample behind
                    // oldX/oldY.
                    this.firstX = this.oldX;
                    firstY = oldY;
                    oldX = x;
                    oldY = y;
                    break;
                }
                case CIRCLE:
                case RECTANGLE:
                    // oldX/oldY still hold the start point here, because this branch never moves
                    // them. The square is therefore anchored at the touch-down point.
                    reviseSquareXY(x, y);
                    if (pointList.size() > 1) {
                        pointList.get(1).x = endX;
                        pointList.get(1).y = endY;
                        pointList.get(1).pressure = pressure;
                    } else {
                        PointInfo bottomRightPoint = getPointInfo(x, y, pressure);
                        pointList.add(bottomRightPoint);
                    }
                    break;
                case REGULAR_PENTAGON: {
                    if (pointList.size() > 1) {
                        pointList.get(1).x = x;
                        pointList.get(1).y = y;
                        pointList.get(1).pressure = pressure;
                    } else {
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                    }
                    // Point layout after the first move: 0 is the start, 1 follows the finger, and
                    // 2 to 5 are derived from the box the two span. Box edges are normalised with
                    // min/max, so dragging up or left still gives a consistent shape.
                    int startX = pointList.get(0).x;
                    int startY = pointList.get(0).y;
                    int currentX = pointList.get(1).x;
                    int currentY = pointList.get(1).y;
                    int left = Math.min(startX, currentX);
                    int top = Math.min(startY, currentY);
                    int right = Math.max(startX, currentX);
                    int bottom = Math.max(startY, currentY);
                    //上边两端各向内收四分之一宽度
                    int inset = (right - left) / 4;
                    setPoint(pointList.get(2), left + inset, top, pressure);
                    setPoint(pointList.get(3), right - inset, top, pressure);
                    setPoint(pointList.get(4), right, bottom, pressure);
                    setPoint(pointList.get(5), left, bottom, pressure);
                    break;
                }
                case REGULAR_HEXAGON: {
                    if (pointList.size() > 1) {
                        pointList.get(1).x = x;
                        pointList.get(1).y = y;
                        pointList.get(1).pressure = pressure;
                    } else {
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                    }
                    // Unlike the pentagon, these corners are not normalised. A drag up or left
                    // gives "left" greater than "right".
                    int left = pointList.get(0).x;
                    int top = pointList.get(0).y;
                    int right = pointList.get(1).x;
                    int bottom = pointList.get(1).y;
                    setPoint(pointList.get(2), left, top, pressure);
                    setPoint(pointList.get(3), right, top, pressure);
                    setPoint(pointList.get(4), right, bottom, pressure);
                    setPoint(pointList.get(5), left, bottom, pressure);
                    break;
                }
                case STRAIGHT_LINE_TRIANGLE: {
                    if (pointList.size() > 1) {
                        pointList.get(1).x = x;
                        pointList.get(1).y = y;
                        pointList.get(1).pressure = pressure;
                    } else {
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                    }
                    int left = pointList.get(0).x;
                    int top = pointList.get(0).y;
                    int right = pointList.get(1).x;
                    int bottom = pointList.get(1).y;
                    // Five points: 0 start, 1 finger, then start, (startX, currentY) and the
                    // current point.
                    setPoint(pointList.get(2), left, top, pressure);
                    setPoint(pointList.get(3), left, bottom, pressure);
                    setPoint(pointList.get(4), right, bottom, pressure);
                    break;
                }
                case CIRCLE_INCLUSIVE_CENTER: {
                    if (pointList.size() > 1) {
                        pointList.get(1).x = x;
                        pointList.get(1).y = y;
                        pointList.get(1).pressure = pressure;
                    } else {
                        pointList.add(getPointInfo(x, y, pressure));
                        pointList.add(getPointInfo(x, y, pressure));
                    }
                    int left = pointList.get(0).x;
                    int top = pointList.get(0).y;
                    int right = pointList.get(1).x;
                    int bottom = pointList.get(1).y;
                    // Centre is the integer midpoint of start and finger. (100,100) to (200,160)
                    // gives (150,130).
                    setPoint(pointList.get(2), (left + right) / 2, (top + bottom) / 2, pressure);
                    break;
                }
                case PEN:
                case LINE_CURVE:
                case LINE:
                case TRIANGLE:
                default:
                    if (pointList.size() > 1) {
                        pointList.get(1).x = x;
                        pointList.get(1).y = y;
                        pointList.get(1).pressure = pressure;
                    } else {
                        PointInfo bottomRightPoint = getPointInfo(x, y, pressure);
                        pointList.add(bottomRightPoint);
                    }
                    // Only this branch requests a redraw during the move.
                    postInvalidate();
                    break;
            }
        }
    }

    private void setPoint(PointInfo point, int x, int y, float pressure) {
        point.x = x;
        point.y = y;
        point.pressure = pressure;
    }

    private PointInfo getPointInfo(int x, int y, float pressure) {
        PointInfo info = new PointInfo();
        info.x = x;
        info.y = y;
        info.pressure = pressure;
        return info;
    }

    /**
     * Squares the drag around the anchor (oldX, oldY) and writes the result to endX/endY. The side
     * is the larger of |dx| and |dy|. From (100,100) to (130,110) the side is 30, giving
     * (130,130). A zero delta counts as negative, so (100,140) gives (60,140).
     */
    private void reviseSquareXY(int x, int y) {
        int weightX = x - oldX;
        int weightY = y - oldY;
        int weight = Math.max(Math.abs(weightX), Math.abs(weightY));
        if (weightY > 0) {
            endY = oldY + weight;
        } else {
            endY = oldY - weight;
        }

        if (weightX > 0) {
            endX = oldX + weight;
        } else {
            endX = oldX - weight;
        }
    }

    private void recordUp(int x, int y, float pressure) {
        if (mIsRubber) {
            deleteRecord(x, y);
            if (isNeedRedraw) {
                isNeedRedraw = false;
            }
        } else {
            // Circles use the squared end point for their range, so the box matches the drawn
            // square rather than the raw finger position.
            if (mDrawType == DrawType.CIRCLE || (mDrawType == DrawType.CIRCLE_INCLUSIVE_CENTER)) {
                reviseSquareXY(x, y);
                updateRange(endX, endY);
            } else {
                updateRange(x, y);
            }
            if (isGeometryType()) {
                recordGeometryUp();
            }
        }
    }

    private void touchUp(int x, int y, float pressure) {
        endX = x;
        endY = y;
        if (!mIsRubber) {
            PathInfo pathInfo = mLivePathsList.get(mLivePathsList.size() - 1);
            // The min/max range replaces the region grown by updateRegion during the move. Arcs
            // then widen it again with the final point.
            pathInfo.left = minX;
            pathInfo.right = maxX;
            pathInfo.top = minY;
            pathInfo.bottom = maxY;
            switch (mDrawType) {
                case ARC:
                case ARC2: {
                    updateRegion(mLivePathsList.get(mLivePathsList.size() - 1), x, y);
                    PointInfo pointInfo = getPointInfo(x, y, pressure);
                    pathInfo.pointsList.add(pointInfo);
                    break;
                }
                // The squared point 1 from the last move is kept, and the raw up position is not
                // applied.
                case CIRCLE:
                case RECTANGLE:
                    break;
                case PEN:
                case LINE_CURVE:
                case LINE:
                case REGULAR_PENTAGON:
                case REGULAR_HEXAGON:
                case CIRCLE_INCLUSIVE_CENTER:
                case TRIANGLE:
                case STRAIGHT_LINE_TRIANGLE:
                default: {
                    // Only point 1 is replaced with the raw up position. Derived points 2 and up
                    // keep the values set by the last move.
                    List<PointInfo> pointList = pathInfo.pointsList;
                    if (pointList.size() > 1) {
                        pointList.get(1).x = x;
                        pointList.get(1).y = y;
                        pointList.get(1).pressure = pressure;
                    } else {
                        PointInfo bottomRightPoint = getPointInfo(x, y, pressure);
                        mLivePathsList.get(mLivePathsList.size() - 1).pointsList.add(bottomRightPoint);
                    }
                    break;
                }
            }
            if (isGeometryType()) {// 抬起的时候存储临时要画的图形，同时显示可编辑的图形。
                if (mIsGeometryEditable && null != mGeometryListener) {
                    mGeometryListener.onShowEditGeometry(mGeometryTempInfo, mGeometryPaint, mDrawType);
                } else {//不记录到画板上
                    // The path added by touchStart is last in both lists. Removing it here keeps a
                    // non-editable shape off the board and out of the action chain.
                    mLivePathsList.remove(mLivePathsList.size() - 1);
                    recentPathInfoList.remove(recentPathInfoList.size() - 1);
                }
            } else {
                recordActionChain(0, pathInfo);
            }
            savePage();
        }
        // -1 marks "no stroke in progress". handleActionMove starts a new stroke when it sees it.
        oldY = oldX = -1;
    }

}

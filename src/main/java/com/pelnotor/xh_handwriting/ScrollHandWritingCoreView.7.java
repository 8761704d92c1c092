package com.pelnotor.xh_handwriting;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;
import com.pelnotor.xh_handwriting.utils.HandWritingCacheUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScrollHandWritingCoreView extends View {
    private static String TAG;

    private ConfigureHelper helper;

    private boolean mIsStrokesChanged;
    private int mStrokesThreshold;

    private List<PathInfo> mLivePathsList;

    private DrawType mDrawType;
    private int mAxisUnit;
    private PathInfo mGeometryTempInfo;
    private boolean mIsGeometryEditable;

    private String[] ranges;

    private boolean hasRange;

    private boolean mIsRubber;
    private float penSize;
    private int mStrokeWidth;
    private int mStrokeHeight;

    private float mPaintSizeThreshold;

    private IScrollGeometryListener mGeometryListener;

    private List<PathInfo> recentPathInfoList;
    private Map<Integer, List<PathInfo>> pageMap;

    private Paint mPaint;
    private Paint mGeometryPaint;
    private int curColor;
    private int geoColor;


    /**
     * Also removes the same PathInfo from every page list, so page caches cannot keep a path
     * erased from the canvas. An out-of-range index throws before any page list is touched.
     */
    private void removePath(int currentIndex) {
        PathInfo currentDrawPath = mLivePathsList.remove(currentIndex);
        Collection<List<PathInfo>> pathInfoList = pageMap.values();
        Iterator<List<PathInfo>> iterator = pathInfoList.iterator();
        while (iterator.hasNext()) {
            List<PathInfo> pathInfos = iterator.next();
            pathInfos.remove(currentDrawPath);
        }
    }

    /**
     * Writes into the last live path, so that path must be the geometry being dragged. The live
     * points are offset by 2 from the source points, and live points 0 and 1 are left alone for
     * circles, ellipses and lines.
     */
    public void updateDragPoint(PathInfo curPathInfo) {
        DrawType drawType = DrawType.toDrawType(curPathInfo.drawType);
        List<PointInfo> livePointInfo = mLivePathsList.get(mLivePathsList.size() - 1).pointsList;
        switch (drawType) {
            case CIRCLE:
            case ELLIPSE: {
                for (int i = 0; i < 4; i++) {
                    copyPoint(livePointInfo.get(i + 2), curPathInfo.pointsList.get(i));
                }
            }
            break;
            case LINE: {
                for (int i = 0; i < 3; i++) {
                    copyPoint(livePointInfo.get(i + 2), curPathInfo.pointsList.get(i));
                }
            }
            break;
            case SPLINE: {
                // For a spline, live point 0 takes x from source 3 and y from source 0, and live
                // point 1 takes x from source 1 and y from source 2. Only source 4 is copied
                // whole.
                livePointInfo.get(0).x = curPathInfo.pointsList.get(3).x;
                livePointInfo.get(0).y = curPathInfo.pointsList.get(0).y;

                livePointInfo.get(1).x = curPathInfo.pointsList.get(1).x;
                livePointInfo.get(1).y = curPathInfo.pointsList.get(2).y;

                copyPoint(livePointInfo.get(2), curPathInfo.pointsList.get(4));
            }
            break;

        }
        postInvalidate();

    }

    private void copyPoint(PointInfo to, PointInfo from) {
        to.x = from.x;
        to.y = from.y;
        to.pressure = from.pressure;
    }

    /**
     * Clears before checking the input, so an empty string leaves a blank canvas. The string
     * replaces the live strokes and is not filed under any page.
     */
    public void restoreToImage(String strokeCache) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "restoreToImage() >>> str:" + strokeCache);
        }
        clear();

        if (TextUtils.isEmpty(strokeCache)) {
            return;
        }

        restoreCanvas(-1, strokeCache, false);
        postInvalidate();
    }

    /**
     * Unlike the single-argument overload, this does not clear first. The strokes are added to the
     * live list and to the list kept for pageNum.
     */
    public void restoreToImage(String strokeCache, int pageNum) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "restoreToImage() >>> str:" + pageNum + "  " + strokeCache);
        }

        if (TextUtils.isEmpty(strokeCache)) {
            return;
        }

        restoreCanvas(pageNum, strokeCache, true);
        postInvalidate();
    }


    public void restoreToGeometryOnly(String str) {
        restoreToGeometryOnly(str, -1);
    }

    public void restoreToGeometryOnly(String str, int pageNum) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "restoreToGeometryOnly() >>> str:" + str);
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }


        // Marks the strokes as changed. Uses invalidate() rather than postInvalidate(), so it is
        // meant to be called on the UI thread.
        mIsStrokesChanged = true;
        restoreCanvas(pageNum, str, true);
        invalidate();

        recentPathInfoList.clear();
    }

    /**
     * Adds the strokes to the live list without filing them under a page, and marks the strokes as
     * changed.
     */
    public void appendToImage(String strokeCache) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "appendToImage() >>> " + strokeCache);
        }
        if (TextUtils.isEmpty(strokeCache)) {
            return;
        }
        mIsStrokesChanged = true;
        restoreCanvas(-1, strokeCache, true);
        postInvalidate();
    }

    public void clear() {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "clear()");
        }
        mLivePathsList.clear();
        recentPathInfoList.clear();
        resetActionChain();

        pageMap.clear();
        postInvalidate();

        mGeometryTempInfo = null;
    }

    private void restoreCanvas(int pageNum, String str, boolean append) {
        int SPE = str.indexOf("&");
        if (SPE == -1) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "invalid Stroke >>> str.indexOf(&) == -1");
            }
            return;
        }

        String strokesSizeString = str.substring(0, SPE);
        // This runs before the version check, so a string rejected below can still have changed
        // mStrokeWidth and mStrokeHeight.
        restoreStrokesRange(strokesSizeString);

        String finalString = str.substring(SPE + 1);

        SPE = finalString.indexOf("@");
        if (SPE == -1) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "invalid Stroke >>> str.indexOf(@) == -1");
            }
            return;
        }

        String strokesVersion = finalString.substring(0, SPE);
        if (!"1.0".equals(strokesVersion) && !"1.1".equals(strokesVersion)) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "invalid Stroke! STROKE_VERSION == " + strokesVersion);
            }
            return;
        }

        String strokeString = finalString.substring(SPE + 1);
        SPE = strokeString.indexOf("@");

        // the stored threshold is only used while these strokes are parsed, then restored
        float paintSizeThreshold = mPaintSizeThreshold;
        // The threshold field is optional and is present only when a second '@' follows the
        // version. A value below 1 is logged and ignored. No upper bound is applied here, unlike
        // setPaintSizeThreshold.
        if (SPE != -1) {
            String paintSizeThresholdString = strokeString.substring(0, SPE);
            float paintSizeThreshold1 = HandWritingCacheUtils.toFloat(paintSizeThresholdString);
            if (paintSizeThreshold1 < 1) {
                XHLog.e(TAG, "invalid paintSizeThreshold! paintSizeThreshold == " + paintSizeThreshold1);
            } else {
                mPaintSizeThreshold = paintSizeThreshold1;
            }
            strokeString = strokeString.substring(SPE + 1);
        }

        try {
            // With no '=' the index is -1 and substring throws. The catch then leaves the density
            // unchanged and parses the whole remainder as strokes.
            String strstrkedensityString = strokeString.substring(0, strokeString.indexOf("="));
            helper.setStrokesDensity(Float.parseFloat(strstrkedensityString));
            strokeString = strokeString.substring(strokeString.indexOf("=") + 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        List<PathInfo> pathInfoList = strokesToList(strokeString);

        if (pageNum != -1) {
            if (append) {
                List<PathInfo> pathInfoList1 = pageMap.get(pageNum);
                if (pathInfoList1 != null) {
                    pathInfoList1.addAll(pathInfoList);
                } else {
                    pageMap.put(pageNum, pathInfoList);
                }
            } else {
                pageMap.put(pageNum, pathInfoList);
            }
        }

        if (append) {
            mLivePathsList.addAll(pathInfoList);
            recordActionChain(0, pathInfoList);
        } else {
            // Replaces the list instead of copying into it, and records no action, so this restore
            // cannot be undone through the action chain.
            mLivePathsList = pathInfoList;
        }

        // Restores the caller's threshold, so a stored threshold applies only while these strokes
        // are parsed.
        mPaintSizeThreshold = paintSizeThreshold;
        postInvalidate();
    }

    private void restoreStrokesRange(String strokesSizeString) {
        // The last comma field is the height and the one before it is the width. With no comma
        // neither changes, and with a single comma only the height changes. Each value is the
        // larger of the current and stored value, then passed through helper.toLocal.
        int spe = strokesSizeString.lastIndexOf(",");
        if (spe != -1) {
            mStrokeHeight = helper.toLocal(Math.max(mStrokeHeight,
                    HandWritingCacheUtils.toInt(strokesSizeString.substring(spe + 1))));

            strokesSizeString = strokesSizeString.substring(0, spe);
            spe = strokesSizeString.lastIndexOf(",");
            if (HandWritingViewHelper.DEBUG) {
                XHLog.i(TAG, "mStrokeHeight = [" + mStrokeHeight + "]");
            }
        }

        if (spe != -1) {
            mStrokeWidth = helper.toLocal(Math.max(mStrokeWidth,
                    HandWritingCacheUtils.toInt(strokesSizeString.substring(spe + 1))));
            if (HandWritingViewHelper.DEBUG) {
                XHLog.i(TAG, "mStrokeWidth = [" + mStrokeWidth + "]");
            }
        }
    }

    private List<PathInfo> strokesToList(String strokes) {
        final List<PathInfo> paths = new ArrayList<>();
        long start = System.currentTimeMillis();
        splitString(strokes, "=", new SplitCallback() {
            @Override
            public void onSplit(int index, String part) {
                PathInfo pathInfo = new PathInfo();
                // Parts of length 0 or 1, such as the empty part after a trailing '=', are
                // skipped. Strokes that end up with no points are dropped.
                if (part.length() <= 1) {
                    return;
                }

                pathInfo.pointsList = new ArrayList();
                eventStrokes(part, pathInfo);

                if (!pathInfo.pointsList.isEmpty()) {
                    paths.add(pathInfo);
                }
            }
        });
        long end = System.currentTimeMillis();
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "strokesToList()方法总耗时 : [" + (end-start) + "ms]");
        }
        return paths;
    }

    /**
     * A stroke is "drawType#color#penSize#points#ranges". Points are separated by ';' and each
     * point is "x,y[,pressure]".
     */
    private void eventStrokes(String strokePath, PathInfo pathInfo) {
        final int SPE_DRAW_INFO = 0;
        final int SPE_COLOR = 1;
        final int SPE_PEN_SIZE = 2;
        final int SPE_POINT_INFO = 3;
        final int SPE_RANGES_INFO = 4;

        splitString(strokePath, "#", new SplitCallback() {
            @Override
            public void onSplit(int index, String part) {
                switch (index) {
                    case SPE_DRAW_INFO:
                        pathInfo.drawType = HandWritingCacheUtils.cachedToInt(part);
                        break;
                    case SPE_COLOR:
                        pathInfo.color = HandWritingCacheUtils.cachedToInt(part);
                        break;
                    case SPE_PEN_SIZE:
                        pathInfo.penSize = helper.toLocal(HandWritingCacheUtils.cachedToFloat(part));
                        break;
                    case SPE_POINT_INFO: {
                        splitString(part, ";", new SplitCallback() {
                            @Override
                            public void onSplit(int index, String part) {
                                if (part.isEmpty()) {
                                    return;
                                }
                                obtainPointInfo(pathInfo, part);
                            }
                        });
                    }
                    break;
                    case SPE_RANGES_INFO:
                        hasRange = true;
                        splitString(part, ",", new SplitCallback() {
                            @Override
                            public void onSplit(int index, String part) {
                                // ranges is a shared field. Values past its length are dropped,
                                // and if fewer than four values are stored, the missing slots keep
                                // values from an earlier stroke.
                                if (index < ranges.length) {
                                    ranges[index] = part;
                                } else {
                                    if (HandWritingViewHelper.DEBUG) {
                                        XHLog.e(TAG, "笔迹损坏，大概是丢失了down事件吧");
                                    }
                                }
                            }
                        });

                        // Reads indexes 0 to 3, so ranges must hold at least four entries.
                        pathInfo.left = helper.toLocal(HandWritingCacheUtils.toInt(ranges[0]));
                        pathInfo.top = helper.toLocal(HandWritingCacheUtils.toInt(ranges[1]));
                        pathInfo.right = helper.toLocal(HandWritingCacheUtils.toInt(ranges[2]));
                        pathInfo.bottom = helper.toLocal(HandWritingCacheUtils.toInt(ranges[3]));
                        break;
                }
            }
        });
    }

    private void obtainPointInfo(final PathInfo pathInfo, String ptStr) {
        final PointInfo pointInfo = new PointInfo();
        final int SPE_X = 0;
        final int SPE_Y = 1;
        final int SPE_PRESSURE = 2;
        splitString(ptStr, ",", new SplitCallback() {
            @Override
            public void onSplit(int index, String part) {
                switch (index) {
                    case SPE_X:
                        // Coordinates are converted with helper.toLocal, but pressure is stored as
                        // it is. A missing pressure keeps the PointInfo default.
                        pointInfo.x = helper.toLocal(HandWritingCacheUtils.toInt(part));
                        break;
                    case SPE_Y:
                        pointInfo.y = helper.toLocal(HandWritingCacheUtils.toInt(part));
                        break;
                    case SPE_PRESSURE:
                        pointInfo.pressure = HandWritingCacheUtils.cachedToFloat(part);
                        break;
                }
            }
        });

        List<PointInfo> pointsList = pathInfo.pointsList;
        pointsList.add(pointInfo);
    }

    // always reports at least one part, including empty ones between or after separators
    private void splitString(final String str, final String split, SplitCallback callback) {
        int strSize = str.length();
        int splitCount = 0;
        int spilesSize = split.length();
        int i = 0;
        int endIndex;
        do {
            endIndex = str.indexOf(split, i);
            if (endIndex == -1) {
                endIndex = strSize;
            }
            callback.onSplit(splitCount, str.substring(i, endIndex));
            i = endIndex + spilesSize;
            splitCount++;
        } while (endIndex != strSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "onAttachedToWindow()");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Commits an editable geometry shape into the strokes before the view is detached.
        if (mIsGeometryEditable) {
            updateGeometryPathInfo();
            appendGeometryStrokes();
        }

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "mIsGeometryEditable : " + mIsGeometryEditable);
        }
    }

    public boolean pourIntoTouchEvent(MotionEvent event) {
        return handleTouchEvent(event, false);
    }

    public boolean isGeometryType() {
        return isGeometryType(mDrawType);
    }

    private boolean isGeometryType(DrawType curDrawType) {
        switch (curDrawType) {
            case LINE:
            case CIRCLE:
            case RECTANGLE:
            case SPLINE:
            case ELLIPSE:
            case TRIANGLE:
            case CUBE:
            case CONE:
            case CUBOID:
            case SPHERE:
                return true;
        }
        return false;
    }

    private boolean isDrawType(DrawType type) {
        if (mDrawType == type) {
            return true;
        }
        return false;
    }

    private boolean isDefDrawType(int mDrawType, DrawType mType) {
        return mType != null && mType.getCode() == mDrawType;
    }

    public void setPaintSizeThreshold(float paintSizeThreshold) {
        if (paintSizeThreshold < 1 || paintSizeThreshold > 15) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "ERROR paintSizeThreshold : " + paintSizeThreshold + " < 1.0f or > 15.0f");
            }
            return;
        }
        mPaintSizeThreshold = paintSizeThreshold;
    }

    public void setStrokesThreshold(int strokesThreshold) {
        if (strokesThreshold < 1000) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "ERROR strokesThreshold : " + strokesThreshold + " < 1000");
            }
            return;
        }
        mStrokesThreshold = strokesThreshold;
    }

    public void setStrokesScaleOffset(float scale) {
        helper.setStrokesScaleOffset(scale);
        // Keeps two decimals of offset*50, then truncates. For example, an offset of 1.5 gives
        // 7500, then 75.0, then 75. An offset of 0.013 gives 0.65 and then 0, which setAxisUnit
        // ignores, so the old unit stays.
        setAxisUnit((int) (Math.round(getStrokeScaleOffset() * 50.0F * 100.0F) / 100.0F));
    }

    public float getStrokeScaleOffset() {
        return helper.getStrokesScaleOffset();
    }

    public void setGeometryPaintColor(int geometryColor) {
        if (mGeometryListener != null) mGeometryListener.handleEditableGeometry();
        // The paint is left alone while a shape is editable, but geoColor is always updated. The
        // listener is notified first.
        if (!mIsGeometryEditable && mGeometryPaint != null) {
            mGeometryPaint.setColor(geometryColor);
        }
        geoColor = geometryColor;
    }

    public void setGeometryPaintStyle(Paint.Style style) {
        if (mGeometryListener != null) mGeometryListener.handleEditableGeometry();
        // Unlike the color, the style is not stored anywhere else, so a style set while editable
        // is dropped.
        if (!mIsGeometryEditable && mGeometryPaint != null) {
            mGeometryPaint.setStyle(style);
        }
    }

    public void setAxisUnit(int axisUnit) {
        if (axisUnit <= 0) {
            return;
        }
        mAxisUnit = axisUnit;
    }

    public boolean isStrokeChange() {
        return mIsStrokesChanged;
    }

    public void setPenColor(int color) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.d(TAG, "setPenColor >>> color = " + color);
        }
        if (mGeometryListener != null) mGeometryListener.handleEditableGeometry();
        if (mPaint != null) {
            mPaint.setColor(color);
        }
        // Recorded even when mPaint is null, so getPenColor reflects the last request.
        curColor = color;
    }

    public int getPenColor() {
        return curColor;
    }

    public int getGeometryPenColor() {
        if (mGeometryPaint != null) return mGeometryPaint.getColor();
        // Returns 0 when there is no geometry paint. That is also the int value of a fully
        // transparent color.
        return 0;
    }

    public boolean setDrawType(DrawType type) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "setDrawType >>> type = " + type);
        }
        // Returns false without changing anything in eraser mode or before mPaint exists.
        // Otherwise the listener handles any editable shape before the type switches.
        if (mIsRubber) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "mRubber status not allow to set mDrawType!!!");
            }
            return false;
        }
        if (mPaint == null) {
            return false;
        }

        if (mGeometryListener != null) mGeometryListener.handleEditableGeometry();

        mDrawType = type;
        switchDrawTypeInner(mDrawType);
        return true;
    }
}

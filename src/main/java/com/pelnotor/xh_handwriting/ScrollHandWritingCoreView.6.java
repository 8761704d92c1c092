package com.pelnotor.xh_handwriting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.math.MathArithmetic;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;
import java.util.List;
import java.util.Map;

public class ScrollHandWritingCoreView extends View {
    private static String TAG;
    private List<PathInfo> mLivePathsList;
    /**
     * A value of -1 in lastRemoveX means there is no previous eraser position.
     */
    private int lastRemoveX, lastRemoveY;
    private int mStrokeWidth, mStrokeHeight;
    private ConfigureHelper helper;
    private List<PathInfo> recentPathInfoList;
    private Map<Integer, List<PathInfo>> pageMap;
    private int mWidth, mHeight;
    private boolean mIsStrokesChanged;// 是有有变化的笔画
    private volatile boolean mIsHWCInitFinished = false;
    private float mPaintSizeThreshold;


    private Canvas mWritingViewCanvas;


    private Bitmap mWritingViewBitmap;

    /**
     * This is the eraser radius used by every hit test.
     */
    private int eraserHalf;
    private int rectMinX;
    private int rectMinY;
    private int rectMaxX;
    private int rectMaxY;

    private Path mRubberPath;
    private Path mGeometryPath;
    private Region mClipRegion;
    private Region mArcRegion;
    private Region mRubberRegion;
    PathMeasure mPathMeasure;

    /**
     * 获取最后的一条几何结构笔画数据
     */
    public String getGeometryStrokesOnly() {
        if (mLivePathsList.isEmpty()) {
            return "";
        }

        if (!isGeometryType()) {
            return "";
        }
        // Only the last path is written, with no leading "=", and it is wrapped like getStrokes.
        PathInfo pathInfo = mLivePathsList.get(mLivePathsList.size() - 1);
        StringBuilder sb = new StringBuilder();
        sb.append(pathInfo.drawType)
                .append("#")
                .append(pathInfo.color)
                .append("#")
                .append(toStroke(pathInfo.penSize))
                .append("#");
        for (PointInfo pointInfo : pathInfo.pointsList) {
            sb.append(toStroke(pointInfo.x))
                    .append(",")
                    .append(toStroke(pointInfo.y))
                    .append(",")
                    .append(pointInfo.pressure)
                    .append(";");
        }
        sb.append("#")
                .append(toStroke(pathInfo.left))
                .append(",")
                .append(toStroke(pathInfo.top))
                .append(",")
                .append(toStroke(pathInfo.right))
                .append(",")
                .append(toStroke(pathInfo.bottom));

        return wrapStrokes(sb.toString());
    }

    /**
     * 获取手写笔画
     *
     * @return 笔画串
     */
    public String getStrokes() {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "getStrokes() >>> mIsHWCInitFinished_" + mIsHWCInitFinished + " mIsStrokesChanged_" + mIsStrokesChanged);
        }
        if (mLivePathsList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PathInfo path : mLivePathsList) {
            sb.append("=")
                    .append(path.drawType)
                    .append("#")
                    .append(path.color)
                    .append("#")
                    .append(toStroke(path.penSize))
                    .append("#");
            for (PointInfo point : path.pointsList) {
                sb.append(toStroke(point.x))
                        .append(",")
                        .append(toStroke(point.y))
                        .append(",")
                        .append(point.pressure)
                        .append(";");
            }
            sb.append("#")
                    .append(toStroke(path.left))
                    .append(",")
                    .append(toStroke(path.top))
                    .append(",")
                    .append(toStroke(path.right))
                    .append(",")
                    .append(toStroke(path.bottom));
        }
        // Every path is prefixed with "=". The leading one is dropped because wrapStrokes already
        // ends the header with "=". Each entry reads
        // drawType#color#penSize#x,y,pressure;...#left,top,right,bottom.
        return wrapStrokes(sb.toString().substring(1));
    }

    /**
     * 获取指定页的手写笔画
     *
     * @return 笔画串
     */
    public String getStrokes(int page) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "getStrokes() >>> mIsHWCInitFinished_" + mIsHWCInitFinished + " mIsStrokesChanged_" + mIsStrokesChanged);
        }
        // This returns "" when no live paths exist, even if pageMap still holds paths for this
        // page.
        if (mLivePathsList.isEmpty()) {
            return "";
        }
        if (pageMap.get(page) == null || pageMap.get(page).isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PathInfo path : pageMap.get(page)) {
            sb.append("=")
                    .append(path.drawType)
                    .append("#")
                    .append(path.color)
                    .append("#")
                    .append(toStroke(path.penSize))
                    .append("#");
            for (PointInfo point : path.pointsList) {
                sb.append(toStroke(point.x))
                        .append(",")
                        .append(toStroke(point.y))
                        .append(",")
                        .append(point.pressure)
                        .append(";");
            }
            sb.append("#")
                    .append(toStroke(path.left))
                    .append(",")
                    .append(toStroke(path.top))
                    .append(",")
                    .append(toStroke(path.right))
                    .append(",")
                    .append(toStroke(path.bottom));
        }
        return wrapStrokes(sb.toString().substring(1));
    }

    private String wrapStrokes(String innerStrokes) {
        // Header format is width,height,strokeWidth,strokeHeight&1.0@threshold@density= and the
        // path entries follow it.
        return toStroke(mWidth) + "," + toStroke(mHeight) + ","
                + toStroke(mStrokeWidth) + "," + toStroke(mStrokeHeight) + "&" + "1.0@" + (mPaintSizeThreshold) + "@" + helper.getStrokesDensity() + "=" + innerStrokes;
    }

    /**
     * 加载笔画位图，目前只输出日志
     */
    public void loadBitmap(Bitmap bitmap) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "loadBitmap");
        }
    }

    /**
     * 加载笔画
     *
     * @param bts 图片字节数组
     */
    public void loadBitmap(byte[] bts) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "loadBitmap");
        }
        // An undecodable array is not thrown to the caller. decodeByteArray returns null for it,
        // and any exception is only printed.
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bts, 0, bts.length);
            loadBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取笔画位图
     *
     * @return 笔画位图
     */
    public Bitmap getBitmap() {
        // The bitmap is created once and reused. Each call clears and redraws the same instance,
        // so a bitmap returned earlier shows the newest content. This returns null while the view
        // has no size.
        if(mWritingViewBitmap == null){
            if(0 == mWidth || 0 == mHeight){
                XHLog.e(TAG, "mWidth == 0 || mHeight == 0 !!!");
                return null;
            }
            mWritingViewBitmap = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
            mWritingViewCanvas = new Canvas(mWritingViewBitmap);
        }
        mWritingViewBitmap.eraseColor(Color.TRANSPARENT);
        draw(mWritingViewCanvas);
        LogUtils.v("chf","生成快照");
        return mWritingViewBitmap;
    }

    /**
     * 回收资源
     */
    public void recycleBitmap() {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "recycleBitmap");
        }
        if (mWritingViewBitmap != null && !mWritingViewBitmap.isRecycled()) {
            mWritingViewBitmap.recycle();
            // Nulling the field makes getBitmap create a new bitmap next time instead of drawing
            // on a recycled one.
            mWritingViewBitmap = null;
        }
    }

    /**
     * This is an inclusive circle test. Example: eraserHalf 10 and offset (6, 8) give 36 + 64 -
     * 100 = 0, which is a hit.
     */
    private boolean checkDelete(int conX, int conY, int x, int y) {
        boolean result = Math.pow(y - conY, 2) + Math.pow(x - conX, 2)
                - Math.pow(eraserHalf, 2) <= 0;
        return result;
    }

    public boolean checkOvalDelete(int sysX, int sysY, int henf, int numkey, int diancx, int diancy, int r) {

        boolean flag = false;
        // 橡皮擦圆与（椭圆中心-橡皮擦中心）连线的两个交点
        HandWritingCoreView.CGPoint[] points = getPoint(diancx, diancy, r, sysX, sysY, diancx, diancy);
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "x1=" + points[0].x + "y1=" + points[0].y);
            XHLog.i(TAG, "x2=" + points[1].x + "y2=" + points[1].y);
        }
        float m = getValue(sysX, sysY, henf, numkey, (int) points[0].x, (int) points[0].y);
        float n = getValue(sysX, sysY, henf, numkey, (int) points[1].x, (int) points[1].y);

        // getValue is negative inside the ellipse, zero on it and positive outside. A non-positive
        // product means the two crossing points lie on opposite sides of the outline, or on it, so
        // the eraser straddles it. Example: -0.5 and 0.3 give -0.15, a hit; -0.5 and -0.2 give
        // 0.1, which is no hit because the eraser is wholly inside.
        flag = m * n <= 0;

        return flag;
    }

    HandWritingCoreView.CGPoint[] getPoint(int heng, int num0, int r, int x1, int y1, int x2, int y2) {

        double k = 0, b0 = 0, a = 0, b = 0, c = 0, m = 0, n = 0;

        // The line runs through the ellipse centre (x1, y1) and the eraser centre (x2, y2).
        // Substituting y = kx + b0 into the eraser circle (x - heng)² + (y - num0)² = r² gives
        // a·x² - b·x + c = 0, so b here is the usual linear term with its sign flipped.
        k = (double) (y2 - y1) / (x2 - x1);
        b0 = y2 - k * x2;
        a = 1 + k * k;
        b = 2 * heng - 2 * k * (b0 - num0);
        c = heng * heng + (b0 - num0) * (b0 - num0) - r * r;

        // The two roots are where that line enters and leaves the eraser circle. j[0] holds the
        // root with the larger x.
        m = (b + Math.sqrt(b * b - 4 * a * c)) / (2 * a);
        n = (b - Math.sqrt(b * b - 4 * a * c)) / (2 * a);
        HandWritingCoreView.CGPoint[] j = new HandWritingCoreView.CGPoint[2];
        j[0] = new HandWritingCoreView.CGPoint();
        j[0].x = m;
        j[0].y = k * j[0].x + b0;
        j[1] = new HandWritingCoreView.CGPoint();
        j[1].x = n;
        j[1].y = k * j[1].x + b0;
        return j;
    }


    public float getValue(int h, int k, int a, int b, int x, int y) {
        float v = 0;
        // Ellipse equation for centre (h, k) and semi-axes a, b. A point on the outline gives 0.
        // Example: h=k=0, a=4, b=2 and point (4,0) give 1 + 0 - 1 = 0.
        v = (float) Math.pow((x - h), 2) / (float) Math.pow(a, 2) + (float) Math.pow((y - k), 2) / (float) Math.pow(b, 2) - 1;
        return v;
    }

    /**
     * 测算橡皮擦是否擦到此线段
     */
    private boolean checkDelete(PointInfo pointInfoOne, PointInfo pointInfoTwo, int x, int y) {
        int x1 = pointInfoOne.x;
        int y1 = pointInfoOne.y;
        int x2 = pointInfoTwo.x;
        int y2 = pointInfoTwo.y;
        int minx = Math.min(x1, x2);
        int miny = Math.min(y1, y2);
        int maxx = Math.max(x1, x2);
        int maxy = Math.max(y1, y2);

        // Only the segment's second point is tested here. A path's first point is tested by
        // deleteRecord before it walks the segments.
        if (checkDelete(x2, y2, x, y)) {
            return true;
        }

        // lastRemoveX == -1 means there is no previous eraser position. Otherwise, a segment
        // crossed by the eraser's move since then counts as hit.
        if ((lastRemoveX != -1) && (MathArithmetic.intersect1(x1, y1, x2, y2, lastRemoveX, lastRemoveY, x, y))) {
            return true;
        }

        // The distance test runs only when the eraser's square overlaps the segment's box grown by
        // eraserHalf. Outside that box the segment is never hit.
        if ((x + eraserHalf >= minx) && (x - eraserHalf <= maxx) && (y + eraserHalf >= miny) && (y - eraserHalf <= maxy)) {
            return (MathArithmetic.pointToLine(x1, y1, x2, y2, x, y) <= eraserHalf);
        }

        return false;
    }


    private void updateRect(PathInfo pathInfo, boolean isFirst) {
        // The first deleted path in a pass resets the rect, and later ones only widen it.
        if (isFirst) {
            rectMinX = pathInfo.left;
            rectMinY = pathInfo.top;
            rectMaxX = pathInfo.right;
            rectMaxY = pathInfo.bottom;
        } else {
            rectMinX = Math.min(rectMinX, pathInfo.left);
            rectMinY = Math.min(rectMinY, pathInfo.top);
            rectMaxX = Math.max(rectMaxX, pathInfo.right);
            rectMaxY = Math.max(rectMaxY, pathInfo.bottom);
        }
    }

    private void deleteRecord(int x, int y) {
        boolean isSave = false;
        long markTime = System.currentTimeMillis();
        for (int i = 0; i < mLivePathsList.size(); i++) {
            PathInfo pathInfo = mLivePathsList.get(i);
            List<PointInfo> pointList = pathInfo.pointsList;
            if (pointList == null || pointList.isEmpty()) {
                continue;
            }

            int size = pointList.size();
            // 橡皮擦不在笔画范围内，且上次擦除轨迹也未穿过笔画范围时跳过
            if ((x + this.eraserHalf < pathInfo.left || y + this.eraserHalf < pathInfo.top) || (x - this.eraserHalf > pathInfo.right || y - this.eraserHalf > pathInfo.bottom)) {
                // Even when the eraser circle misses the bounds, the path still goes on to the
                // exact tests in two cases. One is when there is no previous eraser position. The
                // other is when the move from that position crosses either diagonal of the bounds,
                // so a fast sweep over a thin path still erases it.
                if ((lastRemoveX != -1) && (!MathArithmetic.intersect1(pathInfo.left, pathInfo.top, pathInfo.right, pathInfo.bottom, lastRemoveX, lastRemoveY, x, y) && !MathArithmetic.intersect1(pathInfo.left, pathInfo.bottom, pathInfo.right, pathInfo.top, lastRemoveX, lastRemoveY, x, y))) {
                    continue;
                }
            }


            if (isDefDrawType(pathInfo.drawType, DrawType.ARC) || isDefDrawType(pathInfo.drawType, DrawType.ARC2)) { // 橡皮擦沿弧线路径擦除笔画
                ArcPathInfo arcPathInfo = obtainSimpleArcPath(pathInfo);
                if (arcPathInfo == null) {
                    continue;
                }
                mRubberPath.reset();
                mRubberPath.addCircle(x, y, eraserHalf, Path.Direction.CW);
                initGeometryPath();
                // The arc is tested over twice its sweep, centred on startAngle. Example:
                // startAngle 90 and sweep 30 cover 60° to 120°.
                mGeometryPath.addArc(arcPathInfo.rectF, arcPathInfo.startAngle - arcPathInfo.sweepAngle, arcPathInfo.sweepAngle * 2);
                double distance = -1f;
                int halfDistance = -1;
                // Path.op needs API 19, so older devices intersect Regions instead. mClipRegion is
                // created once, at the size the view has at that moment.
                if (Build.VERSION.SDK_INT < 19) {
                    if (mClipRegion == null) {
                        mClipRegion = new Region(0, 0, mWidth, mHeight);
                    }
                    if (mArcRegion == null) {
                        mArcRegion = new Region();
                    }
                    if (mRubberRegion == null) {
                        mRubberRegion = new Region();
                    }
                    mArcRegion.setPath(mGeometryPath, mClipRegion);
                    mRubberRegion.setPath(mRubberPath, mClipRegion);
                    if (!mRubberRegion.quickReject(mArcRegion)) { // 快速排斥两个不相交的区域以达到加速效果
                        if (mRubberRegion.op(mArcRegion, Region.Op.INTERSECT)) { // 针对API < 19请使用这种方式来判断是否有相交区域
                            int diffX = x - arcPathInfo.startX;
                            int diffY = y - arcPathInfo.startY;
                            distance = Math.sqrt(diffX * diffX + diffY * diffY);
                            halfDistance = (int) (arcPathInfo.startX - arcPathInfo.rectF.left);
                        }
                    }
                } else {
                    if (mPathMeasure == null) {
                        mPathMeasure = new PathMeasure();
                    }
                    // op replaces mRubberPath with the intersection, so a length above zero means
                    // the eraser overlaps the arc. The returned flag is only logged.
                    boolean intersect = mRubberPath.op(mGeometryPath, Path.Op.INTERSECT);
                    mPathMeasure.setPath(mRubberPath, false);
                    if (HandWritingViewHelper.DEBUG) {
                        XHLog.i(TAG, "arc isIntersect : " + intersect + ", " + mPathMeasure.getLength());
                    }
                    if (mPathMeasure.getLength() > 0f) {
                        int diffX = x - arcPathInfo.startX;
                        int diffY = y - arcPathInfo.startY;
                        distance = Math.sqrt(diffX * diffX + diffY * diffY);
                        halfDistance = (int) (arcPathInfo.startX - arcPathInfo.rectF.left);
                    }
                }
                // distance keeps -1 only when neither intersection test found an overlap.
                if (distance == -1f) {
                    continue;
                }
                // Ring test: the eraser centre must lie within eraserHalf of halfDistance from
                // (startX, startY). Example: startX 200 and rectF.left 150 give halfDistance 50,
                // so with eraserHalf 10 distances from 40 to 60 pass.
                if (!(distance >= halfDistance - eraserHalf) || !(distance <= halfDistance + eraserHalf)) {
                    continue;
                }
                updateDeletedArcPathLink(arcPathInfo);
                updateRect(pathInfo, !isSave);
                isSave = true;
                removePath(i);
                deletePath(pathInfo);
                // Stepping back makes the next pass visit slot i again, which holds the following
                // path once this one is removed.
                i--;
            } else if (checkDelete(pointList.get(0).x, pointList.get(0).y, x, y)) { // 首个点落在橡皮擦范围内
                updateRect(pathInfo, !isSave);
                isSave = true;
                removePath(i);
                deletePath(pathInfo);
                i--;
            } else if (isDefDrawType(pathInfo.drawType, DrawType.OVAL) || (isDefDrawType(pathInfo.drawType, DrawType.CIRCLE))) {
                int Henf = (pathInfo.right - pathInfo.left) / 2;
                int Numkey = (pathInfo.bottom - pathInfo.top) / 2;
                if (checkOvalDelete(pathInfo.left + Henf, pathInfo.top + Numkey, Henf, Numkey, x, y, eraserHalf)) {
                    updateRect(pathInfo, !isSave);
                    isSave = true;
                    removePath(i);
                    deletePath(pathInfo);
                    i--;
                }
            } else if (isDefDrawType(pathInfo.drawType, DrawType.CIRCLE_INCLUSIVE_CENTER)) { // 圆/圆点（带圆心）
                int Henf = (pathInfo.right - pathInfo.left) / 2;
                int Numkey = (pathInfo.bottom - pathInfo.top) / 2;
                int h = pathInfo.left + Henf;
                int k = pathInfo.top + Numkey;
                // The 1×1 ellipse at the centre catches the centre dot, and the second call
                // catches the outline. Erasing only the empty interior hits neither.
                if (checkOvalDelete(h, k, 1, 1, x, y, eraserHalf) || checkOvalDelete(h, k, Henf, Numkey, x, y, eraserHalf)) {
                    updateRect(pathInfo, !isSave);
                    isSave = true;
                    removePath(i);
                    deletePath(pathInfo);
                    i--;
                }
            } else if (isDefDrawType(pathInfo.drawType, DrawType.COORDINATE) && size == 3) {
                // p1 and p2 span the area and p3 is the crossing point. Only the vertical and
                // horizontal lines through p3 are tested.
                PointInfo p1 = pointList.get(0);
                PointInfo p2 = pointList.get(1);
                PointInfo p3 = pointList.get(2);
                int minLeft = Math.min(p1.x, p2.x);
                int maxRight = Math.max(p1.x, p2.x);
                int maxTop = Math.min(p1.y, p2.y);
                int minBottom = Math.max(p1.y, p2.y);
                PointInfo p1_1 = new PointInfo(p3.x, maxTop);
                PointInfo p2_1 = new PointInfo(maxRight, p3.y);
                PointInfo p3_1 = new PointInfo(p3.x, minBottom);
                PointInfo p4_1 = new PointInfo(minLeft, p3.y);
                if (checkDelete(p1_1, p3_1, x, y) || checkDelete(p2_1, p4_1, x, y)) {
                    updateRect(pathInfo, !isSave);
                    isSave = true;
                    removePath(i);
                    deletePath(pathInfo);
                    i--;
                }
            } else if (isDefDrawType(pathInfo.drawType, DrawType.NUMBER_AXIS) && size == 2) {
                PointInfo p1 = pointList.get(0);
                PointInfo p2 = pointList.get(1);
                int minLeft = Math.min(p1.x, p2.x);
                int maxRight = Math.max(p2.x, p1.x);
                int avgX = (p1.x + p2.x) / 2;
                int avgY = (p1.y + p2.y) / 2;
                int minTop = Math.min(p1.y, p2.y);
                int maxBottom = Math.max(p1.y, p2.y);
                // Only the horizontal segment at the mean y of both points, from the leftmost to
                // the rightmost x, is tested.
                PointInfo p1_1 = new PointInfo(minLeft, avgY);
                PointInfo p3_1 = new PointInfo(maxRight, avgY);
                if (checkDelete(p1_1, p3_1, x, y)) {
                    updateRect(pathInfo, !isSave);
                    isSave = true;
                    removePath(i);
                    deletePath(pathInfo);
                    i--;
                }
            } else if (isDefDrawType(pathInfo.drawType, DrawType.TRIANGLE)
                    || isDefDrawType(pathInfo.drawType, DrawType.RECTANGLE)
                    || isDefDrawType(pathInfo.drawType, DrawType.TRAPEZIUM)) {
                // Edges start at point index 2: 2→3, 3→4, and so on, and the last pass closes from
                // the final point back to index 2. Example: size 5 tests 2→3, 3→4 and 4→2. With
                // fewer than 3 points nothing is tested.
                for (int j = 3; j <= size; j++) {
                    PointInfo start;
                    PointInfo end;
                    if (j == size) {
                        start = pointList.get(2);
                        end = pointList.get(j - 1);
                    } else {
                        start = pointList.get(j - 1);
                        end = pointList.get(j);
                    }
                    if (checkDelete(start, end, x, y)) {
                        updateRect(pathInfo, !isSave);
                        isSave = true;
                        removePath(i);
                        deletePath(pathInfo);
                        i--;
                        break;
                    }
                }
            } else {
                PointInfo startPoint;
                PointInfo endPoint;
                for (int j = 1; j < size; j++) {
                    startPoint = pointList.get(j - 1);
                    endPoint = pointList.get(j);
                    if (checkDelete(startPoint, endPoint, x, y)) {
                        updateRect(pathInfo, !isSave);
                        isSave = true;
                        removePath(i);
                        deletePath(pathInfo);
                        i--;
                        break;
                    }
                }
            }
        }

        long markSpendTime = System.currentTimeMillis() - markTime;
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "擦除遍历集合耗时 : [" + markSpendTime + "ms]");
        }

        if (isSave) {
            // The union of deleted bounds is widened by 18 on each side. Example: 100..200 becomes
            // 82..218.
            rectMinX -= 18;
            rectMinY -= 18;
            rectMaxX += 18;
            rectMaxY += 18;
            if (HandWritingViewHelper.DEBUG) {
                XHLog.i(TAG, "rectMinX = " + rectMinX + ", rectMinY = " + rectMinY + ", rectMaxX = " + rectMaxX + ", rectMaxY = " + rectMaxY);
            }
            postInvalidate();
            mIsStrokesChanged = true;
        }
        if (HandWritingViewHelper.DEBUG) {
            XHLog.d(TAG, "out");
        }
    }


    private void deletePath(PathInfo pathInfo) {
        // The removal is recorded with action code 1 before the path leaves recentPathInfoList.
        recordActionChain(1, pathInfo);
        recentPathInfoList.remove(pathInfo);
    }
}

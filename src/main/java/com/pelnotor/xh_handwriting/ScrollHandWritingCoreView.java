/*
 * Records pen and finger input as stroke objects, draws them, erases them, edits rectangular
 * selections and converts them to and from a separator-based text format, while another view does
 * the page scrolling and passes its offset in through scroll(). Touch input arrives through
 * onTouchEvent or pourIntoTouchEvent and goes through handleTouchEvent to the down, move and up
 * handlers. From there it reaches touchStart, touchMove and touchUp for writing, deleteRecord for
 * erasing, or the area handlers for action types 2 to 4. Every stroke is held in mLivePathsList,
 * copied into pageMap when a page is set, and tracked in recentPathInfoList so that only recent
 * strokes are redrawn over a cached snapshot. Adds and removals are logged in mActionList, which
 * backward() and forward() walk to undo and redo them. Shapes go through a temporary geometry
 * record that a listener may edit before onSaveEditView commits it, and getStrokes and
 * restoreCanvas write and read the same string layout.
 */
package com.pelnotor.xh_handwriting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.xh.xhcore.common.util.DensityUtil;
import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.listener.OnGestureListener;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;
import com.pelnotor.xh_handwriting.math.MathArithmetic;
import com.pelnotor.xh_handwriting.utils.Utils;
import android.util.Log;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.pelnotor.xh_handwriting.utils.ArcUtils;
import com.pelnotor.xh_handwriting.utils.PaintUtils;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import com.pelnotor.xh_handwriting.utils.HandWritingCacheUtils;
import java.util.Collection;
import java.util.Iterator;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.pelnotor.xh_handwriting.inner.ArcPathInfo;
import com.pelnotor.xh_handwriting.inner.PathInfo;
import com.pelnotor.xh_handwriting.inner.PointInfo;
import com.pelnotor.xh_handwriting.inner.SplitCallback;

/**
 * 说明：可以结合其他View一起,滚动
 * 例如将该View与一个页面大小的View使用FrameLayout进行叠加，然后该View只书写，所有滚动由另外一个负责，这个滚动的View响应正常的
 * 触摸事件
 */
public class ScrollHandWritingCoreView extends View {
    private static String TAG = "ScrollHandWritingCoreView";

    /**
     * These separators match the literal characters that the serializer and parser use: & ends the
     * size header, @ splits the version, pen threshold and density, = starts each path, # splits a
     * path's fields, a comma splits numbers and ; splits points.
     */
    public static final String STROKE_SEPARATOR_HEADER = "&";
    public static final String STROKE_SEPARATOR_HEADER_ATTR = "@";
    public static final String STROKE_SEPARATOR_PATH = "=";
    public static final String STROKE_SEPARATOR_PATH_INNER = "#";
    public static final String STROKE_SEPARATOR_POINT = ",";
    public static final String STROKE_SEPARATOR_POINTS = ";";

    /**
     * Pixel sizes converted from dp once per class. drawAL passes DEF_ARROW_HEIGHT as the
     * arrowhead length along the line and DEF_OTHER_LENGTH as its half width, and the axis drawers
     * pass the AXIS pair in the same two roles.
     */
    static int DEF_ARROW_HEIGHT = DensityUtil.dp2px(16.0F);
    static int DEF_OTHER_LENGTH = DensityUtil.dp2px(7.0F);
    static int AXIS_ARROW_HEIGHT = DensityUtil.dp2px(10.0F);
    static int AXIS_OTHER_LENGTH = DensityUtil.dp2px(4.0F);

    /**
     * Written by initHandWritingCanvas as soon as both sizes are positive and read through
     * isHWCInitFinished; volatile so that a read from another thread sees the latest write.
     */
    private volatile boolean mIsHWCInitFinished;

    /**
     * Every stroke and shape in drawing order. Many methods treat the last element as the stroke
     * being drawn or edited, so anything appended during a gesture changes which object they
     * touch.
     */
    private List<PathInfo> mLivePathsList = new ArrayList<PathInfo>();
    private DrawType mDrawType = DrawType.CURVE;

    /**
     * Number of undo entries currently applied. Entries below this index can be undone, and
     * entries at or after it can be redone.
     */
    private int mActionHeaderIndex;

    private boolean canDraw;
    private int endX;
    private int endY;
    private int firstX;
    private int firstY;
    private boolean hasRange;
    float lastLength;
    float lastPressure;
    private RectF mArcBounds;
    private RectF mArcRectF;
    private Region mArcRegion;
    private float[] mArcStarts;
    private float[] mArcStops;
    private ScrollHandWritingView.IAreaActionListener mAreaActionListener;
    private Region mClipRegion;
    private CustomGestureDetector mCustomGestureDetector;
    private IScrollGeometryListener mGeometryListener;
    private PathInfo mGeometryTempInfo;
    private boolean mIsStrokesChanged;
    private float mOffsetX;
    private float mOffsetY;
    private Paint mPaint;
    private Path mPath;
    PathMeasure mPathMeasure;
    private Runnable mRestoreToImageRunnable;
    private int mStrokeHeight;
    private int mStrokeWidth;
    private int mStrokesThreshold;
    private float[] mTan;
    MotionEventCallback motionEventCallback;
    private float penSize;
    /**
     * Last accepted pointer position. The value -1 means no stroke or eraser is active:
     * handleActionMove then starts a new stroke, and onDrawErasure skips the eraser image.
     */
    private int oldX = -1;
    private int oldY = -1;
    /**
     * Previous eraser position, used to test the swept segment between two events. The value -1
     * turns that sweep test off.
     */
    private int lastRemoveX = -1;
    private int lastRemoveY = -1;
    /**
     * Bounding box of the stroke or shape in progress. recordStart collapses it to the down point,
     * the updateRange methods grow or replace it, and touchUp copies it into the finished
     * PathInfo.
     */
    private int minX = 0;
    private int minY = 0;
    private int maxX = 0;
    private int maxY = 0;
    /**
     * Movement threshold in pixels: a move counts only when it exceeds 2 on at least one axis, so
     * a shift of (2,2) is ignored and a shift of (3,0) is accepted.
     */
    private int validAbs = 2;
    /**
     * Scratch array that eventStrokes fills with the left, top, right and bottom fields of each
     * parsed path; it is reused for every path.
     */
    private String[] ranges = new String[5];
    /**
     * Tick spacing for the coordinate and number axes, 50 dp by default and rescaled by
     * setStrokesScaleOffset.
     */
    private int mAxisUnit = DensityUtil.dp2px(50.0F);
    private AtomicInteger mAtomicInteger = new AtomicInteger();
    private float mMinScale = 1.0F;
    private float mMaxScale = 5.0F;
    private RectF dirtyRect = new RectF();
    private Path mRubberPath = new Path();
    /**
     * Strokes per page number. savePage appends to it, removePath removes from every page list,
     * and restoreCanvas fills it when it is given a page number.
     */
    private Map<Integer, List<PathInfo>> pageMap = new HashMap<>();
    /**
     * Once the recent list holds this many points, touchStart takes a fresh snapshot and empties
     * the list, so the fast redraw path never replays more than roughly this many points.
     */
    private int recentPointThreshold = 500;
    private int geoColor = Color.BLUE;
    /**
     * Undo and redo log, indexed by mActionHeaderIndex.
     */
    private LinkedList<ActionChain> mActionList = new LinkedList<>();
    private Path mAreaPath = new Path();
    private RectF mAreaRectF = new RectF();
    private RectF mAreaRealRectF = new RectF();
    private int mCurActionType = 0;
    private int mWidth;
    private int mHeight;


    /**
     * One undo entry. actionType 0 marks paths that were added, 1 paths removed by the eraser, and
     * 2 paths removed by an area erase. backward() removes type 0 paths and re-adds types 1 and 2;
     * forward() does the opposite.
     */
    static class ActionChain {
        public ActionChain(int actionType, List<PathInfo> pathList) {
            this.actionType = actionType;
            this.pathList = pathList;
        }

        int actionType;
        List<PathInfo> pathList;
    }

    Path linePath = new Path();
    private boolean isNeedRedraw = true;

    private String mOldStrokes = "";
    private boolean isTwoFinger;
    private boolean isWriting;

    public void setWriting(boolean writing) {
        isWriting = writing;
    }

    private boolean localMode;

    private boolean isLocalMode() {
        return localMode;
    }

    private void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    /**
     * Strokes drawn since the last snapshot. onDrawWriting redraws only these over
     * mWritingViewBitmap, so any change that the snapshot cannot reflect must clear this list.
     */
    private List<PathInfo> recentPathInfoList = new ArrayList<PathInfo>();
    private int mRecentStart;

    private static final int MIN_PEN_SIZE =1;

    private static final float MAX_PEN_SIZE = 2.5F;

    private static final int DEFAULT_PAINT_SIZE = 2;

    public static final int CIRCLE_CENTER_RADIUS = 1;

    /**
     * 当前笔迹颜色
     */
    private int curColor = Color.BLUE;

    private DashPathEffect mDashPathEffect;


    Paint mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);


    private OnGestureListener mOnGestureListener;


    /**
     * Scroll offset of the companion view. Stored stroke coordinates are content coordinates: raw
     * touch positions have this offset subtracted, and onDraw translates by it.
     */
    int scrollOffsetX, scrollOffsetY;

    /**
     * Sizes the view from the arguments, so this is the only constructor that can mark the canvas
     * ready at once; initHandWritingCanvas runs last because it checks the sizes stored above.
     */
    public ScrollHandWritingCoreView(Context context, int width, int height) {
        super(context);
        this.mWidth = width;
        this.mHeight = height;
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "constructor >>> context = [" + context + "], width = [" + width + "], height = [" +
                    height + "]");
        }
        super.setLayoutParams(new ViewGroup.LayoutParams(this.mWidth, this.mHeight));
        initArgc();
        initCoreWriting();
        initRubberBitmap();
        initHandWritingCanvas();
    }

    public ScrollHandWritingCoreView(Context context) {
        this(context, null);
    }

    public ScrollHandWritingCoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout-inflated path. It does not call initHandWritingCanvas, so readiness is set later by
     * onLayout once real sizes are known.
     */
    public ScrollHandWritingCoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG,
                    "constructor >>> context = [" + context + "], attrs = [" + attrs + "], defStyleAttr = [" +
                            defStyleAttr + "]");
        }
        initArgc();
        initCoreWriting();
        initRubberBitmap();
    }

    private Canvas mWritingViewCanvas;


    /**
     * 绘制几何
     */

    private Path mGeometryPath;

    /**
     * 矩形边框的顶点坐标
     */
    private int rectMinX;
    private int rectMaxX;
    private int rectMinY;
    private int rectMaxY;
    private Bitmap mWritingViewBitmap;
    private Paint mGeometryPaint;


    /**
     * Pen size factor. touchStart derives each stroke's width from it as threshold * 0.62 + 1 (1.5
     * gives 1.93), and wrapStrokes writes it into the header.
     */
    private float mPaintSizeThreshold = 1.5f;

    /**
     * 控制几何图形可编辑，true为可编辑
     */
    private boolean mIsGeometryEditable;



    /**
     * Paths lifted out by an area copy or cut while the user places them. While this list is
     * non-empty, new touches are refused with a toast until saveAction or cancelAction runs.
     */
    private List<PathInfo> mSelectedPathsList;



    private boolean mIsRubber;
    private boolean mIsTempChangeRubber;//临时切换橡皮擦

    /**
     * Action type to return to after a temporary switch to the eraser; -1 means no switch is
     * pending.
     */
    private int mTempErasureActionType = -1;


    private Paint mRubberPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private ConfigureHelper helper;
    private Region mRubberRegion;


    private void initArgc() {
        this.canDraw = true;
        this.mDrawType = DrawType.CURVE;
        this.mIsStrokesChanged = false;
        this.helper = new ConfigureHelper();
    }

    private void initCoreWriting() {
        // mPaint draws free strokes and lines, and mGeometryPaint draws shapes; drawOne changes
        // the color and width of one or the other per path.
        mPath = new Path();
        // 正常的画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DEFAULT_PAINT_SIZE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        this.mGeometryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mGeometryPaint.setColor(Color.BLACK);
        this.mGeometryPaint.setStrokeWidth(DEFAULT_PAINT_SIZE);
        this.mGeometryPaint.setStyle(Paint.Style.STROKE);
        this.mGeometryPath = new Path();

        mEdgePaint.setStyle(Paint.Style.STROKE);
        mEdgePaint.setColor(0xFF32B48C);
        mEdgePaint.setPathEffect(mDashPathEffect);
    }


    /**
     * 获取所有点数
     */
    private int getPointCount(List<PathInfo> pathsList) {
        // touchStart compares this total for recentPathInfoList against recentPointThreshold.
        int count = 0;
        for (int i = 0; i < pathsList.size(); i++) {
            count = count + pathsList.get(i).pointsList.size();
        }
        return count;
    }


    /**
     * 宽高有效时标记画布初始化完成
     */
    private void initHandWritingCanvas() {
        // Both sizes must be positive; with zero or negative sizes the flag stays false, and
        // getBitmap refuses to allocate a snapshot.
        if (mWidth > 0 && mHeight > 0) {
            mIsHWCInitFinished = true;
        } else {
            XHLog.e(TAG, "mWidth or mHeight is 0!!!");
        }
    }

    /**
     * The eraser is a square bitmap of hw_dp_20 pixels. eraserHalf is both the drawing offset and
     * the hit radius used by every erase test, so setRubberBitmap changes both.
     */
    private int eraserSize = getResources().getDimensionPixelSize(R.dimen.hw_dp_20);
    private int eraserHalf = eraserSize / 2;
    private Bitmap mRubber = Bitmap.createBitmap(eraserSize, eraserSize, Bitmap.Config.ARGB_4444);

    private void initRubberBitmap() {
        // Fills the eraser bitmap with a solid circle touching its edges, drawn in mRubberPaint's
        // color.
        mRubberPaint.setColor(Color.parseColor("#59d1a3"));
        Canvas canvas = new Canvas(mRubber);
        canvas.drawCircle(eraserHalf, eraserHalf, eraserHalf, mRubberPaint);
    }

    /**
     * 关闭手写
     */
    public void closeHandWrite() {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "closeHandWrite");
        }
        setCanDraw(false);
    }

    /**
     * 打开手写板
     */
    public void openHandWrite() {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "openHandWrite");
        }
        setCanDraw(true);
    }

    /**
     * 开始书写
     */
    public void setToWriting() {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "setToWriting");
        }
        //置为当前的模式
        setActionType(0);
        // setActionType(0) has already cleared the rubber flag when the type changed, so the inner
        // reset runs only when the type was already 0 and the flag is still set.
        if (!mIsRubber) return;
        setToWritingInside();
    }

    /**
     * 非外部触发的调整
     */
    private void setToWritingInside() {
        // The flag must be cleared before setDrawType is called, because setDrawType refuses to
        // change anything while the rubber flag is set.
        if (!mIsRubber) return;
        if (this.mPaint != null) {
            mIsRubber = false;
            this.mPaint.setStrokeWidth(DEFAULT_PAINT_SIZE);
            this.mPaint.setXfermode(null);
            setDrawType(mDrawType);
        }
    }

    /**
     * 切换到橡皮檫模式
     */
    public void setToRubber() {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "setToRubber");
        }
        //设置橡皮擦模式
        setActionType(1);
        // setActionType(1) sets the rubber flag when the type changes, so the steps below run only
        // when the type was already 1 and the flag was off.
        if (mIsRubber) return;
        //保存之前编辑的行为
        this.onSaveEditView();
        setToRubberInside();
    }

    /**
     * 非外部触发的调整
     */
    private void setToRubberInside() {
        if (mIsRubber) return;
        mIsRubber = true;
    }


    private boolean mIsDispatch;

    /**
     * 当前页面
     */
    private int curPage = -1;



    /**
     * -1 means no page; savePage then records nothing, and restoreCanvas skips pageMap for that
     * value.
     */
    public void setCurPage(int page) {
        this.curPage = page;
    }

    public int getCurPage() {
        return this.curPage;
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "onMeasure >>> getWidth:" + this.getWidth() + ",getHeight:" + this.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "onLayout() >>> changed:" + changed + ", width:" + this.getWidth() + ", height:" +
                    this.getHeight());
        }
        // Picks up the laid-out size. mStrokesThreshold defaults to the pixel area when no caller
        // has set it; for example, 800 x 600 gives 480000.
        if (changed) {
            this.mWidth = this.getWidth();
            this.mHeight = this.getHeight();
            if (this.mStrokesThreshold == 0) this.mStrokesThreshold = this.mWidth * this.mHeight;
            initHandWritingCanvas();
        }
    }

    private View actionDownView;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stylus input, and any input on a device HandWritingViewHelper flags as special, goes to
        // the drawing path. Other touches are forwarded to actionDownView and to the pinch and
        // drag gesture code, and they never draw.
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.i(TAG, "input toolType == TOOL_TYPE_STYLUS");
            }
        } else {
            if (HandWritingViewHelper.isSpecialDevice()) {
                if (HandWritingViewHelper.DEBUG) {
                    XHLog.i(TAG, "isSpecialDevice() == true!!!");
                }
                //触摸事件都自己处理
            } else {
                if (this.actionDownView != null) {
                    actionDownView.dispatchTouchEvent(event);
                }
                return handleGestureEvent(event);
            }
        }
        if (this.canDraw) {
            boolean result = this.handleTouchEvent(event, true);
            // The callback receives a copy of the event shifted into content coordinates, the same
            // shift handleTouchEvent applied.
            if (result && this.motionEventCallback != null) {
                // 将坐标换算为去掉滚动偏移后的坐标再回调
                MotionEvent fixedEvent = MotionEvent
                        .obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                                event.getX() - scrollOffsetX, event.getY() - scrollOffsetY, event.getMetaState());
                this.motionEventCallback.onTouchEvent(fixedEvent);
            }
            return result;
        }
        return false;
    }


    private boolean handleGestureEvent(MotionEvent event) {
        // An unsaved shape only triggers a warning here, while an unsaved area selection also
        // stops the gesture.
        if (mIsGeometryEditable) {
            Toast.makeText(getContext(), "编辑状态下的几何图形尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
        }

        if (!Utils.isListEmpty(mSelectedPathsList)) {
            Toast.makeText(getContext(), "范围操作编辑状态尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Pinch and drag are handled only when the geometry listener allows scaling. The listener
        // and the detector are built on first use and then reused.
        if (mGeometryListener != null && mGeometryListener.isCanScale()) {
            if (!Utils.isListEmpty(mSelectedPathsList)) {
                Toast.makeText(getContext(), "范围操作编辑状态尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (mOnGestureListener == null) {
                // Zoom and pan state lives in this listener. The scale itself is applied by the
                // geometry listener through onScale, onSetX and onSetY, while this code keeps the
                // translation inside the scaled bounds.
                mOnGestureListener = new OnGestureListener() {
                    private float mScaleWidth;
                    private float mScaleHeight;
                    private float mPreScale = mMinScale;
                    private float mLimitLeft;
                    private float mLimitTop;
                    private ViewPager mParentViewPager;
                    private ViewParent mParentScrollView;

                    @Override
                    public void onDrag(float dx, float dy) {
                        // Dragging is ignored at the minimum scale or while a pinch is running,
                        // and jitter under 2 pixels on both axes is dropped.
                        if (null != mGeometryListener && !(mPreScale <= mMinScale) && !(mCustomGestureDetector != null && mCustomGestureDetector.isScaling())) {
                            if (Math.abs(dx) < 2 && Math.abs(dy) < 2) {
                                return;
                            }

                            float revisedX = getRevisedX(mGeometryListener.getHandWritingX() + dx);
                            float revisedY = getRevisedY(mGeometryListener.getHandWritingY() + dy);

                            if (HandWritingViewHelper.DEBUG) {
                                XHLog.i(TAG, "mLimitLeft = [" + mLimitLeft + "], mLimitTop = [" + mLimitTop + "], dx = [" + dx + "], dy = [" + dy + "], revisedX = [" + revisedX + "], revisedY = [" + revisedY + "]");
                            }
                            // When the content is already at a horizontal limit and the drag
                            // pushes further outward, the ViewPager is allowed to intercept so the
                            // page can change; otherwise it is blocked. The vertical case below
                            // does the same for a ScrollView.
                            if ((revisedX == mLimitLeft && dx > 0) || (revisedX == -mLimitLeft && dx < 0)) {
                                switchViewPagerInterceptTouchEvent(false);
                            } else {
                                switchViewPagerInterceptTouchEvent(true);
                            }

                            if ((revisedY == mLimitTop && dy > 0) || (revisedY == -mLimitTop && dy < 0)) {
                                switchScrollViewInterceptTouchEvent(false);
                            } else {
                                switchScrollViewInterceptTouchEvent(true);
                            }

                            mGeometryListener.onSetX(revisedX);
                            mGeometryListener.onSetY(revisedY);
                        }
                    }

                    private float getRevisedX(float x) {
                        // The allowed translation is half the overflow of the scaled width. For
                        // example, width 800 at scale 2.5 gives a scaled width of 2000, so x is
                        // clamped to ±600.
                        mLimitLeft = (mScaleWidth - mWidth) / 2;

                        if (x < -mLimitLeft) {
                            x = -mLimitLeft;
                        }

                        if (x > mLimitLeft) {
                            x = mLimitLeft;
                        }
                        return x;
                    }

                    private float getRevisedY(float y) {
                        mLimitTop = (mScaleHeight - mHeight) / 2;

                        if (y < -mLimitTop) {
                            y = -mLimitTop;
                        }

                        if (y > mLimitTop) {
                            y = mLimitTop;
                        }
                        return y;
                    }

                    @Override
                    public void onFling(float startX, float startY, float velocityX, float velocityY) {
                        if (mPreScale <= mMinScale || (mCustomGestureDetector != null && mCustomGestureDetector.isScaling())) {
                            return;
                        }

                        if (HandWritingViewHelper.DEBUG) {
                            XHLog.i(TAG, "startX = [" + startX + "], startY = [" + startY + "], velocityX = [" + velocityX + "], velocityY = [" + velocityY + "]");
                        }
                    }

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        if (HandWritingViewHelper.DEBUG) {
                            XHLog.i(TAG, "onScaleBegin()");
                        }
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if(mCustomGestureDetector!=null&&mCustomGestureDetector.isDragging()){
                            //拖动中
                            return true;
                        }

                        // The scale is rounded to two decimals. For example, 1.0 * 1.234 gives
                        // 123.4 after the * 100, which rounds to 123, so the new scale is 1.23.
                        float curScale = Math.round((mPreScale * detector.getScaleFactor()) * 100) / 100f; //  detector.getScaleFactor()返回此事件与上一次事件之间的距离之间的比率

                        if (HandWritingViewHelper.DEBUG) {
                            XHLog.i(TAG, "mPreScale = [" + mPreScale + "], curScale = [" + curScale + "]");
                        }

                        // A step that would leave the [mMinScale, mMaxScale] range is swallowed
                        // without changing mPreScale, so later factors still build on the last
                        // accepted scale.
                        if (curScale < mMinScale || curScale > mMaxScale) {
                            return true;
                        }

                        // mScaleWidth and mScaleHeight feed getRevisedX and getRevisedY, so they
                        // must be updated before the offsets below are clamped.
                        mScaleWidth = mWidth * curScale;
                        mScaleHeight = mHeight * curScale;

                        if (HandWritingViewHelper.DEBUG) {
                            XHLog.i(TAG, "mScaleWidth = [" + mScaleWidth + "], mScaleHeight = [" + mScaleHeight + "]");
                        }

                        switchScrollViewInterceptTouchEvent(true);

                        if (null != mGeometryListener) {
                            // Near the minimum scale the translation is reset to 0. Otherwise it
                            // shrinks or grows in proportion to how much of the distance to the
                            // minimum scale this step covers.
                            float minOffset = curScale - mMinScale;
                            if (HandWritingViewHelper.DEBUG) {
                                XHLog.i(TAG, "minOffset = [" + minOffset + "]");
                            }
                            if (minOffset < 0.01f) {
                                mGeometryListener.onSetX(0);
                                mGeometryListener.onSetY(0);
                            } else {
                                float x = mGeometryListener.getHandWritingX();
                                float y = mGeometryListener.getHandWritingY();

                                // For example, x = 100 going from scale 2 to 2.5 gives minOffset
                                // 1.5 and scaleOffset 0.5, so the offset is 100 * 0.5 / 1.5 ≈ 33.3
                                // and zooming in moves x to about 133.3 before clamping.
                                float scaleOffset = Math.abs(mPreScale - curScale);
                                float offsetX = (Math.abs(x) * scaleOffset) / minOffset;
                                float offsetY = (Math.abs(y) * scaleOffset) / minOffset;

                                if (curScale < mPreScale) {
                                    //缩小

                                    if (x > 0) {
                                        mGeometryListener.onSetX(getRevisedX(x - offsetX));
                                    } else if (x < 0) {
                                        mGeometryListener.onSetX(getRevisedX(x + offsetX));
                                    }

                                    if (y > 0) {
                                        mGeometryListener.onSetY(getRevisedY(y - offsetY));
                                    } else if (y < 0) {
                                        mGeometryListener.onSetY(getRevisedY(y + offsetY));
                                    }
                                } else if (mPreScale < curScale) {
                                    //放大

                                    if (x > 0) {
                                        mGeometryListener.onSetX(getRevisedX(x + offsetX));
                                    } else if (x < 0) {
                                        mGeometryListener.onSetX(getRevisedX(x - offsetX));
                                    }

                                    if (y > 0) {
                                        mGeometryListener.onSetY(getRevisedY(y + offsetY));
                                    } else if (y < 0) {
                                        mGeometryListener.onSetY(getRevisedY(y - offsetY));
                                    }
                                }
                            }

                            mGeometryListener.onScale(curScale);
                        }

                        mPreScale = curScale;
                        return true;
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                        if (HandWritingViewHelper.DEBUG) {
                            if (null != mGeometryListener) {
                                XHLog.i(TAG, "getHandWritingX() = [" + mGeometryListener.getHandWritingX() + "], getHandWritingY() = [" + mGeometryListener.getHandWritingY() + "]");
                            }
                        }
                    }

                    @Override
                    public void release() {
                        mParentScrollView = null;
                        mParentViewPager = null;
                    }

                    // The ViewPager found on the first walk up the parent chain is cached and
                    // reused.
                    private void switchViewPagerInterceptTouchEvent(boolean disallowIntercept) {
                        if (mParentViewPager != null) {
                            mParentViewPager.requestDisallowInterceptTouchEvent(disallowIntercept);
                        } else {
                            disallowViewPagerInterceptTouchEvent(getParent(), disallowIntercept);
                        }
                    }

                    // Walks up the parents until it reaches a ViewPager. If none is found, it does
                    // nothing.
                    private void disallowViewPagerInterceptTouchEvent(ViewParent parent, boolean disallowIntercept) {
                        if (parent == null) {
                            return;
                        }

                        if (parent instanceof ViewPager) {
                            mParentViewPager = (ViewPager) parent;
                            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                        } else {
                            disallowViewPagerInterceptTouchEvent(parent.getParent(), disallowIntercept);
                        }
                    }

                    private void switchScrollViewInterceptTouchEvent(boolean disallowIntercept) {
                        if (mParentScrollView != null) {
                            mParentScrollView.requestDisallowInterceptTouchEvent(disallowIntercept);
                        } else {
                            disallowScrollViewInterceptTouchEvent(getParent(), disallowIntercept);
                        }
                    }

                    // Same parent walk as above, stopping at the first ScrollView.
                    private void disallowScrollViewInterceptTouchEvent(ViewParent parent, boolean disallowIntercept) {
                        if (parent == null) {
                            return;
                        }

                        if (parent instanceof ScrollView) {
                            mParentScrollView = parent;
                            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                        } else {
                            disallowScrollViewInterceptTouchEvent(parent.getParent(), disallowIntercept);
                        }
                    }

                };
            }

            if (mCustomGestureDetector == null) {
                mCustomGestureDetector = new CustomGestureDetector(getContext(), mOnGestureListener);
            }

            return mCustomGestureDetector.onTouchEvent(event);
        } else {//无法缩放
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "当前手写控件不允许缩放.mGeometryListener.isCanScale() == false !!!");
            }
            return false;
        }
    }

    protected boolean handleTouchEvent(MotionEvent event,
                                       boolean debugCheckGestureEnable) {
        // Pressure is smoothed on every event, including the events this method ignores, so
        // lastPressure keeps changing.
        float pressure = obtainPressure(event);
        int curX;
        int curY;
        // Events from onTouchEvent are mapped by subtracting the scroll offset. Events from
        // pourIntoTouchEvent are mapped through the ConfigureHelper's toLocal instead.
        if (debugCheckGestureEnable) {
            curX = (int) event.getX() - scrollOffsetX;
            curY = (int) event.getY() - scrollOffsetY;
        } else {
            curX = helper.toLocal(event.getX());
            curY = helper.toLocal(event.getY());
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (HandWritingViewHelper.DEBUG) {
                    XHLog.i(TAG, "mIsGeometryEditable = [" + mIsGeometryEditable + "]");
                }

                // While a shape is being edited, a touch outside its bounding box is refused with
                // a toast and does not start a stroke.
                if (mIsGeometryEditable && (curX < minX || curX > maxX || curY < minY || curY > maxY)) {
                    Toast.makeText(getContext(), "编辑状态下的几何图形尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!Utils.isListEmpty(mSelectedPathsList)) {
                    Toast.makeText(getContext(), "范围操作编辑状态尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // mIsDispatch gates the MOVE and UP handling. It is turned off when a second
                // finger makes the gesture invalid, and turned back on at UP and CANCEL.
                mIsDispatch = true;
                if (!handleActionDown(event, pressure, curX, curY)) {
                    return false;
                }
                // After an accepted down, the parent is asked not to intercept, so it cannot take
                // the stroke as a scroll.
                disableScrollImpl();
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //合法的双指，不是第一个指头了
                if(!HandWritingViewHelper.ENABLE_TWO_FINGER_RUBBER){
                    //禁止判定
                    mIsDispatch = false;
                    enableScrollImpl();
                    return false;
                }

                // A second pointer whose action index is 0 is ignored.
                if (event.getActionIndex() == 0) {
                    return false;
                }

                int curX2;
                int curY2;
                if (debugCheckGestureEnable) {
                    curX2 = (int) event.getX(1) - scrollOffsetX;
                    curY2 = (int) event.getY(1) - scrollOffsetY;
                } else {
                    curX2 = helper.toLocal(event.getX(1));
                    curY2 = helper.toLocal(event.getY(1));
                }

                // Two fingers close together act as a temporary eraser. Fingers farther apart than
                // 200 (by MathArithmetic.lineSpace) stop dispatching and give the gesture back to
                // the parent.
                if(MathArithmetic.lineSpace(curX,curY,curX2,curY2)<=200.0){
                    //允许空间范围内

                    if(isTwoFinger){
                        XHLog.i(TAG, "忽略该次逻辑，mIsTwoFingerRubber = " + (isTwoFinger));
                        return false;
                    }

                    long downTime = event.getDownTime();//第一根手指落笔
                    long eventTime = event.getEventTime();//第二根手指落笔
                    long interval = eventTime - downTime;

                    // The second finger must land within 200 ms of the first. The open stroke is
                    // then closed with a synthetic up, the spot under the first finger is erased,
                    // the current type is saved, and the type switches to the eraser until UP or
                    // CANCEL.
                    if(interval<=200L){
                        //最大间隔内
                        handleActionUp(event,pressure,curX,curY);//补充一个抬手事件
                        deleteRecord(curX,curY);//清除响应记录
                        mTempErasureActionType = mCurActionType;
                        setActionType(1);
                        isTwoFinger = true;

                    }else{
                        //忽略该次逻辑，超过间隔
                        XHLog.i(TAG, "忽略该次逻辑，两指触摸间隔 = "+interval+"毫秒");
                    }

                }else{
                    //不允许超出范围
                    mIsDispatch = false;
                    enableScrollImpl();
                }
                return false;
            case MotionEvent.ACTION_MOVE:

                // A MOVE returns false when dispatching is off or when handleActionMove rejects
                // it, which includes moves under the validAbs threshold.
                if (mIsDispatch) {
                    //正常处理逻辑
                    if (handleActionMove(pressure, curX, curY)) {
                        invalidate();
                    } else {
                        return false;
                    }
                } else {
                    //不消耗该事件
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:

                // The end of a two-finger erase only restores the saved action type; it draws no
                // up handling.
                if(isTwoFinger){
                    //双指抬头

                    if(mTempErasureActionType!=-1){
                        setActionType(mTempErasureActionType);
                        mTempErasureActionType = -1;
                    }

                    isTwoFinger = false;
                }else{
                    //单指抬头

                    boolean afterHandleEvent = false;
                    if (mIsDispatch) {//事件已分发时补充抬手处理
                        handleActionUp(event, pressure, curX, curY);
                        afterHandleEvent = true;
                    }
                    // Dispatching is re-enabled for the next gesture, and the parent may scroll
                    // again.
                    mIsDispatch = true;
                    enableScrollImpl();
                    invalidate();
                    if (!afterHandleEvent) {
                        return false;
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:

                // CANCEL resets the trackers and restores any temporary eraser switch, then asks
                // the parent again not to intercept.
                if(isTwoFinger){
                    //双指抬头

                    if(mTempErasureActionType!=-1){
                        setActionType(mTempErasureActionType);
                        mTempErasureActionType = -1;
                    }

                    isTwoFinger = false;
                }else{
                    mIsDispatch = true;
                    handleActionCancel(event, curX, curY);
                    disableScrollImpl();
                    invalidate();
                }
                break;
            // Action codes 211, 213 and 212 work as an erase sequence: 211 switches to the eraser
            // and erases at the point, 213 erases along the way, and 212 ends it and restores the
            // previous type.
            case 211://手写笔响应
                handleAction211(curX, curY);
                invalidate();
                break;
            case 212://手写笔消响应
                handleAction212(curX, curY);
                invalidate();
                break;
            case 213:
                handleAction213(curX, curY);
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Pressure is blended from lastPressure toward the new reading by MathArithmetic.lerp with
     * factor 0.15, rounded to two decimals and capped at 0.9. For example, 0.4567 becomes 0.46.
     */
    private float obtainPressure(MotionEvent event) {
        float pressure = event.getPressure();

        pressure = MathArithmetic.lerp(lastPressure, pressure, 0.15f);
        pressure = Math.round(pressure * 100) / 100f;

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "lastPressure_" + lastPressure + ", pressure_" + pressure);
        }

        if (pressure > 0.9f) {
            pressure = 0.9f;
        }

        lastPressure = pressure;

        return pressure;
    }

    /**
     * Stops the direct parent from intercepting touches; enableScrollImpl below allows it again.
     */
    private void disableScrollImpl() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void enableScrollImpl() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Types 0 and 1 start a stroke or an erase. Types 2 to 4 anchor the selection rectangle at the
     * down point and return at once. Any other type still records a start but returns false, so
     * the caller does not take the gesture.
     */
    private boolean handleActionDown(MotionEvent event, float pressure, int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleActionDown:" + x + "_" + y);
        }
        boolean handled = false;
        int currentActionType = mCurActionType;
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

    /**
     * A move that arrives when no stroke is active (oldX or oldY is -1) starts a new stroke at
     * that point instead of extending one.
     */
    private boolean handleActionMove(float pressure, int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleActionMove:" + x + "_" + y + "; old:" + oldX + "_" + oldY);
        }
        int currentActionType = mCurActionType;
        if (currentActionType == 0 || currentActionType == 1) {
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

    /**
     * Types 0 and 1 finish the stroke or erase, and types 2 to 4 apply the area action. The
     * eraser's previous position is cleared in every case, so the next erase does not sweep from a
     * stale point.
     */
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
        lastRemoveX = lastRemoveY = -1;
        if (null != actionDownView) {
            actionDownView.dispatchTouchEvent(event);
        }
    }

    private int reviseGeometryX(int x) {
        IScrollGeometryListener listener = mGeometryListener;
        if (listener != null) {
            int dragPointRadius = listener.getDragPointRadius();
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


    /**
     * Besides resetting the trackers, a pending temporary type is restored. Type 0 goes through
     * setToWriting so the pen paint is reset as well.
     */
    private void handleActionCancel(MotionEvent event, int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleActionCancel:" + x + "_" + y + "; old:" + oldX + "_" + oldY);
        }
        if (null != actionDownView) {
            actionDownView.dispatchTouchEvent(event);
        }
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

    /**
     * Saves the current type for 212, asks the listener to settle any shape being edited, and
     * switches to the eraser. mIsTempChangeRubber records whether this call did the switch. The
     * recent list is cleared so the next redraw draws everything.
     */
    private void handleAction211(int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleAction211:" + x + "_" + y);
        }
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

    /**
     * Erases only when the point moved more than validAbs on an axis. The point then becomes both
     * the old position and the previous eraser position for the next sweep test.
     */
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

    /**
     * Ends the sequence: the trackers are reset to -1, and the type saved by 211 is restored.
     */
    private void handleAction212(int x, int y) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "handleAction212:" + x + "_" + y);
        }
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

    /**
     * Points on the border count as invalid; for example, x = 0 or x = mWidth is rejected.
     */
    public boolean isInvalid(int x, int y) {
        return x <= 0 || y <= 0 || x >= mWidth || y >= mHeight;
    }

    /**
     * For the eraser, the first contact erases immediately. For a stroke, the bounding box
     * collapses to the down point, and shape types create the temporary geometry record.
     */
    private void recordStart(int x, int y, float pressure) {
        if (mIsRubber) {
            isNeedRedraw = false;
            deleteRecord(x, y);
        } else {
            minX = maxX = x;
            minY = maxY = y;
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

    /**
     * Sets the pressure baseline and the position trackers. For pen strokes it also creates the
     * PathInfo and appends it to both the live list and the recent list.
     */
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
            // When a new snapshot is needed, the recent list is cleared first. The draw inside
            // getBitmap then takes the drawAll branch and captures every stroke, and the list
            // starts again with only the new stroke.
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
                arcPathInfo.sweepAngle = ArcUtils.DEF_SWEEP_ANGLE;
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
            // Width follows the current size factor. For example, mPaintSizeThreshold 1.5 gives
            // 1.5 * 0.62 + 1 = 1.93.
            pathInfo.penSize = mPaintSizeThreshold * 0.62f + 1.0f;
            pathInfo.pointsList.add(pointInfo);
            pathInfo.left = x;
            pathInfo.top = y;
            pathInfo.right = x;
            pathInfo.bottom = y;
            mLivePathsList.add(pathInfo);
            recentPathInfoList.add(pathInfo);
        } else {
            recentPathInfoList.clear();
        }
    }

    /**
     * Grows the path's box so that it contains (x, y).
     */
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

    /**
     * While writing, only arc strokes grow the box on each move. Other types get their box from
     * the down point and the lift point in recordUp.
     */
    private void recordMove(int x, int y, float pressure) {
        if (mIsRubber) {
            deleteRecord(x, y);
        } else {
            switch (mDrawType) {
                case ARC:
                case ARC2:
                    updateRange(x, y);
                    break;
                default:
            }
        }
    }

    /**
     * The eraser only moves its drawn position here; the actual erasing happens in recordMove.
     * Strokes update the last live path, and each shape type keeps its own fixed point layout.
     */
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
                    this.firstX = this.oldX;
                    firstY = oldY;
                    oldX = x;
                    oldY = y;
                    break;
                }
                case CIRCLE:
                case RECTANGLE:
                    // Circles and rectangles are forced square: point 1 is set to the corrected
                    // corner held in endX and endY.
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
                // Six points: the anchor, the current corner, then four corners of a trapezium
                // whose top edge is inset by a quarter of the width on each side. For example,
                // (0,0) and (200,100) give (50,0), (150,0), (200,100) and (0,100).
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
                // Six points: the anchor, the current point, then the four rectangle corners
                // spanned by the two, taken in the order the points were placed and not sorted.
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
                // Five points: the anchor, the current point, then a right triangle at (left,top),
                // (left,bottom) and (right,bottom). drawTriangle reads indexes 2 to 4.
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
                    setPoint(pointList.get(2), left, top, pressure);
                    setPoint(pointList.get(3), left, bottom, pressure);
                    setPoint(pointList.get(4), right, bottom, pressure);
                    break;
                }
                // Three points: the two corners, then their midpoint, which is the circle's
                // centre.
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
                    setPoint(pointList.get(2), (left + right) / 2, (top + bottom) / 2, pressure);
                    break;
                }
                // All other types, free curves included, keep two points: the start, and index 1
                // following the latest position.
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
     * Makes the shape square around the anchor, using the larger of the two movements for both
     * sides. For example, anchor (100,100) and pointer (130,80) give weight 30, so endX = 130 and
     * endY = 70.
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

    /**
     * For circles, the box is grown to the squared corner and not to the raw lift point, so the
     * stored bounds stay square.
     */
    private void recordUp(int x, int y, float pressure) {
        if (mIsRubber) {
            deleteRecord(x, y);
            if (isNeedRedraw) {
                isNeedRedraw = false;
            }
        } else {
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

    /**
     * The box gathered during the gesture is stored on the path before the type-specific last
     * point is added.
     */
    private void touchUp(int x, int y, float pressure) {
        endX = x;
        endY = y;
        if (!mIsRubber) {
            PathInfo pathInfo = mLivePathsList.get(mLivePathsList.size() - 1);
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
                // With an editor present, the shape stays in the live list and is shown for
                // editing. Without one, it is removed from both lists and is not kept.
                if (mIsGeometryEditable && null != mGeometryListener) {
                    mGeometryListener.onShowEditGeometry(mGeometryTempInfo, mGeometryPaint, mDrawType);
                } else {//不记录到画板上
                    mLivePathsList.remove(mLivePathsList.size() - 1);
                    recentPathInfoList.remove(recentPathInfoList.size() - 1);
                }
            } else {
                recordActionChain(0, pathInfo);
            }
            // Only a path that is still the last live path is filed under the page, so a shape
            // removed just above is not added to the page.
            if (!mLivePathsList.isEmpty() && mLivePathsList.get(mLivePathsList.size() - 1) == pathInfo) {
                savePage();
            }
        }
        oldY = oldX = -1;
    }

    /**
     * 保存书写path
     */
    private void savePage() {
        // The page list is created on first use, and each call appends the current last live path.
        if (curPage != -1) {
            List<PathInfo> pages = pageMap.get(curPage);
            if (null == pages) {
                pages = new ArrayList<>();
                pageMap.put(curPage, pages);
            }

            if(mLivePathsList.size()>0) {
                pages.add(mLivePathsList.get(mLivePathsList.size() - 1));
            }
        }
    }

    /**
     * The snapshot shows the view at the old offset, so the recent list is cleared and the writing
     * flag dropped; the next frame then redraws everything at the new offset.
     */
    public void scroll(int oldScrollOffsetX, int oldScrollOffsetY){
        this.scrollOffsetX = oldScrollOffsetX;
        this.scrollOffsetY = oldScrollOffsetY;

        setWriting(false);
        recentPathInfoList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After this translation, stored content coordinates land at their scrolled screen
        // positions.
        canvas.translate(scrollOffsetX, scrollOffsetY);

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
        // Fast path: the snapshot is drawn at the negated offset, which cancels the translation,
        // and only the recent strokes are drawn over it. It is used only while writing and when
        // the recent list has entries.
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
        // The eraser image is drawn centred on the last position; for a 40-pixel bitmap it is
        // placed 20 pixels up and to the left.
        if (oldX != -1 && mIsRubber) {
            canvas.drawBitmap(mRubber, oldX - (mRubber.getWidth() >> 1), oldY - (mRubber.getHeight() >> 1), mRubberPaint);
        }
    }

    /**
     * Full redraw of every live path in order; the timing is only logged in debug mode.
     */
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
        // The paint is set up for the path's own type first, so dash effects and shape styles
        // follow each stored path and not only the current tool.
        PathInfo pathInfo = pathInfoList.get(index);

        DrawType type = DrawType.toDrawType(pathInfo.drawType);
        switchDrawTypeInner(type);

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

        int startPointX = 0, startPointY = 0, endPointX = 0, endPointY = 0;
        if (pathInfo.pointsList != null && pathInfo.pointsList.size() > 1) {
            PointInfo prePoint = pathInfo.pointsList.get(0);
            PointInfo curPoint = pathInfo.pointsList.get(1);
            startPointX = prePoint.x;
            startPointY = prePoint.y;
            endPointX = curPoint.x;
            endPointY = curPoint.y;
        }

        // A non-zero offset moves the endpoints and drops the cached path, since a cached path
        // would sit at the old place.
        if (startX != 0 || startY != 0) {
            startPointX += startX;
            startPointY += startY;
            endPointX += startX;
            endPointY += startY;

            //清除缓存
            pathInfo.pathCache = null;
        }

        mPath.reset();
        if (isGeometryType(type)) {
            mGeometryPaint.setColor(pathInfo.color);
        } else {
            mPaint.setColor(pathInfo.color);
            mPaint.setStrokeWidth(pathInfo.penSize);
        }

        switch (type) {
            case DASH:
            case CURVE:
                // A cached path is used only for paths that are not the last in the list, so the
                // stroke still being drawn is always rebuilt.
                if (pathInfo.pathCache != null && index != pathInfoList.size() - 1) {
                    //读取path缓存
                    canvas.drawPath(pathInfo.pathCache, mPaint);
                } else {
                    // 开始点
                    mPath.moveTo(startPointX, startPointY);
                    // Each point is the control point of a quadratic segment that ends at the
                    // midpoint to the next point. For example, (0,0), (10,0), (20,10) give
                    // quadTo(0,0 → 5,0) and quadTo(10,0 → 15,5).
                    for (int i = 1; i < pathInfo.pointsList.size(); i++) {
                        PointInfo prePoint = pathInfo.pointsList.get(i - 1);
                        PointInfo curPoint = pathInfo.pointsList.get(i);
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
                // The arc being drawn or edited is built live from its two points and its sweep.
                // Finished arcs are rebuilt from their four stored points.
                if ((isWriting || isGeometryEditable()) && index == pathInfoList.size() - 1) {
                    // 上次的几何图形， 需要复原后可编辑
                    if (pathInfo instanceof ArcPathInfo) {
                        ArcPathInfo pathInfoEx = (ArcPathInfo) pathInfo;
                        drawArc(canvas, startPointX, startPointY, endPointX, endPointY, pathInfoEx.sweepAngle);
                    }
                } else {
                    // 由点数据还原弧
                    ArcPathInfo pathInfoEx = obtainSimpleArcPath(pathInfo);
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

    /**
     * The path is rebuilt even when canvas is null, and the null check only skips drawing.
     */
    private void drawLine(Canvas canvas, Paint paint, float startPointX, float startPointY, float endPointX, float endPointY) {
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
        // Needs at least five points because the triangle corners are stored at indexes 2 to 4;
        // shorter data is logged and skipped.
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

        // Coordinates are sorted so that a drag in any direction gives a valid rectangle.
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

        // The corners are at indexes 2 to 5, so fewer than six points cannot be drawn.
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
        // A circle of radius 1 at the box centre marks the centre point in the same path.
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
        // Indexes 0 and 1 give the axis extent and index 2 the origin; the extent is sorted before
        // the path is built.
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
        // The axis runs horizontally through the middle of the box, and the box centre is used as
        // the origin.
        obtainNumberAxisPath(mGeometryPath, minX, maxX, (minX + maxX) / 2, (minY + maxY) / 2,
                AXIS_ARROW_HEIGHT, AXIS_OTHER_LENGTH);
        canvas.drawPath(mGeometryPath, mGeometryPaint);
    }

    /**
     * 书写模式，临时绘制弧度
     */
    private void drawArc(Canvas canvas, int startX, int startY, int endX, int endY, float sweepAngle) {
        // Live arc: the centre is the down point, the radius is the distance to the end point, and
        // the direction from ArcUtils.getArcDegree points at the end point.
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

        // The sweep is centred on the drag direction. For example, degree 0 with a sweep of 90
        // gives an arc from -45 to 45.
        float startAngle = (float) startRadian - (sweepAngle / 2f);

        mGeometryPath.addArc(mArcRectF, startAngle, sweepAngle);
        canvas.drawPath(mGeometryPath, mGeometryPaint);

        // 画圆心
        ArcUtils.drawArcCenter(canvas, startX, startY, mGeometryPaint);

        // 画圆心到圆弧的直线
        ArcUtils.drawArcRadiusDashLine(canvas, startX, startY, endX, endY, mDashPathEffect, mGeometryPaint);

        //使用pathmeasure获取初始、终点
        mPathMeasure.setPath(mGeometryPath, false);
        // The arc endpoints are read from the positions at length 0 and at the full length of the
        // arc.
        float length = mPathMeasure.getLength();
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
        // Requires recordGeometryDown to have run in arc mode: mGeometryTempInfo must be an
        // ArcPathInfo, and the PathMeasure, rect and float arrays used here must exist.
        infoTrue.degree = degree;
        infoTrue.startAngle = startAngle;
        infoTrue.sweepAngle = sweepAngle;
        // path
        infoTrue.arcStartX = (int) arcStartX;
        infoTrue.arcStartY = (int) arcStartY;
        infoTrue.arcStopX = (int) arcStopX;
        infoTrue.arcStopY = (int) arcStopY;
        infoTrue.rectF = mArcRectF;

        // 起始点和终点
        infoTrue.startX = startX;
        infoTrue.startY = startY;
        infoTrue.endX = endX;
        infoTrue.endY = endY;

        //记录信息
        ArcPathInfo tempInfo = (ArcPathInfo) mLivePathsList.get(mLivePathsList.size() - 1);
        // The live path and the temporary record share the same mArcRectF instance, so a later set
        // on it changes both.
        tempInfo.rectF = mArcRectF;
        tempInfo.startAngle = startAngle;
        tempInfo.sweepAngle = sweepAngle;

        //校准范围
        mGeometryPath.computeBounds(mArcBounds, true);
        // The bounding box becomes the arc's computed bounds and replaces the touch extent.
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

        // Writes the edited centre, end point and angles into the last live path, which must be an
        // ArcPathInfo with at least two points.
        tempInfo.startAngle = arcInfo.startAngle;
        tempInfo.sweepAngle = arcInfo.sweepAngle;

        postInvalidate();
    }

    /**
     * 画一个线条弧度
     */
    private void drawArc(Canvas canvas, ArcPathInfo pathInfo, float startX, float startY) {
        // The offset is applied to the RectF of the given record in place; drawOne passes a record
        // newly built by obtainSimpleArcPath.
        initGeometryPath();

        if (canvas == null)
            return;
        RectF rectF = pathInfo.rectF;
        if (startX != 0 || startY != 0) {
            rectF.offset(startX, startY);
        }
        mPath.addArc(rectF, pathInfo.startAngle, pathInfo.sweepAngle);
        canvas.drawPath(mPath, mGeometryPaint);
    }

    /**
     * 计算扫荡角度
     */
    private ArcPathInfo obtainSimpleArcPath(PathInfo info) {
        // Rebuilds an arc from exactly four points: centre, the point fixing radius and start
        // angle, the shown end, and the point fixing the sweep. Any other count returns null.
        ArcPathInfo arcPathInfo = null;
        // 由四个点计算弧度
        if (info.pointsList == null || info.pointsList.size() != 4) {
            return arcPathInfo;
        }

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
        // The sweep runs from the start angle to the fourth point's angle and is brought into (0,
        // 360]. For example, 30° to 10° gives -20 + 360 = 340.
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

    private void initDashPathEffect() {
        if (mDashPathEffect == null) {
            Resources res = getResources();
            mDashPathEffect = new DashPathEffect(new float[]{
                    res.getDimensionPixelSize(R.dimen.hw_dp_5), res.getDimensionPixelSize(R.dimen.hw_dp_15),
                    res.getDimensionPixelSize(R.dimen.hw_dp_5), res.getDimensionPixelSize(R.dimen.hw_dp_15)}, 1);
        }
    }

    /**
     * Reuses one path object for shapes, clearing it before each shape.
     */
    private void initGeometryPath() {
        if (mGeometryPath == null) {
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
        // Grows the box around a point. The stroke extents only grow and are never reduced here.
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
        mStrokeWidth = Math.max(mStrokeWidth, x);
        mStrokeHeight = Math.max(mStrokeHeight, y);
    }

    /**
     * 动态更新外层包围盒的最大最小范围，编辑状态下同步到当前图形
     */
    public void updateRange(int left, int top, int right, int bottom) {
        // Replaces the box outright. In edit mode it also moves the last non-arc shape's two
        // defining points, and the origin point for coordinate systems.
        this.minX = left;
        this.minY = top;
        this.maxX = right;
        this.maxY = bottom;
        mStrokeWidth = Math.max(mStrokeWidth, right);
        mStrokeHeight = Math.max(mStrokeHeight, bottom);

        if (isGeometryEditable()) {
            final int size = mLivePathsList.size();
            PathInfo pathInfo = mLivePathsList.get(size - 1);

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
        // Same as the four-argument updateRange but leaves the stored shape untouched; drawArc
        // uses it so that measuring an arc does not move its points.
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
        // Builds both arrowed axes, a centre dot of radius dotHeight, and ticks every mAxisUnit
        // outward from the centre in all four directions.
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
        // The tick count is the whole number of units that fit. For example, 175 pixels of axis
        // with a unit of 50 gives ticks at +50, +100 and +150.
        int xMulti = (int) ((maxX - centerX) / (float) unitDot);
        for (int i = 0; i < xMulti; i++) {
            tempX = centerX + (i + 1) * unitDot;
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
        // Integer version of the horizontal half of obtainCoordinatePath, with ticks drawn above
        // the axis on both sides of the centre.
        final int unitDot = mAxisUnit;

        path.reset();

        // x轴
        path = obtainALPath(path, minX, centerY, maxX, centerY, otherDot, dotHeight);
        // 画中心点
        path.addCircle(centerX, centerY, dotHeight, Path.Direction.CCW);
        // 画x轴上的刻度
        int tempX;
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
        // The arrowhead has half width height and length dot along the axis. The axis vector is
        // rotated by ±atan(height/dot) and scaled to their hypotenuse, and the two barb tips are
        // found by stepping back from the end. For example, 16 and 7 give about 23.6° and 17.46.
        final double angle = Math.atan(height / dot);
        final double vecLength = Math.sqrt(height * height + dot * dot);
        final float vecX = endX - startX;
        final float vecY = endY - startY;

        double[] vec1 = MathArithmetic.rotateVec(vecX, vecY, angle, true, vecLength);
        double[] vec2 = MathArithmetic.rotateVec(vecX, vecY, -angle, true, vecLength);

        int x1 = (int) (endX - vec1[0]);
        int y1 = (int) (endY - vec1[1]);
        int x2 = (int) (endX - vec2[0]);
        int y2 = (int) (endY - vec2[1]);

        if (path == null) path = new Path();
        // When all four barb coordinates truncate to zero, nothing at all is added, not even the
        // shaft.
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
        // Dropping the edit removes the shape that was appended to the live list; the recent list
        // is cleared so that it cannot draw the shape again.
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
        // Commits the edit by building the shape's stroke string and logging it for undo, then
        // clears the recent list so the next frame redraws everything.
        if (mIsGeometryEditable) {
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
        // Commits the arc, then inserts a copy holding only its type, a new RectF with the same
        // bounds and the two angles just before it, so the committed arc stays last in the list.
        updateGeometryPathInfo();
        appendGeometryStrokes();
        mIsStrokesChanged = true;

        // 复制当前圆弧
        final int size = mLivePathsList.size();
        ArcPathInfo sourceArcPathInfo = (ArcPathInfo) mLivePathsList.get(size - 1);
        ArcPathInfo arcPathInfo = new ArcPathInfo();
        arcPathInfo.drawType = sourceArcPathInfo.drawType;
        arcPathInfo.rectF = new RectF(sourceArcPathInfo.rectF);
        arcPathInfo.startAngle = sourceArcPathInfo.startAngle;
        arcPathInfo.sweepAngle = sourceArcPathInfo.sweepAngle;
        mLivePathsList.add(size - 1, arcPathInfo);

        postInvalidate();

        return true;
    }

    /**
     * 记录图形落笔点
     */
    private void recordGeometryDown() {
        // Arc mode allocates the measuring objects that drawArc needs on every frame; other shapes
        // get a plain record.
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
        // A shape the listener rejects is flagged invalid and is not made editable; touchUp then
        // removes it from the lists.
        if (this.mGeometryListener != null && this.mGeometryListener.isGeometryInvalid(mDrawType, minX, minY,
                maxX, maxY)) {
            // 无效Geometry
            if (HandWritingViewHelper.DEBUG) XHLog.w(TAG, "invalid Geometry!!!" );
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

        // With a listener the shape waits for onSaveEditView or onCancelEditView; without one it
        // is committed at once.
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
        // The three corners are the anchor, the point below or above it on the anchor's column,
        // and the end point.
        List<PointInfo> pointsList1 = new ArrayList<>(3);
        pointsList1.add(obtainGeometryPoint(oldX, oldY));
        pointsList1.add(obtainGeometryPoint(oldX, endY));
        pointsList1.add(obtainGeometryPoint(endX, endY));
        return pointsList1;
    }

    /**
     * 记录长方形或椭圆形
     */
    private List<PointInfo> recordGeometryOvalOrRec() {
        // The four box corners in clockwise order from top-left, tagged 0 to 3.
        List<PointInfo> pointsList1 = new ArrayList<>(4);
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
        // The top edge is inset by a quarter of the width. For example, a box from 0 to 200 gives
        // top corners at 50 and 150.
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
            // Each axis is widened to at least twice the drag-handle radius, split evenly; with
            // radius 10 and a width of 8, each side grows by 6.
            final int dragPointRadius = mGeometryListener.getDragPointRadius();
            // 处理x轴特殊情况，最小值应该不低于按住点半径的2倍
            final int maxMinDisX = dragPointRadius * 2;
            final int minDisX = maxX - minX;
            if (minDisX < maxMinDisX) {
                // 补全x轴两边的间距
                final float f = 1f;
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
        
        // The four axis ends are tagged 0 to 3 clockwise from the top, and the origin is tagged
        // -1.
        pointsList1.add(obtainGeometryPoint(centerX, minY, 0));
        pointsList1.add(obtainGeometryPoint(maxX, centerY, 1));
        pointsList1.add(obtainGeometryPoint(centerX, maxY, 2));
        pointsList1.add(obtainGeometryPoint(minX, centerY, 3));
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
        // The right end, left end and centre carry the same tags as the matching coordinate-system
        // points.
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
        // The four arc points are read from the fields drawArc last wrote on the temporary record.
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
        // Shifts every point and the box, truncating each coordinate to int. The cached path is
        // dropped because it would sit at the old place.
        if (pathInfo == null || Utils.isListEmpty(pathInfo.pointsList)) return pathInfo;

        final List<PointInfo> arrayList = pathInfo.pointsList;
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
        pathInfo.pathCache = null;
        return pathInfo;
    }

    /**
     * 更新图形最后一个节点，并生成图形的笔画字符串
     */
    private void updateGeometryPathInfo() {
        // Nothing is committed while the temporary record has no points.
        if (mGeometryTempInfo == null || mGeometryTempInfo.pointsList == null || mGeometryTempInfo.pointsList.size() == 0) {
            return;
        }

        // For ARC2 the temporary record replaces the last live path before it is logged, so undo
        // removes the edited object.
        if (mDrawType == DrawType.ARC2) {
            // 用新图形替换最后一个节点
            mLivePathsList.set(mLivePathsList.size() - 1, mGeometryTempInfo);
        }
        
        final int size = mLivePathsList.size();
        PathInfo pathInfo = mLivePathsList.get(size - 1);
        // 记录撤销笔记
        recordActionChain(0, pathInfo);
        StringBuilder sb = new StringBuilder();
        // The string holds type, color, the fixed pen field, then the points as x,y separated by
        // ;, then the box. It carries no pressure values and no trailing ;, unlike getStrokes.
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
        // Local mode changes toStroke for every call in between, so no other serialization may run
        // until the flag is cleared.
        setLocalMode(true);
        String strokes = getStrokes();
        setLocalMode(false);
        return strokes;
    }

    private int toStroke(float temp) {
        // Local mode only truncates to int; otherwise the ConfigureHelper converts the value to
        // stroke units.
        return isLocalMode() ? (int) temp : helper.toStroke(temp);
    }

    /**
     * 生成坐标点，位于包围盒角点时记录角点下标，否则为-1
     */
    private PointInfo obtainGeometryPoint(int x, int y) {
        // Tags a point with the corner of the current box it sits on, or -1. Later checks win, so
        // with a zero-size box every test matches and the tag is 3.
        int pointIndex = -1;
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

    /**
     * 获取最后的一条几何结构笔画数据
     */
    public String getGeometryStrokesOnly() {
        // Only the last live path is written, and only while the current tool is a shape type.
        if (mLivePathsList.isEmpty()) {
            return "";
        }

        if (!isGeometryType()) {
            return "";
        }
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
        // Each path begins with =, so substring(1) drops the first one before the header is added.
        // For example, one path in local mode gives something like
        // =0#-16776961#1#10,20,0.5;#10,20,40,60.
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
        // In local mode the header for an 800 x 600 view with extents 400 x 300 starts with
        // 800,600,400,300&1.0@ followed by the pen factor, another @, the density and =.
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
        if (mLivePathsList.isEmpty()) {
            return "";
        }
        // An empty live list, or a page with no strokes, gives an empty string.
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
        // The version field is written as 1.0, one of the two versions restoreCanvas accepts.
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
        // The snapshot is created once at the view size, then cleared and redrawn through draw()
        // on each call, which runs onDraw into it.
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
        // After recycling, the reference is set to null so the next getBitmap creates a new
        // bitmap.
        if (mWritingViewBitmap != null && !mWritingViewBitmap.isRecycled()) {
            mWritingViewBitmap.recycle();
            mWritingViewBitmap = null;
        }
    }

    private boolean checkDelete(int conX, int conY, int x, int y) {
        // True when the point lies within eraserHalf of (x, y). For example, radius 10 and an
        // offset of (6, 8) give 36 + 64 - 100 = 0, which counts as a hit.
        return Math.pow(y - conY, 2) + Math.pow(x - conX, 2)
                - Math.pow(eraserHalf, 2) <= 0;
    }

    public boolean checkOvalDelete(int centerX, int centerY, int halfWidth, int halfHeight, int eraserX, int eraserY, int r) {

        // The two points where the eraser circle crosses the line from the ellipse centre are
        // tested against the ellipse. A product of 0 or less means one point is inside and the
        // other on or outside, so the eraser touches the outline.
        boolean flag = false;
        // 橡皮擦圆与（椭圆中心-橡皮擦中心）连线的两个交点
        HandWritingCoreView.CGPoint[] points = getPoint(eraserX, eraserY, r, centerX, centerY, eraserX, eraserY);
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "x1=" + points[0].x + "y1=" + points[0].y);
            XHLog.i(TAG, "x2=" + points[1].x + "y2=" + points[1].y);
        }
        float m = getValue(centerX, centerY, halfWidth, halfHeight, (int) points[0].x, (int) points[0].y);
        float n = getValue(centerX, centerY, halfWidth, halfHeight, (int) points[1].x, (int) points[1].y);

        flag = m * n <= 0;

        return flag;
    }

    HandWritingCoreView.CGPoint[] getPoint(int circleX, int circleY, int r, int x1, int y1, int x2, int y2) {

        double k = 0, b0 = 0, a = 0, b = 0, c = 0, m = 0, n = 0;

        // The line runs through the ellipse centre (x1, y1) and the eraser centre (x2, y2).
        // Substituting y = kx + b0 into the eraser circle (x - circleX)² + (y - circleY)² = r² gives
        // a·x² - b·x + c = 0, so b here is the usual linear term with its sign flipped.
        k = (double) (y2 - y1) / (x2 - x1);
        b0 = y2 - k * x2;
        a = 1 + k * k;
        b = 2 * circleX - 2 * k * (b0 - circleY);
        c = circleX * circleX + (b0 - circleY) * (b0 - circleY) - r * r;

        // For example, a centre at (0,0), the eraser at (95,0) and r = 10 give a = 1, b = 190 and
        // c = 8925, so the roots are 105 and 85.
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
        // Negative inside the ellipse, zero on it and positive outside. With a = b = 100, x = 105
        // gives 0.1025 and x = 85 gives -0.2775, so the eraser above crosses the circle.
        v = (float) Math.pow((x - h), 2) / (float) Math.pow(a, 2) + (float) Math.pow((y - k), 2) / (float) Math.pow(b, 2) - 1;
        return v;
    }

    /**
     * 测算橡皮擦是否擦到此线段
     */
    private boolean checkDelete(PointInfo pointInfoOne, PointInfo pointInfoTwo, int x, int y) {
        // Three tests in order: the segment's second endpoint lies under the eraser, the eraser's
        // swept path crosses the segment, or the eraser's square overlaps the segment's box and
        // MathArithmetic.pointToLine returns no more than eraserHalf.
        int x1 = pointInfoOne.x;
        int y1 = pointInfoOne.y;
        int x2 = pointInfoTwo.x;
        int y2 = pointInfoTwo.y;
        int minx = Math.min(x1, x2);
        int miny = Math.min(y1, y2);
        int maxx = Math.max(x1, x2);
        int maxy = Math.max(y1, y2);

        if (checkDelete(x2, y2, x, y)) {
            return true;
        }

        if ((lastRemoveX != -1) && (MathArithmetic.intersect(x1, y1, x2, y2, lastRemoveX, lastRemoveY, x, y))) {
            return true;
        }

        if ((x + eraserHalf >= minx) && (x - eraserHalf <= maxx) && (y + eraserHalf >= miny) && (y - eraserHalf <= maxy)) {
            return (MathArithmetic.pointToLine(x1, y1, x2, y2, x, y) <= eraserHalf);
        }

        return false;
    }


    /**
     * Builds the union box of the strokes removed in one deleteRecord pass; isFirst starts a new
     * box.
     */
    private void updateRect(PathInfo pathInfo, boolean isFirst) {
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
        // The list is changed while it is walked, so every removal is followed by i-- to avoid
        // skipping the next path.
        for (int i = 0; i < mLivePathsList.size(); i++) {
            PathInfo pathInfo = mLivePathsList.get(i);
            List<PointInfo> pointList = pathInfo.pointsList;
            if (pointList == null || pointList.isEmpty()) {
                continue;
            }

            int size = pointList.size();
            // 橡皮擦不在笔画范围内，且上次擦除轨迹也未穿过笔画范围时跳过
            if ((x + this.eraserHalf < pathInfo.left || y + this.eraserHalf < pathInfo.top) || (x - this.eraserHalf > pathInfo.right || y - this.eraserHalf > pathInfo.bottom)) {
                // When the eraser square misses the box, the stroke still goes to the detailed
                // tests if there is no previous eraser position, or if the sweep from the previous
                // to the current position crosses either diagonal of the box, which catches a fast
                // swipe that jumped over the stroke.
                if ((lastRemoveX != -1) && (!MathArithmetic.intersect(pathInfo.left, pathInfo.top, pathInfo.right, pathInfo.bottom, lastRemoveX, lastRemoveY, x, y) && !MathArithmetic.intersect(pathInfo.left, pathInfo.bottom, pathInfo.right, pathInfo.top, lastRemoveX, lastRemoveY, x, y))) {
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
                // The tested arc spans twice the sweep, from startAngle - sweep to startAngle +
                // sweep.
                mGeometryPath.addArc(arcPathInfo.rectF, arcPathInfo.startAngle - arcPathInfo.sweepAngle, arcPathInfo.sweepAngle * 2);
                double distance = -1f;
                int halfDistance = -1;
                // Before API 19 the overlap is tested with Regions clipped to the view. On newer
                // versions the eraser circle is intersected with the arc path, and a non-zero
                // remaining length counts as overlap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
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
                if (distance == -1f) {
                    continue;
                }
                // The overlap must also lie near the arc's radius: the eraser centre's distance
                // from the arc centre has to be within radius ± eraserHalf, so erasing inside the
                // disc leaves the arc alone.
                if (!(distance >= halfDistance - eraserHalf) || !(distance <= halfDistance + eraserHalf)) {
                    continue;
                }
                updateDeletedArcPathLink(arcPathInfo);
                updateRect(pathInfo, !isSave);
                isSave = true;
                removePath(i);
                deletePath(pathInfo);
                i--;
            } else if (checkDelete(pointList.get(0).x, pointList.get(0).y, x, y)) { // 首个点落在橡皮擦范围内
                updateRect(pathInfo, !isSave);
                isSave = true;
                removePath(i);
                deletePath(pathInfo);
                i--;
            } else if (isDefDrawType(pathInfo.drawType, DrawType.OVAL) || (isDefDrawType(pathInfo.drawType, DrawType.CIRCLE))) {
                // Ovals and circles use the ellipse inscribed in the path's box.
                int halfWidth = (pathInfo.right - pathInfo.left) / 2;
                int halfHeight = (pathInfo.bottom - pathInfo.top) / 2;
                if (checkOvalDelete(pathInfo.left + halfWidth, pathInfo.top + halfHeight, halfWidth, halfHeight, x, y, eraserHalf)) {
                    updateRect(pathInfo, !isSave);
                    isSave = true;
                    removePath(i);
                    deletePath(pathInfo);
                    i--;
                }
            } else if (isDefDrawType(pathInfo.drawType, DrawType.CIRCLE_INCLUSIVE_CENTER)) { // 圆/圆点（带圆心）
                int halfWidth = (pathInfo.right - pathInfo.left) / 2;
                int halfHeight = (pathInfo.bottom - pathInfo.top) / 2;
                int h = pathInfo.left + halfWidth;
                int k = pathInfo.top + halfHeight;
                // The centre dot is tested as a unit circle at the centre, and the outline as the
                // inscribed ellipse.
                if (checkOvalDelete(h, k, 1, 1, x, y, eraserHalf) || checkOvalDelete(h, k, halfWidth, halfHeight, x, y, eraserHalf)) {
                    updateRect(pathInfo, !isSave);
                    isSave = true;
                    removePath(i);
                    deletePath(pathInfo);
                    i--;
                }
            } else if (isDefDrawType(pathInfo.drawType, DrawType.COORDINATE) && size == 3) {
                // A three-point coordinate system is tested as its vertical and horizontal axis
                // segments through the origin point.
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
                // A two-point number axis is tested as the horizontal segment at the average y.
                PointInfo p1 = pointList.get(0);
                PointInfo p2 = pointList.get(1);
                int minLeft = Math.min(p1.x, p2.x);
                int maxRight = Math.max(p2.x, p1.x);
                int avgX = (p1.x + p2.x) / 2;
                int avgY = (p1.y + p2.y) / 2;
                int minTop = Math.min(p1.y, p2.y);
                int maxBottom = Math.max(p1.y, p2.y);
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
                // Edges run between consecutive points from index 2 on, and the last step closes
                // back to index 2. For a six-point trapezium that gives 2-3, 3-4, 4-5 and 5-2.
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
                // Free strokes are tested segment by segment, and the first hit removes the whole
                // stroke.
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
            // The box of removed strokes is widened by 18 pixels on each side and logged before
            // the redraw.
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


    /**
     * Every erased path gets its own undo entry of type 1.
     */
    private void deletePath(PathInfo pathInfo) {
        recordActionChain(1, pathInfo);
        recentPathInfoList.remove(pathInfo);
    }


    /**
     * The path is also dropped from every page list so that getStrokes(page) stops returning it.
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
     * Copies the editor's handle points into the last live path. Circles and ellipses fill indexes
     * 2 to 5, lines fill 2 to 4, and the target list must already be that long.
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
            // For SPLINE, the first point takes x from handle 3 and y from handle 0, the second
            // takes x from handle 1 and y from handle 2, and the third copies handle 4.
            case SPLINE: {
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
     * Replaces all content: clear() runs first, even when the string is empty.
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
     * Adds the strokes to the given page and to the live list without clearing anything first.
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

    /**
     * Appends the strokes with an undo entry and clears the recent list so the next frame redraws
     * everything.
     */
    public void restoreToGeometryOnly(String str, int pageNum) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "restoreToGeometryOnly() >>> str:" + str);
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }


        mIsStrokesChanged = true;
        restoreCanvas(pageNum, str, true);
        invalidate();

        recentPathInfoList.clear();
    }

    /**
     * Appends to the live list without a page and logs one undo entry for the whole batch.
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

    /**
     * Drops strokes, recent strokes, undo history, page lists and any pending shape record.
     */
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
        // Parsing steps: the size header up to &, the version up to @, an optional pen factor up
        // to the next @, the density up to =, then the paths. A missing & or version @ aborts with
        // nothing changed.
        int SPE = str.indexOf("&");
        if (SPE == -1) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "invalid Stroke >>> str.indexOf(&) == -1");
            }
            return;
        }

        String strokesSizeString = str.substring(0, SPE);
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
        // Only the versions 1.0 and 1.1 are accepted.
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
        // Without a second @ the pen field is taken as absent and the rest goes straight to the
        // density step; a parsed value under 1 is logged and ignored.
        if (SPE != -1) {
            String paintSizeThresholdString = strokeString.substring(0, SPE);
            float parsedPaintSizeThreshold = HandWritingCacheUtils.toFloat(paintSizeThresholdString);
            if (parsedPaintSizeThreshold < 1) {
                XHLog.e(TAG, "invalid paintSizeThreshold! paintSizeThreshold == " + parsedPaintSizeThreshold);
            } else {
                mPaintSizeThreshold = parsedPaintSizeThreshold;
            }
            strokeString = strokeString.substring(SPE + 1);
        }

        try {
            // A density field that cannot be parsed is printed and skipped, and the string is then
            // parsed as paths from its current start.
            String strokesDensityString = strokeString.substring(0, strokeString.indexOf("="));
            helper.setStrokesDensity(Float.parseFloat(strokesDensityString));
            strokeString = strokeString.substring(strokeString.indexOf("=") + 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        List<PathInfo> pathInfoList = strokesToList(strokeString);

        // With a page number, the parsed list either joins or replaces that page's list depending
        // on append.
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

        // Appending logs the batch as a single undo entry, and replacing swaps in the new list
        // without touching the undo log. When a page was given, the same list object may also be
        // held in pageMap.
        if (append) {
            mLivePathsList.addAll(pathInfoList);
            recordActionChain(0, pathInfoList);
        } else {
            mLivePathsList = pathInfoList;
        }

        mPaintSizeThreshold = paintSizeThreshold;
        postInvalidate();
    }

    /**
     * Reads the last two comma fields of the header as stroke height and width; each keeps the
     * larger of the current and parsed values before toLocal converts it.
     */
    private void restoreStrokesRange(String strokesSizeString) {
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
                // Parts of length 0 or 1 are skipped, and paths that yield no points are dropped.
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
     * Fields are matched by position: type, color, pen size, points, box. Extra # fields are
     * ignored.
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
                                // Only the first four box values are read, and extra values beyond
                                // the array are logged.
                                if (index < ranges.length) {
                                    ranges[index] = part;
                                } else {
                                    if (HandWritingViewHelper.DEBUG) {
                                        XHLog.e(TAG, "笔迹损坏，大概是丢失了down事件吧");
                                    }
                                }
                            }
                        });

                        pathInfo.left = helper.toLocal(HandWritingCacheUtils.toInt(ranges[0]));
                        pathInfo.top = helper.toLocal(HandWritingCacheUtils.toInt(ranges[1]));
                        pathInfo.right = helper.toLocal(HandWritingCacheUtils.toInt(ranges[2]));
                        pathInfo.bottom = helper.toLocal(HandWritingCacheUtils.toInt(ranges[3]));
                        break;
                }
            }
        });
    }

    /**
     * Reads x, y and pressure by position; a point with missing fields keeps the default for them
     * and is still added.
     */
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

        pathInfo.pointsList.add(pointInfo);
    }

    // always reports at least one part, including empty ones between or after separators
    private void splitString(final String str, final String split, SplitCallback callback) {
        int strSize = str.length();
        int splitCount = 0;
        int spilesSize = split.length();
        int i = 0;
        int endIndex;
        // For example, "a;b;" split on ; gives "a", "b" and "" at indexes 0 to 2, and an empty
        // input gives one empty part.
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

        // A shape still being edited has its stroke string built when the view leaves the window.
        if (mIsGeometryEditable) {
            updateGeometryPathInfo();
            appendGeometryStrokes();
        }

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "mIsGeometryEditable : " + mIsGeometryEditable);
        }
    }

    /**
     * External events go through the same handling, with coordinates converted by the
     * ConfigureHelper instead of the scroll offset.
     */
    public boolean pourIntoTouchEvent(MotionEvent event) {
        return handleTouchEvent(event, false);
    }

    public boolean isGeometryType() {
        return isGeometryType(mDrawType);
    }

    /**
     * These types get shape handling: geometry color, the temporary edit record, and removal in
     * touchUp unless they are edited.
     */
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

    /**
     * A null type never matches.
     */
    private boolean isDefDrawType(int mDrawType, DrawType mType) {
        return mType != null && mType.getCode() == mDrawType;
    }

    public void setPaintSizeThreshold(float paintSizeThreshold) {
        // Values outside 1 to 15 are logged and ignored.
        if (paintSizeThreshold < 1 || paintSizeThreshold > 15) {
            if (HandWritingViewHelper.DEBUG) {
                XHLog.e(TAG, "ERROR paintSizeThreshold : " + paintSizeThreshold + " < 1.0f or > 15.0f");
            }
            return;
        }
        mPaintSizeThreshold = paintSizeThreshold;
    }

    public void setStrokesThreshold(int strokesThreshold) {
        // Values under 1000 are logged and ignored.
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
        // The axis unit follows the scale, rounded to two decimals before the int cast. For
        // example, 1.5 gives 75.
        setAxisUnit((int) (Math.round(getStrokeScaleOffset() * 50.0F * 100.0F) / 100.0F));
    }

    public float getStrokeScaleOffset() {
        return helper.getStrokesScaleOffset();
    }

    public void setGeometryPaintColor(int geometryColor) {
        if (mGeometryListener != null) mGeometryListener.handleEditableGeometry();
        // The paint keeps its color while a shape is being edited, but geoColor always changes and
        // colors the next shape started in touchStart.
        if (!mIsGeometryEditable && mGeometryPaint != null) {
            mGeometryPaint.setColor(geometryColor);
        }
        geoColor = geometryColor;
    }

    public void setGeometryPaintStyle(Paint.Style style) {
        if (mGeometryListener != null) mGeometryListener.handleEditableGeometry();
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
        curColor = color;
    }

    public int getPenColor() {
        return curColor;
    }

    public int getGeometryPenColor() {
        if (mGeometryPaint != null) return mGeometryPaint.getColor();
        return 0;
    }

    public boolean setDrawType(DrawType type) {
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "setDrawType >>> type = " + type);
        }
        // Refused while erasing and before the paint exists; callers must switch back to writing
        // first.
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

    private void switchDrawTypeInner(DrawType drawType) {
        AppMethodBeat.i(32020);
        // Also called from drawOne for each path, so this paint state is changed during every
        // redraw.
        switch (drawType) {
            case HAND_PEN:
            case FREE_LINE:
                mPaint.setStyle(Paint.Style.STROKE);

                if (mPaint.getPathEffect() != null) {
                    //清除虚线效果
                    mPaint.setPathEffect(null);
                }
                break;

            //虚线
            case LINE_DOTTED:
            case DOTTED_LINE_OPTION:
                mPaint.setStyle(Paint.Style.STROKE);

                initDashPathEffect();
                mPaint.setPathEffect(mDashPathEffect);
                break;

            //空心图形
            case CIRCLE:
            case SQUARE:
            case RECTANGLE:
            case CIRCLE_OBLIQUE:
            case CIRCLE_OBLIQUE_U:
            case TRIANGLE:
            case RIGHT_TRIANGLE:
            case BORDER_ERASER:
                initDashPathEffect();

                if (mGeometryPaint != null) {
                    mGeometryPaint.setStyle(Paint.Style.STROKE);
                }
                break;

            //实心图形
            case SLD_CIRCLE:
            case SLD_TRIANGLE:
                if (mGeometryPaint != null) {
                    mGeometryPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                break;

            case ERASER:
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                if (mPaint.getPathEffect() != null) {
                    //清除虚线效果
                    mPaint.setPathEffect(null);
                }
                break;

            default:
                break;

        }

        AppMethodBeat.o(32020);
    }

    public DrawType getDrawType() {
        return mDrawType;
    }

    public void setRubberBitmap(Bitmap rubberBitmap) {
        AppMethodBeat.i(32027);

        if (rubberBitmap == null) {
            AppMethodBeat.o(32027);
            return;
        }

        mRubber = rubberBitmap;
        // The hit radius follows the new bitmap width, so a larger eraser image also erases over a
        // wider area.
        eraserHalf = mRubber.getWidth() / 2;

        AppMethodBeat.o(32027);
    }

    public boolean isRubber() {
        return mIsRubber;
    }

    public boolean getCanDraw() {
        return this.canDraw;
    }

    public void setCanDraw(boolean drawable) {
        AppMethodBeat.i(32029);

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "canDraw = [" + drawable + "]");
        }

        this.canDraw = drawable;
        AppMethodBeat.o(32029);
    }

    public boolean isHWCInitFinished() {
        return mIsHWCInitFinished;
    }

    public void setDebug(boolean devMode) {
        // The flag is static, so it turns logging on or off for every instance.
        HandWritingViewHelper.DEBUG = devMode;
    }

    public void setMotionEventCallback(MotionEventCallback callback) {
        this.motionEventCallback = callback;
    }

    public View getActionDownView() {
        AppMethodBeat.i(32033);

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "getActionDownView()");
        }

        View view = actionDownView;
        AppMethodBeat.o(32033);
        return view;
    }

    public void setActionDownView(View view) {
        AppMethodBeat.i(32034);

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "setActionDownView()");
        }

        this.actionDownView = view;
        AppMethodBeat.o(32034);
    }

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    /**
     * 设置图形编辑区信息监听
     */
    public void setGeometryListener(IScrollGeometryListener listener) {
        this.mGeometryListener = listener;
    }

    public boolean isGeometryEditable() {
        return mIsGeometryEditable;
    }

    public void setMaxScale(float maxScale) {
        AppMethodBeat.i(32037);

        // Only values between the minimum and the current maximum are accepted, so the maximum can
        // only go down. From 5, the value 3 is accepted and 6 is rejected.
        if (maxScale > mMinScale && maxScale < mMaxScale) {
            mMaxScale = maxScale;
        } else {
            XHLog.e(TAG, "invalid maxScale : " + maxScale);
        }

        AppMethodBeat.o(32037);
    }

    public void release() {
        AppMethodBeat.i(32038);

        // Releases the gesture listener's parent references; the detector and listener are rebuilt
        // on the next gesture.
        if (mOnGestureListener != null) {
            mOnGestureListener.release();
        }

        mWritingViewBitmap = null;
        mOnGestureListener = null;
        mCustomGestureDetector = null;

        AppMethodBeat.o(32038);
    }


    public int getOffsetX() {
        return scrollOffsetX;
    }

    public int getOffsetY() {
        return scrollOffsetY;
    }


    private void recordActionChain(int actionType, PathInfo pathInfo) {
        AppMethodBeat.i(32039);

        List<PathInfo> pathInfoList = new ArrayList<>(1);
        pathInfoList.add(pathInfo);
        recordActionChain(actionType, pathInfoList);

        AppMethodBeat.o(32039);
    }

    private void recordActionChain(int actionType, List<PathInfo> pathList) {
        AppMethodBeat.i(32040);

        // A header outside [0, size] is reset to the list end before the entry is added.
        if (mActionHeaderIndex < 0 || mActionHeaderIndex > mActionList.size()) {
            XHLog.e(TAG, "IndexOutOfBounds 指针索引错误:" + mActionHeaderIndex);
            mActionHeaderIndex = mActionList.size();
        }
        // 记录新的动作链表节点
        mActionList.add(mActionHeaderIndex, new ActionChain(actionType, pathList));
        mActionHeaderIndex++;

        AppMethodBeat.o(32040);
    }

    private void resetActionChain() {
        AppMethodBeat.i(32041);
        mActionList.clear();
        mActionHeaderIndex = 0;
        AppMethodBeat.o(32041);
    }

    public boolean canBackward() {
        AppMethodBeat.i(32042);

        // Undo needs at least one applied entry.
        boolean can = Utils.isListNotEmpty(mActionList) && mActionHeaderIndex > 0 && mActionHeaderIndex <= mActionList.size();
        AppMethodBeat.o(32042);

        return can;
    }

    public void backward() {
        AppMethodBeat.i(32044);

        if (canBackward()) {
            // The header moves back first, then the entry it now points at is reversed. After an
            // add followed by an erase of the same stroke, the first undo brings the stroke back
            // and the second removes it.
            ActionChain headerActionChain = mActionList.get(--mActionHeaderIndex);

            switch (headerActionChain.actionType) {
                case 0:
                    // 还原添加操作动作
                    deleteActionChain(headerActionChain);
                    break;
                case 1:
                    drawActionChain(headerActionChain);
                    break;
                case 2:
                    // 还原删除操作动作
                    drawActionChain(headerActionChain);
                    break;
            }

            postInvalidate();
        } else {
            XHLog.w(TAG, "无法撤销...");
        }

        AppMethodBeat.o(32044);
    }

    public boolean canForward() {
        AppMethodBeat.i(32045);

        boolean can = Utils.isListNotEmpty(mActionList) && mActionHeaderIndex >= 0 && mActionHeaderIndex < mActionList.size();
        AppMethodBeat.o(32045);

        return can;
    }

    public void forward() {
        AppMethodBeat.i(32047);

        if (canForward()) {
            // Redo applies the entry at the header and then moves past it.
            int redoHeaderIndex = mActionHeaderIndex + 1;

            ActionChain headerActionChain = mActionList.get(mActionHeaderIndex);
            switch (headerActionChain.actionType) {
                case 0:
                    drawActionChain(headerActionChain);
                    break;
                case 1:
                    deleteActionChain(headerActionChain);
                    break;
                case 2:
                    deleteActionChain(headerActionChain);
                    break;
            }

            mActionHeaderIndex = redoHeaderIndex;

            postInvalidate();
        } else {
            XHLog.w(TAG, "无法恢复...");
        }

        AppMethodBeat.o(32047);
    }

    private void drawActionChain(ActionChain actionChain) {
        AppMethodBeat.i(32049);
        // The recent list is cleared, so the next frame redraws everything.
        recentPathInfoList.clear();
        if (Utils.isListEmpty(actionChain.pathList)) {
            AppMethodBeat.o(32049);

            return;
        }
        for (int i = 0; i < actionChain.pathList.size(); i++) {
            PathInfo pathInfo = actionChain.pathList.get(i);
            // Restored paths are appended at the end of the live list, not at their former index.
            mLivePathsList.add(pathInfo);
        }

        postInvalidate();

        mIsStrokesChanged = true;
        AppMethodBeat.o(32049);
    }

    private void deleteActionChain(ActionChain actionChain) {
        AppMethodBeat.i(32051);

        recentPathInfoList.clear();
        if (Utils.isListEmpty(actionChain.pathList)) {
            AppMethodBeat.o(32051);

            return;
        }
        for (PathInfo pathInfo : actionChain.pathList) {
            // Removal is by object identity, so the paths in the undo entry must be the same
            // objects held in the live list.
            mLivePathsList.remove(pathInfo);
        }

        postInvalidate();


        mIsStrokesChanged = true;
        AppMethodBeat.o(32051);
    }


    /**
     * 设置选区操作监听
     */
    public void setAreaActionListener(ScrollHandWritingView.IAreaActionListener listener) {
        this.mAreaActionListener = listener;
    }

    private void resetAreaActionInfo() {
        mSelectedPathsList = null;
        mOffsetX = mOffsetY = 0f;
    }

    /**
     * 恢复选区操作
     *
     * @param oldRealArea 形状大小/位置
     * @param actionType  选区操作类型
     */
    public void restoreActionType(RectF oldRealArea, int actionType, float offsetX, float offsetY) {
        AppMethodBeat.i(32055);

        // The rectangle passed in is scaled in place, and so are the offsets, when the stroke
        // scale is non-zero.
        RectF realArea = oldRealArea;
        float scaleOffset = helper.getStrokesScaleOffset();
        if (scaleOffset != 0f) {
            realArea.left *= scaleOffset;
            realArea.top *= scaleOffset;
            realArea.right *= scaleOffset;
            realArea.bottom *= scaleOffset;

            offsetX *= scaleOffset;
            offsetY *= scaleOffset;
        }

        switch (actionType) {
            // Replays an area erase and logs it for undo like a touch-driven erase.
            case 2:
                List<PathInfo> erasedPathList = deleteArea(realArea);
                if (Utils.isListNotEmpty(erasedPathList)) {
                    recordActionChain(2, erasedPathList);
                }
                break;

            // Copy and cut re-add the strokes moved by the offsets and then clear the undo
            // history.
            case 3:
                List<PathInfo> selectedPathsList = getSelectedPathsList(realArea);
                savePathList(selectedPathsList, offsetX, offsetY, true);
                resetActionChain();
                break;

            case 4:
                List<PathInfo> deletedPathList = deleteArea(realArea);
                savePathList(deletedPathList, offsetX, offsetY, true);
                resetActionChain();
                break;

            default:
                AppMethodBeat.o(32055);

                return;
        }


        postInvalidate();

        AppMethodBeat.o(32055);
    }

    public Bitmap getAreaBitmap(RectF realArea, List<PathInfo> strokes) {
        AppMethodBeat.i(32056);

        if (realArea == null || Utils.isListEmpty(strokes)) {
            AppMethodBeat.o(32056);

            return null;
        }

        //图形大小/位置
        Bitmap bitmap = Bitmap.createBitmap((int) realArea.width(), (int) realArea.height(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        bitmap.eraseColor(Color.TRANSPARENT);

        // Drawing with the area's top-left negated puts that corner at the bitmap origin. For
        // example, a point at x = 150 in an area starting at 100 lands at 50.
        float offsetX = -realArea.left;
        float offsetY = -realArea.top;
        for (int i = 0; i < strokes.size(); i++) {
            drawOne(canvas, strokes, i, offsetX, offsetY);
        }

        AppMethodBeat.o(32056);

        return bitmap;
    }

    public boolean setActionType(int type) {
        AppMethodBeat.i(32057);

        LogUtils.v("actionType " + type);

        // Setting the current type again does nothing and returns false, without committing an
        // edit.
        if (mCurActionType == type) {
            AppMethodBeat.o(32057);

            return false;
        }

        //切换操作类型前保存当前编辑状态
        onSaveEditView();

        // Only types 0 and 1 change the rubber flag; area types leave it as it was.
        if (type == 1) {
            mIsRubber = true;
        } else if (type == 0) {
            mIsRubber = false;
        }

        // An unknown type still commits the pending edit but leaves the current type unchanged.
        if (type == 0
                || type == 1
                || type == 2
                || type == 3
                || type == 4) {
            mCurActionType = type;

            AppMethodBeat.o(32057);

            return true;
        }

        AppMethodBeat.o(32057);

        return false;
    }

    private void updateAreaRectF(int x, int y) {
        AppMethodBeat.i(32058);

        // Clamps to the last visible pixel in content coordinates. For example, width 800 and
        // scrollOffsetX -200 give a limit of 999.
        if (x >= mWidth - scrollOffsetX) {
            x = mWidth - 1 - scrollOffsetX;
        }

        if (y >= mHeight - scrollOffsetY) {
            y = mHeight - 1 - scrollOffsetY;
        }
        int currX = x;
        int currY = y;
        // The rectangle is spanned between the down anchor (oldX, oldY) and the clamped point in
        // any drag direction.
        mAreaRectF.set(Math.min(oldX, currX), Math.min(oldY, currY),
                Math.max(oldX, currX), Math.max(oldY, currY));

        AppMethodBeat.o(32058);
    }

    private void updateArea(int x, int y) {
        AppMethodBeat.i(32059);

        updateAreaRectF(x, y);

        // The outline drawn by onDraw for area types is rebuilt from the rectangle.
        mAreaPath.reset();
        mAreaPath.addRect(mAreaRectF, Path.Direction.CW);

        AppMethodBeat.o(32059);
    }


    /**
     * 判断在区域内的笔画
     */
    private List<PathInfo> getSelectedPathsList(RectF area) {
        AppMethodBeat.i(32061);

        // Returns null with no live strokes, and an empty list when nothing falls fully inside.
        if (Utils.isListEmpty(mLivePathsList)) {
            AppMethodBeat.o(32061);
            return null;
        }
        List<PathInfo> list = new ArrayList<>();
        boolean matched = false;
        for (int i = 0; i < mLivePathsList.size(); i++) {
            PathInfo pathInfo = mLivePathsList.get(i);
            // Only paths whose box lies fully inside the area are selected and marked.
            if (area.contains(pathInfo.left,
                    pathInfo.top,
                    pathInfo.right,
                    pathInfo.bottom)) {
                pathInfo.marked = true;

                switch (mCurActionType) {
                    case 3:
                        // Copy takes duplicates and leaves the originals in place.
                        list.add(pathInfo.copy());
                        break;

                    case 4:
                        list.add(pathInfo);
                        // Cut and erase take the originals out of the live list; i-- keeps the
                        // index on the next path.
                        mLivePathsList.remove(i--);
                        break;

                    case 2:
                        list.add(pathInfo);
                        mLivePathsList.remove(i--);
                        break;
                }

                matched = true;
            }
        }

        // The area is stored as the selection rectangle only if something matched.
        if (matched) {
            mAreaRealRectF.set(area);
        }

        AppMethodBeat.o(32061);

        return list;
    }

    private List<PathInfo> deleteArea(RectF area) {
        AppMethodBeat.i(32063);

        // Any removal marks the strokes as changed.
        List<PathInfo> deletedPathList = getSelectedPathsList(area);
        if (!Utils.isListEmpty(deletedPathList)) {
            mIsStrokesChanged = true;
        }

        AppMethodBeat.o(32063);

        return deletedPathList;
    }

    public int getActionType() {
        return mCurActionType;
    }

    /**
     * 选区消除
     */
    private void handleActionAreaErasureUp(int x, int y) {
        AppMethodBeat.i(32064);

        mAreaPath.reset();
        updateAreaRectF(x, y);
        List<PathInfo> deletedPathList = deleteArea(mAreaRectF);
        if (Utils.isListEmpty(deletedPathList)) {
            AppMethodBeat.o(32064);

            return;
        }

        // The listener gets a copy of the rectangle and zero offsets, since erasing moves nothing.
        if (mAreaActionListener != null) {
            mAreaActionListener.onSave(new RectF(mAreaRectF), mCurActionType, 0f, 0f);
        }
        // The erased strokes form one undo entry of type 2.
        recordActionChain(2, deletedPathList);

        resetAreaActionInfo();
        recentPathInfoList.clear();

        AppMethodBeat.o(32064);
    }

    /**
     * 选区复制
     */
    private void handleActionAreaCopyUp(int x, int y) {
        AppMethodBeat.i(32065);

        mAreaPath.reset();
        updateAreaRectF(x, y);
        List<PathInfo> selectedPathsList = getSelectedPathsList(mAreaRectF);
        if (Utils.isListEmpty(selectedPathsList)) {
            AppMethodBeat.o(32065);

            return;
        }

        // Holding the selection blocks new touches until saveAction or cancelAction.
        mSelectedPathsList = selectedPathsList;

        if (mGeometryListener != null) {
            Bitmap areaBitmap = getAreaBitmap(mAreaRealRectF, selectedPathsList);
            mGeometryListener.onShowEditArea(mCurActionType, mAreaRectF, mAreaRealRectF, areaBitmap);
        }

        recentPathInfoList.clear();

        AppMethodBeat.o(32065);
    }

    /**
     * 选区剪切
     */
    private void handleActionAreaCutUp(int x, int y) {
        AppMethodBeat.i(32066);

        mAreaPath.reset();
        updateAreaRectF(x, y);
        List<PathInfo> deletedPathList = deleteArea(mAreaRectF);
        if (Utils.isListEmpty(deletedPathList)) {
            AppMethodBeat.o(32066);

            return;
        }

        // Cut strokes are already out of the live list; they come back through saveAction or
        // cancelAction.
        mSelectedPathsList = deletedPathList;

        if (mGeometryListener != null) {
            mGeometryListener.onShowEditArea(mCurActionType, mAreaRectF, mAreaRealRectF, getAreaBitmap(mAreaRealRectF, deletedPathList));
        }

        recentPathInfoList.clear();

        AppMethodBeat.o(32066);
    }

    /**
     * 取消当前操作
     */
    public void cancelAction(int actionType) {
        AppMethodBeat.i(32067);

        // Cancelling a cut puts the original strokes back without any shift.
        if (actionType == 4) {
            //恢复剪切
            savePathList(mSelectedPathsList, 0f, 0f, false);
        }

        if (mAreaActionListener != null) {
            mAreaActionListener.onCancel(actionType);
        }

        resetAreaActionInfo();

        AppMethodBeat.o(32067);
    }

    public void saveAction(int actionType) {
        AppMethodBeat.i(32071);

        // Only copy (3) and cut (4) can be saved.
        if (actionType != 4 && actionType != 3) {
            AppMethodBeat.o(32071);

            return;
        }

        // The offsets come from updateCopyStrokes. A failed save, such as one with no selection,
        // does not notify the listener.
        boolean success = savePathList(mSelectedPathsList, mOffsetX, mOffsetY, true);
        if (success && mAreaActionListener != null) {
            mAreaActionListener.onSave(new RectF(mAreaRectF), actionType, mOffsetX, mOffsetY);
        }

        // The undo history is cleared after moving strokes, and the selection state is reset.
        resetActionChain();
        resetAreaActionInfo();

        AppMethodBeat.o(32071);
    }

    private boolean savePathList(List<PathInfo> pathInfoList, float moveX, float moveY, boolean isFreshDraw) {
        AppMethodBeat.i(32072);

        if (Utils.isListEmpty(pathInfoList)) {
            AppMethodBeat.o(32072);
            return false;
        }

        // changedList clears the passed list after use, so a held selection is empty afterwards.
        changedList(pathInfoList, moveX, moveY, isFreshDraw);

        invalidate();
        AppMethodBeat.o(32072);
        return true;
    }

    public void updateCopyStrokes(RectF destArea) {
        // The offset is the move from the original selection to the new area. For example, left
        // edges at 100 and 300 give mOffsetX = 200.
        mOffsetX = destArea.left - mAreaRealRectF.left;
        mOffsetY = destArea.top - mAreaRealRectF.top;
    }

    private void changedList(List<PathInfo> pathInfoList, float moveX, float moveY, boolean isFreshDraw) {
        AppMethodBeat.i(32074);

        for (int i = 0; i < pathInfoList.size(); i++) {
            PathInfo copyPathInfo = pathInfoList.get(i);
            // A fresh draw shifts the points in place before they are appended; otherwise the
            // paths are appended unchanged.
            if (isFreshDraw) {
                mLivePathsList.add(updatePathInfo(copyPathInfo, moveX, moveY));
            } else {
                mLivePathsList.add(copyPathInfo);
            }
        }

        pathInfoList.clear();

        AppMethodBeat.o(32074);
    }

    private void updateDeletedArcPathLink(ArcPathInfo arcPathInfo) {

    }

    public String getRecentStrokes() {
        return "";
    }
}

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

/**
 * 说明：可以结合其他View一起,滚动
 * 例如将该View与一个页面大小的View使用FrameLayout进行叠加，然后该View只书写，所有滚动由另外一个负责，这个滚动的View响应正常的
 * 触摸事件
 */
public class ScrollHandWritingCoreView extends View {
    private static String TAG = "ScrollHandWritingCoreView";

    /**
     * Each nesting level of the serialized stroke string has its own separator. They must stay
     * distinct from one another so that splitting on one level never cuts another.
     */
    public static final String STROKE_SEPARATOR_HEADER = "&";
    public static final String STROKE_SEPARATOR_HEADER_ATTR = "@";
    public static final String STROKE_SEPARATOR_PATH = "=";
    public static final String STROKE_SEPARATOR_PATH_INNER = "#";
    public static final String STROKE_SEPARATOR_POINT = ",";
    public static final String STROKE_SEPARATOR_POINTS = ";";

    /**
     * These are converted from dp once, when the class loads, using the density at that time.
     */
    static int DEF_ARROW_HEIGHT = DensityUtil.dp2px(16.0F);
    static int DEF_OTHER_LENGTH = DensityUtil.dp2px(7.0F);
    static int AXIS_ARROW_HEIGHT = DensityUtil.dp2px(10.0F);
    static int AXIS_OTHER_LENGTH = DensityUtil.dp2px(4.0F);

    /**
     * Volatile, so a write here is visible to any thread that reads the flag.
     */
    private volatile boolean mIsHWCInitFinished;

    private List<PathInfo> mLivePathsList = new ArrayList<PathInfo>();
    private DrawType mDrawType = DrawType.CURVE;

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
     * -1 marks "no previous point" for both drawing and erasing.
     */
    private int oldX = -1;
    private int oldY = -1;
    private int lastRemoveX = -1;
    private int lastRemoveY = -1;
    private int minX = 0;
    private int minY = 0;
    private int maxX = 0;
    private int maxY = 0;
    private int validAbs = 2;
    private String[] ranges = new String[5];
    private int mAxisUnit = DensityUtil.dp2px(50.0F);
    private AtomicInteger mAtomicInteger = new AtomicInteger();
    private float mMinScale = 1.0F;
    private float mMaxScale = 5.0F;
    private RectF dirtyRect = new RectF();
    private Path mRubberPath = new Path();
    private Map<Integer, List<PathInfo>> pageMap = new HashMap<>();
    private int recentPointThreshold = 500;
    private int geoColor = Color.BLUE;
    private LinkedList<ActionChain> mActionList = new LinkedList<>();
    private Path mAreaPath = new Path();
    private RectF mAreaRectF = new RectF();
    private RectF mAreaRealRectF = new RectF();
    private int mCurActionType = 0;
    private int mWidth;
    private int mHeight;


    /**
     * Pairs one action type with the paths that action touched.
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


    int scrollOffsetX, scrollOffsetY;

    public ScrollHandWritingCoreView(Context context, int width, int height) {
        super(context);
        this.mWidth = width;
        this.mHeight = height;
        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "constructor >>> context = [" + context + "], width = [" + width + "], height = [" +
                    height + "]");
        }
        // The layout params are pinned to the size passed in, so the parent measures this view at
        // exactly that size.
        super.setLayoutParams(new ViewGroup.LayoutParams(this.mWidth, this.mHeight));
        initArgc();
        initCoreWriting();
        initRubberBitmap();
        initHandWritingCanvas();
    }

    public ScrollHandWritingCoreView(Context context) {
        // Delegates with null attrs, so this also skips the size-based setup.
        this(context, null);
    }

    public ScrollHandWritingCoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This path never sets mWidth or mHeight and never calls initHandWritingCanvas. It becomes
     * ready only after onLayout reports a real size.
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


    private float mPaintSizeThreshold = 1.5f;

    /**
     * 控制几何图形可编辑，true为可编辑
     */
    private boolean mIsGeometryEditable;



    private List<PathInfo> mSelectedPathsList;



    private boolean mIsRubber;
    private boolean mIsTempChangeRubber;//临时切换橡皮擦

    private int mTempErasureActionType;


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
        int count = 0;
        // An empty list gives 0. Every element must be non-null with a non-null pointsList.
        for (int i = 0; i < pathsList.size(); i++) {
            count = count + pathsList.get(i).pointsList.size();
        }
        return count;
    }


    /**
     * 宽高有效时标记画布初始化完成
     */
    private void initHandWritingCanvas() {
        // The canvas counts as ready only when both sides are positive. A zero or negative size
        // leaves the flag false and just logs.
        if (mWidth > 0 && mHeight > 0) {
            mIsHWCInitFinished = true;
        } else {
            XHLog.e(TAG, "mWidth or mHeight is 0!!!");
        }
    }

    /**
     * Field initializers run after super() and before the constructor body. getResources() and the
     * eraser bitmap are therefore available when initRubberBitmap is called.
     */
    private int eraserSize = getResources().getDimensionPixelSize(R.dimen.hw_dp_20);
    private int eraserHalf = eraserSize / 2;
    private Bitmap mRubber = Bitmap.createBitmap(eraserSize, eraserSize, Bitmap.Config.ARGB_4444);

    private void initRubberBitmap() {
        mRubberPaint.setColor(Color.parseColor("#59d1a3"));
        Canvas canvas = new Canvas(mRubber);
        // The circle fills the square bitmap. With eraserSize 40, it is centred at (20, 20) with
        // radius 20. Integer halving of an odd size such as 41 leaves a one-pixel margin on one
        // side.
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
        // The action type is recorded even when already writing. Only the paint reset is skipped.
        if (!mIsRubber) return;
        setToWritingInside();
    }

    /**
     * 非外部触发的调整
     */
    private void setToWritingInside() {
        if (!mIsRubber) return;
        // Leaving rubber mode restores the default stroke width, drops any transfer mode and
        // reapplies the current draw type.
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
        // Pending edits are saved only on the actual switch into rubber mode, not on repeated
        // calls.
        if (mIsRubber) return;
        //保存之前编辑的行为
        this.onSaveEditView();
        setToRubberInside();
    }

    /**
     * 非外部触发的调整
     */
    private void setToRubberInside() {
        // This flips the flag only. Unlike the writing path, the paint is left untouched.
        if (mIsRubber) return;
        mIsRubber = true;
    }


    private boolean mIsDispatch;

    /**
     * 当前页面
     */
    private int curPage = -1;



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
        // Size and the init flag are refreshed only when the bounds actually changed.
        if (changed) {
            this.mWidth = this.getWidth();
            this.mHeight = this.getHeight();
            // The stroke threshold falls back to the view area on the first layout that gives a
            // size. For example, 1080 x 1920 gives 2,073,600. A threshold already set to non-zero
            // is kept.
            if (this.mStrokesThreshold == 0) this.mStrokesThreshold = this.mWidth * this.mHeight;
            initHandWritingCanvas();
        }
    }

    private View actionDownView;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pointer 0's tool type is checked. A stylus always reaches the drawing path. A
        // finger draws only on a special device; otherwise the event goes to actionDownView and
        // the gesture handler and is never drawn.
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
                boolean handleGestureDraw = handleGestureEvent(event);
                return handleGestureDraw;
            }
        }
        if (this.canDraw) {
            boolean result = this.handleTouchEvent(event, true);
            // The callback fires only when handleTouchEvent consumed the event.
            if (result && this.motionEventCallback != null) {
                // 将坐标换算为去掉滚动偏移后的坐标再回调
                MotionEvent fixedEvent = MotionEvent
                        .obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                                event.getX() - scrollOffsetX, event.getY() - scrollOffsetY, event.getMetaState());
                this.motionEventCallback.onTouchEvent(fixedEvent);
            }
            return result;
        }
        // With drawing closed, the event is not consumed, so it can reach views underneath.
        return false;
    }
}

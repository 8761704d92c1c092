/*
 * A FrameLayout that fills itself with a ScrollHandWritingCoreView and places a floating edit
 * overlay over it when a geometric shape or a selected area is being edited. The core view calls
 * back through the IScrollGeometryListener methods: it asks for bounds, minimum sizes and scale,
 * and it reports a new shape through onShowEditGeometry or a selected area through onShowEditArea.
 * For a shape, this view builds a Path, sizes the inflated overlay around the shape's bounds and
 * adds one small ImageView per draggable point. Dragging the overlay moves the whole shape or
 * area, and dragging a point reshapes it; each change is written into the shared PathInfo and
 * passed back to the core view through updateRange, updateDragPoint or updateArcInfo. Shape
 * coordinates are in content space, so the scroll offsets set by scroll() are added when placing
 * views and subtracted from the limits when clamping. Save or cancel hands control back to the
 * core view, and reset() then clears the edit state.
 */
package com.pelnotor.xh_handwriting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.inner.ArcPathInfo;
import com.pelnotor.xh_handwriting.inner.PathInfo;
import com.pelnotor.xh_handwriting.inner.PointInfo;
import com.pelnotor.xh_handwriting.utils.ArcUtils;
import com.pelnotor.xh_handwriting.utils.PaintUtils;

import java.util.ArrayList;
import java.util.List;

import static com.pelnotor.xh_handwriting.HandWritingViewHelper.DEBUG;

/**
 * Acts as the core view's geometry listener. It supplies the drag limits and the real shape size,
 * moves and scales itself on request, and builds the edit overlay when the core view reports a
 * shape or area.
 */
public class ScrollHandWritingView extends FrameLayout implements IScrollGeometryListener {

    public static final String PENSEC = "sec_e-pen";

    static final String STROKE_VERSION = "1.0";
    static final String STROKE_VERSION_LATEST = "1.1";

    private static final String TAG = "ScrollHandWritingView";

    /**
     * Container size. It is set by the explicit-size constructor and again on every layout pass
     * that changes bounds; it feeds the right and bottom limits and the limits used when an area
     * is moved.
     */
    private int mWidth;// 尺寸
    private int mHeight;
    /**
     * Half of the drag point diameter read from resources. It is the padding around a shape inside
     * the overlay and the smallest allowed left coordinate.
     */
    private int mDragPointRadius;// 拖拽点的半径
    private int mImgBtnDiameter;// 图片按钮的直径
    private int mDragPointDiameter;// 拖拽点的直径
    /**
     * Twice the drag point diameter. Ovals and circles use it as their minimum size, and an arc's
     * overlay is widened until it is at least this wide.
     */
    private int mDragPointDiameter2;// 拖拽点的直径2倍
    /**
     * Read from the is_can_scale XML attribute, default false, and never read from XML in the
     * explicit-size constructor. It gates setScaleView and setMaxScale; closeScale clears it.
     */
    private boolean mIsCanScale;// 是否允许对画布进行放大缩小操作

    /**
     * Recomputed on each drag step in updateDragView from the axes that moved, and read by the
     * rectangle and trapezium companion-point tables. reset() sets it back to -1.
     */
    private int mScaleType = -1;// 0:改变X 1:改变y 2.改变XY
    private static final int SCALE_X = 0;
    private static final int SCALE_Y = 1;
    private static final int SCALE_XY = 2;


    /**
     * Drawing surface that owns the strokes. Nearly every public method here delegates to it, and
     * it calls back into this view as the geometry listener.
     */
    protected ScrollHandWritingCoreView mHandWritingCoreView;


    /**
     * Shape type of the edit in progress. It selects the path builder, the drag handler and the
     * overlay layout, and it is null when no shape is being edited.
     */
    private DrawType mDrawType;// 绘制类型
    /**
     * Shape currently being edited, shared by reference with the core view. Its points and its
     * left/top/right/bottom bounds are changed in place by every move or drag here.
     */
    private PathInfo mPathInfo;// 几何图形对象
    /**
     * The one floating overlay that is attached, for either a shape or an area. Any previous
     * overlay is removed before a new one is inflated.
     */
    private View mEditGeometryView;//编辑几何图形View
    /**
     * Container inside the shape overlay that holds the drag point views. findDragView looks up
     * those views here by tag.
     */
    private RelativeLayout mGeometryRl;//装载拖拽点
    /**
     * Paint handed over by the core view with the shape. It is stored but not drawn with in this
     * class.
     */
    private Paint mGeometryPaint;//图形画笔
    /**
     * Created once, on the first shape edit, with the dashed effect. onDraw uses it for the
     * rectangle around the shape being edited.
     */
    private Paint mEdgePaint;// 图形画笔边框画笔
    /**
     * Outline rebuilt by the initEdit...Path methods after every change. It is reused across edits
     * through reset() and set to null by reset().
     */
    private Path mGeometryPath;//图形path

    /**
     * Drag limits in this view's coordinates. Left and top are fixed in initDimens, while right
     * and bottom are set after layout. Code that compares them with shape coordinates first
     * subtracts offsetX or offsetY.
     */
    private int mLimitLeft;// x轴左边界限制
    private int mLimitTop; // y轴上边界限制
    private int mLimitRight;// x轴右边界限制
    private int mLimitBottom;// y轴下边界限制
    /**
     * Last scroll offsets passed to scroll(). Adding them to content coordinates gives positions
     * inside this view, which is why overlay margins, the oval path and the dashed frame add them.
     */
    private int offsetX, offsetY;//ScrollHandWritingView偏移

    /**
     * Layout params of the overlay, reused across edits. reviseParams or reviseAreaParams must
     * fill them before the overlay is added or relaid.
     */
    private FrameLayout.LayoutParams mEditParams;//编辑view params
    /**
     * One entry per drag point view, in the order the views were created. The rectangle and
     * trapezium tables read positions 0 to 3 and write each point's planned delta into them.
     */
    private List<DragInfo> mDragInfoList;//拖拽点信息
    /**
     * Dash pattern for the edge paint. reset() sets this field to null, but mEdgePaint keeps the
     * effect it was given.
     */
    private PathEffect mDashPathEffect;//虚线 PathEffect
    private IGeometryViewListener mGeometryViewListener;//几何图形编辑监听事件

    /**
     * Optional external view given the same position and scale as this view. It is accepted only
     * when scaling is allowed.
     */
    private View mScaleView;//放大缩小view
    /**
     * Shape width and height without padding, or the area's size in area mode. Drag point margins
     * for ovals and circles are derived from these values.
     */
    private int mGeometryRealWidth;// 几何图形实际宽度
    private int mGeometryRealHeight;// 几何图形实际高度

    /**
     * Toggled by the lock button on the arc overlay. While it is true, dragging point 2 rotates
     * the arc about a fixed centre and leaves the radius unchanged.
     */
    private boolean mIsArcLocked;// 弧形是否固定圆心
    /**
     * Scratch path used only to measure the bounds of a trial arc before that arc is accepted.
     */
    private Path mTempArcPath;// 弧形临时Path
    /**
     * The same object as mPathInfo, cast once when an arc edit begins. Arc moves change its
     * rectangle, angles and endpoint fields.
     */
    private ArcPathInfo mArcPathInfo;// 弧形Path信息
    /**
     * Measures the arc so that points 1, 2 and 3 can be placed at the start, middle or end of its
     * length.
     */
    private PathMeasure mArcPathMeasure;// 弧形测量器
    private String mGeometryStrokesOnly;
    /**
     * Told on each intercept pass whether the core view has an editable shape.
     */
    InterceptHandler interceptHandler;

    /**
     * 0 while a shape is edited and the value given to onShowEditArea during area edits. Values 3
     * and 4 send overlay drags to the copy/cut path, and isEditable reports them as busy.
     */
    private int mActionType = -1;// 当前动作类型 0：绘制几何图形 1：擦除 2：删除 3：复制 4：剪切
    /**
     * Area rectangle as given by the core view, copied so that later offsets do not change the
     * caller's object.
     */
    private RectF mAreaRectF;// view中获取的选取区域矩形
    /**
     * Area bounds in content coordinates. Moves clamp these bounds and send them to the core view
     * as the new copy position.
     */
    private RectF mAreaRealRectF;// 实际选取区域屏幕
    /**
     * Area rectangle shifted by the scroll offset. onDraw draws it as the frame around the
     * selected area.
     */
    private RectF mDrawAreaRectF;// 绘制区域屏幕

    public ScrollHandWritingView(Context context) {
        this(context, null);
    }

    public ScrollHandWritingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML and style constructor. Dimensions are read before the core view exists; the right and
     * bottom limits stay zero until the first layout that changes bounds.
     */
    public ScrollHandWritingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the scale flag, recycles the TypedArray, creates the core view and registers this view
     * as its geometry listener before adding it full size.
     */
    private void init(Context context, AttributeSet attrs) {
        initDimens();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HandWritingView);
        mIsCanScale = typedArray.getBoolean(R.styleable.HandWritingView_is_can_scale, false);
        typedArray.recycle();
        mHandWritingCoreView = new ScrollHandWritingCoreView(context);
        mHandWritingCoreView.setGeometryListener(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mHandWritingCoreView, layoutParams);
    }

    /**
     * Passes the recent-point threshold straight to the core view.
     */
    public void setRecentPointThreshold(int threshold) {
        mHandWritingCoreView.setRecentPointThreshold(threshold);
    }

    /**
     * Builds the core view at a fixed pixel size, and it is laid out at exactly that size. The
     * scale flag is not read here, so it stays false.
     */
    public ScrollHandWritingView(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
        mHandWritingCoreView = new ScrollHandWritingCoreView(context, width, height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, mHeight);
        addView(mHandWritingCoreView, layoutParams);
        initDimens();
        mHandWritingCoreView.setGeometryListener(this);
    }

    /**
     * Computes the derived sizes. For example, a 30 px drag point and a 40 px button give radius
     * 15, double diameter 60, left limit 15 and top limit 55, which keeps room above the shape for
     * the button row.
     */
    private void initDimens() {
        mDragPointDiameter = getResources().getDimensionPixelSize(R.dimen.hw_drag_point_diameter);
        mImgBtnDiameter = getResources().getDimensionPixelSize(R.dimen.hw_img_btn_diameter);

        mDragPointRadius = mDragPointDiameter / 2;
        mDragPointDiameter2 = mDragPointDiameter + mDragPointDiameter;

        mLimitLeft = mDragPointRadius;
        mLimitTop = mImgBtnDiameter + mDragPointRadius;

        // Right and bottom limits are logged here but are only computed in onLayout, so they can
        // still be zero at this point.
        if (DEBUG) XHLog.i(TAG, "initDimens() >>> mDragPointDiameter:" + mDragPointDiameter
                + ", mImgBtnDiameter:" + mImgBtnDiameter
                + ", mLimitRight:" + mLimitRight
                + ", mLimitBottom:" + mLimitBottom);
    }

    /**
     * Records the offsets before forwarding them, because every later overlay placement and clamp
     * here reads them.
     */
    public void scroll(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        mHandWritingCoreView.scroll(offsetX, offsetY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            mWidth = getWidth();
            mHeight = getHeight();

            // 边界
            initLimitBottomAndRight();
        }

        if (DEBUG) XHLog.i(TAG, "onLayout() >>> changed:" + changed
                + ", isGeometryEditable:" + mHandWritingCoreView.isGeometryEditable()
                + ", width:" + mWidth
                + ", height:" + mHeight
                + ", [left:" + left + ", top:" + top + ", right:" + right + ", bottom:" + bottom + "]");
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mHandWritingCoreView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(params.width, params.height);
        } else {
            layoutParams.width = params.width;
            layoutParams.height = params.height;
        }
        if (DEBUG) XHLog.i(TAG, "setLayoutParams >>> width:" + params.width + ", height:" + params.height);
        mHandWritingCoreView.setLayoutParams(layoutParams);
    }

    // 初始化右边和底部边界
    private void initLimitBottomAndRight() {
        mLimitRight = mWidth - mDragPointRadius;
        mLimitBottom = mHeight - mDragPointRadius - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isGeometryEditable()) return true;
        if (mAreaRectF != null) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        event.getToolType(0);
        if (mHandWritingCoreView != null) {
            int currX = (int) event.getX();
            int currY = (int) event.getY();
            if (mHandWritingCoreView.isGeometryType()) {
                if (!mHandWritingCoreView.isRubber() && !mHandWritingCoreView.isGeometryEditable() && (currX < mLimitLeft
                        || currY < mLimitTop
                        || currX > mLimitRight
                        || currY > mLimitBottom)) {
                    if (DEBUG) XHLog.i(TAG, "onInterceptTouchEvent() >>> invalid position "
                            + " x : " + currX + ", y : " + currY);
                    showInvalidateGeometryToast();
                    return true;
                }
            } else {
                // Outside geometry mode, a position the core view does not report as invalid goes
                // straight to the children. The handler is told false and the editable state is
                // not checked.
                if (!mHandWritingCoreView.isInvalid(currX,currY)){
                    if (interceptHandler != null) {
                        interceptHandler.intercept(false);
                    }
                    return false;
                }
            }
        }
        // On every other path the handler learns whether a shape is being edited, then the
        // FrameLayout default decides the interception.
        if (mHandWritingCoreView.isGeometryEditable()) {
            if (interceptHandler != null) {
                interceptHandler.intercept(true);
            }
        }else {
            if (interceptHandler != null) {
                interceptHandler.intercept(false);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Replaces any earlier handler; null turns off the notifications.
     */
    public void setInterceptHandler(InterceptHandler interceptHandler) {
        this.interceptHandler = interceptHandler;
    }

    /**
     * 拖动和缩放事件
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.setOnTouchListener(onTouchListener);
    }

    @Override
    public void onShowEditGeometry(PathInfo pathInfo, Paint paint, DrawType drawType) {
        if (pathInfo == null || pathInfo.pointsList == null || paint == null || drawType == null) {
            return;
        }
        // Example: bottom 900, radius 15, offsetY 100 and height 1000 give 1015, which is more
        // than 999, so the shape is dropped.
        if (pathInfo.bottom + mDragPointRadius + offsetY > mHeight - 1) { // 圆越画越大，导致是否底部超过边界
            // 取消几何模式
            if (mHandWritingCoreView != null) {
                mHandWritingCoreView.onCancelEditView();
            }
            reset(); // 清空内容
            showInvalidateGeometryToast();
            return;
        }

        if (mDashPathEffect == null) {
            // Pattern of 5 px on and 8 px off, repeated, with a phase of 1.
            mDashPathEffect = new DashPathEffect(new float[]{5, 8, 5, 8}, 1);
        }
        if (mEdgePaint == null) {
            mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            mEdgePaint.setStyle(Paint.Style.STROKE);
            mEdgePaint.setColor(ArcUtils.sDashLineColor);
            mEdgePaint.setPathEffect(mDashPathEffect);
        }

        // Marks a shape edit, so that drags on the overlay are handled by updateGeometryView
        // rather than the copy/cut path.
        mActionType = 0;

        mPathInfo = pathInfo;
        mGeometryPaint = paint;
        mDrawType = drawType;
        switch (drawType) {
            case ARC:
            case ARC2:
                initEditArcPath();
                break;

            case TRIANGLE:
            case TRAPEZIUM:
                initEditTriangleOrTrapeziumPath();
                break;

            case RECTANGLE:
                initEditRectanglePath();
                break;

            case OVAL:
            case CIRCLE:
                initEditOvalPath();
                break;

            case CIRCLE_INCLUSIVE_CENTER:
                initEditCircleInclusiveCenterPath();
                break;

            case NUMBER_AXIS:
                initEditNumberAxisPath();
                break;

            case COORDINATE:
                initEditCoordinatePath();
                break;
            // Other draw types leave the fields assigned but get no overlay and no drag points.
            default:
                return;
        }
        // Only built after the path exists, because the overlay's size and its point margins come
        // from the shape's bounds.
        initGeometryView();
    }

    @Override
    public boolean isGeometryInvalid(DrawType drawType, int currX, int currY, int nextX, int nextY) {
        boolean result = true;
        int distanceX = nextX - currX;
        int disX = Math.abs(distanceX);
        int disY = Math.abs(nextY - currY);
        switch (drawType) {
            case NUMBER_AXIS:
                if (disX >= mDragPointDiameter) {
                    result = false;
                }
                break;
            case RECTANGLE:
            case TRIANGLE:
                if (disX >= mDragPointDiameter && disY >= mDragPointDiameter) {
                    result = false;
                }
                break;

            case TRAPEZIUM:
                // A trapezium's short edge is inset by a quarter of the width on each side. For
                // example, 100 to 180 gives dX 20 and an edge from 120 to 160, which is 40 wide
                // and must be at least one diameter.
                int dX = distanceX / 4;
                int disX2 = nextX - dX - (currX + dX);
                if (Math.abs(disX2) >= mDragPointDiameter && disY >= mDragPointDiameter) {
                    result = false;
                }
                break;

            case OVAL:
                // An oval needs at least two diameters on both axes, so its four midpoint handles
                // cannot overlap.
                if (disX >= mDragPointDiameter2 && disY >= mDragPointDiameter2) {
                    result = false;
                }
                break;

            case CIRCLE:
            case CIRCLE_INCLUSIVE_CENTER:
            case ARC:
            case ARC2:
                // Circles and arcs are accepted at any size; their size limits are applied later,
                // while dragging.
                result = false;
                break;

            case COORDINATE:
                // A coordinate system needs enough span on only one axis, because either axis
                // alone is enough to draw.
                if (disX >= mDragPointDiameter || disY >= mDragPointDiameter) {
                    result = false;
                }
                break;

            default:
                break;
        }
        return result;
    }

    @Override
    public void handleEditableGeometry() {
        saveGeometryView();
    }

    /**
     * The four limit getters give the core view the same bounds that this view clamps against, in
     * this view's coordinates.
     */
    @Override
    public int getLimitLeft() {
        return mLimitLeft;
    }

    @Override
    public int getLimitTop() {
        return mLimitTop;
    }

    @Override
    public int getLimitRight() {
        return mLimitRight;
    }

    @Override
    public int getLimitBottom() {
        return mLimitBottom;
    }

    @Override
    public int getGeometryRealWidth() {
        return mGeometryRealWidth;
    }

    @Override
    public int getGeometryRealHeight() {
        return mGeometryRealHeight;
    }

    @Override
    public int getDragPointRadius() {
        return mDragPointRadius;
    }

    @Override
    public boolean isCanScale() {
        return mIsCanScale;
    }

    /**
     * View position including translation, so the core view can base moves and scaling on the
     * current placement.
     */
    @Override
    public float getHandWritingX() {
        return getX();
    }

    @Override
    public float getHandWritingY() {
        return getY();
    }

    @Override
    public void onSetX(float x) {
        setX(x);
        if (mScaleView != null) {
            mScaleView.setX(x);
        }
    }

    @Override
    public void onSetY(float y) {
        setY(y);
        if (mScaleView != null) {
            mScaleView.setY(y);
        }
    }

    @Override
    public void onScale(float scaleSize) {
        setScaleX(scaleSize);
        setScaleY(scaleSize);

        if (mScaleView != null) {
            mScaleView.setScaleX(scaleSize);
            mScaleView.setScaleY(scaleSize);
        }
    }

    @Override
    public void onShowEditArea(int actionType, RectF areaF, RectF realAreaF, Bitmap bitmap) {
        mActionType = actionType;
        mAreaRectF = new RectF(areaF);
        mAreaRealRectF = new RectF(realAreaF);
        RectF drawRectF = new RectF();
        drawRectF.top = mAreaRealRectF.top + offsetY;
        drawRectF.bottom = mAreaRealRectF.bottom + offsetY;
        drawRectF.left = mAreaRealRectF.left + offsetX;
        drawRectF.right = mAreaRealRectF.right + offsetX;
        mDrawAreaRectF = new RectF(drawRectF);
        // The rectangles must be set first, because reviseAreaParams returns early while either of
        // them is null.
        reviseAreaParams();
        initAreaEditView(bitmap, actionType);
    }

    /**
     * Area overlay that reuses the shape layout with the area's bitmap as its background and has
     * no drag points. The cancel and save buttons pass on the action type that was captured here.
     */
    private void initAreaEditView(Bitmap bitmap, int actionType) {
        initEditViewFirst();

        mEditGeometryView = View.inflate(getContext(), R.layout.layout_floating_shape_view, null);
        ImageView mCancelImgBtn = mEditGeometryView.findViewById(R.id.cancel_iv);// 删除
        ImageView mSaveImgBtn = mEditGeometryView.findViewById(R.id.save_iv);// 保存图形
        // The overlay shows the selected content, so moving it shows where the copy or cut content
        // will land.
        mEditGeometryView.setBackground(new BitmapDrawable(bitmap));
        addView(mEditGeometryView, mEditParams);

        mEditGeometryView.setOnTouchListener(getGeometryTouchListener());
        mCancelImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAction(actionType);
            }
        });

        mSaveImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAction(actionType);
            }
        });
    }

    /**
     * Turns on this container's own onDraw for the dashed frames and removes any earlier overlay,
     * so only one is attached.
     */
    private void initEditViewFirst() {
        setWillNotDraw(false);
        if (mEditGeometryView != null) {
            if (DEBUG) XHLog.i(TAG, "mEditView != null");
            removeView(mEditGeometryView);
        }
    }

    /**
     * 获取local stroke
     */
    public final String getLocalStroke() {
        return mHandWritingCoreView.getLocalStroke();
    }

    /**
     * Clears local state before the core view undoes the area action. reset() also sets
     * mActionType to -1.
     */
    private void cancelAction(int actionType) {
        reset();

        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.cancelAction(actionType);
        }
    }

    /**
     * Same order as cancelAction, with the core view asked to apply the area action instead.
     */
    private void saveAction(int actionType) {
        reset();

        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.saveAction(actionType);
        }
    }

    // 显示几何图形超出的Toast
    private void showInvalidateGeometryToast() {
        Toast.makeText(getContext(), "请不要超出书写区域!", Toast.LENGTH_SHORT).show();
    }

    // 初始化编辑的几何图形
    private void initGeometryView() {
        setWillNotDraw(false);
        if (mEditGeometryView != null) {
            if (DEBUG) XHLog.i(TAG, "mEditGeometryView != null");
            removeView(mEditGeometryView);
        }

        // Only ARC gets the layout with the centre-lock button; ARC2 uses the plain shape layout.
        if (isArc()) {
            mEditGeometryView = View.inflate(getContext(), R.layout.layout_floating_arc_view, null);
            ImageView arcLockedImgBtn = mEditGeometryView.findViewById(R.id.arc_locked_iv);// 固定圆心

            arcLockedImgBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locking marks point 2 with the locked shape and hides point 3, so a locked
                    // arc can only be rotated. Unlocking restores both.
                    mIsArcLocked = !mIsArcLocked;
                    ImageView compatDragView = findDragView(2);
                    ImageView stopDragView = findDragView(3);
                    if (mIsArcLocked) {
                        v.setBackgroundResource(R.drawable.locked_sel_image_selector);
                        if (stopDragView != null) {
                            stopDragView.setVisibility(View.GONE);
                        }
                        if (compatDragView != null) {
                            compatDragView.setBackgroundResource(R.drawable.drag_point_locked_shape);
                        }
                    } else {
                        v.setBackgroundResource(R.drawable.unlocked_sel_image_selector);
                        if (stopDragView != null) {
                            stopDragView.setVisibility(View.VISIBLE);
                        }
                        if (compatDragView != null) {
                            compatDragView.setBackgroundResource(R.drawable.drag_point_shape);
                        }
                    }
                }
            });
        } else {
            mEditGeometryView = View.inflate(getContext(), R.layout.layout_floating_shape_view, null);
        }
        ImageView mCancelImgBtn = mEditGeometryView.findViewById(R.id.cancel_iv);// 删除
        ImageView mSaveImgBtn = mEditGeometryView.findViewById(R.id.save_iv);// 保存图形
        mGeometryRl = mEditGeometryView.findViewById(R.id.geometry_rl);

        // 修正几何图形
        reviseParams();

        addView(mEditGeometryView, mEditParams);

        // 初始化拖拽点View
        initGeometryDragPointView();

        mCancelImgBtn.setOnClickListener(getCancelClickListener());
        mSaveImgBtn.setOnClickListener(getSaveClickListener());
        mEditGeometryView.setOnTouchListener(getGeometryTouchListener());
    }

    /**
     * True only for ARC and false for ARC2, so save and lock behaviour differ between the two arc
     * types.
     */
    private boolean isArc() {
        return this.mDrawType == DrawType.ARC;
    }

    // 初始化拖拽点View
    private void initGeometryDragPointView() {
        mDragInfoList = new ArrayList<>();
        if (mDrawType == DrawType.ARC2) {
            List<PointInfo> pointsList = this.mPathInfo.pointsList;
            PointInfo pointInfo = pointsList.get(pointsList.size() - 1);
            initAddGeometryDragPointView(pointInfo);
        } else {
            for (PointInfo pointInfo : mPathInfo.pointsList) {
                if (pointInfo.index < 0 || (isArc() && pointInfo.index < 2)) {
                    continue;
                }

                initAddGeometryDragPointView(pointInfo);
            }
        }
    }

    /**
     * The view's tag is the point's index. findDragView and the touch listener use it to find the
     * matching point again.
     */
    private void initAddGeometryDragPointView(PointInfo pointInfo) {
        DragInfo dragInfo = new DragInfo();
        dragInfo.index = pointInfo.index;
        mDragInfoList.add(dragInfo);
        ImageView dragImageView = (ImageView) View.inflate(getContext(), R.layout.item_drag_point_view, null);
        dragImageView.setTag(pointInfo.index);
        dragImageView.setOnTouchListener(getDragOnTouchListener());

        mGeometryRl.addView(dragImageView, initOrUpdateDragViewParams(null, pointInfo));
    }

    /**
     * Positions a drag point inside the point container. Ovals and circles use edge midpoints
     * computed from the real size: at 200 by 100, top is (100,0), right (200,50), bottom (100,100)
     * and left (0,50). Other shapes use each point's offset from the shape's top-left corner.
     */
    private RelativeLayout.LayoutParams initOrUpdateDragViewParams(RelativeLayout.LayoutParams dragParams, PointInfo pointInfo) {
        if (dragParams == null) {
            dragParams = new RelativeLayout.LayoutParams(mDragPointDiameter, mDragPointDiameter);
        }
        if (mDrawType == DrawType.OVAL || mDrawType == DrawType.CIRCLE || mDrawType == DrawType.CIRCLE_INCLUSIVE_CENTER) {
            switch (pointInfo.index) {
                case 0: // top
                    dragParams.setMargins(mGeometryRealWidth / 2, 0, 0, 0);
                    break;

                case 1: // right
                    dragParams.setMargins(mGeometryRealWidth, mGeometryRealHeight / 2, 0, 0);
                    break;

                case 2: // bottom
                    dragParams.setMargins(mGeometryRealWidth / 2, mGeometryRealHeight, 0, 0);
                    break;

                case 3: // left
                    dragParams.setMargins(0, mGeometryRealHeight / 2, 0, 0);
                    break;
            }
        } else {
            dragParams.setMargins(pointInfo.x - mPathInfo.left, pointInfo.y - mPathInfo.top, 0, 0);
        }
        return dragParams;
    }

    /**
     * Closed polygon through the points in list order, used for both triangles and trapeziums.
     */
    private void initEditTriangleOrTrapeziumPath() {
        initGeometryPath();
        List<PointInfo> pointsList = mPathInfo.pointsList;
        int pointsSize = pointsList.size();
        PointInfo pointInfo;
        for (int i = 0; i < pointsSize; i++) {
            pointInfo = pointsList.get(i);
            if (i == 0) {
                mGeometryPath.moveTo(pointInfo.x, pointInfo.y);
            } else {
                mGeometryPath.lineTo(pointInfo.x, pointInfo.y);
            }
        }
        mGeometryPath.close();
    }

    /**
     * Axis-aligned rectangle taken from the current bounds rather than from the individual points.
     */
    private void initEditRectanglePath() {
        initGeometryPath();
        RectF rectF = new RectF(this.mPathInfo.left, this.mPathInfo.top, this.mPathInfo.right, this.mPathInfo.bottom);
        mGeometryPath.addRect(rectF, Path.Direction.CW);
    }

    /**
     * Oval inscribed in the bounds, shifted by the scroll offset into view coordinates.
     */
    private void initEditOvalPath() {
        initGeometryPath();
        RectF rectF = new RectF(mPathInfo.left + offsetX, mPathInfo.top + offsetY, mPathInfo.right + offsetX, mPathInfo.bottom + offsetY);
        mGeometryPath.addOval(rectF, Path.Direction.CW);
    }

    private void initEditCircleInclusiveCenterPath() {
        initGeometryPath();
        RectF rectF = new RectF(mPathInfo.left, mPathInfo.top, mPathInfo.right, mPathInfo.bottom);
        // Addition binds tighter than the shift, so each centre coordinate is (a + b) / 2. Left
        // 100 and right 300 give x 200, where a radius-1 circle marks the centre.
        mGeometryPath.addCircle(mPathInfo.left + mPathInfo.right >> 1, mPathInfo.top + mPathInfo.bottom >> 1, 1, Path.Direction.CW);
        mGeometryPath.addOval(rectF, Path.Direction.CW);
    }

    /**
     * Needs exactly five points. The core view builds the axes into mGeometryPath from the bounds
     * and the fifth point; any other count leaves the path empty.
     */
    private void initEditCoordinatePath() {
        initGeometryPath();
        List<PointInfo> pointsList = mPathInfo.pointsList;
        if (pointsList.size() != 5) {
            return;
        }
        PointInfo point4 = pointsList.get(4);

        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.obtainCoordinatePath(mGeometryPath, mPathInfo.left, mPathInfo.top, mPathInfo.right, mPathInfo.bottom, point4.x, point4.y, HandWritingCoreView.AXIS_ARROW_HEIGHT, HandWritingCoreView.AXIS_OTHER_LENGTH);
    }

    /**
     * Needs exactly three points. The core view builds the axis from the x of the first two points
     * and the position of the third.
     */
    private void initEditNumberAxisPath() {
        initGeometryPath();
        List<PointInfo> pointsList = mPathInfo.pointsList;
        if (pointsList.size() != 3) {
            return;
        }
        PointInfo point1 = pointsList.get(0);
        PointInfo point2 = pointsList.get(1);
        PointInfo point3 = pointsList.get(2);

        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.obtainNumberAxisPath(mGeometryPath, point2.x, point1.x, point3.x, point3.y, HandWritingCoreView.AXIS_ARROW_HEIGHT, HandWritingCoreView.AXIS_OTHER_LENGTH);
    }

    /**
     * A new PathMeasure is created on every call. mArcPathInfo is cast from mPathInfo only once
     * per edit, so ARC and ARC2 require an ArcPathInfo, and the cast fails with ClassCastException
     * otherwise.
     */
    private void initEditArcPath() {
        initGeometryPath();
        initTempArcPath();
        mArcPathMeasure = new PathMeasure();

        if (mArcPathInfo == null) {
            mArcPathInfo = (ArcPathInfo) mPathInfo;
        }

        if (mArcPathInfo.rectF != null) {
            mGeometryPath.addArc(mArcPathInfo.rectF, mArcPathInfo.startAngle, mArcPathInfo.sweepAngle);
        }
    }

    /**
     * Reuses the path object when one exists, clearing its contours.
     */
    private void initGeometryPath() {
        if (mGeometryPath == null) {
            mGeometryPath = new Path();
        } else {
            mGeometryPath.reset();
        }
    }

    private void initTempArcPath() {
        if (mTempArcPath == null) {
            mTempArcPath = new Path();
        } else {
            mTempArcPath.reset();
        }
    }

    // 修正移除参数
    private void reviseParams() {
        mGeometryRealWidth = mPathInfo.right - mPathInfo.left;
        mGeometryRealHeight = mPathInfo.bottom - mPathInfo.top;
        int editWidth = mGeometryRealWidth + mDragPointDiameter;
        int editHeight = mGeometryRealHeight + mDragPointDiameter + mImgBtnDiameter;
        int editLeft = mPathInfo.left - mDragPointRadius;
        int editTop = mPathInfo.top - mDragPointRadius - mImgBtnDiameter;
        int editEndX = mPathInfo.right + mDragPointRadius;
        int editEndY = mPathInfo.bottom + mDragPointRadius;

        if (DEBUG) XHLog.i(TAG, "reviseParams() >>> width:" + editWidth
                + ", height:" + editHeight
                + ", left:" + editLeft
                + ", top:" + editTop
                + ", right:" + editEndX
                + ", bottom:" + editEndY);

        if (mEditParams == null) {
            mEditParams = new FrameLayout.LayoutParams(editWidth, editHeight);
        } else {
            mEditParams.width = editWidth;
            mEditParams.height = editHeight;
        }
        mEditParams.setMargins(editLeft + offsetX, editTop + offsetY, 0, 0);
    }

    // 修正指定区域参数
    private void reviseAreaParams() {
        if (mAreaRectF == null || mAreaRealRectF == null)
            return;
        mGeometryRealWidth = (int) (mAreaRealRectF.width());
        mGeometryRealHeight = (int) (mAreaRealRectF.height());
        int editWidth = mGeometryRealWidth;
        int editHeight = mGeometryRealHeight;
        int editLeft = (int) mAreaRealRectF.left + offsetX;
        int editTop = (int) mAreaRealRectF.top + offsetY;
        if (mEditParams == null) {
            mEditParams = new FrameLayout.LayoutParams(editWidth, editHeight);
        } else {
            mEditParams.width = editWidth;
            mEditParams.height = editHeight;
        }
        mEditParams.setMargins(editLeft, editTop, 0, 0);
    }

    private View.OnClickListener getCancelClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelGeometryView();
            }
        };
    }

    /**
     * ARC only commits its stroke and keeps the overlay open; every other type saves through the
     * core view and closes the editor.
     */
    private View.OnClickListener getSaveClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isArc()) {
                    saveArcGeometry();
                } else {
                    saveGeometryView();
                }
            }
        };
    }

    // 释放资源
    private void reset() {
        if (mEditGeometryView != null) {
            removeView(mEditGeometryView);
            mEditGeometryView = null;
        }
        setWillNotDraw(true);

        mScaleType = -1;
        mDrawType = null;
        mPathInfo = null;
        mGeometryPath = null;
        mDragInfoList = null;
        mDashPathEffect = null;

        mIsArcLocked = false;
        mArcPathInfo = null;
        mTempArcPath = null;
        mArcPathMeasure = null;
        mActionType = -1;
        mAreaRectF = null;
        mAreaRealRectF = null;
        mDrawAreaRectF = null;
    }

    /**
     * Drags the whole overlay. Because the overlay is moved after each update, the finger stays
     * near the same local point, so current minus down gives the step since the last move rather
     * than the total.
     */
    private View.OnTouchListener getGeometryTouchListener() {
        return new View.OnTouchListener() {
            int downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        if (DEBUG) XHLog.i(TAG, "按下时坐标x:" + downX + ",y:" + downY);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int currentX = (int) event.getX();
                        int currentY = (int) event.getY();
                        int distanceX = currentX - downX;
                        int distanceY = currentY - downY;
                        updateGeometryViewParams(distanceX, distanceY);
                        break;
                }
                return true;
            }
        };
    }

    /**
     * Moves the shape or area by a step clamped to the limits. For example, left 50 with a step of
     * -60 and left limit 15 at offset 0 would reach -10; it is pinned at 15, the step becomes -35
     * and the right edge keeps the width.
     */
    private void updateGeometryViewParams(int distanceX, int distanceY) {
        if (DEBUG) XHLog.i(TAG, "updateGeometryViewParams() >>> distanceX_" + distanceX + ", distanceY_" + distanceY);
        if (distanceX == 0 && distanceY == 0) return;

        int limitLeft = 0;
        int limitTop = 0;
        int limitRight = 0;
        int limitBottom = 0;
        int pathLeft = 0;
        int pathTop = 0;
        int pathRight = 0;
        int pathBottom = 0;

        // Area mode lets the area reach the container edges. Shape mode keeps room for the drag
        // point padding and the button row.
        if (mAreaRealRectF != null) {
            limitLeft = 0;
            limitTop = 0;
            limitRight = mWidth;
            limitBottom = mHeight - 1;
            pathLeft = (int) mAreaRealRectF.left;
            pathTop = (int) mAreaRealRectF.top;
            pathRight = (int) mAreaRealRectF.right;
            pathBottom = (int) mAreaRealRectF.bottom;
        } else {
            if (mPathInfo == null) return;
            limitLeft = mDragPointRadius;
            limitTop = mDragPointRadius + mImgBtnDiameter;
            limitRight = mWidth - mDragPointRadius;
            limitBottom = mHeight - mDragPointRadius - 1;
            pathLeft = mPathInfo.left;
            pathTop = mPathInfo.top;
            pathRight = mPathInfo.right;
            pathBottom = mPathInfo.bottom;
        }

        int pathWidth = mGeometryRealWidth;
        int pathHeight = mGeometryRealHeight;

        int tempLeft = pathLeft + distanceX;
        int tempRight = pathRight + distanceX;
        int tempTop = pathTop + distanceY;
        int tempBottom = pathBottom + distanceY;

        if (distanceX < 0) { // 左移
            // Limits are in view coordinates, so the offset is subtracted to compare them with
            // content coordinates.
            if (tempLeft < limitLeft - offsetX) {
                tempLeft = limitLeft - offsetX;
                distanceX = tempLeft - pathLeft;
                tempRight = tempLeft + pathWidth;
            }
        } else { // 右移
            if (tempRight > limitRight - offsetX) {
                tempRight = limitRight - offsetX;
                distanceX = tempRight - pathRight;
                tempLeft = tempRight - pathWidth;
            }
        }

        if (distanceY < 0) { // 上移
            if (tempTop < limitTop - offsetY) {
                tempTop = limitTop - offsetY;
                distanceY = tempTop - pathTop;
                tempBottom = tempTop + pathHeight;
            }
        } else { // 下移
            if (tempBottom > limitBottom - offsetY) {
                tempBottom = limitBottom - offsetY;
                distanceY = tempBottom - pathBottom;
                tempTop = tempBottom - pathHeight;
            }
        }

        // Only shape edits (0) and copy/cut (3, 4) respond to overlay drags; other action types
        // are ignored.
        switch (mActionType) {
            case 0:
                updateGeometryView(distanceX, distanceY, tempLeft, tempTop, tempRight, tempBottom);
                break;
            case 3:
            case 4:
                updateCopyOrCutView(distanceX, distanceY, tempLeft, tempTop, tempRight, tempBottom);
                break;
        }
    }

    /**
     * Moves all three area rectangles together. The real one takes the clamped bounds, and the
     * core view then moves its copied strokes to that area.
     */
    private void updateCopyOrCutView(int distanceX, int distanceY, int tempLeft, int tempTop, int tempRight, int tempBottom) {
        if (DEBUG) {
            XHLog.i(TAG, "updateCopyView() >>> distanceX_" + distanceX + ", distanceY_" + distanceY);
            XHLog.i(TAG, "updateCopyView() >>> tempLeft:" + tempLeft + ", tempTop:" + tempTop + ", tempRight:" + tempRight + ", tempBottom:" + tempBottom);
        }
        mAreaRectF.offset(distanceX, distanceY);
        mAreaRealRectF.set(tempLeft, tempTop, tempRight, tempBottom);
        mDrawAreaRectF.offset(distanceX, distanceY);
        reviseAreaParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        mHandWritingCoreView.updateCopyStrokes(mAreaRealRectF);
    }

    /**
     * Shifts every point, writes the clamped bounds and rebuilds the type's path, then relays the
     * overlay and tells the core view the new range and points.
     */
    private void updateGeometryView(int distanceX, int distanceY, int tempLeft, int tempTop, int tempRight, int tempBottom) {
        for (PointInfo pointInfo : mPathInfo.pointsList) {
            pointInfo.x += distanceX;
            pointInfo.y += distanceY;
        }
        mPathInfo.left = tempLeft;
        mPathInfo.top = tempTop;
        mPathInfo.right = tempRight;
        mPathInfo.bottom = tempBottom;
        switch (mDrawType) {
            case TRIANGLE:
            case TRAPEZIUM:
                initEditTriangleOrTrapeziumPath();
                break;

            case RECTANGLE:
                initEditRectanglePath();
                break;

            case OVAL:
            case CIRCLE:
                initEditOvalPath();
                break;

            case CIRCLE_INCLUSIVE_CENTER:
                initEditCircleInclusiveCenterPath();
                break;

            case NUMBER_AXIS:
                initEditNumberAxisPath();
                break;

            case COORDINATE:
                initEditCoordinatePath();
                break;

            // Arcs also keep their rectangle, centre, end and endpoint fields in ArcPathInfo, so
            // each of them is shifted by the same step before the path is rebuilt.
            case ARC:
            case ARC2:
                mArcPathInfo.rectF.set(
                        mArcPathInfo.rectF.left + distanceX,
                        mArcPathInfo.rectF.top + distanceY,
                        mArcPathInfo.rectF.right + distanceX,
                        mArcPathInfo.rectF.bottom + distanceY
                );
                mArcPathInfo.startX += distanceX;
                mArcPathInfo.startY += distanceY;
                mArcPathInfo.endX += distanceX;
                mArcPathInfo.endY += distanceY;
                mArcPathInfo.arcStartX += distanceX;
                mArcPathInfo.arcStartY += distanceY;
                mArcPathInfo.arcStopX += distanceX;
                mArcPathInfo.arcStopY += distanceY;
                initEditArcPath();
                break;
        }
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);

        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.updateRange(tempLeft, tempTop, tempRight, tempBottom);
        mHandWritingCoreView.updateDragPoint(mPathInfo);
        // Both arc types also need the core view to receive the moved arc description.
        if (isArc() || mDrawType == DrawType.ARC2) {
            mHandWritingCoreView.updateArcInfo(mArcPathInfo);
        }
    }

    /**
     * Drags one point using raw screen coordinates, because the point view itself moves. The down
     * position is reset after each move, so every move passes an incremental step.
     */
    private View.OnTouchListener getDragOnTouchListener() {
        return new View.OnTouchListener() {
            int downX, downY, currentX, currentY;
            private PointInfo mPointInfo;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        int index = (int) v.getTag();
                        if (DEBUG) XHLog.i(TAG, "getDragOnTouchListener() index >>> " + index);
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        mPointInfo = obtainDragPointInfo(index);
                        // An unknown index returns false at ACTION_DOWN, so the rest of that
                        // gesture is not delivered to this listener.
                        if (mPointInfo == null) {
                            return false;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        currentX = (int) event.getRawX();
                        currentY = (int) event.getRawY();
                        int distanceX = currentX - downX;
                        int distanceY = currentY - downY;
                        updateDragView(mPointInfo, distanceX, distanceY);
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        downX = 0;
                        downY = 0;
                        mPointInfo = null;
                        break;
                }
                return true;
            }
        };
    }

    /**
     * Records which axes moved as mScaleType, runs the type's handler, then pushes the points to
     * the core view and requests a redraw.
     */
    private void updateDragView(PointInfo pointInfo, int distanceX, int distanceY) {
        if (DEBUG) XHLog.i(TAG, "updateDragView() >>> distanceX >> " + distanceX + "; distanceY >> " + distanceY);
        if (pointInfo == null || (distanceX == 0 && distanceY == 0))
            return;
        if (distanceX != 0 && distanceY == 0) {
            mScaleType = SCALE_X;
        }
        if (distanceY != 0 && distanceX == 0) {
            mScaleType = SCALE_Y;
        }
        if (distanceX != 0 && distanceY != 0) {
            mScaleType = SCALE_XY;
        }

        switch (mDrawType) {
            case TRIANGLE:
                updateTriangleDragView(pointInfo, distanceX, distanceY);
                break;

            case TRAPEZIUM:
                updateTrapeziumDragView(pointInfo, distanceX, distanceY);
                break;

            case RECTANGLE:
                updateRectangleDragView(pointInfo, distanceX, distanceY);
                break;

            case OVAL:
                updateOvalDragView(pointInfo, distanceX, distanceY);
                break;

            case CIRCLE_INCLUSIVE_CENTER:
            case CIRCLE:
                updateCircleDragView(pointInfo, distanceX, distanceY);
                break;

            case COORDINATE:
                updateCoordinateDragView(pointInfo, distanceX, distanceY);
                break;

            case NUMBER_AXIS:
                updateNumberAxisDragView(pointInfo, distanceX);
                break;

            case ARC:
            case ARC2:
                updateArcDragView(pointInfo, distanceX, distanceY);
                break;
        }
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.updateDragPoint(mPathInfo);
        }
        invalidateRec();
    }

    // 更新三角形的拖拽点
    private void updateTriangleDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        if (!updateDragPointInfo(dragPointInfo, distanceX, distanceY)) return;

        // 更新路径边界信息
        updatePathRangeInfo();
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        initEditTriangleOrTrapeziumPath();
        updateDragViewParams();
    }

    // 更新矩形的拖拽点
    private void updateRectangleDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        if (isDragViewCanNotMove(dragPointInfo, distanceX, distanceY, mDragPointDiameter))
            return;

        List<DragInfo> dragInfoList = obtainRecDragInfoList(mScaleType, dragPointInfo.index, distanceX, distanceY);
        if (!updateDragPointInfo(dragPointInfo, distanceX, distanceY)) return;

        for (DragInfo dragInfo : dragInfoList) {
            if (dragInfo.index == dragPointInfo.index) continue;

            // The list is read by the DragInfo's index, so each point's index must equal its
            // position in pointsList.
            PointInfo pointInfo = mPathInfo.pointsList.get(dragInfo.index);
            updateDragPointInfo(pointInfo, dragInfo.distanceX, dragInfo.distanceY);
        }
        // 更新路径边界信息
        updatePathRangeInfo();
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        initEditRectanglePath();
        updateDragViewParams();
    }

    // 更新梯形的拖拽点
    private void updateTrapeziumDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        if (isDragViewCanNotMove(dragPointInfo, distanceX, distanceY, mDragPointDiameter))
            return;

        List<DragInfo> dragInfoList = obtainTrapDragInfoList(mScaleType, dragPointInfo.index, distanceX, distanceY);
        if (!updateDragPointInfo(dragPointInfo, distanceX, distanceY)) return;

        for (DragInfo dragInfo : dragInfoList) {
            if (dragInfo.index == dragPointInfo.index) continue;

            PointInfo pointInfo = mPathInfo.pointsList.get(dragInfo.index);
            updateDragPointInfo(pointInfo, dragInfo.distanceX, dragInfo.distanceY);
        }
        // 更新路径边界信息
        updatePathRangeInfo();
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        initEditTriangleOrTrapeziumPath();
        updateDragViewParams();
    }

    // 更新椭圆的拖拽点
    private void updateOvalDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        int index = dragPointInfo.index;
        if (index == 0 || index == 2) { // 垂直线移动
            if (distanceY == 0) {
                return;
            }
            distanceX = 0;
        }

        if (index == 1 || index == 3) { // 水平线移动
            if (distanceX == 0) {
                return;
            }
            distanceY = 0;
        }

        if (isDragViewCanNotMove(dragPointInfo, distanceX, distanceY, mDragPointDiameter2))
            return;

        if (!updateDragPointInfo(dragPointInfo, distanceX, distanceY)) return;

        int secondIndex;
        // The partner is the next point in the list, wrapping from the last point back to the
        // first.
        if (index == mPathInfo.pointsList.size() - 1) {
            secondIndex = 0;
        } else {
            secondIndex = index + 1;
        }
        PointInfo secondPointInfo = mPathInfo.pointsList.get(secondIndex);

        // 拖拽第一个点，让第二个点按照一样的距离移动，保证边框始终是矩形
        updateDragPointInfo(secondPointInfo, distanceX, distanceY);
        // 更新路径边界信息
        updatePathRangeInfo();
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        initEditOvalPath();
        updateDragViewParams();
    }

    // 更新圆形的拖拽点
    private void updateCircleDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        int distance = (Math.abs(distanceX) + Math.abs(distanceY)) / 2;
        int index = dragPointInfo.index;
        switch (dragPointInfo.index) {
            case 0: // top
            case 2: // bottom
                if (distanceY == 0) return;
                distanceX = distanceY > 0 ? distance : -distance;
                distanceY = distanceX;
                break;
            case 1: // right
            case 3: // left
                if (distanceX == 0) return;
                distanceX = distanceX > 0 ? distance : -distance;
                distanceY = -distanceX;
                break;

            default:
                return;
        }

        if (DEBUG)
            XHLog.i(TAG, "index = [" + index + "], distanceX = [" + distanceX + "], distanceY = [" + distanceY + "]");
        // Circles need at least two diameters between opposite handles.
        if (isDragViewCanNotMove(dragPointInfo, distanceX, distanceY, mDragPointDiameter2))
            return;
        int[] moveDis = new int[]{distanceX, distanceY};
        // The array lets the clamp write back the shortened step, which is then used for the
        // partner points.
        if (!updateCircleDragPointInfo(dragPointInfo, moveDis)) return;

        List<DragInfo> dragInfoList = obtainRecDragInfoList(SCALE_XY, dragPointInfo.index, moveDis[0], moveDis[1]);
        for (DragInfo dragInfo : dragInfoList) {
            if (dragInfo.index == dragPointInfo.index) continue;

            PointInfo pointInfo = mPathInfo.pointsList.get(dragInfo.index);
            updateDragPointInfo(pointInfo, dragInfo.distanceX, dragInfo.distanceY);
        }
        // 更新路径边界信息
        updatePathRangeInfo();
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        if (mDrawType == DrawType.CIRCLE_INCLUSIVE_CENTER) {
            initEditCircleInclusiveCenterPath();
        } else {
            initEditOvalPath();
        }
        updateDragViewParams();
    }

    // 更新坐标系的拖拽点
    private void updateCoordinateDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        int index = dragPointInfo.index;
        switch (index) {
            case 0: // top
                distanceX = 0;
                break;

            case 1: // right
                distanceY = 0;
                break;

            case 2: // bottom
                distanceX = 0;
                break;

            case 3: // left
                distanceY = 0;
                break;
        }

        if (isDragViewCanNotMove(dragPointInfo, distanceX, distanceY, mDragPointRadius))
            return;

        if (!updateDragPointInfo(dragPointInfo, distanceX, distanceY)) return;

        switch (dragPointInfo.index) {
            case 0: // top
                mPathInfo.top = dragPointInfo.y;
                break;

            case 1: // right
                mPathInfo.right = dragPointInfo.x;
                break;

            case 2: // bottom
                mPathInfo.bottom = dragPointInfo.y;
                break;

            case 3: // left
                mPathInfo.left = dragPointInfo.x;
                break;
        }
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.updateRange(mPathInfo.left, mPathInfo.top, mPathInfo.right, mPathInfo.bottom);
            mHandWritingCoreView.updateDragPoint(mPathInfo);
        }
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        initEditCoordinatePath();
        updateDragViewParams();
    }

    // 更新数轴的拖拽点
    private void updateNumberAxisDragView(PointInfo dragPointInfo, int distanceX) {
        if (isDragViewCanNotMove(dragPointInfo, distanceX, 0, mDragPointRadius))
            return;

        if (!updateDragPointInfo(dragPointInfo, distanceX, 0)) return;

        if (dragPointInfo.index == 1) {
            mPathInfo.right = dragPointInfo.x;
        } else if (dragPointInfo.index == 3) {
            mPathInfo.left = dragPointInfo.x;
        }
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.updateRange(mPathInfo.left, mPathInfo.top, mPathInfo.right, mPathInfo.bottom);
        }
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        initEditNumberAxisPath();
        updateDragViewParams();
    }

    // 更新弧形的拖拽点
    private void updateArcDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        if (mArcPathInfo == null) return;

        boolean result = false;
        switch (dragPointInfo.index) {
            case 2:
                if (mIsArcLocked) {
                    result = updateLockedCenterArcDragView(dragPointInfo, distanceX, distanceY);
                } else {
                    result = updateUnlockedCenterArcDragView(dragPointInfo, distanceX, distanceY);
                }
                break;

            case 3:
                result = updateStopArcDragView(dragPointInfo, distanceX, distanceY);
                break;
        }

        if (!result) {
            return;
        }
        // mArcPathInfo is the same object as mPathInfo, so these bounds feed reviseParams and the
        // dashed frame.
        mArcPathInfo.top = (int) ArcUtils.sArcBounds.top;
        mArcPathInfo.bottom = (int) ArcUtils.sArcBounds.bottom;
        int newDistanceX = 0;
        int arcLeft = (int) ArcUtils.sArcBounds.left;
        int arcRight = (int) ArcUtils.sArcBounds.right;
        int dragDiameter2 = mDragPointDiameter2;
        int realArcWidth = arcRight - arcLeft;
        // Narrow arcs are padded on both sides. For example, width 40 with a minimum of 60 adds 10
        // to each side.
        if (realArcWidth < dragDiameter2) {
            newDistanceX = (dragDiameter2 - realArcWidth) / 2;
            arcLeft -= newDistanceX;
            arcRight += newDistanceX;
        }
        mArcPathInfo.left = arcLeft;
        mArcPathInfo.right = arcRight;

        // 更新拖拽点View参数
        updateDragViewParams();
        reviseParams();
        mEditGeometryView.setLayoutParams(mEditParams);
        mHandWritingCoreView.updateArcInfo(mArcPathInfo);
    }

    // 是否可以移动
    private boolean isDragViewCanNotMove(PointInfo dragPointInfo, int distanceX, int distanceY, int limitMinDistance) {
        boolean result = false;
        int index = dragPointInfo.index;
        int size = mPathInfo.pointsList.size();
        boolean specialAxis = mDrawType == DrawType.NUMBER_AXIS || mDrawType == DrawType.COORDINATE;
        int anchorIndex = specialAxis ? (size - 1) : (index + 2 >= size ? index + 2 - size : index + 2);
        int currX = dragPointInfo.x + distanceX;
        int currY = dragPointInfo.y + distanceY;
        PointInfo anchorPointInfo = mPathInfo.pointsList.get(anchorIndex);
        int anchorX = anchorPointInfo.x;
        int anchorY = anchorPointInfo.y;

        // For trapeziums, the x check uses the other end of the same horizontal edge, because
        // opposite corners do not share x.
        if (mDrawType == DrawType.TRAPEZIUM) {
            switch (index) {
                case 0:
                    anchorX = mPathInfo.pointsList.get(1).x;
                    break;

                case 1:
                    anchorX = mPathInfo.pointsList.get(0).x;
                    break;

                case 2:
                    anchorX = mPathInfo.pointsList.get(3).x;
                    break;

                case 3:
                    anchorX = mPathInfo.pointsList.get(2).x;
                    break;
            }
        }

        // Axis types reject diagonal steps and check only the moved axis. Other shapes are
        // rejected when either axis gap falls below the minimum.
        result = specialAxis
                ? distanceX == 0 ? Math.abs(anchorY - currY) < limitMinDistance : distanceY != 0 || Math.abs(anchorX - currX) < limitMinDistance
                : Math.abs(anchorX - currX) < limitMinDistance || Math.abs(anchorY - currY) < limitMinDistance;
        if (!result) {
            switch (index) {
                case 0:
                    // Index 0 must stay at least the minimum above and to the left of its anchor.
                    // The other indices apply the same rule for their own corner directions.
                    result = specialAxis ? currY > anchorY - limitMinDistance
                            : currY > anchorY - limitMinDistance || currX > anchorX - limitMinDistance;
                    break;

                case 1:
                    result = specialAxis ? currX < anchorX + limitMinDistance
                            : currX < anchorX + limitMinDistance || currY > anchorY - limitMinDistance;
                    break;

                case 2:
                    result = specialAxis ? currY < anchorY + limitMinDistance
                            : currY < anchorY + limitMinDistance || currX < anchorX + limitMinDistance;
                    break;

                case 3:
                    result = specialAxis ? currX > anchorX - limitMinDistance
                            : currX > anchorX - limitMinDistance || currY < anchorY + limitMinDistance;
                    break;
            }
        }
        return result;
    }

    // 更新固定圆心的单独圆弧图形
    private boolean updateLockedCenterArcDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        float currentArcDegree = ArcUtils.getArcDegree(mArcPathInfo.startX, mArcPathInfo.startY, dragPointInfo.x + distanceX, dragPointInfo.y + distanceY);
        float offsetArcDegree = currentArcDegree - mArcPathInfo.degree;
        float realStartAngle = mArcPathInfo.startAngle + offsetArcDegree;

        if (reviseOutOfArcBounds(mArcPathInfo.rectF, realStartAngle, mArcPathInfo.sweepAngle)) {
            return false;
        }
        mArcPathInfo.startAngle = realStartAngle;
        mArcPathInfo.degree = currentArcDegree;
        updateArcPointInfo(true);
        return true;
    }

    // 更新未固定圆心的单独圆弧图形
    private boolean updateUnlockedCenterArcDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        int endX = dragPointInfo.x + distanceX;
        int endY = dragPointInfo.y + distanceY;
        distanceX = endX - mArcPathInfo.startX;
        distanceY = endY - mArcPathInfo.startY;
        float currentArcDegree = ArcUtils.getArcDegree(distanceX, distanceY);
        float offsetArcDegree = currentArcDegree - mArcPathInfo.degree;
        float realStartAngle = offsetArcDegree + mArcPathInfo.startAngle;
        double newRadius = Math.sqrt(distanceX * distanceX + distanceY * distanceY);
        if (newRadius < (mDragPointDiameter2 + mDragPointDiameter)) return false;
        float arcLeft = (float) (mArcPathInfo.startX - newRadius);
        float arcTop = (float) (mArcPathInfo.startY - newRadius);
        float arcRight = (float) (mArcPathInfo.startX + newRadius);
        float arcBottom = (float) (mArcPathInfo.startY + newRadius);
        ArcUtils.sArcBounds.set(arcLeft, arcTop, arcRight, arcBottom);

        if (reviseOutOfArcBounds(ArcUtils.sArcBounds, realStartAngle, mArcPathInfo.sweepAngle)) {
            return false;
        }
        mArcPathInfo.endX = endX;
        dragPointInfo.x = endX;
        mArcPathInfo.endY = endY;
        dragPointInfo.y = endY;

        mArcPathInfo.rectF.set(arcLeft, arcTop, arcRight, arcBottom);
        mArcPathInfo.startAngle = realStartAngle;
        mArcPathInfo.degree = currentArcDegree;
        updateArcPointInfo(false);
        return true;
    }

    // 更新Stop点圆弧图形
    private boolean updateStopArcDragView(PointInfo dragPointInfo, int distanceX, int distanceY) {
        float arcOffsetDegree = mArcPathInfo.startAngle + mArcPathInfo.sweepAngle;
        if (arcOffsetDegree > 180) {
            arcOffsetDegree -= 360;
        }
        float currentArcDegree = ArcUtils.getArcDegree(mArcPathInfo.startX, mArcPathInfo.startY, dragPointInfo.x + distanceX, dragPointInfo.y + distanceY);
        float offsetArcDegree = currentArcDegree - arcOffsetDegree;
        float tempSweepAngle = mArcPathInfo.sweepAngle + offsetArcDegree * 3.0F;
        float tempStartAngle = mArcPathInfo.startAngle - offsetArcDegree * 1.5F;

        // 扫过角度限制在 [10, 360]
        if (tempSweepAngle < 10.0F || tempSweepAngle > 360.0F) {
            return false;
        }

        if (reviseOutOfArcBounds(mArcPathInfo.rectF, tempStartAngle, tempSweepAngle)) {
            return false;
        }
        mArcPathInfo.startAngle = tempStartAngle;
        mArcPathInfo.sweepAngle = tempSweepAngle;
        updateArcPointInfo(false);
        return true;
    }

    /**
     * Measures a trial arc into the shared bounds rectangle and pins each edge that reaches a
     * limit. Callers treat any pinning as a rejection, and reaching a limit exactly also counts.
     */
    private boolean reviseOutOfArcBounds(RectF rectF, float startAngle, float sweepAngle) {
        initTempArcPath();
        mTempArcPath.addArc(rectF, startAngle, sweepAngle);
        mTempArcPath.computeBounds(ArcUtils.sArcBounds, true);

        boolean isRevise = false;
        if (ArcUtils.sArcBounds.left <= mLimitLeft - offsetX) {
            ArcUtils.sArcBounds.left = mLimitLeft - offsetX;
            isRevise = true;
        }
        if (ArcUtils.sArcBounds.top <= mLimitTop - offsetY) {
            ArcUtils.sArcBounds.top = mLimitTop - offsetY;
            isRevise = true;
        }
        if (ArcUtils.sArcBounds.right >= mLimitRight - offsetX) {
            ArcUtils.sArcBounds.right = mLimitRight - offsetX;
            isRevise = true;
        }
        if (ArcUtils.sArcBounds.bottom >= mLimitBottom - offsetY) {
            ArcUtils.sArcBounds.bottom = mLimitBottom - offsetY;
            isRevise = true;
        }
        return isRevise;
    }

    /**
     * Rebuilds the arc path and places point 1 at the start and point 3 at the end of its length,
     * and point 2 at half its length when asked. Positions are truncated to int and stored in both
     * the points and ArcPathInfo.
     */
    private void updateArcPointInfo(boolean isUpdateEnd) {
        initGeometryPath();
        mGeometryPath.addArc(mArcPathInfo.rectF, mArcPathInfo.startAngle, mArcPathInfo.sweepAngle);
        mArcPathMeasure.setPath(mGeometryPath, false);
        float arcLength = mArcPathMeasure.getLength();
        float[] pos = new float[2];
        float[] tan = new float[2];
        mArcPathMeasure.getPosTan(0, pos, tan);
        PointInfo arcStartPointInfo = getArcPoint(1);
        if (arcStartPointInfo != null) {
            arcStartPointInfo.x = (int) pos[0];
            mArcPathInfo.arcStartX = arcStartPointInfo.x;
            arcStartPointInfo.y = (int) pos[1];
            mArcPathInfo.arcStartY = arcStartPointInfo.y;
        }

        if (isUpdateEnd) {
            mArcPathMeasure.getPosTan(arcLength / 2, pos, tan);
            PointInfo endPointInfo = getArcPoint(2);
            if (endPointInfo != null) {
                endPointInfo.x = (int) pos[0];
                mArcPathInfo.endX = endPointInfo.x;
                endPointInfo.y = (int) pos[1];
                mArcPathInfo.endY = endPointInfo.y;
            }
        }

        mArcPathMeasure.getPosTan(arcLength, pos, tan);
        PointInfo arcStopPointInfo = getArcPoint(3);
        if (arcStopPointInfo != null) {
            arcStopPointInfo.x = (int) pos[0];
            mArcPathInfo.arcStopX = arcStopPointInfo.x;
            arcStopPointInfo.y = (int) pos[1];
            mArcPathInfo.arcStopY = arcStopPointInfo.y;
        }
    }

    /**
     * Returns null unless the arc has exactly four points; the index is a list position.
     */
    private PointInfo getArcPoint(int index) {
        if (mArcPathInfo == null
                || mArcPathInfo.pointsList == null
                || mArcPathInfo.pointsList.size() != 4) return null;
        return mArcPathInfo.pointsList.get(index);
    }

    // 更新拖拽View参数
    private void updateDragViewParams() {
        ImageView imageView;
        RelativeLayout.LayoutParams dragParams;
        for (PointInfo pointInfo : mPathInfo.pointsList) {
            imageView = findDragView(pointInfo.index);
            if (imageView == null) continue;
            dragParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            dragParams = initOrUpdateDragViewParams(dragParams, pointInfo);
            imageView.setLayoutParams(dragParams);
        }
    }

    // 查找拖拽View
    private ImageView findDragView(int index) {
        if (mGeometryRl != null) {
            View imageView = mGeometryRl.findViewWithTag(index);
            if (imageView instanceof ImageView) {
                return (ImageView) imageView;
            }
        }
        return null;
    }

    // 更新路径范围 LTRB
    private void updatePathRangeInfo() {
        if (mPathInfo == null || mPathInfo.pointsList == null) return;

        int minX = -1, minY = -1;
        int maxX = -1, maxY = -1;
        for (PointInfo pointInfo : mPathInfo.pointsList) {
            minX = minX != -1 ? Math.min(minX, pointInfo.x) : pointInfo.x;
            minY = minY != -1 ? Math.min(minY, pointInfo.y) : pointInfo.y;
            maxX = maxX != -1 ? Math.max(maxX, pointInfo.x) : pointInfo.x;
            maxY = maxY != -1 ? Math.max(maxY, pointInfo.y) : pointInfo.y;
        }
        mPathInfo.left = minX;
        mPathInfo.top = minY;
        mPathInfo.right = maxX;
        mPathInfo.bottom = maxY;

        if (DEBUG) XHLog.i(TAG, "updatePathRangeInfo() >>> left:" + minX
                + ", top:" + minY
                + ", right:" + maxX
                + ", bottom:" + maxY);

        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.updateRange(minX, minY, maxX, maxY);
        }
    }

    /**
     * Returns false for a null point or a zero step, and callers use that result to stop early.
     */
    private boolean updateDragPointInfo(PointInfo pointInfo, int distanceX, int distanceY) {
        if ((distanceX == 0 && distanceY == 0) || pointInfo == null) return false;

        int currentX = pointInfo.x + distanceX;
        int currentY = pointInfo.y + distanceY;
        if (DEBUG) XHLog.i(TAG, "updateDragPointInfo() >>> tempX : " + currentX + ",tempY : " + currentY);
        pointInfo.x = currentX;
        pointInfo.y = currentY;
        return true;
    }

    /**
     * Clamps a diagonal step in the order left, top, right, bottom. When one axis is pinned, the
     * other takes the same size with its own sign. For example, x 20 with step (-10,-10) and left
     * limit 15 becomes (-5,-5). The step is rejected if either part ends at zero.
     */
    private boolean updateCircleDragPointInfo(PointInfo pointInfo, int[] moveDistance) {
        int distanceX = moveDistance[0];
        int distanceY = moveDistance[1];
        if ((distanceX == 0 && distanceY == 0) || pointInfo == null) return false;

        int currentX = pointInfo.x + distanceX;
        int currentY = pointInfo.y + distanceY;
        if (currentX < mLimitLeft - offsetX) {
            currentX = mLimitLeft - offsetX;
            distanceX = currentX - pointInfo.x;
            distanceY = reviseSameDistance(distanceY, distanceX);
            currentY = pointInfo.y + distanceY;
        }

        if (currentY < mLimitTop - offsetY) {
            currentY = mLimitTop - offsetY;
            distanceY = currentY - pointInfo.y;
            distanceX = reviseSameDistance(distanceX, distanceY);
            currentX = pointInfo.x + distanceX;
        }

        if (currentX > mLimitRight - offsetX) {
            currentX = mLimitRight - offsetX;
            distanceX = currentX - pointInfo.x;
            distanceY = reviseSameDistance(distanceY, distanceX);
            currentY = pointInfo.y + distanceY;
        }
        if (currentY > mLimitBottom - offsetY) {
            currentY = mLimitBottom - offsetY;
            distanceY = currentY - pointInfo.y;
            distanceX = reviseSameDistance(distanceX, distanceY);
            currentX = pointInfo.x + distanceX;
        }

        if (distanceX != 0 && distanceY != 0) {
            pointInfo.x = currentX;
            pointInfo.y = currentY;
            moveDistance[0] = distanceX;
            moveDistance[1] = distanceY;
            return true;
        }
        return false;
    }

    // 修正保持和distance一样的距离
    private int reviseSameDistance(int distance, int distance2) {
        distance2 = Math.abs(distance2);
        distance2 = distance <= 0 ? -distance2 : distance2;
        return distance2;
    }

    // 选中矩形拖拽点，需要被改变的列表
    private List<DragInfo> obtainRecDragInfoList(int scaleType, int index, int distanceX, int distanceY) {
        DragInfo info0 = mDragInfoList.get(0);
        DragInfo info1 = mDragInfoList.get(1);
        DragInfo info2 = mDragInfoList.get(2);
        DragInfo info3 = mDragInfoList.get(3);
        switch (scaleType) {
            case SCALE_X:
                info0.distanceY = info1.distanceY = info2.distanceY = info3.distanceY = 0;
                switch (index) {
                    case 0:
                    case 3:
                        info0.distanceX = info3.distanceX = distanceX;
                        info1.distanceX = info2.distanceX = 0;
                        break;
                    case 1:
                    case 2:
                        info0.distanceX = info3.distanceX = 0;
                        info1.distanceX = info2.distanceX = distanceX;
                        break;
                }
                break;

            case SCALE_Y:
                info0.distanceX = info1.distanceX = info2.distanceX = info3.distanceX = 0;
                switch (index) {
                    case 0:
                    case 1:
                        info0.distanceY = info1.distanceY = distanceY;
                        info2.distanceY = info3.distanceY = 0;
                        break;
                    case 2:
                    case 3:
                        info0.distanceY = info1.distanceY = 0;
                        info2.distanceY = info3.distanceY = distanceY;
                        break;
                }
                break;

            case SCALE_XY:
                switch (index) {
                    case 0:
                        updateDragInfo(info0, distanceX, distanceY);
                        updateDragInfo(info1, 0, distanceY);
                        updateDragInfo(info3, distanceX, 0);
                        updateDragInfo(info2, 0, 0);
                        break;

                    case 1:
                        updateDragInfo(info1, distanceX, distanceY);
                        updateDragInfo(info0, 0, distanceY);
                        updateDragInfo(info2, distanceX, 0);
                        updateDragInfo(info3, 0, 0);
                        break;

                    case 2:
                        updateDragInfo(info2, distanceX, distanceY);
                        updateDragInfo(info3, 0, distanceY);
                        updateDragInfo(info1, distanceX, 0);
                        updateDragInfo(info0, 0, 0);
                        break;

                    case 3:
                        updateDragInfo(info3, distanceX, distanceY);
                        updateDragInfo(info2, 0, distanceY);
                        updateDragInfo(info0, distanceX, 0);
                        updateDragInfo(info1, 0, 0);
                        break;
                }
                break;
                default:
        }

        return mDragInfoList;
    }

    /**
     * Same plan for trapeziums, but horizontal steps move only the dragged corner. A diagonal step
     * moves its edge partner vertically only, so the top and bottom stay horizontal while the
     * slant changes.
     */
    private List<DragInfo> obtainTrapDragInfoList(int scaleType, int index, int distanceX, int distanceY) {
        DragInfo info0 = mDragInfoList.get(0);
        DragInfo info1 = mDragInfoList.get(1);
        DragInfo info2 = mDragInfoList.get(2);
        DragInfo info3 = mDragInfoList.get(3);
        switch (scaleType) {
            case SCALE_X:
                info0.distanceY = info1.distanceY = info2.distanceY = info3.distanceY = 0;
                switch (index) {
                    case 0:
                        info0.distanceX = distanceX;
                        info3.distanceX = info2.distanceX = info1.distanceX = 0;
                        break;
                    case 1:
                        info1.distanceX = distanceX;
                        info3.distanceX = info2.distanceX = info0.distanceX = 0;
                        break;
                    case 2:
                        info2.distanceX = distanceX;
                        info3.distanceX = info1.distanceX = info0.distanceX = 0;
                        break;
                    case 3:
                        info3.distanceX = distanceX;
                        info2.distanceX = info1.distanceX = info0.distanceX = 0;
                        break;
                }
                break;

            case SCALE_Y:
                info0.distanceX = info1.distanceX = info2.distanceX = info3.distanceX = 0;
                switch (index) {
                    case 0:
                    case 1:
                        info0.distanceY = info1.distanceY = distanceY;
                        info2.distanceY = info3.distanceY = 0;
                        break;
                    case 2:
                    case 3:
                        info0.distanceY = info1.distanceY = 0;
                        info2.distanceY = info3.distanceY = distanceY;
                        break;
                }
                break;

            case SCALE_XY:
                switch (index) {
                    case 0:
                        updateDragInfo(info0, distanceX, distanceY);
                        updateDragInfo(info1, 0, distanceY);
                        updateDragInfo(info3, 0, 0);
                        updateDragInfo(info2, 0, 0);
                        break;

                    case 1:
                        updateDragInfo(info1, distanceX, distanceY);
                        updateDragInfo(info0, 0, distanceY);
                        updateDragInfo(info2, 0, 0);
                        updateDragInfo(info3, 0, 0);
                        break;

                    case 2:
                        updateDragInfo(info2, distanceX, distanceY);
                        updateDragInfo(info3, 0, distanceY);
                        updateDragInfo(info1, 0, 0);
                        updateDragInfo(info0, 0, 0);
                        break;

                    case 3:
                        updateDragInfo(info3, distanceX, distanceY);
                        updateDragInfo(info2, 0, distanceY);
                        updateDragInfo(info0, 0, 0);
                        updateDragInfo(info1, 0, 0);
                        break;
                }
                break;
            default:
        }

        return mDragInfoList;
    }

    private void updateDragInfo(DragInfo dragInfo, int distanceX, int distanceY) {
        dragInfo.distanceX = distanceX;
        dragInfo.distanceY = distanceY;
    }

    // 获取拖拽点的PointInfo
    private PointInfo obtainDragPointInfo(int index) {
        if (mPathInfo == null || mPathInfo.pointsList == null || mPathInfo.pointsList.size() == 0)
            return null;

        for (PointInfo pointInfo : mPathInfo.pointsList) {
            if (pointInfo.index == index) {
                return pointInfo;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (DEBUG) XHLog.i(TAG, "onDraw()");
        if (mPathInfo != null && mEdgePaint != null) {
            // 虚线边框
            canvas.drawRect(mPathInfo.left - mDragPointRadius + offsetX,
                    mPathInfo.top - mDragPointRadius + offsetY,
                    mPathInfo.right + mDragPointRadius + offsetX,
                    mPathInfo.bottom + mDragPointRadius + offsetY, mEdgePaint);
        }
        if (mAreaRectF != null) {
            canvas.drawRect(mDrawAreaRectF, PaintUtils.getAreaEdgePaint());
        }
    }

    // 刷新下图形
    private void invalidateRec() {
        if (mPathInfo == null) return;

        invalidate(mPathInfo.left, mPathInfo.top, mPathInfo.right, mPathInfo.bottom);
    }

    /**
     * 设置HandWritingCoreView绘制力度
     */
    public void setPaintSizeThreshold(float paintSizeThreshold) {
        if (this.mHandWritingCoreView != null) {
            this.mHandWritingCoreView.setPaintSizeThreshold(paintSizeThreshold);
        }
    }

    /**
     * 设置HandWritingCoreView笔迹阈值
     */
    public void setStrokesThreshold(int strokesThreshold) {
        if (this.mHandWritingCoreView != null) {
            this.mHandWritingCoreView.setStrokesThreshold(strokesThreshold);
        }
    }

    public void setStrokesScaleOffset(float strokesScaleOffset) {
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.setStrokesScaleOffset(strokesScaleOffset);
        }
    }

    /**
     * 获取笔迹文件缩放系数
     *
     * @return 笔迹缩放系数
     */
    public float getStrokeScaleOffset() {
        return mHandWritingCoreView.getStrokeScaleOffset();
    }

    /**
     * 设置几何图形画笔颜色
     */
    public void setGeometryPaintColor(int color) {
        if (mHandWritingCoreView == null) return;

        mHandWritingCoreView.setGeometryPaintColor(color);
    }

    /**
     * 设置几何图形画笔风格
     */
    public void setGeometryPaintStyle(Paint.Style style) {
        if (mHandWritingCoreView == null) return;

        mHandWritingCoreView.setGeometryPaintStyle(style);
    }

    /**
     * 设置数轴单位
     */
    public void setAxisUnit(int axisUnit) {
        if (mHandWritingCoreView == null) return;

        mHandWritingCoreView.setAxisUnit(axisUnit);
    }

    /**
     * ScrollHandWritingView的放大缩小view
     */
    public void setScaleView(View scaleView) {
        // Ignored unless scaling is allowed, so a scale view set before closeScale keeps being
        // updated.
        if (!mIsCanScale) return;
        mScaleView = scaleView;
    }

    /**
     * 几何图形编辑监听事件
     */
    public void setGeometryViewListener(IGeometryViewListener mGeometryViewListener) {
        this.mGeometryViewListener = mGeometryViewListener;
    }

    /**
     * 设置笔迹画笔颜色
     */
    public void setPenColor(int color) {
        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.setPenColor(color);
    }

    /**
     * 设置笔迹绘制类型
     */
    public boolean setDrawType(DrawType type) {
        boolean result = false;
        if (mHandWritingCoreView != null) {
            result = mHandWritingCoreView.setDrawType(type);
        }
        return result;
    }

    /**
     * 设置是否允许绘制
     */
    public void setCanDraw(boolean isCanDraw) {
        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.setCanDraw(isCanDraw);
    }

    /**
     * 对外暴露MotionEvent事件拦截
     */
    public void setMotionEventCallback(MotionEventCallback motionEventCallback) {
        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.setMotionEventCallback(motionEventCallback);
    }

    /**
     * 设置DownView
     */
    public void setActionDownView(View view) {
        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.setActionDownView(view);
    }

    public void setRubberBitmap(Bitmap rubberBitmap) {
        if (rubberBitmap == null) return;
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.setRubberBitmap(rubberBitmap);
        }
    }

    /**
     * 设置书写状态
     */
    public void setToWriting() {
        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.setToWriting();
    }

    /**
     * 设置橡皮擦状态
     */
    public void setToRubber() {
        // A pending shape is saved before switching, then action type 1 selects the rubber.
        if (mHandWritingCoreView == null) return;
        if (mHandWritingCoreView.isGeometryEditable()) {
            saveGeometryView();
        }
        mHandWritingCoreView.setActionType(1);
    }

    /**
     * 设置可缩放最大倍数
     */
    public void setMaxScale(float maxScale) {
        if (!mIsCanScale) return;
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.setMaxScale(maxScale);
        }
    }

    /**
     * 查看日志开关
     */
    public void setDebug(boolean isDebug) {
        if (mHandWritingCoreView == null) return;

        mHandWritingCoreView.setDebug(isDebug);
    }

    /**
     * 获取几何图形的笔迹信息
     */
    public String getGeometryStrokesOnly() {
        return mHandWritingCoreView.getGeometryStrokesOnly();
    }

    /**
     * Returns an empty string, not null, while there is no core view.
     */
    public String getRecentStrokes() {
        String stroke = "";
        if (mHandWritingCoreView != null) {
            stroke = mHandWritingCoreView.getRecentStrokes();
        }
        return stroke;
    }

    /**
     * 获取画布上的所有笔迹
     */
    public String getStrokes() {
        if (mHandWritingCoreView == null) {
            if (DEBUG) XHLog.i(TAG, "mHandWritingCoreView == null");
            return "";
        }

        if (mHandWritingCoreView.isGeometryEditable()) {
            saveGeometryView();
        }
        return mHandWritingCoreView.getStrokes();
    }

    public String getStrokes(int page) {
        if (mHandWritingCoreView == null) {
            if (DEBUG) XHLog.i(TAG, "mHandWritingCoreView == null");
            return "";
        }

        if (mHandWritingCoreView.isGeometryEditable()) {
            saveGeometryView();
        }
        return mHandWritingCoreView.getStrokes(page);
    }

    /**
     * 获取笔迹画笔颜色
     */
    public int getPenColor() {
        if (mHandWritingCoreView == null) return -1;
        return mHandWritingCoreView.getPenColor();
    }

    /**
     * 获取几何图形画笔颜色
     */
    public int getGeometryPenColor() {
        if (mHandWritingCoreView == null) return -1;
        return mHandWritingCoreView.getGeometryPenColor();
    }

    /**
     * 获取笔的绘制类型
     */
    public DrawType getDrawType() {
        if (mHandWritingCoreView == null) return null;
        return mHandWritingCoreView.getDrawType();
    }

    /**
     * 是否允许绘制
     */
    public boolean getCanDraw() {
        boolean isCanDraw = false;
        if (mHandWritingCoreView != null) {
            isCanDraw = mHandWritingCoreView.getCanDraw();
        }
        return isCanDraw;
    }

    /**
     * 获取Bitmap资源
     */
    public Bitmap getBitmap() {
        if (mHandWritingCoreView == null) return null;

        return mHandWritingCoreView.getBitmap();
    }

    public View getActionDownView() {
        if (mHandWritingCoreView == null) return null;
        return mHandWritingCoreView.getActionDownView();
    }

    public int getmWidth() {
        if (mHandWritingCoreView == null) return -1;
        return mHandWritingCoreView.getmWidth();
    }

    public int getmHeight() {
        if (mHandWritingCoreView == null) return -1;
        return mHandWritingCoreView.getmHeight();
    }

    /**
     * 设置ScrollHandWritingView是当前页
     */
    public void setCurPage(int curPage) {
        mHandWritingCoreView.setCurPage(curPage);
    }

    /**
     * 获取ScrollHandWritingView是当前页
     */
    public int getCurPage() {
        return mHandWritingCoreView.getCurPage();
    }

    public IGeometryViewListener getGeometryViewListener() {
        return this.mGeometryViewListener;
    }

    /**
     * 根据几何图形只获取笔迹信息来进行还原几何图形
     */
    public void restoreToGeometryOnly(String strokes) {
        // -1 is passed as the page number when no page is given.
        restoreToGeometryOnly(strokes, -1);
    }

    /**
     * 根据几何图形只获取笔迹信息来进行还原几何图形
     */
    public void restoreToGeometryOnly(String strokes, int pageNum) {
        if (mHandWritingCoreView == null) return;

        mHandWritingCoreView.restoreToGeometryOnly(strokes, pageNum);
    }

    public void appendToImage(String strokes) {
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.appendToImage(strokes);
        }
    }

    /**
     * 恢复笔迹到画布上
     */
    public void restoreToImage(String strokes) {
        if (mHandWritingCoreView == null) {
            if (DEBUG) XHLog.i(TAG, "mHandWritingCoreView == null");
            return;
        }

        mHandWritingCoreView.restoreToImage(strokes, -1);
    }

    /**
     * 恢复笔迹到画布上
     */
    public void restoreToImage(String strokes, int pageNum) {
        if (mHandWritingCoreView == null) {
            if (DEBUG) XHLog.i(TAG, "mHandWritingCoreView == null");
            return;
        }

        mHandWritingCoreView.restoreToImage(strokes, pageNum);
    }

    /**
     * 画布上是否有几何图形可以编辑
     */
    public boolean isGeometryEditable() {
        return mHandWritingCoreView != null && mHandWritingCoreView.isGeometryEditable();
    }

    /**
     * 判断笔迹是否发生变化
     */
    public boolean isStrokeChange() {
        return mHandWritingCoreView != null && mHandWritingCoreView.isStrokeChange();
    }

    /**
     * 是否ScrollHandWritingView已经初始化完成
     */
    public boolean isHWCInitFinished() {
        return mHandWritingCoreView != null && mHandWritingCoreView.isHWCInitFinished();
    }

    /**
     * 判断是否是橡皮擦状态
     */
    public boolean isRubber() {
        return mHandWritingCoreView != null && mHandWritingCoreView.isRubber();
    }

    /**
     * 取消首次生成的几何图形
     */
    public void cancelGeometryView() {
        // Reset runs in every case, but the listener is told only when the core view reports that
        // the cancel succeeded.
        boolean isSuccess = false;
        if (mHandWritingCoreView != null) {
            isSuccess = mHandWritingCoreView.onCancelEditView();
        }
        if (DEBUG) XHLog.i(TAG, "取消几何图形!!! isSuccess : " + isSuccess);
        reset();
        if (isSuccess && mGeometryViewListener != null) {
            mGeometryViewListener.onCancelGeometry(this);
        }
    }

    /**
     * 保存编辑中的几何图形
     */
    public void saveGeometryView() {
        boolean isSuccess = false;
        if (mHandWritingCoreView != null) {
            isSuccess = mHandWritingCoreView.onSaveEditView();
        }
        if (DEBUG) XHLog.i(TAG, "保存几何图形!!! isSuccess : " + isSuccess);
        reset();
        if (isSuccess && mGeometryViewListener != null) {
            mGeometryViewListener.onSaveGeometry(this);
        }
    }

    /**
     * 保存弧形笔锋
     */
    private void saveArcGeometry() {
        boolean isSuccess = false;
        if (mHandWritingCoreView != null) {
            isSuccess = mHandWritingCoreView.onSaveArcGeometry(mDrawType);
        }
        if (DEBUG) XHLog.i(TAG, "保存弧形笔迹!!! isSuccess : " + isSuccess);
    }

    /**
     * 关闭手写
     */
    public void closeHandWrite() {
        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.closeHandWrite();
    }

    /**
     * 开启手写
     */
    public void openHandWrite() {
        if (mHandWritingCoreView == null) return;
        mHandWritingCoreView.openHandWrite();
    }

    public void closeScale() {
        mIsCanScale = false;
    }

    /**
     * 清空当前screen容器上的数据
     */
    public void clear() {
        // Cancels a pending shape before clearing, so the editor does not outlive the content.
        if (mHandWritingCoreView != null) {
            if (mHandWritingCoreView.isGeometryEditable()) {
                cancelGeometryView();
            }
            mHandWritingCoreView.clear();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Drops the paints, listener and scale view and releases the core view. Any open overlay
        // stays attached.
        mPathInfo = null;
        mGeometryPaint = null;
        mEdgePaint = null;
        mGeometryViewListener = null;
        mScaleView = null;
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.release();
        }
    }


    /**
     * 透时获取TouchEvent
     */
    public boolean pourIntoTouchEvent(MotionEvent motionEvent) {
        return mHandWritingCoreView != null && mHandWritingCoreView.pourIntoTouchEvent(motionEvent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 获取scroll的horizontalOffset
     */
    public int getOffsetX() {
        if (mHandWritingCoreView == null) return 0;

        return mHandWritingCoreView.getOffsetX();
    }

    public int getOffsetY() {
        if (mHandWritingCoreView == null) return 0;

        return mHandWritingCoreView.getOffsetY();
    }

    /**
     * @return true，可编辑结束几何图形
     */
    public boolean isEditable() {
        // 区域区域操作中
        if (mActionType == 3 || mActionType == 4) {
            return true;
        }
        return isGeometryEditable();
    }

    /**
     * 能否回撤动作
     */
    public boolean canBackward() {
        // Undo is refused while anything is being edited.
        return !isEditable() && mHandWritingCoreView != null && mHandWritingCoreView.canBackward();
    }

    /**
     * 回撤动作
     */
    public void backward() {
        if (canBackward()) {
            mHandWritingCoreView.backward();
        }
    }

    /**
     * 能否执行下一步动作
     */
    public boolean canForward() {
        return !isEditable() && mHandWritingCoreView != null && mHandWritingCoreView.canForward();
    }

    /**
     * 执行下一步动作
     */
    public void forward() {
        if (canForward()) {
            mHandWritingCoreView.forward();
        }
    }


    public void setAreaOperationListener(IAreaActionListener mAreaOperationListener) {
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.setAreaActionListener(mAreaOperationListener);
        }
    }

    /**
     * 恢复操作步骤
     */
    public void restoreActionType(RectF realRectF, int actionType, float scrollXOffSet, float scrollYOffSet) {
        if (mHandWritingCoreView != null) {
            mHandWritingCoreView.restoreActionType(realRectF, actionType, scrollXOffSet, scrollYOffSet);
        }
    }

    /**
     * Commits a pending shape; it calls the core view without a null check.
     */
    private void saveEditable() {
        if (mHandWritingCoreView.isGeometryEditable()) {
            saveGeometryView();
        }
    }

    /**
     * 设置actionType
     */
    public boolean setActionType(int actionType) {
        // Any pending shape is saved before the action type changes.
        saveEditable();
        boolean result = false;
        if (mHandWritingCoreView != null) {
            result = mHandWritingCoreView.setActionType(actionType);
        }
        return result;
    }

    /**
     * 获取getActionType
     */
    public int getActionType() {
        if (mHandWritingCoreView == null) return -1;
        return mHandWritingCoreView.getActionType();
    }

    /**
     * Planned step for one drag point, filled by the rectangle and trapezium tables and applied to
     * the partner points.
     */
    class DragInfo {
        int index;
        int distanceX;
        int distanceY;

        @Override
        public String toString() {
            return "DragInfo{" +
                    "index=" + index +
                    ", distanceX=" + distanceX +
                    ", distanceY=" + distanceY +
                    '}';
        }
    }

    /**
     * Passed to the core view through setAreaOperationListener.
     */
    public interface IAreaActionListener {
        /**
         * 保存操作动作
         */
        void onSave(RectF realRectF, int dialogActionType, float scrollXOffSet, float scrollYOffSet);

        /**
         * 取消操作
         *
         * @param dialogActionType 操作类型
         */
        void onCancel(int dialogActionType);
    }

    public interface IGeometryViewListener {
        /**
         * 保存几何图形
         */
        void onSaveGeometry(ScrollHandWritingView scrollHandWritingView);

        /**
         * 取消几何图形
         */
        void onCancelGeometry(ScrollHandWritingView scrollHandWritingView);
    }

    /**
     * Receives true when the core view had an editable shape at intercept time, and false
     * otherwise.
     */
    public interface InterceptHandler {
        void intercept(boolean value);
    }
}

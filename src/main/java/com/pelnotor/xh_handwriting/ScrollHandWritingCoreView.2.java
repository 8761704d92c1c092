package com.pelnotor.xh_handwriting;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.xh.xhcore.common.util.XHLog;
import com.pelnotor.xh_handwriting.listener.OnGestureListener;
import com.pelnotor.xh_handwriting.math.MathArithmetic;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;
import com.pelnotor.xh_handwriting.utils.Utils;
import java.util.List;

public class ScrollHandWritingCoreView extends View {
    private static String TAG;

    float lastPressure;
    private boolean isTwoFinger;

    private ConfigureHelper helper;
    private int mCurActionType;
    private boolean mIsDispatch;//是否分发
    /**
     * -1 means no action type is saved.
     */
    private int mTempErasureActionType;//双指临时切换橡皮前的操作类型

    /**
     * 当前屏幕的尺寸大小，用來做限制的
     */
    private int mWidth, mHeight;

    private float mMinScale;
    private float mMaxScale;

    private CustomGestureDetector mCustomGestureDetector;

    private IScrollGeometryListener mGeometryListener;

    private OnGestureListener mOnGestureListener;

    int scrollOffsetX;
    int scrollOffsetY;

    private boolean handleGestureEvent(MotionEvent event) {
        // Unsaved geometry only shows a warning here, while an unsaved range selection below
        // blocks the gesture entirely.
        if (mIsGeometryEditable) {
            Toast.makeText(getContext(), "编辑状态下的几何图形尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
        }

        if (!Utils.isListEmpty(mSelectedPathsList)) {
            Toast.makeText(getContext(), "范围操作编辑状态尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mGeometryListener != null && mGeometryListener.isCanScale()) {
            if (!Utils.isListEmpty(mSelectedPathsList)) {
                Toast.makeText(getContext(), "范围操作编辑状态尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (mOnGestureListener == null) {
                mOnGestureListener = new OnGestureListener() {
                    private float mScaleWidth;
                    private float mScaleHeight;
                    // mPreScale starts from mMinScale as read when this listener is first built.
                    // The listener is created once and then reused.
                    private float mPreScale = mMinScale;
                    private float mLimitLeft;
                    private float mLimitTop;
                    private ViewPager mParentViewPager;
                    private ViewParent mParentScrollView;

                    @Override
                    public void onDrag(float dx, float dy) {
                        // Dragging runs only once the scale has risen above the minimum, and never
                        // while a pinch is in progress. By then onScale has set mScaleWidth and
                        // mScaleHeight, which the clamping depends on.
                        if (null != mGeometryListener && !(mPreScale <= mMinScale) && !(mCustomGestureDetector != null && mCustomGestureDetector.isScaling())) {
                            if (Math.abs(dx) < 2 && Math.abs(dy) < 2) {
                                return;
                            }

                            float revisedX = getRevisedX(mGeometryListener.getHandWritingX() + dx);
                            float revisedY = getRevisedY(mGeometryListener.getHandWritingY() + dy);

                            if (HandWritingViewHelper.DEBUG) {
                                XHLog.i(TAG, "mLimitLeft = [" + mLimitLeft + "], mLimitTop = [" + mLimitTop + "], dx = [" + dx + "], dy = [" + dy + "], revisedX = [" + revisedX + "], revisedY = [" + revisedY + "]");
                            }
                            // The exact float comparison works because clamping assigns the limit
                            // itself. Pushing further past the edge lets the ViewPager take the
                            // touch and page; any other drag keeps it away.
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
                        // The limit is half the overflow of the scaled size over the view size.
                        // For example, width 1000 at scale 1.5 gives 1500, so the limit is 250 and
                        // x is clamped to [-250, 250]. onDrag reads mLimitLeft right after this
                        // call, so it must be set here before the comparison.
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

                        // The factor is relative to the previous event, so it is applied to
                        // mPreScale and rounded to two decimals; for example 1.20 × 1.037 = 1.2444
                        // becomes 1.24. Steps that land outside [mMinScale, mMaxScale] return
                        // before mPreScale changes, so the scale stays where it was.
                        float curScale = Math.round((mPreScale * detector.getScaleFactor()) * 100) / 100f; //  detector.getScaleFactor()返回此事件与上一次事件之间的距离之间的比率

                        if (HandWritingViewHelper.DEBUG) {
                            XHLog.i(TAG, "mPreScale = [" + mPreScale + "], curScale = [" + curScale + "]");
                        }

                        if (curScale < mMinScale || curScale > mMaxScale) {
                            return true;
                        }

                        mScaleWidth = mWidth * curScale;
                        mScaleHeight = mHeight * curScale;

                        if (HandWritingViewHelper.DEBUG) {
                            XHLog.i(TAG, "mScaleWidth = [" + mScaleWidth + "], mScaleHeight = [" + mScaleHeight + "]");
                        }

                        switchScrollViewInterceptTouchEvent(true);

                        if (null != mGeometryListener) {
                            float minOffset = curScale - mMinScale;
                            if (HandWritingViewHelper.DEBUG) {
                                XHLog.i(TAG, "minOffset = [" + minOffset + "]");
                            }
                            // At, or within 0.01 of, the minimum scale the content is re-centred;
                            // this also keeps the division by minOffset below away from zero.
                            if (minOffset < 0.01f) {
                                mGeometryListener.onSetX(0);
                                mGeometryListener.onSetY(0);
                            } else {
                                float x = mGeometryListener.getHandWritingX();
                                float y = mGeometryListener.getHandWritingY();

                                // The offset moves x in proportion to how much of the distance
                                // above the minimum scale this step covers. For example, with min
                                // 1.0, pre 1.5, cur 2.0 and x = 100: minOffset = 1.0 and
                                // scaleOffset = 0.5, so offsetX = 50 and x grows to 150. Zooming
                                // back out to the minimum brings x to 0.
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
                        return false;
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

                    private void switchViewPagerInterceptTouchEvent(boolean disallowIntercept) {
                        if (mParentViewPager != null) {
                            mParentViewPager.requestDisallowInterceptTouchEvent(disallowIntercept);
                        } else {
                            disallowViewPagerInterceptTouchEvent(getParent(), disallowIntercept);
                        }
                    }

                    // Walks up the ancestors to the first ViewPager and caches it, so later calls
                    // skip the walk until release() clears it.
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

                    // Only an android.widget.ScrollView ancestor matches. Other scrolling
                    // containers are passed over.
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
        float pressure = obtainPressure(event);
        int curX;
        int curY;
        if (debugCheckGestureEnable) {
            // The debug path uses raw view coordinates shifted by the scroll offsets. The normal
            // path converts them through the helper.
            curX = (int) event.getX() - scrollOffsetX;
            curY = (int) event.getY() - scrollOffsetY;
        } else {
            curX = helper.toLocal(event.getX());
            curY = helper.toLocal(event.getY());
        }
        int action = event.getActionMasked();
        switch (action) {
            // 0 is ACTION_DOWN.
            case 0:
                if (HandWritingViewHelper.DEBUG) {
                    XHLog.i(TAG, "mIsGeometryEditable = [" + mIsGeometryEditable + "]");
                }

                // While a geometry shape is being edited, only touches inside its [minX, maxX] ×
                // [minY, maxY] box are accepted.
                if (mIsGeometryEditable && (curX < minX || curX > maxX || curY < minY || curY > maxY)) {
                    Toast.makeText(getContext(), "编辑状态下的几何图形尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!Utils.isListEmpty(mSelectedPathsList)) {
                    Toast.makeText(getContext(), "范围操作编辑状态尚未保存,请先保存!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                mIsDispatch = true;
                if (!handleActionDown(event, pressure, curX, curY)) {
                    return false;
                }
                // Once a stroke has started, parents are kept from intercepting so scrolling
                // cannot steal it.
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

                // getX(1) below reads the second pointer, so a pointer going down at index 0 is
                // not handled as the second finger.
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

                // curX and curY still hold pointer 0. Two fingers within 200 px of each other are
                // treated as a possible eraser gesture. Farther apart, dispatch stops and the
                // parent may scroll.
                if(MathArithmetic.lineSpace(curX,curY,curX2,curY2)<=200.0){
                    //允许空间范围内

                    if(isTwoFinger){
                        XHLog.i(TAG, "忽略该次逻辑，mIsTwoFingerRubber = " + (isTwoFinger));
                        return false;
                    }

                    // getDownTime() is the first finger's down time, so the interval is the gap
                    // between the two fingers landing, for example 150 ms qualifies and 250 ms
                    // does not.
                    long downTime = event.getDownTime();//第一根手指落笔
                    long eventTime = event.getEventTime();//第二根手指落笔
                    long interval = eventTime - downTime;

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
                    // The stroke is finished only if it was dispatched. mIsDispatch is then set
                    // true so the next gesture starts out dispatched.
                    if (mIsDispatch) {//事件已分发时补充抬手处理
                        handleActionUp(event, pressure, curX, curY);
                        afterHandleEvent = true;
                    }
                    mIsDispatch = true;
                    enableScrollImpl();
                    invalidate();
                    // Returns false when there was no dispatched stroke to finish.
                    if (!afterHandleEvent) {
                        return false;
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:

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

    private float obtainPressure(MotionEvent event) {
        float pressure = event.getPressure();

        // Smooths the raw pressure against the previous event's value with a weight of 0.15, then
        // rounds it to two decimals, for example 0.567 becomes 0.57. lastPressure keeps the capped
        // value and is never reset, so the first event of a new stroke is blended with the last
        // pressure of the previous stroke.
        pressure = MathArithmetic.lerp(lastPressure, pressure, 0.15f);
        pressure = Math.round(pressure * 100) / 100f;

        if (HandWritingViewHelper.DEBUG) {
            XHLog.i(TAG, "lastPressure_" + lastPressure + ", pressure_" + pressure);
        }

        // Pressure is capped at 0.9 before being stored, so values above 0.9 never feed back into
        // the smoothing.
        if (pressure > 0.9f) {
            pressure = 0.9f;
        }

        lastPressure = pressure;

        return pressure;
    }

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

    private int minX, minY, maxX, maxY;
    private boolean mIsGeometryEditable;

    /**
     * 编辑处于选中状态的手写Path
     */
    private List<PathInfo> mSelectedPathsList;
}

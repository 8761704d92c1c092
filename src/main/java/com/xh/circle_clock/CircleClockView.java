/*
 * Draws and edits a time range on a circular clock: a clock-face bitmap sits inside a ring, and a
 * highlighted arc with tick lines runs between two handle bitmaps. A touch down picks the start
 * handle, the end handle or the arc body. Each move rotates the matching angle by the change in
 * touch angle, converts the angles to minutes through CircleClockUtils and applies the
 * cross-midnight and duration rules. Accepted values are reported to a ChangeListener in interval
 * steps. mStartAngle and mEndAngle drive both drawing and hit testing, and mCurArcMode lives from
 * down to up. onMeasure must run first because it sets the centre and radii that touch and drawing
 * use.
 */
package com.xh.circle_clock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.xh.circle_clock.utils.CircleClockUtils;
import com.xh.circle_clock.utils.PaintUtils;
import com.xh.circle_clock.utils.VibrateUtils;

public class CircleClockView extends View {

    private static final String TAG = CircleClockView.class.getSimpleName();

    private static final int STEPS_PER_HOURS = 60 / 12;
    /**
     * Angular spacing in clock degrees between the tick lines drawn along the selected arc.
     */
    private static final float DEGREES_CLOCK_SCALE_LINE = 3;
    private static final int STEPS_CLOCK_SCALE_LINE = (int) (360 / DEGREES_CLOCK_SCALE_LINE);

    /**
     * These are dp values; init converts the gap, the arc width and the tick stroke width to
     * pixels through getDpValue.
     */
    private static final float DEF_GAP_BETWEEN_CLOCK_AND_ARC = 7;
    private static final int COLOR_ARC_BG = Color.parseColor("#FFFFFFFE");
    private static final float DEF_ARC_WIDTH = 34;
    /**
     * The tick length is used directly as pixels in drawArcScaleLine and is not passed through
     * getDpValue.
     */
    private static final float DEF_ACR_SCALE_LINE_LENGTH = 20;
    private static final float DEF_ACR_SCALE_LINE_STROKE_WIDTH = 1;
    private static final int COLOR_ACR_SCALE_LINE = Color.parseColor("#F1F0F5");
    private static final int COLOR_VIEW_CIRCLE_BG = Color.parseColor("#FFDCDBE2");

    /**
     * onMeasure fills the centre, view radius and ring radius, and init fills the dp sizes. From
     * the edge inward the layout is gap, ring of width mArcWidth, gap, then the clock bitmap, so
     * mGapBetweenClockAndView is mArcWidth + 2 * gap.
     */
    private float mCx;
    private float mCy;
    private float mViewRadius;
    private float mArcRadius;
    /**
     * Half the ring width; a touch within this distance of a handle's centre grabs that handle.
     */
    private float mArcCircleRadius;
    private float mGapBetweenClockAndArc;
    private float mArcWidth;
    private float mGapBetweenClockAndView;

    /**
     * When false, handleTouchMove pins any move that would make the range run past 0:00 to 0:00.
     */
    private boolean mIsCrossDay;
    private Paint mViewBgPaint;
    private Paint mArcPaint;
    private Paint mArcScaleLinePaint;

    private RectF mArcRectF = new RectF();
    private Path mArcPath = new Path();
    /**
     * Scratch output of getArcXY, reused by every call.
     */
    private float[] mArcXY = new float[2];

    /**
     * Which part of the ring the current drag holds; mCurArcMode is -1 when no drag is active.
     */
    private static final int ARC_MODE_ON = 0;
    private static final int ARC_MODE_OFF = 1;
    private static final int ARC_MODE_ARC = 2;

    /**
     * Handle angles in clock degrees: 0 points to 12 o'clock and values grow clockwise. Drawing
     * and hit tests subtract 90 to get canvas angles, whose 0 points right. These are the only
     * positions that are drawn and saved.
     */
    private float mStartAngle = 0;
    private float mEndAngle = 90;

    private ClockInfo mInnerStart = new ClockInfo();
    private ClockInfo mInnerEnd = new ClockInfo();
    private ClockInfo mInnerSweep = new ClockInfo();
    /**
     * Set by handleTouchDown and cleared to -1 by handleTouchUp; it picks which angle a move
     * changes and which handle bitmap is shown pressed.
     */
    private int mCurArcMode = -1;
    /**
     * Canvas angle of the last touch point that produced a move; -1 means no gesture is tracked.
     */
    private float mPreTouchDegree = -1;
    /**
     * Allowed duration of the range in minutes, 60 to 1200 by default; setLimitHours changes it.
     */
    private int mMinMinutes = 1 * 60;
    private int mMaxMinutes = 20 * 60;
    private ChangeListener mChangeListener;
    /**
     * Last values sent to the listener, rounded to mCallbackInterval. handleChangeListener
     * compares against these to avoid repeating a callback, and the same instances are passed to
     * every onChange call.
     */
    private ClockInfo mCallbackStart = new ClockInfo();
    private ClockInfo mCallbackEnd = new ClockInfo();
    private ClockInfo mCallbackSweep = new ClockInfo();
    /**
     * Step in minutes for reported values.
     */
    private int mCallbackInterval = 5;

    private Bitmap mClockBgBitmap;
    private Bitmap mOperateOnDef;
    private Bitmap mOperateOnPressed;
    private Bitmap mOperateOffDef;
    private Bitmap mOperateOffPressed;

    private boolean mEnableVibrate;

    /**
     * When true, dragging one handle past the duration limits clamps the duration and switches to
     * moving the whole arc, instead of rejecting the move.
     */
    private boolean mIsCrossOnOff;

    public CircleClockView(Context context) {
        this(context, null);
    }

    public CircleClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bitmaps are rasterised before init and before any measure, because onMeasure sizes
        // the view from the clock background's height.
        mClockBgBitmap = getBitmap(R.mipmap.ic_circle_clock_bg);
        mOperateOnDef = getBitmap(R.mipmap.ic_operate_on_def);
        mOperateOnPressed = getBitmap(R.mipmap.ic_operate_on_pressed);
        mOperateOffDef = getBitmap(R.mipmap.ic_operate_off_def);
        mOperateOffPressed = getBitmap(R.mipmap.ic_operate_off_pressed);

        init(context, attrs);
    }

    /**
     * The dp sizes are converted before the paints are built, since mArcPaint's stroke width is
     * mArcWidth. A stroke that wide, drawn along the ring's centreline, fills the whole ring.
     */
    private void init(Context context, AttributeSet attrs) {
        mGapBetweenClockAndArc = getDpValue(DEF_GAP_BETWEEN_CLOCK_AND_ARC);
        mArcWidth = getDpValue(DEF_ARC_WIDTH);
        mArcCircleRadius = mArcWidth / 2;
        mGapBetweenClockAndView = mArcWidth + mGapBetweenClockAndArc * 2;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleClockView);
        mIsCrossDay = a.getBoolean(R.styleable.CircleClockView_is_cross_day, false);
        mEnableVibrate = a.getBoolean(R.styleable.CircleClockView_enable_vibrate, false);
        mIsCrossOnOff = a.getBoolean(R.styleable.CircleClockView_is_cross_on_off, false);
        a.recycle();
        // Vibration is initialised only when enabled, and every vibrate and cancel call checks the
        // same flag.
        if (mEnableVibrate) {
            VibrateUtils.init(context);
        }


        mViewBgPaint = PaintUtils.getNewPaint(Paint.Style.FILL, COLOR_VIEW_CIRCLE_BG);
        mArcScaleLinePaint = PaintUtils.getNewPaint(Paint.Style.STROKE, COLOR_ACR_SCALE_LINE, getDpValue(DEF_ACR_SCALE_LINE_STROKE_WIDTH));
        mArcPaint = PaintUtils.getNewPaint(Paint.Style.STROKE, COLOR_ARC_BG, mArcWidth);
    }

    private float getDpValue(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Rasterises a drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable with no
     * intrinsic size reports -1, which Bitmap.createBitmap rejects.
     */
    private Bitmap getBitmap(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0,
                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Ignores the measure specs and always takes a square: the clock bitmap height plus the gap on
     * both sides. Example at density 1: the gap to the view is 34 + 2 * 7 = 48, so a 200 px bitmap
     * gives 296. mCx is then 148, and the ring centreline radius is 148 - 7 - 17 = 124.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int size = mClockBgBitmap.getHeight() + Math.round(2 * mGapBetweenClockAndView);
        setMeasuredDimension(size, size);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        Log.i(TAG, "measuredWidth = " + w + ", measuredHeight = " + h);

        // Integer halving of the size; mCx also serves as the view radius.
        mCx = w >> 1;
        mCy = h >> 1;

        mViewRadius = mCx;
        mArcRadius = mCx - mGapBetweenClockAndArc - mArcWidth / 2;

        // Bounding square of the ring's centreline, used for the arc path.
        mArcRectF.set(
                mCx - mArcRadius, mCy - mArcRadius,
                mCx + mArcRadius, mCy + mArcRadius
        );
    }

    /**
     * Returning true on ACTION_DOWN keeps the later MOVE and UP events coming to this view. A down
     * outside both handles and the arc returns false, so that gesture is not claimed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean changed = false;

        float x = event.getX();
        float y = event.getY();

        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                changed = handleTouchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                changed = handleTouchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changed = handleTouchUp();
                break;
            default:
                changed = super.onTouchEvent(event);
                break;
        }
        // While the view handles the drag, the parent is asked not to intercept, so a scrolling
        // container cannot take over the gesture. Each handled event also redraws.
        if (changed) {
            disableParentInterceptTouchEvent();
            invalidate();
        }
        return changed;
    }

    private void disableParentInterceptTouchEvent() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void enableParentInterceptTouchEvent() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Hit tests in priority order: start handle, then end handle, then the ring between them;
     * where the handles overlap, the start handle wins. The touch angle is recorded first so that
     * a move can compute its delta.
     */
    private boolean handleTouchDown(float x, float y) {
        mPreTouchDegree = getArcDegree(mCx, mCy, x, y);

        float arcStartAngleValidate = getValidateAngle(mStartAngle, -90);
        // getArcXY reuses one array, so the start coordinates are read before the end handle's
        // coordinates overwrite them.
        float[] arcXYStart = getArcXY(arcStartAngleValidate);
        double distance = Math.hypot(x - arcXYStart[0], y - arcXYStart[1]);
        if (distance <= mArcCircleRadius) {
            mCurArcMode = ARC_MODE_ON;
            Log.i(TAG, "OperateMode = OPERATE_MODE_ON");
            return true;
        }

        float arcEndAngleValidate = getValidateAngle(mEndAngle, -90);
        float[] arcXYEnd = getArcXY(arcEndAngleValidate);
        distance = Math.hypot(x - arcXYEnd[0], y - arcXYEnd[1]);
        if (distance <= mArcCircleRadius) {
            mCurArcMode = ARC_MODE_OFF;
            Log.i(TAG, "OperateMode = OPERATE_MODE_OFF");
            return true;
        }

        // Canvas angles lie in -180..180. If start < end, the arc does not cross the ±180 seam and
        // the touch must lie strictly between them. Otherwise the arc wraps, and the touch is
        // inside unless it lies strictly between end and start. Example: start 150 and end -150
        // cover 150..180 and -180..-150, so 170 is inside and 0 is not.
        boolean isInEffectiveArea = arcStartAngleValidate < arcEndAngleValidate
                ? mPreTouchDegree > arcStartAngleValidate && mPreTouchDegree < arcEndAngleValidate
                : !(mPreTouchDegree > arcEndAngleValidate && mPreTouchDegree < arcStartAngleValidate);
        if (isInEffectiveArea) {
            // The ring runs from mViewRadius - gap inward by mArcWidth, which matches mArcRadius ±
            // mArcWidth / 2.
            float maxDistance = mViewRadius - mGapBetweenClockAndArc;
            float minDistance = maxDistance - mArcWidth;
            distance = Math.hypot(x - mCx, y - mCy);
            if (distance > minDistance && distance < maxDistance) {
                mCurArcMode = ARC_MODE_ARC;
                Log.i(TAG, "OperateMode = OPERATE_MODE_ARC");
                return true;
            }
        }

        return false;
    }

    /**
     * Turns the change in touch angle into a rotation of one handle or both, converts the result
     * to minutes, enforces the cross-midnight and duration rules, then commits the angles and
     * notifies.
     */
    private boolean handleTouchMove(float x, float y) {
        if (mPreTouchDegree == -1) {
            return false;
        }

        float tempTouchDegree = getArcDegree(mCx, mCy, x, y);
        float degreeDelta = tempTouchDegree - mPreTouchDegree;
        // Moves smaller than the 0.25 degree step are ignored without updating mPreTouchDegree, so
        // slow drags still add up.
        if (Math.abs(degreeDelta) < 0.25f) {
            return false;
        }
        mPreTouchDegree = tempTouchDegree;
        // A delta across the ±180 seam, such as 179 to -179 giving -358, is folded back by
        // getValidateAngle: start 170 plus -358 is -188, which wraps to 172, the intended 2 degree
        // move.
        degreeDelta = getPoweredOfDegree(degreeDelta);

        float start = mStartAngle;
        float end = mEndAngle;
        // Without an active mode the move is dropped.
        switch (mCurArcMode) {
            case ARC_MODE_ON:
                start = getValidateAngle(start, degreeDelta);
                break;
            case ARC_MODE_OFF:
                end = getValidateAngle(end, degreeDelta);
                break;
            case ARC_MODE_ARC:
                start = getValidateAngle(start, degreeDelta);
                end = getValidateAngle(end, degreeDelta);
                break;
            default:
                return false;
        }
        // CircleClockUtils maps the clock-degree angles to minutes.
        int startMinutes = CircleClockUtils.getMinutesByAngle(start);
        int endMinutes = CircleClockUtils.getMinutesByAngle(end);

        // The range would cross midnight: pin the moved side to 0:00
        if (!mIsCrossDay && endMinutes < startMinutes && endMinutes > 0) {
            // In this branch only the listener is told about the pinned range. mStartAngle and
            // mEndAngle keep their last values, so the drawn arc stays where it was.
            Log.w(TAG, "跨天 >>> " + startMinutes + "," + endMinutes);
            if (mCurArcMode == ARC_MODE_ON) {
                startMinutes = 0;
            } else if (mCurArcMode == ARC_MODE_OFF) {
                endMinutes = 0;
            } else {
                // Dragging the whole arc keeps the last reported duration.
                // getValidateAngle(degreeDelta, 0) folds a seam-crossing delta to its true sign,
                // so clockwise motion pins the end to 0:00 and counter-clockwise motion pins the
                // start.
                int sweepMinutes = CircleClockUtils.getMinutes(mCallbackSweep);
                if (getValidateAngle(degreeDelta, 0) > 0) {
                    startMinutes = CircleClockUtils.getStartMinutes(sweepMinutes, 0);
                    endMinutes = 0;
                } else {
                    startMinutes = 0;
                    endMinutes = CircleClockUtils.getEndMinutes(startMinutes, sweepMinutes);
                }
            }
            int sweepMinutes = CircleClockUtils.getSweepMinutes(startMinutes, endMinutes);
            // A pinned range whose duration falls outside the limits is not reported at all.
            if (sweepMinutes < mMinMinutes || sweepMinutes > mMaxMinutes) {
                Log.w(TAG, "异常时钟状态 >>> " + startMinutes + "; " + endMinutes + "; " + sweepMinutes);
                return false;
            }

            handleChangeListener(startMinutes, endMinutes, sweepMinutes);
            return true;
        }

        int sweepMinutes = CircleClockUtils.getSweepMinutes(startMinutes, endMinutes);
        // Out-of-range durations are rejected unless mIsCrossOnOff is set; a rejected move has
        // still updated mPreTouchDegree above.
        if (sweepMinutes < mMinMinutes || sweepMinutes > mMaxMinutes) {
            if (!mIsCrossOnOff) {
                return false;
            }
            // Clamps the duration into mMinMinutes..mMaxMinutes and recomputes the dragged handle
            // from the other one. Switching to ARC_MODE_ARC makes the rest of the drag push the
            // whole arc.
            sweepMinutes = Math.min(Math.max(sweepMinutes, mMinMinutes), mMaxMinutes);
            if (mCurArcMode == ARC_MODE_ON) {
                startMinutes = CircleClockUtils.getStartMinutes(sweepMinutes, endMinutes);
                start = CircleClockUtils.getAngleByMinutes(startMinutes);
            } else if (mCurArcMode == ARC_MODE_OFF) {
                endMinutes = CircleClockUtils.getEndMinutes(startMinutes, sweepMinutes);
                end = CircleClockUtils.getAngleByMinutes(endMinutes);
            }
            mCurArcMode = ARC_MODE_ARC;
        }
        CircleClockUtils.updateClockInfoByMinutes(mInnerStart, startMinutes);
        CircleClockUtils.updateClockInfoByMinutes(mInnerEnd, endMinutes);
        CircleClockUtils.updateClockInfoByMinutes(mInnerSweep, sweepMinutes);
        mStartAngle = start;
        mEndAngle = end;

        handleChangeListener(startMinutes, endMinutes, sweepMinutes);
        return true;
    }

    /**
     * Rounds each value to the nearest multiple of mCallbackInterval: with interval 5, 62 becomes
     * round(12.4) * 5 = 60 and 63 becomes 65. It vibrates and calls back only when the rounded
     * start or end differs from the last reported pair; a change in sweep alone triggers nothing.
     */
    private void handleChangeListener(int startMinutes, int endMinutes, int sweepMinutes) {
        int start = getPoweredOfMinutes(startMinutes, mCallbackInterval);
        int end = getPoweredOfMinutes(endMinutes, mCallbackInterval);
        int sweep = getPoweredOfMinutes(sweepMinutes, mCallbackInterval);
        if (!CircleClockUtils.isValidateMinutes(start, end, sweep)) {
            return;
        }
        if (CircleClockUtils.getMinutes(mCallbackStart) != start || CircleClockUtils.getMinutes(mCallbackEnd) != end) {
            CircleClockUtils.updateClockInfoByMinutes(mCallbackStart, start);
            CircleClockUtils.updateClockInfoByMinutes(mCallbackEnd, end);
            CircleClockUtils.updateClockInfoByMinutes(mCallbackSweep, sweep);
            if (mEnableVibrate) {
                VibrateUtils.vibrate();
            }
            if (mChangeListener != null) {
                mChangeListener.onChange(mCallbackStart, mCallbackEnd, mCallbackSweep);
            }
        }
    }

    /**
     * Clears the drag state on UP and CANCEL, and returns true so the view redraws with both
     * handles unpressed.
     */
    private boolean handleTouchUp() {
        Log.i(TAG, "handleTouchUp");
        mCurArcMode = -1;
        mPreTouchDegree = -1;
        if (mEnableVibrate) {
            VibrateUtils.cancel();
        }
        return true;
    }

    public void setCrossDay(boolean isCrossDay) {
        mIsCrossDay = isCrossDay;
    }

    /**
     * Both bounds must satisfy 1 <= min < max <= 23; otherwise an error is logged and the previous
     * limits stay.
     */
    public void setLimitHours(int minUsedHours, int maxUsedHours) {
        if (minUsedHours >= maxUsedHours) {
            Log.e(TAG, "minUsedHours 必须小于 minUsedHours");
            return;
        }

        if (minUsedHours < 1 || maxUsedHours > 23) {
            Log.e(TAG, "无效的时钟范围：" + minUsedHours + "," + maxUsedHours);
            return;
        }

        mMinMinutes = minUsedHours * 60;
        mMaxMinutes = maxUsedHours * 60;
    }

    public void setStartAndEnd(ClockInfo start, ClockInfo end) {
        setStartAndEnd(CircleClockUtils.getMinutes(start), CircleClockUtils.getMinutes(end));
    }

    /**
     * Sets the handles directly, without checking the duration limits or the cross-day rule. The
     * values are also stored as the last reported ones, so the next drag calls back only once its
     * rounded values differ from these.
     */
    public void setStartAndEnd(int startMinutes, int endMinutes) {
        mStartAngle = CircleClockUtils.getAngleByMinutes(startMinutes);
        mEndAngle = CircleClockUtils.getAngleByMinutes(endMinutes);

        CircleClockUtils.updateClockInfoByMinutes(mCallbackStart, startMinutes);
        CircleClockUtils.updateClockInfoByMinutes(mCallbackEnd, endMinutes);
        CircleClockUtils.updateClockInfoByMinutes(mCallbackSweep, CircleClockUtils.getSweepMinutes(startMinutes, endMinutes));
        invalidate();
    }

    /**
     * Accepts 1 to 719 minutes and throws IllegalArgumentException otherwise.
     */
    public void setCallbackInterval(int interval) {
        if (interval <= 0 || interval >= 60 * 12) {
            throw new IllegalArgumentException("非法时间间隔：" + interval);
        }
        mCallbackInterval = interval;
    }

    public void setChangeListener(ChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    private float getArcDegree(float cx, float cy, float x, float y) {
        return getArcDegree(x - cx, y - cy);
    }

    /**
     * atan2 gives the point's angle from the centre, from -180 to 180 degrees; 0 points right, and
     * because screen y grows downward, positive angles run clockwise.
     */
    private float getArcDegree(float offsetX, float offsetY) {
        return (float) Math.toDegrees(getArcRadian(offsetX, offsetY));
    }

    private float getArcRadian(float offsetX, float offsetY) {
        return (float) Math.atan2(offsetY, offsetX);
    }

    /**
     * Only the two angles are saved with the superclass state; the limits, flags and last reported
     * values are not.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Log.d(TAG, "onSaveInstanceState");
        final Bundle bundle = new Bundle();
        bundle.putParcelable(STATUS_INSTANCE, super.onSaveInstanceState());
        bundle.putFloat(STATUS_START_ANGLE, mStartAngle);
        bundle.putFloat(STATUS_END_ANGLE, mEndAngle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Log.d(TAG, "onRestoreInstanceState");
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATUS_INSTANCE));
            mStartAngle = bundle.getFloat(STATUS_START_ANGLE);
            mEndAngle = bundle.getFloat(STATUS_END_ANGLE);
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onMeasure has set the centre.
        if (mCx == 0 || mCy == 0) {
            return;
        }

        drawCircleClockBg(canvas);
        drawArc(canvas);
    }

    private static final String STATUS_INSTANCE = "instance_circle_clock";
    private static final String STATUS_START_ANGLE = "start_angle";
    private static final String STATUS_END_ANGLE = "end_angle";

    private void drawCircleClockBg(Canvas canvas) {
        // Fills the whole view circle at radius mCx, then draws the clock bitmap offset inward by
        // the ring and both gaps.
        canvas.drawCircle(mCx, mCy, mCx, mViewBgPaint);
        canvas.drawBitmap(mClockBgBitmap, mGapBetweenClockAndView, mGapBetweenClockAndView, mViewBgPaint);
    }

    /**
     * This order puts the ticks over the arc and the handle bitmaps on top.
     */
    private void drawArc(Canvas canvas) {
        drawArcBg(canvas);
        drawArcScaleLine(canvas);

        drawOperateOnBitmap(canvas);
        drawOperateOffBitmap(canvas);
    }

    /**
     * Example: start 150 and end -150 in clock degrees become canvas 60 and 120 (-240 wraps by
     * +360), so a 60 degree arc is drawn across the bottom.
     */
    private void drawArcBg(Canvas canvas) {
        mArcPath.reset();

        float startAngle = getValidateAngle(mStartAngle, -90);
        float endAngle = getValidateAngle(mEndAngle, -90);
        float sweepAngle = getSweepAngle(startAngle, endAngle);
        mArcPath.addArc(mArcRectF, startAngle, sweepAngle);
        canvas.drawPath(mArcPath, mArcPaint);
    }

    /**
     * Adds the offset and wraps once into -180..180; only results that did not wrap are rounded to
     * the 0.25 grid. One wrap is enough when the source lies within -180..180 and the offset's
     * magnitude is below 360.
     */
    private float getValidateAngle(float srcAngle, float diffDegreeOffset) {
        float validAngle = srcAngle + diffDegreeOffset;
        if (validAngle < -180) {
            return validAngle + 360;
        }
        if (validAngle > 180) {
            return validAngle - 360;
        }
        return getPoweredOfDegree(validAngle);
    }

    // Rounds the degree to the nearest multiple of 0.25
    private float getPoweredOfDegree(float degree) {
        return Math.round(degree / 0.25f) * 0.25f;
    }

    private int getPoweredOfMinutes(int mins, int interval) {
        return Math.round(mins * 1f / interval) * interval;
    }

    /**
     * Each tick is drawn at 12 o'clock on the ring's centreline and then rotated about the centre,
     * so clock-degree angles are used directly, without the -90 offset.
     */
    private void drawArcScaleLine(Canvas canvas) {
        float cy = mGapBetweenClockAndArc + mArcWidth / 2;

        float startY = cy - DEF_ACR_SCALE_LINE_LENGTH / 2;
        float endY = DEF_ACR_SCALE_LINE_LENGTH + startY;
        float sum = getSweepAngle(mStartAngle, mEndAngle);
        // The end angle unwrapped past start; it may exceed 180, which rotate accepts.
        float maxAngle = sum + mStartAngle;
        float step = DEGREES_CLOCK_SCALE_LINE;
        // While the start handle is dragged, ticks step back from the end handle; otherwise they
        // step forward from the start handle, so they stay anchored to the handle that is not
        // moving. With 3 degree steps, a 10 degree arc dragged at its end gets ticks at start + 0,
        // 3, 6 and 9.
        if (mCurArcMode == ARC_MODE_ON) {
            for (float angle = maxAngle; angle >= mStartAngle; angle -= step) {
                drawArcScaleLine(canvas, startY, endY, angle);
            }
        } else {
            for (float angle = mStartAngle; angle <= maxAngle; angle += step) {
                drawArcScaleLine(canvas, startY, endY, angle);
            }
        }
    }

    private void drawArcScaleLine(Canvas canvas, float startY, float endY, float angle) {
        // save and restore stop each rotation from adding to the next one.
        canvas.save();
        canvas.rotate(angle, mCx, mCy);
        canvas.drawLine(
                mCx, startY,
                mCx, endY,
                mArcScaleLinePaint
        );
        canvas.restore();
    }

    private void drawOperateOnBitmap(Canvas canvas) {
        drawOperateBitmap(canvas,
                mCurArcMode == ARC_MODE_ON ? mOperateOnPressed : mOperateOnDef,
                getValidateAngle(mStartAngle, -90)
        );
    }


    private void drawOperateOffBitmap(Canvas canvas) {
        drawOperateBitmap(canvas,
                mCurArcMode == ARC_MODE_OFF ? mOperateOffPressed : mOperateOffDef,
                getValidateAngle(mEndAngle, -90)
        );
    }

    /**
     * Centres the bitmap on the point of the ring's centreline at the given canvas angle.
     */
    private void drawOperateBitmap(Canvas canvas, Bitmap bitmap, float angle) {
        float[] arcXY = getArcXY(angle);
        float x = arcXY[0];
        float y = arcXY[1];
        canvas.drawBitmap(bitmap, x - (bitmap.getWidth() >> 1), y - (bitmap.getHeight() >> 1), mArcPaint);
    }

    /**
     * Returns the shared mArcXY array, whose contents change on the next call.
     */
    private float[] getArcXY(float angle) {
        double arcRadian = Math.toRadians(angle);
        mArcXY[0] = mCx + (float) (mArcRadius * Math.cos(arcRadian));
        mArcXY[1] = mCy + (float) (mArcRadius * Math.sin(arcRadian));
        return mArcXY;
    }

    /**
     * Returns the name of a MeasureSpec mode, or an empty string for an unknown mode.
     */
    public static String getModeStr(int mode) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return "EXACTLY";
            case MeasureSpec.AT_MOST:
                return "AT_MOST";
            case MeasureSpec.UNSPECIFIED:
                return "UNSPECIFIED";
            default:
                return "";
        }
    }

    /**
     * Mutable hours and minutes pair; equality and hash use both fields, and the values are never
     * normalised.
     */
    public static class ClockInfo {
        public int hours;
        public int minutes;

        public ClockInfo() {
        }

        /**
         * Copies the values; a null argument throws NullPointerException.
         */
        public ClockInfo(ClockInfo clockInfo) {
            this(clockInfo.hours, clockInfo.minutes);
        }

        public ClockInfo(int hours, int minutes) {
            this.hours = hours;
            this.minutes = minutes;
        }

        public void update(ClockInfo src) {
            this.hours = src.hours;
            this.minutes = src.minutes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ClockInfo clockInfo = (ClockInfo) o;
            return hours == clockInfo.hours && minutes == clockInfo.minutes;
        }

        @Override
        public int hashCode() {
            int result = hours;
            result = 31 * result + minutes;
            return result;
        }

        @Override
        public String toString() {
            return hours + ":" + minutes;
        }
    }

    /**
     * Clockwise extent from start to end; equal angles give 360, a full ring. Example: start 60
     * and end 30 give 330.
     */
    private float getSweepAngle(float start, float end) {
        return end > start ? end - start : end - start + 360;
    }

    /**
     * Receives the view's reused callback instances, which change on later drags, so a listener
     * that keeps them should copy them, for instance with the copy constructor.
     */
    public interface ChangeListener {
        void onChange(ClockInfo startClockInfo, ClockInfo endClockInfo, ClockInfo sweepClockInfo);
    }
}

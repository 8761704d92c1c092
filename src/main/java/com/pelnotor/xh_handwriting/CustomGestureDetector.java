/*
 * Feeds every touch event to a pinch detector first, then follows one active finger to report
 * drags and, on release, flings. ACTION_DOWN starts a velocity tracker and clears the drag flag.
 * Moves beyond the touch slop turn dragging on, and from then on each move reports its offset from
 * the last position. Lifting the active finger hands tracking to another finger, and ACTION_UP or
 * ACTION_CANCEL resets all of it. Pinch calls go straight to the listener, except a scale step
 * whose factor is NaN or infinite.
 */
package com.pelnotor.xh_handwriting;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.pelnotor.xh_handwriting.listener.OnGestureListener;

/**
 * Turns touches into pinch, one-finger drag and fling calls on an {@link OnGestureListener}. A
 * drag starts once the finger has moved past the touch slop.
 */
public class CustomGestureDetector {
    private final OnGestureListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Distance in pixels a finger must move from its last recorded point before a drag begins.
     */
    private final float mTouchSlop;
    /**
     * Pixels per second the faster axis must reach on release for onFling to be called.
     */
    private final float mMinimumVelocity;

    /**
     * Created at ACTION_DOWN and recycled at ACTION_UP or ACTION_CANCEL, so it is null between
     * gestures, hence the null checks.
     */
    private VelocityTracker mVelocityTracker;
    private boolean mIsDragging;
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Id of the finger whose moves are followed; INVALID_POINTER_ID between gestures.
     */
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

    public CustomGestureDetector(Context context, OnGestureListener listener) {
        mListener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is not passed on, so the listener never scales by it.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                return mListener.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return mListener.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mListener.onScaleEnd(detector);
            }
        });
    }

    public boolean isScaling() {
        return mScaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return mIsDragging;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The pinch detector gets the event before the drag logic, whatever its action.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(event);
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(mActivePointerId);
                // A negative index means the followed finger is not in this event, so the move is
                // skipped.
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                float dx = x - mLastTouchX;
                float dy = y - mLastTouchY;
                if (!mIsDragging) {
                    // Example: with a 16 px slop, a move of dx 9, dy 12 (distance 15) does not
                    // start a drag, but dx 12, dy 16 (distance 20) does.
                    mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                }
                if (mIsDragging) {
                    // The last position is not updated before dragging, so the first onDrag
                    // carries the whole distance moved since the down point, not only the part
                    // beyond the slop.
                    mListener.onDrag(dx, dy);
                    mLastTouchX = x;
                    mLastTouchY = y;
                    if (mVelocityTracker != null) {
                        // Only moves made while dragging reach the tracker, so the fling speed
                        // comes from drag motion.
                        mVelocityTracker.addMovement(event);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The lifted finger hands the drag over to another one.
                int pointerIndex = event.getActionIndex();
                if (event.getPointerId(pointerIndex) == mActivePointerId) {
                    // When index 0 lifts, index 1 takes over; when any other index lifts, index 0
                    // does.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newPointerIndex);
                    // Starting from the new finger's position keeps the next drag offset from
                    // jumping by the gap between the two fingers.
                    mLastTouchX = event.getX(newPointerIndex);
                    mLastTouchY = event.getY(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsDragging && mVelocityTracker != null) {
                    mLastTouchX = event.getX();
                    mLastTouchY = event.getY();
                    mVelocityTracker.addMovement(event);
                    // 1000 gives velocities in pixels per second, the unit of the minimum fling
                    // velocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vX = mVelocityTracker.getXVelocity();
                    float vY = mVelocityTracker.getYVelocity();
                    // Example: vX -300 and vY 1200 against a minimum of 150 fling, since the
                    // larger magnitude, 1200, reaches it.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                        // Both velocities are negated, so the listener gets the direction opposite
                        // to the finger's motion, along with the lift point.
                        mListener.onFling(mLastTouchX, mLastTouchY, -vX, -vY);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached by ACTION_CANCEL, and by ACTION_UP falling through, so both end the
                // gesture the same way and free the tracker.
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                mIsDragging = false;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }
        // Each event is reported as handled, whatever its action.
        return true;
    }
}

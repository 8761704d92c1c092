/*
 * Builds a single-pointer stylus MotionEvent from a recorded pen action, stamped with the current
 * uptime rather than the action's recorded time.
 */
package com.xh.player.action;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.xh.player.action.base.BasePenAction;
import com.xh.player.model.MouseAction;

/**
 * Turns a recorded pen touch into the touch event the handwriting view draws from.
 */
public class ActionMotionEventConverter {

    public static MotionEvent obtainMotionEvent(BasePenAction action) {
        int eventAction;
        MouseAction mouseAction = action.getAction();
        // Down and up come from either the board or the PDF pen codes; any other action code
        // becomes a move.
        if (mouseAction == MouseAction.LBUTTONDOWN || mouseAction == MouseAction.PDF_PEN_DOWN) {
            eventAction = MotionEvent.ACTION_DOWN;
        } else if (mouseAction == MouseAction.LBUTTONUP || mouseAction == MouseAction.PDF_PEN_UP) {
            eventAction = MotionEvent.ACTION_UP;
        } else {
            eventAction = MotionEvent.ACTION_MOVE;
        }
        // Down time and event time are both now; BaseAction's recorded time plays no part in the
        // event.
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        // Pointer id 0 on every event lets a down, its moves and the up read as one pointer's
        // stroke.
        properties.id = 0;
        properties.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = action.getX();
        coords.y = action.getY();
        coords.pressure = action.getPressure();
        coords.size = 1f;
        // MotionEvent.obtain hands out a pooled event, which the receiver can recycle once it has
        // been dispatched.
        return MotionEvent.obtain(now, now, eventAction, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}

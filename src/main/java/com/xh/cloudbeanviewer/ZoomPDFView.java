/*
 * Adds touch and zoom controls to RecordPDFView. dispatchTouchEvent checks in order: while frozen
 * every event is consumed and not handled, while intercepting every event is refused, otherwise an
 * optional listener sees the event before normal handling. Absolute zooms are raised to the
 * minimum zoom and reported to a Listener before they are applied; relative zooms are ignored
 * while zoom is disabled. After a size change the current page is fitted to the new width.
 */
package com.xh.cloudbeanviewer;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.xh.player.widget.RecordPDFView;
import com.xh.xhcore.common.http.strategy.LogUtils;

public class ZoomPDFView extends RecordPDFView {
    private static final String TAG = "ZoomPDFView";
    /**
     * Checked before isIntercept, so it wins when both are set.
     */
    private boolean freeze;
    private boolean isIntercept;
    private OnTouchListener touchListener;
    private Listener listener;
    private boolean isZoomEnable = true;

    public ZoomPDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    @Override
    public void zoomCenteredTo(float newZoom, PointF aroundDocumentPoint) {
        // Example: minimum 1.0, request 0.5, so 1.0 is reported and applied; there is no upper
        // bound here.
        if (newZoom < getMinZoom()) {
            newZoom = getMinZoom();
        }

        LogUtils.d("cb", "zoom:" + newZoom + "pivotX:" + aroundDocumentPoint.x + "pivotY:" + aroundDocumentPoint.y);

        if (listener != null) {
            listener.onZoom(newZoom, aroundDocumentPoint);
        }

        super.zoomCenteredTo(newZoom, aroundDocumentPoint);
    }

    public void setIntercept(boolean intercept) {
        this.isIntercept = intercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (freeze) {
            // Returning true marks the event consumed, so nothing else handles it.
            return true;
        }

        if (isIntercept) {
            // Returning false refuses the event, so the rest of that gesture is not sent to this
            // view.
            return false;
        }

        if (touchListener != null) {
            // Its return value is ignored; it only observes, and normal handling still follows.
            touchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void zoomCenteredRelativeTo(float relativeScale, PointF aroundDocumentPoint) {
        // zoomCenteredTo is not affected by this switch.
        if (isZoomEnable) {
            super.zoomCenteredRelativeTo(relativeScale, aroundDocumentPoint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "PDFView宽高变化 onSizeChanged w:" + w + " h:" + h);
        // Runs after super so the fit uses the new size.
        fitToWidth(getCurrentPage());
    }

    public void setZoomListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isZoomEnable() {
        return isZoomEnable;
    }

    public void setZoomEnable(boolean zoomEnable) {
        isZoomEnable = zoomEnable;
    }

    @Override
    public void loadPages() {
        super.loadPages();
    }

    public interface Listener {
        void onZoom(float newZoom, PointF aroundDocumentPoint);
    }
}

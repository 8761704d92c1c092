package com.xh.player.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * A PDFView that replays recorded scrolls and zooms: it can move without drawing while a replay
 * catches up, loads the page under the current offset on request, and tells a RecordPdfListener
 * of every zoom. initZoom is the fit-to-width zoom that recorded zooms are relative to.
 */
public class RecordPDFView extends PDFView {
    private static final long LOAD_DELAY_MS = 100;

    private float initZoom = 1f;
    private RecordPdfListener recordPdfListener;
    private boolean drawSuppressed;

    private final Runnable loadPageByOffsetRunnable = new Runnable() {
        @Override
        public void run() {
            loadPageChange();
        }
    };

    public RecordPDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public float getInitZoom() {
        return initZoom;
    }

    public void setInitZoom(float initZoom) {
        this.initZoom = initZoom;
    }

    public RecordPdfListener getRecordPdfListener() {
        return recordPdfListener;
    }

    public void setRecordPdfListener(RecordPdfListener recordPdfListener) {
        this.recordPdfListener = recordPdfListener;
        if (recordPdfListener != null) {
            recordPdfListener.pdfView = this;
        }
    }

    @Override
    public void zoomCenteredTo(float zoom, PointF pivot) {
        super.zoomCenteredTo(zoom, pivot);
        if (recordPdfListener != null) {
            recordPdfListener.onZoom(zoom, pivot);
        }
    }

    /**
     * Moves to the offsets without redrawing; the next draw shows the new position.
     */
    public void moveToWithNoDraw(float offsetX, float offsetY, boolean moveHandle) {
        drawSuppressed = true;
        try {
            moveTo(offsetX, offsetY, moveHandle);
        } finally {
            drawSuppressed = false;
        }
    }

    @Override
    public void invalidate() {
        if (!drawSuppressed) {
            super.invalidate();
        }
    }

    /**
     * Loads the page the current offset falls on; the page-change listener hears of it when it
     * differs from the shown one.
     */
    public void loadPageChange() {
        if (getPageCount() == 0) {
            return;
        }
        // Setting the same position runs the view's own load-by-offset.
        setPositionOffset(getPositionOffset(), false);
    }

    /**
     * As loadPageChange, once the moves of a replay have settled for a moment.
     */
    public void loadPageByOffsetDelay() {
        removeCallbacks(loadPageByOffsetRunnable);
        postDelayed(loadPageByOffsetRunnable, LOAD_DELAY_MS);
    }
}

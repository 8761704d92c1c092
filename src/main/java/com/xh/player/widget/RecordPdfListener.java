package com.xh.player.widget;

import android.graphics.PointF;

/**
 * Told of the zooms of the RecordPDFView it is set on, which it can read through pdfView.
 */
public abstract class RecordPdfListener {
    protected RecordPDFView pdfView;

    public void onZoom(float zoom, PointF pivot) {
    }
}

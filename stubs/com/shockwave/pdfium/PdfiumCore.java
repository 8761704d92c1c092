// Stand-in for pdfium-android's PdfiumCore (served, but its pdfium is native code that cannot load
// on the JVM): the members android-pdf-viewer calls, handed on to PDFBox for Android (pure Java).
// Page sizes are in pixels at the screen's density, as pdfium gives them. Outlines, links and the
// document information are not read: the app turns link handling and annotation rendering off.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        PDFBoxResourceLoader.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The stream is read whole before load returns; the document keeps the descriptor and
        // closeDocument closes it, as pdfium does.
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        PdfDocument doc = new PdfDocument(PDDocument.load(in, password == null ? "" : password));
        doc.parcelFileDescriptor = fd;
        return doc;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(PDDocument.load(data, password == null ? "" : password));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /**
     * The viewer opens a page before drawing it; PDFBox needs nothing opened, so the index serves
     * as the page handle.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        RectF box = pointSize(doc, index);
        return new Size(Math.round(box.width() * densityDpi / 72f), Math.round(box.height() * densityDpi / 72f));
    }

    /**
     * The page's crop box in points, turned with the page's rotation.
     */
    private static RectF pointSize(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new RectF(0, 0, turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight());
    }

    /**
     * Draws the page scaled to drawSizeX x drawSizeY with its top left corner at (startX, startY) in
     * the bitmap, over white.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        RectF points = pointSize(doc, pageIndex);
        Canvas canvas = new Canvas(bitmap);
        // PDFBox fills the page with the paint it is given, then draws on it with that paint.
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(Color.WHITE);
        canvas.translate(startX, startY);
        try {
            synchronized (doc) {
                doc.renderer.renderPageToGraphics(pageIndex, white, canvas,
                        drawSizeX / points.width(), drawSizeY / points.height());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Page " + pageIndex + " can't be drawn", e);
        }
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
            if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
            // Nothing more to release.
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /**
     * Page coordinates (points, origin bottom left) to device coordinates of a page drawn at
     * (startX, startY) in sizeX x sizeY.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        RectF points = pointSize(doc, pageIndex);
        float sx = sizeX / points.width();
        float sy = sizeY / points.height();
        return new RectF(startX + coords.left * sx, startY + (points.height() - coords.top) * sy,
                startX + coords.right * sx, startY + (points.height() - coords.bottom) * sy);
    }
}

// Stand-in for pdfium-android's PdfDocument (served, but native pdfium can't load on the JVM; see
// PdfiumCore): an open document, read and drawn by PDFBox for Android.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;
    ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }

    /**
     * The document information; the viewer only passes it on, and none is read here.
     */
    public static class Meta {
    }

    /**
     * An outline entry; no outline is read here (see PdfiumCore.getTableOfContents).
     */
    public static class Bookmark {
    }

    /**
     * A link on a page; no links are read here (see PdfiumCore.getPageLinks).
     */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}

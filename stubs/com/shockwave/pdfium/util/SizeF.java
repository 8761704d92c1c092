// Stand-in for pdfium-android's util.SizeF (served, but native pdfium can't load on the JVM; see
// PdfiumCore): a width and height.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}

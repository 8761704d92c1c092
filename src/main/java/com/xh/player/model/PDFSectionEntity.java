package com.xh.player.model;

/**
 * A section recorded over a PDF: the PDF (inside the section's pdf folder when local, else given
 * to the player separately) and the blocks covering parts of it, as a JSON list.
 */
public class PDFSectionEntity extends BaseSectionEntity {
    private String pdfPath;
    private boolean local;
    private String coverListData;

    public String getPdfPath() {
        return pdfPath;
    }

    public boolean isLocal() {
        return local;
    }

    public String getCoverListData() {
        return coverListData;
    }
}

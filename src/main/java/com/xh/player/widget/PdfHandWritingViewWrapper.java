package com.xh.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.xh.player.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The handwriting layer over a recorded PDF. It follows the PDF's zoom and scroll, and shows the
 * notes of a note folder: each file there holds strokes. Files already shown are remembered
 * until the cache is cleared, so a folder set again adds only what is new.
 */
public class PdfHandWritingViewWrapper extends BaseHandWritingViewWrapper {
    private final Set<String> loadedNotes = new HashSet<>();
    private RecordPDFView pdfView;
    private String noteDirPath;

    public PdfHandWritingViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scales grow from the top left corner, where the PDF offsets are measured from.
        setPivotX(0);
        setPivotY(0);
    }

    public void binderPdfView(RecordPDFView pdfView) {
        this.pdfView = pdfView;
    }

    public String getNoteDirPath() {
        return noteDirPath;
    }

    public void setNoteDirPath(String noteDirPath) {
        this.noteDirPath = noteDirPath;
        if (noteDirPath == null) {
            return;
        }
        File[] notes = new File(noteDirPath).listFiles();
        if (notes == null) {
            return;
        }
        Arrays.sort(notes);
        for (File note : notes) {
            if (note.isFile() && loadedNotes.add(note.getAbsolutePath())) {
                String strokes = FileUtils.readFile(note.getAbsolutePath());
                if (strokes != null && !strokes.isEmpty()) {
                    handWritingView.appendToImage(strokes);
                }
            }
        }
    }

    public void clearNoteCache() {
        loadedNotes.clear();
    }

    /**
     * Zoom relative to the PDF's fit-to-width zoom.
     */
    public void onScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * The PDF's offsets in unzoomed pixels.
     */
    public void scroll(int offsetX, int offsetY) {
        handWritingView.scroll(offsetX, offsetY);
        draftView.scroll(offsetX, offsetY);
    }

    /**
     * page counts from 1.
     */
    public void onPageChange(int page) {
        handWritingView.setCurPage(page);
        draftView.setCurPage(page);
    }
}

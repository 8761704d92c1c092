/*
 * Holds the state of one render. Fields are set one at a time, with no checks or copying. The
 * helper, both Path objects and the axis unit are created once per instance. Their getters hand
 * back those same objects, so drawing steps share and reuse them.
 */
package com.pelnotor.xh_handwriting;

import android.graphics.Path;

import com.xh.xhcore.common.util.DensityUtil;
import com.pelnotor.xh_handwriting.inner.PathInfo;
import com.pelnotor.xh_handwriting.utils.ConfigureHelper;

import java.util.List;

/**
 * What {@link HWGenerator} reads from a stroke string: sizes, paths and the canvas they are drawn
 * on, with the paths and helper used while drawing.
 */
public class HWInfo {
    private final ConfigureHelper helper = new ConfigureHelper();
    /**
     * getPath returns this object itself, so anything one drawing step adds stays in it until
     * someone resets it.
     */
    private final Path path = new Path();
    private final Path geometryPath = new Path();
    /**
     * 50 dp converted to pixels once, when the instance is created.
     */
    private final int axisUnit = DensityUtil.dp2px(50.0F);
    private HandWritingCanvas handWritingCanvas;
    private List<PathInfo> pathsList;
    private String strokes;
    /**
     * Stays at -1 unless setTargetHeight gives another value.
     */
    private int targetHeight = -1;
    private int width;
    private int height;
    private int strokeWidth;
    private int strokeHeight;

    public ConfigureHelper getHelper() {
        return helper;
    }

    public Path getPath() {
        return path;
    }

    public Path getGeometryPath() {
        return geometryPath;
    }

    public int getAxisUnit() {
        return axisUnit;
    }

    public HandWritingCanvas getHandWritingCanvas() {
        return handWritingCanvas;
    }

    public void setHandWritingCanvas(HandWritingCanvas handWritingCanvas) {
        this.handWritingCanvas = handWritingCanvas;
    }

    /**
     * The list is kept as given, so later changes the caller makes to it show up here.
     */
    public void setPathsList(List<PathInfo> pathsList) {
        this.pathsList = pathsList;
    }

    public void setStrokes(String strokes) {
        this.strokes = strokes;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeHeight(int strokeHeight) {
        this.strokeHeight = strokeHeight;
    }
}

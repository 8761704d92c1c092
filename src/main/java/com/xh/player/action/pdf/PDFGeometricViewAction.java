package com.xh.player.action.pdf;

import com.xh.player.action.base.BaseAction;

/**
 * A shape drawn on the PDF, as the recorder's shape stroke string, with the pen tool status.
 */
public class PDFGeometricViewAction extends BaseAction {
    private String geoStroke;
    private int status;

    public String getGeoStroke() {
        return geoStroke;
    }

    public void setGeoStroke(String geoStroke) {
        this.geoStroke = geoStroke;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

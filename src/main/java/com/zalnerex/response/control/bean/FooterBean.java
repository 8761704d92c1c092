/*
 * Wraps a single text string as an IData item whose content type is ItemType.FOOTER; the app icon,
 * app name and package name getters all return an empty string and the usage time is 0, so
 * getContent is the only getter that returns the wrapped text.
 */
package com.zalnerex.response.control.bean;

import com.zalnerex.response.control.constant.ControlConst;

public class FooterBean implements IData {

    String content;

    public FooterBean(String content) {
        this.content = content;
    }

    @Override
    public int getDataType() {
        return 1;
    }

    @Override
    public String getDataAppIcon() {
        return "";
    }

    @Override
    public String getDataAppName() {
        return "";
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public int getContentType() {
        return ControlConst.ItemType.FOOTER;
    }

    @Override
    public String getDataPackName() {
        return "";
    }

    @Override
    public int getUserTime() {
        return 0;
    }
}

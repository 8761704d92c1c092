package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseAction;

/**
 * Controls the media (mediaType, index) of a page: type 10001 plays, 10002 pauses, 10003 seeks, 10004 sets the volume and 10005 the speed; currentTime is the media position in ms and param the value sent with it.
 */
public class PowerPointMediaAction extends BaseAction implements PowerPointAction {
    private int pptIndex;
    private int type;
    private int mediaType;
    private int index;
    private int currentTime;
    private long param;

    @Override
    public int getPptIndex() {
        return pptIndex;
    }

    public void setPptIndex(int pptIndex) {
        this.pptIndex = pptIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public long getParam() {
        return param;
    }

    public void setParam(long param) {
        this.param = param;
    }
}

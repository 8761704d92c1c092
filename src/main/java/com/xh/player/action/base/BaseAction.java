package com.xh.player.action.base;

import com.xh.player.model.MouseAction;

/**
 * One recorded step of a course, at time ms from its start. hasDrew marks it as already applied
 * to the board during the current replay.
 */
public class BaseAction implements Cloneable {
    private long time;
    private MouseAction action;
    private boolean hasDrew;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MouseAction getAction() {
        return action;
    }

    public void setAction(MouseAction action) {
        this.action = action;
    }

    public boolean isHasDrew() {
        return hasDrew;
    }

    public void setHasDrew(boolean hasDrew) {
        this.hasDrew = hasDrew;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

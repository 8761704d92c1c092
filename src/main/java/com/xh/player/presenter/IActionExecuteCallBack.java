package com.xh.player.presenter;

import com.xh.player.action.base.BaseAction;

/**
 * Told of every action the dispatcher replays.
 */
public interface IActionExecuteCallBack {
    void onActionExecute(BaseAction action);
}

package com.xh.player.action.ppt;

import com.xh.player.action.base.BaseVideoAction;

/**
 * Removes the video window.
 */
public class VideoDeleteAction extends BaseVideoAction {

}

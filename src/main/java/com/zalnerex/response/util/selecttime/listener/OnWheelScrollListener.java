package com.zalnerex.response.util.selecttime.listener;

import com.zalnerex.response.util.selecttime.view.WheelView;

/**
 * Receives notice when a wheel starts scrolling and when it stops.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}

package com.zalnerex.response.util.selecttime.listener;

import com.zalnerex.response.util.selecttime.view.WheelView;

/**
 * Notified with the index of the item clicked on a wheel.
 */
public interface OnWheelClickedListener {
	
	/**
	 * Callback method to be invoked when an item is clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}

/*
 * Smooth scroller that lines up the target item with the top of a vertical list.
 */
package com.zalnerex.response.appservice.widget

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class LinearTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}

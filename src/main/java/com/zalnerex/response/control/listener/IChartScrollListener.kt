/*
 * Declares one callback that takes an Int position and a start and end date string, named for an
 * idle chart scroll.
 */
package com.zalnerex.response.control.listener

interface IChartScrollListener {
  fun onScrollIdle(pos: Int, requestStartDate: String, requestEndDate: String)
}

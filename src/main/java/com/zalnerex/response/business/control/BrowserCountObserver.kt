package com.zalnerex.response.business.control

import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.BrowserStatusCount

/**
 * Shows the red badge on the browser entry when there are pending browser items.
 */
internal class BrowserCountObserver(
    private val fragment: ControlMainFragment,
) : (BrowserStatusCount) -> Unit {

    override fun invoke(count: BrowserStatusCount) {
        // Entry matched by its label string; a count above zero shows the badge, zero or less
        // hides it.
        fragment.mainFunctionAdapter
            .updateRedCount(fragment.getString(R.string.browser), count.data > 0)
    }
}

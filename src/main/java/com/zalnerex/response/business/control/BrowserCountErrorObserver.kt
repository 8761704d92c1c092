package com.zalnerex.response.business.control

import com.zalnerex.response.R
import com.zalnerex.response.http.AppException

/**
 * Hides the red badge on the browser entry when the count request fails.
 */
internal class BrowserCountErrorObserver(
    private val fragment: ControlMainFragment,
): (AppException) -> Unit {

    override fun invoke(e: AppException) {
        // A failed request hides the badge instead of keeping the last count.
        fragment.mainFunctionAdapter
            .updateRedCount(fragment.getString(R.string.browser), false)
    }
}

/*
 * Takes an AppException and does nothing with it, so nothing visible happens.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.http.AppException

private object InitObserver13Handler : (AppException) -> Unit {
    override fun invoke(e: AppException) {
    }
}

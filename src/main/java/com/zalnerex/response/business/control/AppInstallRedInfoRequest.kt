/*
 * Fetches the app store red count through NetRequest.getAppStoreRedCount and returns that
 * ResultState unchanged, between Matrix trace markers.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState

suspend fun appInstallRedInfoRequest() : ResultState<Int> {
    AppMethodBeat.i(985)
    val appStoreRedCount = NetRequest.getAppStoreRedCount()
    AppMethodBeat.o(985)
    return appStoreRedCount
}

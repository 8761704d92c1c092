/*
 * Delegates to NetRequest.getSpecialSessionList and returns its ResultState unchanged.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.business.session.bean.SpecialSessionResListBean
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState

suspend fun specialSessionsAsync():ResultState<SpecialSessionResListBean> {
    return NetRequest.getSpecialSessionList()
}

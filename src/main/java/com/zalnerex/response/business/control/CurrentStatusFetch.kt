/*
 * Adds a suspend view-model call that returns a student's client status by delegating to
 * getClientStatus.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.ClientStatus
import com.zalnerex.response.http.ResultState

suspend fun ControlMainViewModel.fetchCurrentStatus(studentId: Long): ResultState<ClientStatus>{
    return getClientStatus(studentId)
}

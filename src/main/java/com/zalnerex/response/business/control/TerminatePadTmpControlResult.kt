/*
 * Adds a suspend view-model call that passes a TerminatePadTmpControlParam to the shared
 * ControlRepository's setupPadControlDuration and returns its result unchanged.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.PadControlParam
import com.zalnerex.response.business.control.repository.ControlRepository
import com.zalnerex.response.http.ResultState

suspend fun ControlMainViewModel.terminatePadTmpControlResult(param: PadControlParam.TerminatePadTmpControlParam): ResultState<Unit> {
    return ControlRepository.sInstance().setupPadControlDuration(param)
}

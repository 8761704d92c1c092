/*
 * Sets the pad control duration by passing the parameter to the shared ControlRepository and
 * returning its ResultState<Unit>, with no work of its own.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.PadControlParam
import com.zalnerex.response.business.control.repository.ControlRepository
import com.zalnerex.response.http.ResultState

suspend fun setupPadControlDurationResult(param: PadControlParam.SetupPadControlParam) =
        requestSetupPadControlDuration(param)

private suspend fun requestSetupPadControlDuration(param: PadControlParam.SetupPadControlParam): ResultState<Unit> {
    // Looks up the repository through sInstance() on every call instead of keeping a reference.
    return ControlRepository
            .sInstance()
            .setupPadControlDuration(param)
}

/*
 * Sets the temporary pad control duration by passing the parameter through to ControlRepository's
 * setupPadControlDuration.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.PadControlParam
import com.zalnerex.response.business.control.repository.ControlRepository
import com.zalnerex.response.http.ResultState

suspend fun setupPadTmpControlDurationResult(param: PadControlParam.SetupPadTmpControlParam) =
        requestSetupPadControlDuration(param)

/**
 * Shares its name with the helper in SetupPadControlDurationResult.kt; private top-level functions
 * are file-scoped, so both compile in one package.
 */
private suspend fun requestSetupPadControlDuration(param: PadControlParam.SetupPadTmpControlParam): ResultState<Unit> {
    return ControlRepository
            .sInstance()
            .setupPadControlDuration(param)
}

/*
 * Suspends to read a student's pad control duration info from the ControlRepository singleton and
 * returns its ResultState unchanged. AppMethodBeat.i and o use the same id and bracket the call
 * for method tracing.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.control.bean.PadControlDurationInfo
import com.zalnerex.response.business.control.repository.ControlRepository
import com.zalnerex.response.http.ResultState

internal suspend fun padControlDurationInfoAsync(studentId: Long):ResultState<PadControlDurationInfo> {
    AppMethodBeat.i(955)
    val padControlDurationInfo = ControlRepository.sInstance().getPadControlDurationInfo(studentId)
    AppMethodBeat.o(955)
    return padControlDurationInfo
}

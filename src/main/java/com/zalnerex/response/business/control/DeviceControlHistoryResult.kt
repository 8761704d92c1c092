/*
 * Does the same lookup as deviceControlHistory2Result: the student's "xh_device" agreement history
 * from ControlRepository, returned as is. Only the id passed to AppMethodBeat differs.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.control.repository.ControlRepository
import com.zalnerex.response.http.ResultState

internal suspend fun deviceControlHistoryResult(studentId: Long):ResultState<List<SignAgreementDialogFragment.SignAgreementHistoryInfo>>{
    AppMethodBeat.i(851)
    val result = ControlRepository.sInstance().getAgreementHistory(studentId, "xh_device")
    AppMethodBeat.o(851)
    return result
}

/*
 * Fetches a student's agreement history from the shared ControlRepository instance for the fixed
 * type "xh_device". It returns the repository's ResultState unchanged, with Matrix trace markers
 * around the call.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.control.repository.ControlRepository
import com.zalnerex.response.http.ResultState

internal suspend fun deviceControlHistory2Result(studentId: Long):ResultState<List<SignAgreementDialogFragment.SignAgreementHistoryInfo>> {
    AppMethodBeat.i(1116)
    val result = ControlRepository.sInstance()
        .getAgreementHistory(studentId, "xh_device")
    AppMethodBeat.o(1116)
    return result
}

/*
 * Success callback that publishes the red-dot response, still paired with its date, unchanged to
 * the view model's messageRed value.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.message.model.RedDotResp

import org.joda.time.LocalDate

internal class GetMessageReadAction(private val viewModel: TaskMattersViewModel) : suspend (Pair<LocalDate, RedDotResp>) -> Unit {
    override suspend fun invoke(it: Pair<LocalDate, RedDotResp>) {
        AppMethodBeat.i(86230)
        viewModel.messageRed.value = it
        AppMethodBeat.o(86230)
    }
}

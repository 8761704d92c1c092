/*
 * Takes a collector and an error, as a flow catch block does, and does nothing with either, so no
 * fallback value is emitted and the error is not rethrown.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.helper.DailyRecommendRes

import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate

internal class LoadDailyRecommendErrorHandler : suspend (FlowCollector<Pair<LocalDate, DailyRecommendRes>>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Pair<LocalDate, DailyRecommendRes>>, it: Throwable) {
        AppMethodBeat.i(86325)
        // 报错时不做任何处理
        AppMethodBeat.o(86325)
    }
}

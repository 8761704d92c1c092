/*
 * Success callback that publishes the dated daily recommendation pair, as received, to the view
 * model's dailyRecommend value for observers.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.helper.DailyRecommendRes

import org.joda.time.LocalDate

internal class LoadDailyRecommendAction(private val viewModel: TaskMattersViewModel) : suspend (Pair<LocalDate, DailyRecommendRes>) -> Unit {
    override suspend fun invoke(it: Pair<LocalDate, DailyRecommendRes>) {
        AppMethodBeat.i(86308)
        viewModel.dailyRecommend.value = it
        AppMethodBeat.o(86308)
    }
}

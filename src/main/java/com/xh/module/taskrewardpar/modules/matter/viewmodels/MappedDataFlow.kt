/*
 * Wraps an untyped upstream flow so that collecting it sends the upstream through
 * DataMapCollector, which turns each pair into the view model's sorted result for the given
 * collector.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.DailyPageListBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate

/**
 * 将  Pair(LocalDate, TaskMattersListBean)转成 Pair(LocalDate, DailyPageListBean)
 */
class MappedDataFlow(
    private val flow: Flow<Any?>,
    private val viewModel: TaskMattersViewModel
) : Flow<Pair<LocalDate, DailyPageListBean>> {

    override suspend fun collect(collector: FlowCollector<Pair<LocalDate, DailyPageListBean>>) {
        AppMethodBeat.i(85809)
        // Suspends until the upstream completes, so the exit trace below marks the end of the
        // whole collection.
        flow.collect(DataMapCollector(collector, viewModel))
        AppMethodBeat.o(85809)
    }

}

/*
 * Bridges an untyped flow to a typed collector: each date-and-bean pair has its daily task list
 * sorted and computed by the view model, and that result is emitted downstream.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.TaskMattersListBean

import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate

class DataMapCollector<T>(private val collector: FlowCollector<T>, private val viewModel: TaskMattersViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        AppMethodBeat.i(85782)
        val data = value as Pair<LocalDate, TaskMattersListBean>
        // A missing task list stays null and is passed to sortAndCal as null.
        val sortedData = data.second.dailyTaskDtoList?.toMutableList()
        val currentList = viewModel.sortAndCal(data.first, sortedData)
        collector.emit(currentList as T)
        AppMethodBeat.o(85782)
    }
}

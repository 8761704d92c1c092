/*
 * Second stage of checkTimeContinueT: drops the date from each pair and emits only its value to
 * the wrapped collector.
 */
package com.xh.module.taskrewardpar.ext

import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class CheckTimeContinueTMapCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Pair<LocalDate, T>> {

    override suspend fun emit(value: Pair<LocalDate, T>) {
        collector.emit(value.second)
    }
}

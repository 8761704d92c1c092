/*
 * Same date filter as the plain variant, used as the first stage of checkTimeContinueT: only pairs
 * dated on the given date go downstream.
 */
package com.xh.module.taskrewardpar.ext

import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class CheckTimeContinueTFilterCollector<T>(
    private val collector: FlowCollector<Pair<LocalDate, T>>,
    private val localDate: LocalDate?
) : FlowCollector<Pair<LocalDate, T>> {

    override suspend fun emit(value: Pair<LocalDate, T>) {
        // With no date, every pair is dropped.
        if (localDate == null) {
            return
        }
        if (value.first.isEqual(localDate)) {
            collector.emit(value)
        }
    }
}

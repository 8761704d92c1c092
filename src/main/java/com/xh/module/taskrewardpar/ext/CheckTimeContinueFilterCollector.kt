/*
 * Flow collector used by checkTimeContinue that passes on to the wrapped collector only the pairs
 * whose date equals the given date.
 */
package com.xh.module.taskrewardpar.ext

import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class CheckTimeContinueFilterCollector<T>(
    private val collector: FlowCollector<Pair<LocalDate, T>>,
    private val localDate: LocalDate?
) : FlowCollector<Pair<LocalDate, T>> {

    override suspend fun emit(value: Pair<LocalDate, T>) {
        // With a null date, every value is dropped.
        if (localDate == null) {
            return
        }
        if (value.first.isEqual(localDate)) {
            collector.emit(value)
        }
    }
}

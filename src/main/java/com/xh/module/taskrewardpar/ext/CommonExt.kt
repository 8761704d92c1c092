/*
 * Flow helpers that keep only entries stamped with one date, plus a date-to-millis conversion and
 * a deep copy through serialization.
 */
package com.xh.module.taskrewardpar.ext

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.joda.time.LocalDate

fun <T> Flow<Pair<LocalDate, T>>.checkTimeContinue(localDate: LocalDate?): Flow<Pair<LocalDate, T>> {
    return flow {
        collect(CheckTimeContinueFilterCollector(this, localDate))
    }
}

/**
 * Chains two flows: the first keeps the pairs on the given date, and the second strips the date,
 * so the result emits bare values.
 */
fun <T> Flow<Pair<LocalDate, T>>.checkTimeContinueT(localDate: LocalDate?): Flow<T> {
    val filtered = flow<Pair<LocalDate, T>> {
        collect(CheckTimeContinueTFilterCollector(this, localDate))
    }
    return flow {
        filtered.collect(CheckTimeContinueTMapCollector(this))
    }
}

/**
 * Gives epoch millis for midnight of the date in the default time zone, or 0L for a null date.
 */
fun LocalDate?.toTimeMillis() = this?.toDate()?.time ?: 0L

/**
 * Deep copy through Java serialization; returns null if anything fails.
 */
@Suppress("UNCHECKED_CAST")
fun <T> T.copy(): T? {
    // This object and everything it references must be Serializable, or the thrown exception
    // becomes a null result.
    return runCatching {
        ByteArrayOutputStream().let {
            ObjectOutputStream(it).writeObject(this)
            ByteArrayInputStream(it.toByteArray())
        }.let {
            ObjectInputStream(it).readObject()
        }
    }.getOrNull() as T?
}

/*
 * Checks dates against today from LocalDate.now(), in the default zone. The JvmName functions give
 * Java the same checks as plain static calls.
 */
package com.xh.response.ext

import org.joda.time.LocalDate

/** Before today. */
fun LocalDate.isBeforeNow(): Boolean = isBefore(LocalDate.now())

@JvmName("isBeforeNowOf")
fun isBeforeNow(date: LocalDate) = date.isBeforeNow()

/** Today. */
fun LocalDate.isEqualNow(): Boolean = this == LocalDate.now()

@JvmName("isEqualNowOf")
fun isEqualNow(date: LocalDate) = date.isEqualNow()

/** Both dates in the same year. */
fun isEqualYear(date: LocalDate, other: LocalDate): Boolean = date.year == other.year

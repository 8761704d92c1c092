package com.zalnerex.response.business.chat

import com.zalnerex.response.welcome.entity.ParentsControlTime

// Orders control periods by their start time.
class PeriodStartTimeComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (first as ParentsControlTime.PeriodTime).startTime,
            (second as ParentsControlTime.PeriodTime).startTime
        )
    }
}

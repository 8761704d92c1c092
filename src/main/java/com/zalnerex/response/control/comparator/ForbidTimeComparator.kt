/*
 * Orders Periods by start, earliest first; a null on either side compares as equal.
 */
package com.zalnerex.response.control.comparator

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.control.bean.AppDetailBean

/**
 * 根据Periods的start升序排序
 */
class ForbidTimeComparator : Comparator<AppDetailBean.Periods> {
    override fun compare(o1: AppDetailBean.Periods?, o2: AppDetailBean.Periods?): Int {
        AppMethodBeat.i(7681)
        return if (o1 != null && o2 != null) {
            when {
                o1.start > o2.start -> 1
                // Example: starts 3 and 5 give -1, so 3 sorts first.
                o1.start < o2.start -> -1
                else -> 0
            }.also { AppMethodBeat.o(7681) }
        } else {
            // Closes the AppMethodBeat trace with the entry id on the null path too.
            AppMethodBeat.o(7681)
            0
        }

    }
}

/*
 * Orders IData by userTime, largest first; a null on either side compares as equal.
 */
package com.zalnerex.response.control.comparator

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.control.bean.IData

/**
 * 根据IData的userTime降序排序
 */
class UseTimeComparator : Comparator<IData> {
    override fun compare(o1: IData?, o2: IData?): Int {
        AppMethodBeat.i(7677)
        return if (o1 != null && o2 != null) {
            when {
                // Signs are flipped from natural order: userTime 9 vs 4 gives -1, so 9 sorts
                // first.
                o1.userTime > o2.userTime -> -1
                o1.userTime < o2.userTime -> 1
                else -> 0
            }.also { AppMethodBeat.o(7677) }
        } else {
            AppMethodBeat.o(7677)
            0
        }

    }

}

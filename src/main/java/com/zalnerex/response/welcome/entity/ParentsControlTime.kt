/*
 * Describes one weekday's start/end time periods, and its companion keeps the list of ControlTimes
 * both in memory and as JSON in MMKV under one key. save writes the store and the in-memory cache
 * together. list serves the cache and falls back to parsing the stored JSON. get finds one entry
 * by userId through list.
 */
package com.zalnerex.response.welcome.entity

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVManager

data class ParentsControlTime(
    val dayOfWeek: Int,
    val periods: List<PeriodTime>
) {
    data class PeriodTime(
        val startTime: String,
        val endTime: String
    )
    companion object {
        const val MMKVKey = "ParentsControlTimes"
        private var parentsControlTimeList = listOf<ControlTimes>()

        fun save(parentsControlTimeList: List<ControlTimes>) {
            AppMethodBeat.i(10655)
            // An empty list is ignored, so neither the stored JSON nor the cache is cleared and
            // earlier data stays.
            if (parentsControlTimeList.isNotEmpty()) {
                val jsonStr = GsonUtil.toJsonStr(parentsControlTimeList)
                MMKVManager.put(MMKVKey, jsonStr)
                this.parentsControlTimeList = parentsControlTimeList
            }
            AppMethodBeat.o(10655)
        }

        fun list(): List<ControlTimes> {
            AppMethodBeat.i(10660)
            if (parentsControlTimeList.isNotEmpty()) {
                val list = parentsControlTimeList
                AppMethodBeat.o(10660)
                return list
            }

            // A missing key defaults to the empty string, which gives an empty list and leaves the
            // cache unset, so the store is read again on the next call.
            val jsonStr = MMKVManager.getString(MMKVKey, "")
            val list = if (jsonStr.isNotEmpty()) {
                parentsControlTimeList = GsonUtil.toObjectList(jsonStr, ControlTimes::class.java)
                parentsControlTimeList
            } else {
                listOf()
            }
            AppMethodBeat.o(10660)
            return list
        }

        fun get(userId: String): ControlTimes? {
            AppMethodBeat.i(10665)
            if (parentsControlTimeList.isEmpty()) {
                parentsControlTimeList = list()
            }
            // Returns the first entry whose userId matches, or null when none does.
            val find = parentsControlTimeList.firstOrNull { it.userId == userId }
            AppMethodBeat.o(10665)
            return find
        }
    }
}

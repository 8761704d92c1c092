/*
 * Builds three day tabs (today, yesterday, the day before) with start and end times in
 * milliseconds, and posts them to tabBeen. Today runs from local midnight to now. Each earlier day
 * starts at its own midnight and ends 1 ms before the following day's midnight, so the ranges
 * never overlap.
 */
package com.zalnerex.response.usehistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.usehistory.bean.TabBean
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description ： 使用管理ViewModel
 */
class UseHistoryViewModel: BaseViewModel() {

    val tabBeen = MutableLiveData<List<TabBean>>()

    fun loadData() {
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                val listData = mutableListOf<TabBean>()
                val currentTimeMillis = System.currentTimeMillis()
                val calendar = Calendar.getInstance(Locale.CHINA)
                calendar.timeInMillis = currentTimeMillis
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val startTimeMillis1 = calendar.timeInMillis
                listData.add(TabBean("今天", startTimeMillis1, currentTimeMillis))

                // Calendar is lenient by default, so stepping back from the first day of the year
                // rolls into the previous year.
                calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] - 1
                // Derived from the later day's start rather than from the calendar, so yesterday
                // ends exactly 1 ms before today's midnight.
                val endTime1 = startTimeMillis1 - 1
                val startTimeMillis2 = calendar.timeInMillis
                listData.add(TabBean("昨天", startTimeMillis2, endTime1))

                calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] - 1
                val endTime2 = startTimeMillis2 - 1
                val startTimeMillis3 = calendar.timeInMillis
                listData.add(TabBean("前天", startTimeMillis3, endTime2))

                return@withContext listData
            }
            tabBeen.postValue(data)
        }
    }
}

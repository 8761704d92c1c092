/*
 * Merges two JSON lists of app records into one sorted list and publishes it through dataList.
 * mergeUseTimeData starts a coroutine on viewModelScope, and dealData does the parsing and merging
 * on Dispatchers.IO. Records are keyed by appId in an insertion-ordered map: display records go in
 * first, and use-time records then replace any entry with the same appId. The sorted result is
 * assigned to dataList.value on the main thread once withContext returns.
 */
package com.zalnerex.response.control.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.control.bean.ControlSummaryBean.ControlSummaryDTO.DisplayAppDetailsDTO
import com.zalnerex.response.control.bean.IData
import com.zalnerex.response.control.bean.UserTimeBean.UseTimeDtoListDTO.UseTimeAppDtoListDTO
import com.zalnerex.response.control.comparator.UseTimeComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UseTimeListModel : BaseViewModel() {

    var dataList = MutableLiveData<MutableList<IData>>()

    /**
     * 合并查询接口和可视化接口的应用数据，结果发布到 dataList
     */
    fun mergeUseTimeData(useTimeJson: String?, displayJson: String?) {
        viewModelScope.launch {
            // A null JSON string adds nothing, so if both are null an empty list is published.
            dataList.value = dealData(useTimeJson, displayJson)
        }
    }

    private suspend fun dealData(useTimeJson: String?, displayJson: String?) =
        withContext(Dispatchers.IO) {
            val gson = Gson()
            val dataList = ArrayList<IData>()

            //以应用id为key合并两份数据，同一应用以查询接口的数据为准
            val dataMap: MutableMap<String, IData> = LinkedHashMap()
            //可视化的应用数据
            if (null != displayJson) {
                // Null elements in the parsed display list are skipped, and a null parse result
                // adds nothing.
                gson.fromJson<List<DisplayAppDetailsDTO>>(
                    displayJson,
                    object : TypeToken<List<DisplayAppDetailsDTO?>?>() {}.type
                )?.forEach { item ->
                    if (null != item) {
                        dataMap[item.appId] = item
                    }
                }
            }

            //查询接口的应用数据，根据应用id，合并到应用列表中
            if (null != useTimeJson) {
                // Because these records are put into the map second, they win over display records
                // with the same appId, and the entry keeps the position set by the display record.
                gson.fromJson<List<UseTimeAppDtoListDTO>>(
                    useTimeJson,
                    object : TypeToken<List<UseTimeAppDtoListDTO?>?>() {}.type
                )?.forEach { item ->
                    dataMap[item.appId] = item
                }
            }
            dataList.addAll(dataMap.values)

            // UseTimeComparator decides the final order, so the order of the map only matters
            // where the comparator ranks two records equal.
            dataList.sortWith(UseTimeComparator())
            dataList
        }
}

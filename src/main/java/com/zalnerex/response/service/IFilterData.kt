/*
 * Declares two setters that each receive a LiveData holder of a filter bean and an optional
 * refresh callback.
 */
package com.zalnerex.response.service

import androidx.lifecycle.MutableLiveData
import com.zalnerex.response.service.bean.FilterBean
import com.zalnerex.response.service.bean.PlanFilterBean

interface IFilterData {

    fun setFilterData(filterBean: MutableLiveData<FilterBean>, refresh: (() -> Unit)?)

    /**
     * The plan variant takes the same shape, but for PlanFilterBean values.
     */
    fun setPlanFilterData(filterBean: MutableLiveData<PlanFilterBean>, refresh: (() -> Unit)?)
}

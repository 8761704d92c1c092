/*
 * Loads a habit's detail for the month containing a given date and publishes it through two
 * LiveData streams, one for the first load and one for month switches. Month switches share the
 * isLoading flag, so only one switch request runs at a time, while the first load ignores that
 * flag.
 */
package com.zalnerex.response.business.good_habit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.good_habit.bean.GoodHabitDetailBean
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class GoodHabitDetailViewModel : BaseViewModel(){
    val goodHabitDetail= MutableLiveData<ResultState<GoodHabitDetailBean>>()
    /**
     * Holds the requested date, the fetched detail and the isNext direction together, so observers
     * can tell which month and direction the data belongs to.
     */
    val changeMonthBean= MutableLiveData<ResultState<Triple<LocalDate,GoodHabitDetailBean,Boolean>>>()

    /**
     * Set while a month-switch request is in flight; only changeHabitMonthRangeData reads or
     * writes it.
     */
    var isLoading=false

    fun getHabitDetailData(habitId:String,localDate: LocalDate){
        viewModelScope.launch {
            goodHabitDetail.value= ResultState.onAppLoading("加载中")
            // The pair's first and second values are passed as the start and end of the query
            // range.
            val time = DateTimeUtils.getMonthStartAndEndTime(localDate.toDate())
            goodHabitDetail.value= NetRequest.getGoodHabitDetailData(habitId,time.first,time.second,true)
        }
    }

    /**
     * 切换月份
     */
    fun changeHabitMonthRangeData(habitId:String,localDate: LocalDate,isNext:Boolean){
        viewModelScope.launch {
            // A second switch while one is pending is rejected with a toast instead of being
            // queued.
            if (isLoading){
                showToastShort("正在加载中")
                return@launch
            }
            isLoading=true
            changeMonthBean.value= ResultState.onAppLoading("加载中")
            val time = DateTimeUtils.getMonthStartAndEndTime(localDate.toDate())
            val habitDetailData = NetRequest.getGoodHabitDetailData(habitId,time.first,time.second,false)

            // A result that is neither Error nor Success leaves changeMonthBean in the loading
            // state.
            if (habitDetailData is ResultState.Error){
                changeMonthBean.value=habitDetailData
            }
            if (habitDetailData is ResultState.Success){
                changeMonthBean.value= ResultState.onAppSuccess(Triple(localDate,habitDetailData.data,isNext))
            }
            // Reset after either outcome so the next switch is allowed.
            isLoading=false


        }
    }
}

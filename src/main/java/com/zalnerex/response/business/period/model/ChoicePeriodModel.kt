/*
 * Loads the product versions for a child and activates one of them, exposing each outcome as
 * LiveData for observers to read. Each call launches a coroutine in the view model's scope and
 * sets the ResultState it receives, so callers get results through periods or activityResult
 * rather than as return values.
 */
package com.zalnerex.response.business.period.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.period.bean.ProductVersionResponse
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.launch

class ChoicePeriodModel : BaseViewModel() {

    val periods = MutableLiveData<ResultState<ProductVersionResponse?>>()
    val activityResult = MutableLiveData<ResultState<String?>>()

    fun getProductVersions(childrenId: Long) {
        viewModelScope.launch {
            periods.value = NetRequest.getProductVersion(childrenId)
        }
    }

    fun activateProduct(childrenId: Long, versionCode: String) {
        viewModelScope.launch {
            val result: ResultState<Any?> = NetRequest.activateProduct(childrenId, versionCode)
            // Only Success and Error are forwarded, so any other ResultState leaves activityResult
            // unchanged.
            if (result is ResultState.Success) {
                // on success the activated version code is reported instead of the response body
                activityResult.value = ResultState.onAppSuccess(versionCode)
            } else if (result is ResultState.Error) {
                val error = result as ResultState.Error
                activityResult.value = error
            }
        }
    }
}

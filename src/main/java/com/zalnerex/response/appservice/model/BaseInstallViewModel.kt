/*
 * Holds two LiveData channels that report the result of cancelling a child's pending app install
 * or uninstall, for subclasses and observers to share. Each cancel call first publishes a loading
 * state. It then awaits the NetRequest call inside viewModelScope and publishes either a success
 * carrying the same childrenId and packageName or the request's own Error.
 */
package com.zalnerex.response.appservice.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.launch

open class BaseInstallViewModel : BaseViewModel(){

    val cancelInstallResult = MutableLiveData<ResultState<Pair<Long,String>>>()
    val cancelUnInstallResult = MutableLiveData<ResultState<Pair<Long,String>>>()

    /**
     * On success the payload is the input pair rather than the server body, so an observer can
     * tell which child and package the cancel applied to; a result that is neither Success nor
     * Error leaves the loading state as the last value.
     */
    fun cancelInstall(childrenId:Long,packageName:String){
        viewModelScope.launch {
            cancelInstallResult.value = ResultState.onAppLoading("取消中")
            val response = NetRequest.cancelInstallRequest(childrenId,packageName)
            if (response is ResultState.Success){
                cancelInstallResult.value = ResultState.onAppSuccess(Pair(childrenId,packageName))
            }
            if (response is ResultState.Error){
                cancelInstallResult.value = response
            }
        }

    }


    /**
     * Works like cancelInstall but reports through cancelUnInstallResult, so install and uninstall
     * cancels are observed separately.
     */
    fun cancelUnInstall(childrenId:Long,packageName:String){
        viewModelScope.launch {
            cancelUnInstallResult.value = ResultState.onAppLoading("取消中")
            val response = NetRequest.cancelUnInstallRequest(childrenId,packageName)
            if (response is ResultState.Success){
                cancelUnInstallResult.value = ResultState.onAppSuccess(Pair(childrenId,packageName))
            }
            if (response is ResultState.Error){
                cancelUnInstallResult.value = response
            }
        }
    }
}

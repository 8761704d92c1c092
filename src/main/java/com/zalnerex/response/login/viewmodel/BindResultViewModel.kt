/*
 * Holds a list of identity choices and loads a ManagerBean for a student into LiveData. The init
 * block builds identityEntity from SelectIdentityEntity each time a view model is created.
 * getManager launches in viewModelScope, runs a non-async XHRequestProxy call on the IO dispatcher
 * and assigns the resulting ResultState to result for observers.
 */
package com.zalnerex.response.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydalor.lib.bean.SelectIdentityEntity
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ManagerBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindResultViewModel : BaseViewModel() {

    /**
     * Holds every SelectIdentityEntity value except OTHER, filled in by init.
     */
    var identityEntity = arrayListOf<SelectIdentityEntity>()

    /**
     * Set once per getManager call with a success or a handled error state.
     */
    var result = MutableLiveData<ResultState<ManagerBean>>()

    init {
        identityEntity.clear()
        // This writes to the CUSTOM object itself, so the new name shows wherever that value is
        // used, not only in this list.
        SelectIdentityEntity.CUSTOM.identityName = "自定义"
        identityEntity.addAll(SelectIdentityEntity.values().filter {
            it != SelectIdentityEntity.OTHER
        })
        // The flags are reset on those same shared objects, so a new view model starts with
        // nothing selected even if an earlier one left flags set.
        identityEntity.forEach {
            it.selected = false
        }
    }

    fun getManager(studentId: Long) {
        viewModelScope.launch {
            val params = XHRequestParams();
            params.url = RequestUrl.managerNameAndPhone
            val map = HashMap<String, String>();
            // The id is stored as text, e.g. 42 becomes "42".
            map["studentId"] = studentId.toString()
            params.queryMap = map
            // withContext suspends until the blocking call finishes, then the assignment runs back
            // on the viewModelScope dispatcher, which is the main thread.
            result.value = withContext(Dispatchers.IO) {
                OLog.d("syncRequest", " request params：" + params);
                var proxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method).setIsAsync(false);
                if (!params.headers.isEmpty()) {
                    for (entry in params.headers.entries) {
                        proxy.addHeader(entry.key, entry.value)
                    }
                }
                // Unless the method is POST, PUT or PATCH with a non-null body, the studentId map
                // is sent as query parameters.
                if (null != params.postBody && ("POST" == params.method
                            || "PUT" == params.method || "PATCH" == params.method)
                ) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    //                  可以直接参数放在url后面---GET模式下做详细实现
                    proxy.setQueryParams(params.queryMap)
                }
                //                 可以直接参数放在请求体重---通常用于PUT、POST提交
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(params.allowLog)
                );
                // This local shadows the result LiveData; the callback writes here, and the value
                // becomes withContext's return value.
                var result: ResultState<ManagerBean>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<ManagerBean>() {
                    override fun success(any: ManagerBean?) {
                        result = ResultState.onAppSuccess(any) as ResultState<ManagerBean>?
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e(
                            "syncRequest",
                            "" + " 失败 code:" + code + " msg:" + msg
                        )
                        result = ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(
                                    code,
                                    msg
                                )
                            )
                        )
                    }
                }).request()
                // This relies on the non-async request having run the callback before request()
                // returns; a null throws NullPointerException inside the launched coroutine.
                result!!
            }
        }
    }


}

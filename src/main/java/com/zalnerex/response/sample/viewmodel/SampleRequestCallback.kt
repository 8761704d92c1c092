/*
 * Connects the request library's business callback to LiveData. A successful response and an error
 * code with its message are each passed to a helper that writes into the ResultState LiveData
 * given to the constructor, so observers of that LiveData get the outcome.
 */
package com.zalnerex.response.sample.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.sample.SampleResponse

class SampleRequestCallback(private val resultState: MutableLiveData<ResultState<SampleResponse>>) :
    ExceptionHandle.BusinessCallBack<SampleResponse>() {
    override fun success(response: SampleResponse) {
        paresResult(resultState, response)
    }

    override fun onError(code: Int, msg: String) {
        paresException(resultState, AppException(code, msg))
    }
}

/*
 * Turns a QR code into a bound child's info in two stages, and each stage publishes ResultState
 * values through LiveData. discernPhotoQrCode decodes a QR image file on the IO dispatcher and
 * posts the decoded text, or an error, to photoResult. handleResult takes scanned text and rejects
 * it unless it contains the permanent QR path. It then fetches a ScanQrResultBean from that URL
 * with a blocking request on the IO dispatcher, looks up relation info for the content id, and
 * posts the content to resultData. Only the photo decode keeps a job that a later call can cancel.
 */
package com.zalnerex.response.login.viewmodel

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.entity.ScanQrResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanBindViewModel : BaseViewModel() {
    /**
     * Receives a loading state first, then either the decoded QR text or an error with code 100.
     */
    val photoResult = MutableLiveData<ResultState<String>>()
    /**
     * Receives error 101 for rejected or empty scans, a request's own error, or the child content
     * with notHaveAdmin filled in.
     */
    val resultData = MutableLiveData<ResultState<ChildrenInfoEntity>>()
    private var job: Job? = null
    /**
     * Declared as a read-only Map but backed by a LinkedHashMap, so init can still add entries
     * through a cast; every decode call passes it to the reader.
     */
    val hints: Map<DecodeHintType, String> = LinkedHashMap()
    
    init {
        
        (hints as MutableMap?)?.put(
            DecodeHintType.CHARACTER_SET,
            "UTF8"
        )
    }

    fun discernPhotoQrCode(path: String) {
        // Cancelling the previous decode means only the most recently chosen photo posts its
        // result to photoResult.
        job?.cancel()
        job = viewModelScope.launch {
            photoResult.value = ResultState.onAppLoading("识别中")
            // Any failure inside is logged and becomes an empty string, for example decodeFile
            // returning null for an unreadable path or the reader finding no QR code.
            val text = withContext(Dispatchers.IO) {
                try {
                    val options = BitmapFactory.Options()
                    val bitmap = BitmapFactory.decodeFile(path, options)
                    val reader = QRCodeReader();
                    val width = bitmap.width
                    val height = bitmap.height
                    // Holds one int per ARGB pixel, so a 1080 by 1920 image needs 2,073,600
                    // entries.
                    val data = IntArray(width * height)
                    // The stride equals width because the rows are packed with no padding between
                    // them.
                    bitmap.getPixels(data, 0, width, 0, 0, width, height)
                    val source =
                        RGBLuminanceSource(width, height, data)
                    val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                    reader.decode(binaryBitmap, hints).text
                } catch (e: Exception) {
                    LogUtils.d(e.message)
                    ""
                }
            }

            // The empty string from the catch block lands here, so every decoding failure ends as
            // error 100.
            if (text.isNullOrEmpty()) {
                photoResult.value =
                    ResultState.onAppError(AppException(100, "未获取到孩子的信息，绑定失败"))
            } else {
                photoResult.value =
                    ResultState.onAppSuccess(text)
            }
        }

    }

    fun handleResult(result: String) {
        viewModelScope.launch {
            // Text without this path fails with code 101 before any network request is made.
            if (!result.contains("/api/v1/pub/qrCodes/permanent")) {
                val exception = AppException(101, "未获取到孩子的信息，绑定失败")
                resultData.value = ResultState.onAppError(exception)
                return@launch
            }
            val tempState = withContext(Dispatchers.IO) {
                val queryParams = XHRequestParams()
                // Only the URL is set here; the method, headers, body and flags keep their
                // XHRequestParams defaults.
                queryParams.url = result
                var tempResult: ResultState<*>? = null
                OLog.d("syncRequest", " request params：$queryParams")
                val requestProxy = XHRequestProxy.createOkHttp()
                    .setServerType(queryParams.serviceType)
                    .setUrl(queryParams.url)
                    .setMethod(queryParams.method)
                    .setIsAsync(false)
                if (queryParams.headers.isNotEmpty()) {
                    for (entry in queryParams.headers.entries) {
                        requestProxy.addHeader(entry.key, entry.value)
                    }
                }

                // A body is attached only for POST, PUT or PATCH with a non-null body; otherwise
                // the query map is sent.
                if (null != queryParams.postBody && ("POST" == queryParams.method || "PUT" == queryParams.method || "PATCH" == queryParams.method)) {
                    requestProxy.requestBody = queryParams.postBody
                } else {
                    requestProxy.queryParams = (queryParams.queryMap)
                }
                // Runs after the method check, so when isNeedPostBody is set the body is assigned
                // whatever the method is.
                if (queryParams.isNeedPostBody) {
                    requestProxy.requestBody = queryParams.postBody
                }

                if (queryParams.needGzip) {
                    requestProxy.gzipRequestBody()
                }
                //允许上传网络错误日志
                requestProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(queryParams.allowLog))
                // Synchronous request: the callback fills tempResult before request() returns
                requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<ScanQrResultBean>() {
                    override fun success(data: ScanQrResultBean?) {
                        tempResult = ResultState.onAppSuccess(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        OLog.e("syncRequest", " 失败 code:$errorCode msg:$errorMsg")
                        tempResult = ResultState.onAppError<Any>(
                            ExceptionHandle.handleException(
                                AppException(
                                    errorCode,
                                    errorMsg
                                )
                            )
                        )
                    }

                }).request()
                tempResult!!
            }
            // An Error from the fetch is forwarded to resultData unchanged, and nothing further
            // runs.
            if (tempState is ResultState.Error) {
                resultData.value = tempState as ResultState<ChildrenInfoEntity>
                return@launch
            } else if (tempState is ResultState.Success) {
                val scanQrResultBean = tempState.data as ScanQrResultBean
                val content = scanQrResultBean.content
                // A successful response with no content is treated like an unrecognised code and
                // reported as error 101.
                if (content == null) {
                    val exception = AppException(101, "未获取到孩子的信息，绑定失败")
                    resultData.value = ResultState.onAppError(exception)
                    return@launch
                }
                // An Error from this lookup is forwarded as is; a Success goes on to the admin
                // check.
                val response = NetRequest.getRelationInfo(content.id, 1)
                if (response is ResultState.Error) {
                    resultData.value = response as ResultState<ChildrenInfoEntity>
                    return@launch
                } else if (response is ResultState.Success) {
                    // An empty relation list marks the child as having no admin, so zero entries
                    // gives notHaveAdmin true.
                    content.notHaveAdmin = response.data.isEmpty()
                    resultData.value = ResultState.onAppSuccess(content)
                }
            }
        }
    }

}

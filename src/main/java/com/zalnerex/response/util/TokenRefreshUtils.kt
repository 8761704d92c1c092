/*
 * Schedules and performs access-token refresh for the logged-in user through one shared instance.
 * startRefreshToken works out the token's expiry from stored user info. If less than a day
 * remains, it runs the refresh at once on the handler; otherwise it reports tokenValid and
 * schedules the run for one day before expiry. run launches a coroutine on the main dispatcher
 * that awaits requestRefreshToken on the IO dispatcher. On success it stores the new keys and
 * tokens and reports tokenValid; error codes of 400 or more lead to logout; other errors repost
 * the run after 3 seconds. cancel clears pending posts, the job, the retry count and the callback.
 */
package com.zalnerex.response.util

import android.os.Handler
import android.os.Message
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.xh.xhcore.common.util.XhSecretKeyUtils
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.RefreshTokenEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TokenRefreshUtils private constructor() : Runnable {

    /**
     * Count of consecutive retryable failures. Success and cancel reset it; from 3 onward the
     * callback decides whether to retry.
     */
    private var retryCount = 0

    private var refreshJob: Job? = null

    private var handler: CustomHandler? = null

    init {
        // The no-argument Handler binds to the looper of the thread that creates the instance, and
        // every run is posted there.
        handler = CustomHandler()
    }

    private var callback: Callback? = null

    interface Callback {
        fun tokenValid()
        fun needRetry(): Boolean
        fun logout()
    }

    fun setCallback(callback: Callback?): TokenRefreshUtils {
        this.callback = callback
        return this
    }

    // 开始刷新Token
    fun startRefreshToken() {
        val userInfoEntity = LoginManagerUtils.getUserInfo()
        // Seconds become milliseconds. Example: timestamp T and expiresIn 7200 give an expiry of T
        // + 7,200,000 ms.
        val expiresIn = (userInfoEntity?.expiresIn ?: 0L).toLong() * 1000
        val timestamp = (userInfoEntity?.timestampDTO?.timestamp ?: 0L) + expiresIn
        val delayTime = timestamp - System.currentTimeMillis()

        // Drops any earlier scheduled run, so repeated calls leave only one pending refresh.
        handler?.removeCallbacksAndMessages(null)
        // Example: expiry three days away gives 259,200,000 ms, which is not under 86,400,000, so
        // tokenValid fires and the run is posted after 172,800,000 ms. Missing user info gives a
        // negative delay and an immediate run.
        if (delayTime < 24 * 3600 * 1000) {
            handler?.post(this)
        } else {
            callback?.tokenValid()
            handler?.postDelayed(this, delayTime - 24 * 3600 * 1000)
        }
    }

    fun cancel() {
        retryCount = 0
        handler?.removeCallbacksAndMessages(null)
        refreshJob?.cancel()
        callback = null
    }

    override fun run() {
        val userInfoEntity = LoginManagerUtils.getUserInfo()
        userInfoEntity?.let { it ->
            refreshJob = CoroutineScope(Dispatchers.Main).launch {
                // A missing refresh token is sent as an empty string.
                val refreshResult = requestRefreshToken(it.refreshToken ?: "")
                when (refreshResult) {
                    is ResultState.Success -> {
                        retryCount = 0
                        val responseBean = refreshResult.data
                        // The new uv and randomStr go to MMKV and the secret file before the user
                        // info is updated.
                        MMKVManager.put("uv", responseBean.uv ?: "")
                        MMKVManager.put("randomStr", responseBean.randomStr ?: "")
                        XhSecretKeyUtils.writeSecretToFile(responseBean.uv ?: "", responseBean.randomStr ?: "")
                        it.accessToken = responseBean.accessToken
                        it.refreshToken = responseBean.refreshToken
                        it.refreshExpiresIn = responseBean.refreshExpiresIn
                        it.expiresIn = responseBean.expiresIn
                        // The timestamp is written only when timestampDTO already exists.
                        it.timestampDTO?.timestamp = responseBean.timestamp
                        LoginManagerUtils.update(it)
                        callback?.tokenValid()
                    }
                    is ResultState.Error -> {
                        if (refreshResult.error.errCode >= 400) {
                            callback?.logout()
                        } else {
                            // Failures with counts 0, 1 and 2 retry unconditionally; from the
                            // fourth failure needRetry decides, and with no callback retrying
                            // continues. The count grows either way.
                            val retry = if (retryCount >= 3) {
                                callback?.needRetry() ?: true
                            } else {
                                true
                            }
                            retryCount++
                            if (retry) {
                                // Reposting this object makes the next attempt reread the stored
                                // user info.
                                handler?.postDelayed(this@TokenRefreshUtils, 3000)
                            } else {
                                callback?.logout()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }


    private suspend fun requestRefreshToken(refreshToken: String): ResultState<RefreshTokenEntity> =
        withContext(Dispatchers.IO) {
            val params = XHRequestParams().apply {
                url = RequestUrl.refreshTokenUrl()
                method = "POST"
                postBody = hashMapOf<String, String>().apply {
                    put("deviceId", Constants.deviceId)
                    put("imei", Constants.deviceId)
                    put("osDisplay", "Android")
                    put("refreshToken", refreshToken)
                }
            }
            OLog.d("syncRequest", " request params：$params")
            var result: ResultState<RefreshTokenEntity>? = null
            // The call is set up as synchronous. result is read right after request() returns, so
            // one of the callbacks below must have set it by then.
            val requestCall = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                .setUrl(params.url).setMethod(params.method).setIsAsync(false)
            //处理header
            if (!params.headers.isEmpty()) {
                for ((key1, value) in params.headers) {
                    requestCall.addHeader(key1, value)
                }
            }
            // postBody is non-null and the method is POST here, so the body is used instead of
            // query params.
            if (params.postBody != null && (params.method == "POST"
                        || params.method == "PUT" || params.method == "PATCH")
            ) {
                requestCall.setRequestBody(params.postBody)
            } else {
                requestCall.setQueryParams(params.queryMap)
            }


            // When isNeedPostBody is set, the body is applied again regardless of the method.
            if (params.isNeedPostBody) {
                requestCall.setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                requestCall.gzipRequestBody()
            }
            requestCall.tag(
                AllowUploadNetworkError::class.java,
                AllowUploadNetworkError(params.allowLog)
            )
            requestCall.setCallback(object :
                ExceptionHandle.BusinessCallBack<RefreshTokenEntity>() {
                override fun success(data: RefreshTokenEntity?) {
                    @Suppress("UNCHECKED_CAST")
                    result = ResultState.onAppSuccess(data) as ResultState<RefreshTokenEntity>
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                    result =
                        ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                }
            }).request()
            result!!
        }

    /**
     * Adds no message handling of its own; it only carries the posted Runnables.
     */
    private inner class CustomHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    //  TokenRefreshUtils的工厂类
    private class TokenRefreshUtilsFactory {
        /**
         * The instance is created when this holder class is first used.
         */
        companion object {
            val instance = TokenRefreshUtils()
        }
    }

    companion object {
        /**
         * Shared singleton, so the callback, retry count and job are shared by every caller.
         */
        val instance: TokenRefreshUtils = TokenRefreshUtilsFactory.instance
    }
}

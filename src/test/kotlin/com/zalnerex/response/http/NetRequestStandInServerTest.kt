/*
 * Runs requests through XHRequestProxy synchronously, built the way NetRequest builds them,
 * against a StandInServer created afresh for each test. startServer publishes the server's
 * baseUrl() as the SERVER_PROPERTY system property and then calls initEnv, so PLATFORM_BASE_URL
 * points at that server before any request is built. syncRequest turns the proxy's callback into a
 * ResultState, and the tests cast it to Success or Error. stopServer clears the property so no
 * address is left behind for later tests.
 */
package com.zalnerex.response.http

import com.sydalor.lib.EnvironmentManager
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.xh.callback.BaseNetworkFailedHandlerCallback
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.PlatformEndpoints
import server.StandInServer

/**
 * Requests built the way NetRequest builds them reach the stand-in server through the base URL the
 * response.server setting gives EnvironmentManager, and come back as the ResultState callers read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class NetRequestStandInServerTest {

    /**
     * Replaced by startServer before each test; the network-error test stops it itself before
     * stopServer runs.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // Started with 0, and its address is read back through baseUrl() instead of being assumed.
        server = StandInServer.start(0)
        // The property must be set before initEnv, because initEnv is where EnvironmentManager
        // takes the server address for PLATFORM_BASE_URL.
        System.setProperty(EnvironmentManager.SERVER_PROPERTY, server.baseUrl())
        EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so this test's server address does not carry over into other tests run in the
        // same JVM.
        System.clearProperty(EnvironmentManager.SERVER_PROPERTY)
    }

    @Test
    fun smsLoginComesBackAsSuccessOrAsTheServersErrorCode() {
        val phone = "13800000000"
        // The server answers the vcode request with the code itself as a String, and that string
        // later serves as the correct smsCode.
        val code = syncRequest<String>(XHRequestParams().apply {
            url = "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/sms/vcode"
            queryMap["mobilePhone"] = phone
        })
        // If the request came back as Error, the cast fails the test with a ClassCastException.
        val sentCode = (code as ResultState.Success).data

        val wrong = syncRequest<Map<String, Any>>(loginParams(phone, "wrong"))
        // A wrong code must come back as Error carrying the server's own code, CODE_SMS_WRONG as
        // an Int, and the server's message text.
        assertEquals(PlatformEndpoints.CODE_SMS_WRONG.toInt(), (wrong as ResultState.Error).error.errCode)
        assertEquals("验证码错误", wrong.error.errorMsg)

        val login = syncRequest<Map<String, Any>>(loginParams(phone, sentCode))
        assertEquals(phone, (login as ResultState.Success).data["mobilePhone"])
    }

    @Test
    fun noAnswerIsANetworkErrorBelowTheCodesThatLogOut() {
        // With the server stopped nothing answers, so the request fails below HTTP instead of
        // getting a status code.
        server.stop()
        val result = syncRequest<Any?>(XHRequestParams().apply {
            url = "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/logout"
        })
        val code = (result as ResultState.Error).error.errCode
        assertEquals(BaseNetworkFailedHandlerCallback.CODE_NETWORK_ERROR, code)
        // The test name treats codes of 400 and above as the ones that log out, so the network
        // error code has to stay below 400.
        assertTrue(code < 400)
    }

    /**
     * POST plus a non-null postBody makes syncRequest send the map as a gzipped body and skip
     * queryMap entirely.
     */
    private fun loginParams(phone: String, smsCode: String) = XHRequestParams().apply {
        url = "${EnvironmentManager.PLATFORM_BASE_URL}/api/v1/platform/login"
        method = "POST"
        needGzip = true
        postBody = mapOf("userName" to phone, "smsCode" to smsCode, "loginType" to 1)
    }

    /** The request as NetRequest.getControlMainData builds and runs it. */
    private inline fun <reified T> syncRequest(params: XHRequestParams): ResultState<T> {
        // Set from inside the callback. The request is not async, so the value is in place when
        // request() returns; the !! fails the test if neither callback ran.
        var result: ResultState<T>? = null
        XHRequestProxy.createOkHttp().setServerType(params.serviceType)
            .setUrl(params.url).setMethod(params.method).setIsAsync(false).run {
                params.headers.forEach { (key, value) -> addHeader(key, value) }
                // Only POST, PUT and PATCH with a non-null postBody send a body. Every other
                // request, including a POST without a body, sends queryMap as query parameters
                // instead.
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    setRequestBody(params.postBody)
                } else {
                    setQueryParams(params.queryMap)
                }
                if (params.needGzip) {
                    gzipRequestBody()
                }
                tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
                    override fun success(t: T) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        // The error goes through ExceptionHandle.handleException, so the test sees
                        // the same mapped error that callers get.
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
            }
        return result!!
    }
}

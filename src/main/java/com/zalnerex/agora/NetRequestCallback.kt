/*
 * Turns a failed HTTP request into a single onError(code, msg) call. When the base class holds a
 * businessErrorMsg JSON body, it is parsed into FailMsg, and that object's code and msg are used
 * if msg is present. Otherwise the transport code is passed, with a default text when the message
 * is null. Subclasses implement onError.
 */
package com.zalnerex.agora

import com.google.gson.Gson
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.LogUtils

/**
 * 功能：网络请求
 */
abstract class NetRequestCallback<T> : XHRequestCallBack.HttpCallBack<T>() {

    override fun failed(code: Int, msg: String?) {
        val failMsg: FailMsg? =
            if (businessErrorMsg == null) null else getBusinessError(businessErrorMsg)
        if (failMsg?.msg != null) {
            onError(failMsg.code.toInt(), failMsg.msg)
        } else {
            onError(code, msg ?: "未知网络错误")
        }
    }

    companion object {
        fun getBusinessError(businessErrorMsg: String?): FailMsg? {
            return try {
                Gson().fromJson(businessErrorMsg, FailMsg::class.java)
            } catch (e: Exception) {
                LogUtils.e("NetworkReqCompact", e.message)
                null
            }

        }
    }


    abstract fun onError(code: Int, msg: String)
}

/*
 * Answers Dart method calls on the given channel name with signing data, a UUID and the user id.
 * The constructor creates the channel and sets its handler, so building an instance is all that is
 * needed to serve calls. A reported sign error logs its code and message and then logs out. Any
 * unknown method replies notImplemented.
 */
package com.zalnerex.response.flutter

import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.jni.XHCoreJniCache
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.main.viewmodel.MoreFrgViewModel

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

import java.util.UUID

class FlutterSignMethodChannel(messenger: BinaryMessenger, name: String) {

    lateinit var methodChannel: MethodChannel

    init {
        methodChannel = MethodChannel(messenger, name)

        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "getEncryptKey" -> {
                    // Element 1 of the sign key array is returned as the key, and the log line
                    // masks it.
                    val key = XHCoreJniCache.getSignKey()[1]
                    result.success(key)
                    log("sign(***)")
                }
                "getUuid" -> {
                    // A new random UUID is made on every call, so repeated calls never share a
                    // value.
                    val key = UUID.randomUUID().toString()
                    result.success(key)
                    log("uuid($key)")
                }
                "getKeyVersion" -> {
                    // Element 0 of the same array is returned as the version and logged as is.
                    val version = XHCoreJniCache.getSignKey()[0]
                    result.success(version)
                    log("version($version)")
                }
                "getUserId" -> {
                    result.success(LoginManagerUtils.getUserId().toString())
                    log("userId(${LoginManagerUtils.getUserId()})")
                }
                "signError" -> {
                    //flutter接口sign错误
                    val argument = call.argument<String>("code")
                    log("code($argument)")
                    log("msg(${call.argument<String>("msg")})")
                    MoreFrgViewModel().logout()
                    result.success(null)
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    private fun log(msg: String) {
        LogUtils.i("FlutterSignMethodChannel", msg)
    }
}

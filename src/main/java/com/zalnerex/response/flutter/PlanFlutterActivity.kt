/*
 * Hosts a Flutter page on an engine obtained from FlutterHelper, then adds a signing method
 * channel to that engine.
 */
package com.zalnerex.response.flutter

import android.content.Context

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

import unnamed.FlutterHelper

/**
 * 学习计划等 Flutter 页面（FlutterHelper.openPage 打开）：引擎由 FlutterHelper 的引擎组按 intent 里的入口方法名、
 * 参数和初始路由创建。
 */
class PlanFlutterActivity : FlutterActivity() {

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        // Without the extra, the activity's default Dart entrypoint name is used.
        val entryMethodName = intent.getStringExtra(FlutterHelper.EXTRA_ENTRY_METHOD_NAME) ?: dartEntrypointFunctionName
        return FlutterHelper.get().provideEngine(context, entryMethodName, dartEntrypointArgs, initialRoute)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // super runs first so the base engine setup comes before the added channel.
        super.configureFlutterEngine(flutterEngine)
        // 页面里的接口请求要签名，和 BridgingFlutterFragment 一样提供签名通道
        FlutterSignMethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.xh.flutter/sign")
    }
}

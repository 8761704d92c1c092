/*
 * A FlutterFragment that takes its engine, Dart entrypoint and initial route from its fragment
 * arguments, and answers Dart calls on two method channels. configureFlutterEngine registers a
 * plan channel whose handler logs, opens task details or starts activities. It then creates a
 * separate sign channel object. On the plan channel each known method replies success(null) and
 * any other method replies notImplemented.
 */
package com.zalnerex.response.flutter

import android.content.Context
import android.content.Intent

import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.academic_guidance.SelectContactActivity
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.StudyPlanDetailActivity

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import unnamed.FlutterHelper

class BridgingFlutterFragment : FlutterFragment() {

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // Hands engine creation to FlutterHelper with the resolved entrypoint, its arguments and a
        // route that is never null.
        return FlutterHelper.get().provideEngine(context, dartEntrypointFunctionName, dartEntrypointArgs, initialRouteWarp)
    }

    override fun getDartEntrypointFunctionName(): String {
        // A missing or blank dart_entrypoint argument falls back to the superclass entrypoint.
        val dartEntrypoint = arguments?.getString("dart_entrypoint")
        return if (dartEntrypoint.isNullOrBlank()) {
            super.getDartEntrypointFunctionName()
        } else {
            dartEntrypoint
        }
    }

    /**
     * Defaults to "/" when no initial route was set, so the engine always gets a route.
     */
    private val initialRouteWarp get() = initialRoute ?: "/"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.xh.flutter/plan").setMethodCallHandler { call, result ->

            when (call.method) {
                "goAcademicGuidanceTaskDetail" -> {
                    //跳转学业详情
                    val taskId = call.argument<String>("taskId")
                    log("goAcademicGuidanceTaskDetail($taskId)")
                    // A missing taskId is passed on as an empty string.
                    FlutterHelper.get().openAcademicGuidanceTaskDetail(requireActivity(), taskId ?: "")
                    result.success(null)
                }
                "showLog" -> {
                    val arguments = call.arguments
                    log("showLog->${arguments}")
                    result.success(null)
                }
                "assignTask" -> {
                    //直接选人就可以
                    toSelectStu()
                    result.success(null)
                }
                "openWebPage" -> {
                    //打开网页
                    val url = call.argument<String>("url")
                    log("openWebPage($url)")
                    // The url extra may be null if Dart sent no url argument.
                    val intent = Intent(XhBaseApplication.mContext, StudyPlanDetailActivity::class.java)
                    intent.putExtra("url", url)
                    // Uses the fragment's own startActivity, so the fragment must be attached when
                    // Dart calls this.
                    startActivity(intent)
                    result.success(null)
                }
                else -> {
                    result.notImplemented()
                }
            }

        }
        // Its constructor creates the channel and sets the handler, so the instance does not need
        // to be kept.
        FlutterSignMethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "com.xh.flutter/sign"
        )

    }

    private fun log(msg: String) {
        OLog.i("BridgingFlutterFragment", msg)
    }

    fun toSelectStu() {
        startActivity(Intent(requireActivity(), SelectContactActivity::class.java))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

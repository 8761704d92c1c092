/*
 * Builds Flutter fragments and cached engines for the teacher task screens. genTeacherTaskFrag
 * passes the task-reward entrypoint, the current user id as teacherId and its route to
 * generateFlutterFragment. generateFlutterFragment turns common and per-screen parameters into two
 * JSON entrypoint arguments for a BridgingFlutterFragment backed by a new engine. flutterEngine
 * instead looks up an engine in FlutterEngineCache by id. On the first request for an id it
 * creates one from the shared engine group and caches it.
 */
package com.zalnerex.response.flutter

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.xh.response.libcommon.helper.GsonHelper
import com.zalnerex.response.common.LoginManagerUtils

import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

import unnamed.FlutterHelper

object FlutterEngineManager {
    var FRAGMENT_ENGINE_ID = "fragment_engine"
    /**
     * 任务奖励
     */
    fun genTeacherTaskFrag(activity: AppCompatActivity): Fragment {
        return generateFlutterFragment(
            activity,
            "teacherTaskList",
            mapOf("teacherId" to LoginManagerUtils.getUserId().toString()),
            "/teacher/task/list",
            "taskreward/"
        )
    }

    private fun generateFlutterFragment(
        activity: AppCompatActivity,
        entryMethodName: String = "",
        params: Any?,
        initialRoute: String = "/",
        suffix: String = "study-plan/"
    ): Fragment {
        val common = FlutterHelper.getJsonCommonParams(FlutterHelper.APP_TYPE_TCH, suffix)
        // Argument order is fixed: the common JSON comes first, then the screen parameters as
        // JSON.
        val argList = ArrayList<String>()
        argList.add(common)
        argList.add(GsonHelper.toJsonExt(params))
        // The builder stores these values as fragment arguments, which BridgingFlutterFragment
        // reads back when it provides its engine.
        return FlutterFragment.NewEngineFragmentBuilder(BridgingFlutterFragment::class.java)
            .dartEntrypoint(entryMethodName)
            .initialRoute(initialRoute)
            .dartEntrypointArgs(argList)
            .build<BridgingFlutterFragment>()
    }

    fun flutterEngine(
        context: Context,
        engineId: String,
        entryPoint: String
    ): FlutterEngine {
        // Only the first call for a given engineId builds an engine; later calls return the cached
        // one even if entryPoint differs.
        var engine = FlutterEngineCache.getInstance().get(engineId)
        if (engine == null) {
            val dartEntrypoint = DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                entryPoint
            )

            // Unlike generateFlutterFragment, the args and route here are always the teacher task
            // list values, whatever entryPoint is.
            val common = FlutterHelper.getJsonCommonParams(FlutterHelper.APP_TYPE_TCH, "taskreward/")
            val argList = ArrayList<String>()
            argList.add(common)
            argList.add(
                GsonHelper.toJsonExt(
                    mapOf(
                        "teacherId" to LoginManagerUtils.getUserId().toString()
                    )
                )
            )

            val options = FlutterEngineGroup.Options(context)
                .setDartEntrypoint(dartEntrypoint)
                .setDartEntrypointArgs(argList)
                .setInitialRoute("/teacher/task/list")
            val newEngine = FlutterHelper.get().flutterEngineGroup.createAndRunEngine(options)
            // Caching under engineId is what lets later calls with the same id find and reuse this
            // engine.
            FlutterEngineCache.getInstance().put(engineId, newEngine)
            engine = newEngine
        }
        return engine!!
    }
}

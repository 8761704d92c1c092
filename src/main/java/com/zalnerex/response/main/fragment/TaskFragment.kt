/*
 * Hosts a Flutter screen inside a native fragment and lets the Dart side ask the app to open the
 * contact selection screen. onCreate first gets an engine from FlutterEngineManager with the route
 * "teacherTaskList". It then places a FlutterFragment bound to that engine's id into task_fl and
 * registers a method channel on the same engine. The engine must be assigned before initChannel
 * runs, because the channel is built from engine.dartExecutor.
 */
package com.zalnerex.response.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import com.zalnerex.response.academic_guidance.SelectContactActivity
import com.zalnerex.response.flutter.FlutterEngineManager
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class TaskFragment : Fragment() {
    private lateinit var engine : FlutterEngine

    private lateinit var channel: MethodChannel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEngine()
        initChannel()
    }

    private fun initEngine() {
        engine = FlutterEngineManager.flutterEngine(requireActivity(),FlutterEngineManager.FRAGMENT_ENGINE_ID,"teacherTaskList")
        // The Flutter fragment binds to the engine registered under FRAGMENT_ENGINE_ID, the same
        // id passed to FlutterEngineManager on the line above.
        val flutterFragment = FlutterFragment.withCachedEngine(FlutterEngineManager.FRAGMENT_ENGINE_ID).build<FlutterFragment>()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.task_fl, flutterFragment)
            .commit()
    }
    private fun initChannel() {
        channel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.xh.flutter/plan")
        // Only "assignTask" is handled. It opens the selection screen and replies with a null
        // success at once, without waiting for a selection. Any other method gets notImplemented,
        // which the Dart caller receives as an error.
        channel.setMethodCallHandler { call, result ->
            if (call.method == "assignTask") {
                toSelectStu()
                result.success(null)
            } else
                result.notImplemented()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_task, container, false)
    }

    /**
     * Starts SelectContactActivity with no extras and no result callback.
     */
    fun toSelectStu(){
        val intent = Intent(requireActivity(), SelectContactActivity::class.java)
        startActivity(intent)
    }


}

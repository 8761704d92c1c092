/*
 * Counts activities that are between onActivityStarted and onActivityStopped so an app can ask
 * whether any activity is visible. The counter lives in the companion object and is shared by
 * every instance. It only moves when an instance is registered as the application's activity
 * lifecycle callbacks. Each start adds one and each stop subtracts one. The other callbacks only
 * trace entry and exit through AppMethodBeat.
 */
package com.sydalor.lib

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.tencent.matrix.trace.core.AppMethodBeat

open class BaseContextMessage : Application.ActivityLifecycleCallbacks{
    companion object {
        /**
         * Equals started minus stopped activities across all registered instances, so it stays at
         * 0 until the first activity starts.
         */
        private var startedCount = 0
        val count: Int
            get() {
                AppMethodBeat.i(51595)
                val count = BaseContextMessage.startedCount
                AppMethodBeat.o(51595)
                return count
            }
        val isAppOnForeground: Boolean
            get() {
                AppMethodBeat.i(51599)
                // True while at least one activity is started; for example, two starts and one
                // stop leave a count of 1, which counts as foreground.
                val foreground =  BaseContextMessage.count > 0
                AppMethodBeat.o(51599)
                return foreground
            }

        init {
            AppMethodBeat.i(49553)
            AppMethodBeat.o(49553)
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppMethodBeat.i(49540)
        AppMethodBeat.o(49540)
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppMethodBeat.i(49541)
        AppMethodBeat.o(49541)
    }
    override fun onActivityStarted(activity: Activity) {
        AppMethodBeat.i(49542)
        BaseContextMessage.startedCount++
        AppMethodBeat.o(49542)
    }

    override fun onActivityResumed(activity: Activity) {
        AppMethodBeat.i(49544)
        AppMethodBeat.o(49544)
    }

    override fun onActivityPaused(activity: Activity) {
        AppMethodBeat.i(49545)
        AppMethodBeat.o(49545)
    }

    override fun onActivityStopped(activity: Activity) {
        AppMethodBeat.i(49546)
        BaseContextMessage.startedCount--
        AppMethodBeat.o(49546)
    }
    override fun onActivityDestroyed(activity: Activity) {
        AppMethodBeat.i(49549)
        AppMethodBeat.o(49549)
    }
}

/*
 * Supplies threads to an executor. Every thread joins one ThreadGroup named after the factory,
 * takes the factory name as its own name, and is forced to non-daemon and normal priority. Each
 * thread also gets its own handler, which prints and logs uncaught exceptions in place of the
 * default handler.
 */
package com.zalnerex.response.log

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.concurrent.ThreadFactory

/**
 *  @description:  ThreadFactory的默认实现
 */
class DefaultFactory(val name: String = "response_default") : ThreadFactory {
    private var mGroup: ThreadGroup

    init {
        AppMethodBeat.i(10292)
        mGroup = ThreadGroup(name)
        AppMethodBeat.o(10292)
    }

    override fun newThread(r: Runnable): Thread {
        AppMethodBeat.i(10304)
        // A stack size of 0 lets the platform choose its default size.
        val thread = Thread(mGroup, r, name, 0)
        if (thread.isDaemon)
            thread.isDaemon = false
        if (thread.priority != Thread.NORM_PRIORITY)
            thread.priority = Thread.NORM_PRIORITY
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
            AppMethodBeat.i(10308)
            e.printStackTrace()
            Log.w("ThreadFactory", "Appeared exception! Thread [" + t.name + "], because [" + e.message + "]")
            AppMethodBeat.o(10308)
        }
        AppMethodBeat.o(10304)
        return thread
    }
}

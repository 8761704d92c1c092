package com.xh.xhcore.common.statistic

import com.xh.xhcore.common.util.JsonUtil
import java.io.File

/**
 * Collects tracking events and appends them, one JSON line each, to bury/bury.log under the app's
 * storage root.
 */
object DataCollectionUtil {
    private val pending = ArrayList<BuryEvent>()

    @JvmStatic
    fun setBury(event: BuryEvent) {
        synchronized(pending) { pending.add(event) }
        if (event.immediately) dumpBuryDirectly()
    }

    @JvmStatic
    fun dumpBuryDirectly() {
        val events = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        if (events.isEmpty()) return
        val file = File(XHEnvironment.dir("bury"), "bury.log")
        file.appendText(events.joinToString("\n", postfix = "\n") { JsonUtil.toJsonString(it) })
    }
}

package com.xh.response.libcommon.utils

import org.greenrobot.eventbus.EventBus

/**
 * The modules' access to the default EventBus.
 */
object EventBusUtil {

    fun send(event: Any) {
        EventBus.getDefault().post(event)
    }

    /** Registers [subscriber] once; registering again does nothing. */
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}

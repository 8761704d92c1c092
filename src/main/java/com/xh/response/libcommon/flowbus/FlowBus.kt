package com.xh.response.libcommon.flowbus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * An in-process event bus on flows: events posted reach the collectors active at that moment.
 */
object FlowBus {
    private val bus = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val events: SharedFlow<Any> get() = bus

    fun post(event: Any) {
        bus.tryEmit(event)
    }

    /** The events of type [T] posted from now on. */
    inline fun <reified T> observeEventWith(): Flow<T> = events.filterIsInstance()
}

inline fun <reified T> observeEventWith(): Flow<T> = FlowBus.observeEventWith()

fun Any.postEvent() = FlowBus.post(this)

/*
 * Blocks the calling thread until the LiveData emits, then returns that first value, or throws
 * TimeoutException once the wait runs out (two seconds by default). afterObserve runs only after
 * the observer is attached, so it can trigger the emission without missing it.
 */
package com.xh.module.taskrewardpar.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.getOrAwaitValue(
    time: Long = 2,
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    afterObserve: () -> Unit = {}
): T {
    var data: T? = null

    val latch = CountDownLatch(1)
    val observer = object : Observer<T> {
        override fun onChanged(t: T) {
            data = t
            latch.countDown()
            this@getOrAwaitValue.removeObserver(this)
        }
    }
    this.observeForever(observer)

    try {
        afterObserve()
        if (!latch.await(time, timeUnit)) {
            throw TimeoutException("LiveData value was never set.")
        }
    } finally {
        // Detaches the observer even on a timeout or when afterObserve throws.
        this.removeObserver(observer)
    }
    return data as T
}

/*
 * Blocks the caller up to time in timeUnit, two seconds by default, for a LiveData's first value,
 * throwing TimeoutException if none arrives. A one-shot observer stores it, releases the latch and
 * unregisters itself.
 */
package com.welvavo.earhquake.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

fun <T> LiveData<T>.getOrAwaitValue(
    time: Long = 2,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): T {
    var data: T? = null
    val latch = CountDownLatch(1)
    val observer = object : Observer<T> {
        override fun onChanged(o: T) {
            data = o
            latch.countDown()
            this@getOrAwaitValue.removeObserver(this)
        }
    }
    observeForever(observer)

    return if (latch.await(time, timeUnit).not()) {
        throw TimeoutException("LiveData value was never set.")
    } else {
        @Suppress("UNCHECKED_CAST")
        data as T
    }
}

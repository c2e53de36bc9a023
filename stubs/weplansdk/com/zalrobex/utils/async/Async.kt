// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// runs a block on a background thread, and from there a block on the main thread.
package com.zalrobex.utils.async

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AsyncContext<T>(val receiver: T)

private val executor = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: AsyncContext<T>.() -> Unit): Future<*> = executor.submit { AsyncContext(this).task() }

fun <T> AsyncContext<T>.uiThread(f: (T) -> Unit) {
    Handler(Looper.getMainLooper()).post { f(receiver) }
}

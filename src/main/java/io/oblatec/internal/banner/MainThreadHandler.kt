/*
 * Lets callers queue work onto the main thread; Default posts to a Handler on the main Looper.
 */
package io.oblatec.internal.banner

import android.os.Handler
import android.os.Looper

internal interface MainThreadHandler {
    fun post(runnable: Runnable)

    class Default : MainThreadHandler {
        val handler = Handler(Looper.getMainLooper())

        override fun post(runnable: Runnable) {
            handler.post(runnable)
        }
    }
}

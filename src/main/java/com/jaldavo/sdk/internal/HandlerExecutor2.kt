/*
 * Runs tasks through an Android Handler: positive delays use postDelayed, other calls run inline
 * or are posted depending on the calling thread, and cancel drops pending posts of the task.
 */
package com.jaldavo.sdk.internal

import android.os.Handler
import android.os.Looper

open internal class HandlerExecutor2 constructor(val handler: Handler) : TaskExecutor() {

    constructor(looper: Looper) : this(Handler(looper))

    override fun cancel(task: Runnable) {
        // Only queued callbacks are removed; a task that already ran inline cannot be undone.
        handler.removeCallbacks(task)
    }

    // Runs immediately when already on the handler's thread and no delay is requested.
    override fun execute(task: Runnable, delay: Long) {
        if (delay > 0) {
            handler.postDelayed(task, delay)
        } else {
            if (isOnLooperThread()) {
                task.run()
            } else {
                handler.post(task)
            }
        }
    }

    private fun isOnLooperThread(): Boolean {
        // Looper.myLooper is null on threads without a looper, so such callers always post.
        return Looper.myLooper() == handler.looper
    }

}

/*
 * When run, it asks the WorkProcessor to stop one piece of work, taking the foreground path when
 * stopInForeground is set. It then logs the work spec id together with the processor's result.
 */
package com.jaldavo.sdk.internal

import androidx.work.WorkInfo
import androidx.work.Logger

class StopWorkRunnable(
    private val processor: WorkProcessor,
    private val token: WorkInfo,
    private val stopInForeground: Boolean,
    private val reason: Int
) : Runnable {

    override fun run() {
        val result = if (stopInForeground) {
            processor.stopForegroundWork(token, reason)
        } else {
            processor.stopWork(token, reason)
        }
        Logger.get().debug(Logger.tagWithPrefix("StopWorkRunnable"), "StopWorkRunnable for ${token.id.workSpecId}; Processor.stopWork = $result")
    }
}

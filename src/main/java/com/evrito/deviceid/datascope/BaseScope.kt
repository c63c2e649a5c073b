/*
 * Provides one shared coroutine scope on the default dispatcher. Its supervisor job stops one
 * child's failure from cancelling the others, and uncaught errors are only logged.
 */
package com.evrito.deviceid.datascope

import com.evrito.deviceid.Logger
import com.evrito.deviceid.logging.MessageType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object BaseScope {
    private val scopeJob =
        SupervisorJob()
    val scope: CoroutineScope = object : CoroutineScope {
        // The getter builds a new exception handler on each access, but every context shares the
        // same job.
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Default + scopeJob + CoroutineExceptionHandler { _, exception ->
                Logger.logMessage("Coroutine error: " + exception.message, MessageType.I)
            }

    }
}

/*
 * Runs posted tasks on one background HandlerThread, started during construction.
 */
package com.jaldavo.sdk.internal

import android.os.Handler
import android.os.HandlerThread

class BackgroundTaskManager : HandlerExecutor2(
    Handler(
        HandlerThread("BackgroundHandlerTaskManager").apply {
            start()
        }.looper
    )
)

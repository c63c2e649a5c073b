/*
 * Turns on logging when asked. One call plants a console Timber tree into Timber. The other
 * registers a MopubTimberTree with MoPubLog. Each tree is built on first use.
 */
package com.evrito.mopub.sdk.logger

import com.mopub.common.logging.MoPubLog
import timber.log.Timber

internal class LoggerManagerImpl : LoggerManager {

    private val consoleTree by lazy {
        TimberConsoleTree()
    }

    private val mopubTree by lazy {
        MopubTimberTree()
    }

    override fun enableConsoleLog() {
        Timber.plant(consoleTree)
    }

    override fun enableMopubLog() {
        MoPubLog.addLogger(mopubTree)
    }
}

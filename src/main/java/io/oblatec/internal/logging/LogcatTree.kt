/*
 * Prints Timber log calls to logcat under one fixed tag, dropping calls below the SDK-wide level.
 */
package io.oblatec.internal.logging

import android.util.Log
import timber.log.Timber
import io.oblatec.sdk.OblatecSDK
import io.oblatec.sdk.common.LogLevel

/**
 * Tree implementing android logcat console printing.
 */
class LogcatTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // None still passes ERROR and above, so errors are never filtered out here; Info passes
        // INFO, WARN and ERROR.
        val logPriority = when(OblatecSDK.level){
            LogLevel.None -> Log.ERROR
            LogLevel.Info -> Log.INFO
            LogLevel.Debug -> Log.DEBUG
        }

        if (priority >= logPriority) {
            // The caller's tag is replaced by TAG, so every line appears under the same tag.
            printLog(priority, TAG, message, t)
        }
    }

    internal fun printLog(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
    }

    companion object {
        val TAG = "OblatecSDK"
    }
}

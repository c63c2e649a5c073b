/*
 * Process-wide logger that sends messages either to an installed ILogHandler or straight to logcat
 * under a tag that includes the package name. init stores the handler and marks the logger as
 * initialised; before that the tag reads "not inited". In logMessage, a context is used only to
 * check whether the app is debuggable. Without a context, an uninitialised logger has no handler
 * and falls through to plain logcat. With a debuggable context, it first writes an extra "not
 * initialized" error line. After init, a non-null handler receives every message with the current
 * tag.
 */
package com.evrito.deviceid

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.evrito.deviceid.logging.ILogHandler
import com.evrito.deviceid.logging.MessageType

object Logger {

    /**
     * Application TAG.
     */
    private var TAG = "EvritoDeviceId (not inited)"

    private var logHandlerInstance: ILogHandler? = null
    private var isInitialised: Boolean = false

    @JvmStatic
    fun init(logHandler: ILogHandler?, packageName: String) {
        logHandlerInstance = logHandler
        isInitialised = true
        // For example, package "com.example.app" gives the tag "EvritoDeviceId (com.example.app)".
        TAG = "EvritoDeviceId (" + packageName + ")"
    }

    @JvmStatic
    private fun isDebuggable(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        var debuggable = false

        val pm = context.packageManager
        try {
            val appinfo = pm.getApplicationInfo(context.packageName, 0)
            // True when the FLAG_DEBUGGABLE bit is set in the app's flags.
            debuggable = appinfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: PackageManager.NameNotFoundException) {
            // debuggable variable will remain false
            Log.e(TAG, "Logger exception:" + e.message)
        }

        return debuggable
    }

    /**
     * Log message.
     */
    @JvmStatic
    @JvmOverloads
    fun logMessage(message: String, type: MessageType, context: Context? = null) {
        val isDebuggable = isDebuggable(context)
        // Not initialised in a debuggable app: log directly to logcat.
        if (!isInitialised && isDebuggable) {
            Log.e(TAG, "Logger is not initialized")
            when (type) {
                MessageType.I -> Log.i(TAG, message)
                MessageType.E -> Log.e(TAG, message)
                else -> Log.w(TAG, message)
            }
        } else {
            // A handler set to null by init still counts as initialised, so messages go to logcat
            // here.
            when (logHandlerInstance) {
                null -> when (type) {
                    MessageType.I -> Log.i(TAG, message)
                    MessageType.E -> Log.e(TAG, message)
                    else -> Log.w(TAG, message)
                }
                else -> logHandlerInstance?.onLog(TAG, message, type)
            }
        }
    }
}

/*
 * Reports whether the device has a network connection by delegating to
 * DisplayUtils.isNetworkConnected.
 */
package io.oblatec.internal.network

import android.content.Context
import io.oblatec.internal.ui.DisplayUtils

/**
 *  This is used to check network connectivity status.
 */
internal interface ConnectivityChecker2 {
    fun  isConnected(): Boolean

    class ContextConnectivityChecker(private val context: Context?) : ConnectivityChecker2 {
        override fun isConnected(): Boolean {
            // A null context reports disconnected instead of throwing.
            val ctx = context ?: return false

            return DisplayUtils.isNetworkConnected(ctx)
        }
    }
}

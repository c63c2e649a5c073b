package com.evrito.deviceid

import android.content.Context
import com.evrito.deviceid.logging.MessageType
import com.evrito.deviceid.provider.MultiProviderHelper

/**
 * Requests shared data from other providers and passes it to the handler.
 */
internal class IdSetExchangeThread(private val context: Context, private val sharedDataHandler: IAsyncTaskHandler<SharedData?>) : Runnable {

    private fun initSharedIdSetRequest() {
        try {
            // Runs synchronously on whichever thread executes run().
            val sharedData = MultiProviderHelper(context).checkOtherProviders()

            Logger.logMessage("Provider data received: ${sharedData?.toString() ?: "null"}", MessageType.I)

            sharedDataHandler.onSuccess(sharedData)
        } catch (e: Exception) {
            Logger.logMessage("Provider data received was failed:" + e.message, MessageType.E)
            // IllegalStateException counts as "no shared data". It is reported as a null success,
            // so the build goes on with its existing map.
            if (e is IllegalStateException) {
                sharedDataHandler.onSuccess(null)
            } else {
                // An exception with a null message is reported by its string description, so the
                // handler always hears back.
                sharedDataHandler.onFailed(e.message ?: e.toString())
            }
        }
    }

    override fun run() {
        initSharedIdSetRequest()
    }
}

/*
 * Collects a device id set and delivers it at most once per request to the caller's handler on the
 * main thread. getDeviceIdSet reads the device uid and passes it to an IdSetBuilder that shares
 * this class's IdSetCacheProvider. On success, the set is logged, its UID and UidMap are cached as
 * previous values, the UID is saved to the local provider, and onSuccess is posted. Failures are
 * posted to the main thread and forwarded only while no result has gone out. Log calls from every
 * path reach the caller's log handler through the main-thread wrapper installed in init.
 */
package com.evrito.deviceid

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evrito.deviceid.logging.ILogHandler
import com.evrito.deviceid.logging.MessageType
import com.evrito.deviceid.provider.MultiProviderHelper

internal class DeviceIdProvider(private val context: Context, logHandler: ILogHandler) {

    /**
     * Whether the result was delivered already.
     * Results after the first one are ignored.
     */
    private var resultReturned = false
    /**
     * Main-looper handler; every caller callback and every log callback is posted through it, so
     * they arrive later, never inside the call that produced them.
     */
    private var uiThreadHandler: Handler? = Handler(Looper.getMainLooper())
    private val idSetCacheProvider: IdSetCacheProvider
    private val idSetBuilder: IdSetBuilder
    private var idSetHandler: IAsyncTaskHandler<IdSet>? = null

    init {
        // Always wrap LogHandler calls to the uiThread.
        val uiLogHandler = object : ILogHandler {
            override fun onLog(tag: String, message: String, messageType: MessageType) {
                runOnUiThread {
                    logHandler.onLog(tag, message, messageType)
                }
            }
        }
        // Logger is a single process-wide object, so creating another DeviceIdProvider replaces
        // this log handler and tag for all code that logs.
        Logger.init(uiLogHandler, context.packageName)

        idSetCacheProvider = IdSetCacheProvider(context)
        idSetBuilder = IdSetBuilder(context, idSetCacheProvider)

        Logger.logMessage("DeviceId version is " + DeviceIdVersion.VERSION, MessageType.I)
    }

    /**
     * Cache currently retrieved ids to use them as previous ids during next processing.
     */
    private fun cachePreviousIds(idSet: IdSet) {
        // Only a non-null UID overwrites the cached previous UID, so a missing id keeps the last
        // known one; an equal UID skips the write.
        if (idSet.UID != null) {
            val uidPrevious = this.idSetCacheProvider.uidPrevious()
            if (idSet.UID != uidPrevious) {
                this.idSetCacheProvider.setUidPrevious(idSet.UID)
                Logger.logMessage("UID: " + idSet.UID + ", is not equals to UID_previous from cache: $uidPrevious, new value cached.", MessageType.I)
            }
        }
        // The map is stored even when it is empty, replacing any earlier cached map.
        this.idSetCacheProvider.setUidMapPrevious(idSet.UidMap)
        Logger.logMessage("UidMap was cached.", MessageType.I)
    }

    private fun logIdSetSuccess(idSet: IdSet) {
        val idSetStringBuilder = StringBuilder()
        idSetStringBuilder.append("onIdSetSuccess. idSet is:").append('\n')
        idSetStringBuilder.append("UID: " + idSet.UID).append('\n')
        idSetStringBuilder.append("UID_previous: " + idSet.UID_previous).append('\n')
        idSetStringBuilder.append("UID map:").append('\n')
        for ((key, value) in idSet.UidMap) {
            idSetStringBuilder.append("$key -> $value").append('\n')
        }
        idSetStringBuilder.append("UID map previous:").append('\n')
        for ((key, value) in idSet.UidMap_previous) {
            idSetStringBuilder.append("$key -> $value").append('\n')
        }

        val idSetString = idSetStringBuilder.toString()
        Logger.logMessage(idSetString, MessageType.I)
    }

    private fun onIdSetFailed(errorMessage: String) {
        // This checks the flag but does not set it, so a failure does not stop a later success
        // from being delivered.
        if (resultReturned) {
            Logger.logMessage("idSet already returned", MessageType.I)
        } else {
            Logger.logMessage("idSetFailed: $errorMessage", MessageType.E)
            runOnUiThread { idSetHandler?.onFailed(errorMessage) }
        }
    }

    private fun onIdSetSuccess(idSet: IdSet) {
        logIdSetSuccess(idSet)
        // The builder already filled UID_previous and UidMap_previous from the cache before
        // calling back, so the returned set still carries the values from before this write; they
        // become "previous" on the next request.
        processCacheOnIdSetReceived(idSet)
        returnIdSetSuccess(idSet)
    }

    /**
     * Cache received ids and save the UID to the local (current app) provider.
     */
    private fun processCacheOnIdSetReceived(idSet: IdSet) {
        // Cache received ids.
        cachePreviousIds(idSet)

        // [UID] is saved to local provider as shared id.
        val sharedData = SharedData(null)
        // With a null UID, sharedData is saved exactly as constructed.
        if (idSet.UID != null) {
            Logger.logMessage("idSet.UID will be saved to MultiProvider as shared id", MessageType.I)
            sharedData.UID_shared = idSet.UID
        }

        MultiProviderHelper(context).saveToLocalProvider(sharedData)

        Logger.logMessage("Data saved to local provider:$sharedData", MessageType.I)
    }

    private fun returnIdSetSuccess(idSet: IdSet) {
        if (resultReturned) {
            Logger.logMessage("idSet: $idSet already returned", MessageType.I)
        } else {
            Logger.logMessage("returnIdSetSuccess: $idSet", MessageType.I)
            // The flag is set before posting, so a second success arriving before the posted
            // runnable runs is still dropped.
            resultReturned = true
            runOnUiThread { idSetHandler?.onSuccess(idSet) }
        }
    }

    private fun runOnUiThread(runnable: Runnable) {
        this.uiThreadHandler?.post(runnable)
    }

    /**
     * Resetting the flag lets each call deliver once; replacing the handler means a still-running
     * earlier build reports to this new handler.
     */
    fun getDeviceIdSet(idSetHandler: IAsyncTaskHandler<IdSet>?) {
        resultReturned = false
        this.idSetHandler = idSetHandler

        val uid = UidProvider(context).deviceUid
        idSetBuilder.build(uid, object : IAsyncTaskHandler<IdSet> {
            override fun onSuccess(result: IdSet) {
                onIdSetSuccess(result)
            }

            // A failure is hopped to the main thread before its flag check, while success is
            // processed on whatever thread the builder calls back on.
            override fun onFailed(errorMessage: String) {
                runOnUiThread { onIdSetFailed(errorMessage) }
            }
        })
    }
}

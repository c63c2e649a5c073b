package com.evrito.deviceid

import android.content.Context
import com.evrito.deviceid.logging.MessageType

/**
 * Make new IdSet from received and cached IDs.
 */
internal class IdSetBuilder(private val context: Context, private val idSetCacheProvider: IdSetCacheProvider) {

    /**
     * Accumulate all ids from different sources.
     */
    private val idSet = IdSet()

    /**
     * Handler to notify caller about resulted idSet.
     */
    private var buildResultHandler: IAsyncTaskHandler<IdSet>? = null

    /**
     * Guards against multiple calls.
     */
    private var receivedSharedData = false

    // *******************************************************************************************
    // * Shared Data
    // *******************************************************************************************

    private fun initSharedData() {
        // Both outcomes are forwarded on whatever thread delivers them.
        SharedDataProvider.getSharedData(context, object : IAsyncTaskHandler<SharedData?> {
            override fun onSuccess(result: SharedData?) {
                onSharedDataSuccess(result)
            }

            override fun onFailed(errorMessage: String) {
                onSharedDataFailed(errorMessage)
            }
        })
    }

    /**
     * Take previously cached Ids.
     */
    private fun loadPreviousIds() {
        val uidPrevious = this.idSetCacheProvider.uidPrevious()

        if (uidPrevious == null) {
            Logger.logMessage("There is no UID_previous in cache", MessageType.I)
        }
        this.idSet.UID_previous = uidPrevious
        this.idSet.UidMap_previous = this.idSetCacheProvider.uidMapPrevious()
    }

    private fun onSharedDataFailed(errorMessage: String) {
        Logger.logMessage(errorMessage, MessageType.E)
        // Unlike success, failure has no guard. It is forwarded every time and does not block a
        // later success.
        this.buildResultHandler?.onFailed(errorMessage)
    }

    private fun onSharedDataSuccess(sharedData: SharedData?) {
        // Never reset, so a reused builder reports success only for its first build. The same
        // IdSet instance is handed out and mutated by later builds.
        if (this.receivedSharedData) {
            Logger.logMessage("SharedData is already received", MessageType.I)
            return
        }
        this.receivedSharedData = true

        if (sharedData != null) {
            sharedData.uidMap
            // When sharedData is null, UidMap keeps its old value: empty on the first build,
            // otherwise whatever an earlier build set.
            // Packages that shared no id keep their null value, as the provider reported it.
            @Suppress("UNCHECKED_CAST")
            this.idSet.UidMap = sharedData.uidMap as Map<String, String>
        } else {
            Logger.logMessage("Received sharedData is null", MessageType.I)
        }

        // Update idSetPrevious with latest cached values.
        this.idSet.UID_previous = this.idSetCacheProvider.uidPrevious()
        // Read again here so that cache writes made after loadPreviousIds are picked up.
        this.idSet.UidMap_previous = this.idSetCacheProvider.uidMapPrevious()

        this.buildResultHandler?.onSuccess(this.idSet)
    }

    /**
     * @param buildResultHandler called when Ids from all sources will be received.
     */
    fun build(uid: String?, buildResultHandler: IAsyncTaskHandler<IdSet>?) {
        idSet.UID = uid
        this.buildResultHandler = buildResultHandler
        // Can throw JSONException if the stored map string is malformed, before shared data is
        // ever requested.
        loadPreviousIds()

        initSharedData()
    }
}

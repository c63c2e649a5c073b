/*
 * Collects SharedData broadcasts and turns them into one outcome for an IAsyncTaskHandler. Every
 * broadcast whose SharedData has both UID_shared and AFDI_shared set is passed to onSuccess. Once
 * responsesNumber broadcasts have been counted without such data, the last payload, possibly null,
 * is passed to onSuccess. stopReceiveData ends collection and calls onFailed if nothing was
 * delivered. All three methods are synchronized because they share the three flags and counters.
 */
package com.evrito.deviceid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evrito.deviceid.logging.MessageType

internal class IdSetBroadcastReceiver(
    private val responsesNumber: Int,
    var responseTaskHandler: IAsyncTaskHandler<SharedData?>
) : BroadcastReceiver() {

    /**
     * Set once any payload has been handed to onSuccess, whether valid or the final empty
     * fallback; it then blocks the timeout failure.
     */
    private var isReceivedValidData = false
    private var blockReceiveData = false
    private var gotResponses = 0

    @Synchronized
    fun checkIsReceivedValidData() : Boolean {
        return isReceivedValidData
    }

    @Synchronized
    override fun onReceive(
        context: Context, intent: Intent
    ) {
        Logger.logMessage("IdSetBroadcastReceiver onReceive data from " +
                "ContextPackName='${context.applicationInfo.packageName}' " +
                "IntentPackName='${intent.`package`}' " +
                "IntentActionName='${intent.action}'",
            MessageType.I)
        Logger.logMessage(
            "IdSetBroadcastReceiver onReceive ${context.applicationInfo.packageName}",
            MessageType.I
        )

        val sharedData = intent.getSerializableExtra("com.evrito.deviceid.idSetSerKey")
        val receivedSharedData: SharedData? = sharedData as? SharedData
        if (receivedSharedData == null) {
            Logger.logMessage(
                "IdSetBroadcastReceiver onReceive receivedSharedData is null",
                MessageType.I
            )
        } else {
            Logger.logMessage(
                "IdSetBroadcastReceiver onReceive UID_shared='${receivedSharedData.UID_shared}' AFDI_shared='${receivedSharedData.AFDI_shared}'",
                MessageType.I
            )
        }
        // After stopReceiveData, broadcasts are still logged but neither counted nor delivered.
        if (blockReceiveData) {
            return
        }
        if (receivedSharedData?.UID_shared != null && receivedSharedData.AFDI_shared != null) {
            isReceivedValidData = true
            // Should only receive data from service contains customerUid and adid
            responseTaskHandler.onSuccess(receivedSharedData)
        }
        gotResponses++
        Logger.logMessage(
            "IdSetBroadcastReceiver onReceive gotResponses='$gotResponses' receivedValidData='$isReceivedValidData'",
            MessageType.I
        )
        // Example: with responsesNumber = 2, a first broadcast with only UID_shared and a second
        // with no extra make gotResponses 2 with no valid data, so onSuccess receives null.
        if (gotResponses >= responsesNumber) {
            if(!isReceivedValidData) {
                isReceivedValidData = true
                // Received only empty sharedData from services
                responseTaskHandler.onSuccess(receivedSharedData)
            }
        }
    }

    @Synchronized
    fun stopReceiveData() {
        if (blockReceiveData)
            return
        blockReceiveData = true
        Logger.logMessage("IdSetBroadcastReceiver stopReceiveData", MessageType.I)
        if (!isReceivedValidData)
            responseTaskHandler.onFailed("Timeout received shared data from services")
    }
}

/*
 * Runs the Google Play services advertising-id lookup on its own thread and pushes the result to
 * every subscribed callback. Observers must subscribe before start(), because each run notifies
 * once. Callbacks receive the id, "NOT_FOUND" when the lookup fails or gives no id, or an empty
 * string when an exception escapes the lookup and notify step.
 */
package com.evtavio.sdk.utility

import android.content.Context
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.IAdvertisingIdClientCallback
import com.evtavio.sdk.managers.exceptions.EvtavioNullPointerException
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class EvtavioAdvertisingIdClient(
    val context: Context,
    private val amDebug: IAMDebug
) : Thread() {
    private val notFound = "NOT_FOUND"
    private var evtavioException = "Evtavio Exception Manager:"
    private var unExpectedError = "An unexpected error occurred:"
    private val advertisingIdClientCallback = mutableListOf<IAdvertisingIdClientCallback>()

    /**
     * Any exception thrown by the lookup, for example when Play services are unavailable, becomes
     * "NOT_FOUND" rather than an error.
     */
    private fun getIdThread(context: Context): String {
        val info: AdvertisingIdClient.Info
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            return notFound
        }

        return info.id ?: notFound
    }

    /**
     * Calls the callbacks in subscription order on this worker thread, so a callback that touches
     * UI must switch threads itself.
     */
    private fun notifyCallbacks(advertisingId: String) {
        for (callback in advertisingIdClientCallback) {
            callback.onAdvertisingIdRetrieve(advertisingId)
        }
    }

    override fun run() {
        try {
            if (context == null) throw EvtavioNullPointerException("Context must not be null.")

            notifyCallbacks(getIdThread(context))
        } catch (e: EvtavioNullPointerException) {
            notifyCallbacks("")
            amDebug.log("$evtavioException ${e.message}")
        } catch (e: Exception) {
            notifyCallbacks("")
            amDebug.log("$unExpectedError ${e.message}")
        } finally {
            interrupt()
        }
    }

    /**
     * The list accepts duplicates, so an observer subscribed twice is notified twice.
     */
    fun subscribeAdvertisingIdClient(observer: IAdvertisingIdClientCallback) {
        advertisingIdClientCallback.add(observer)
    }
}

/*
 * Supplies the device id by reading it from GamePreferences and, when none is stored, fetching it
 * through the callback-based DeviceIdProvider. The fetch is wrapped in a suspending function. Its
 * uid and uid map are written back to preferences, so later calls find them there. setDeviceId
 * overwrites the stored id and reports the change to analytics.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.evrito.api.xcfserver.exception.DeviceIdFailedException
import com.evrito.deviceid.DeviceIdProvider
import com.evrito.deviceid.IAsyncTaskHandler
import com.evrito.deviceid.IdSet
import com.evrito.deviceid.logging.ILogHandler
import com.evrito.deviceid.logging.MessageType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class DeviceIdRepository(
    private val context: Context,
    private val appSettings: GamePreferences
) : DeviceIdSource {
    /**
     * Makes getDeviceId calls run one at a time, so concurrent first calls fetch in turn instead
     * of in parallel.
     */
    private val mutex = Mutex()

    override suspend fun getDeviceId(): String {
        return mutex.withLock {
            // An empty stored string triggers a fetch.
            appSettings.getDeviceId().ifEmpty { fetchDeviceId() }
        }
    }

    /**
     * Runs without the mutex and keeps the first occurrence of each id: map values [a, b] and [b,
     * c] give [a, b, c].
     */
    override suspend fun getDeviceIds(): List<String> =
        appSettings.getUidMap().values.asSequence().flatten().distinct().toList()

    override fun setDeviceId(deviceId: String) {
        val oldValue =  appSettings.getDeviceId()
        // Case is ignored, so replacing "AB" with "ab" neither stores nor tracks anything.
        if (!oldValue.equals(deviceId, ignoreCase = true)) {
            appSettings.setDeviceId(deviceId)
            AnalyticsManager.getInstance().trackDeviceUidChanged(
                previousMetricUid = oldValue,
                newMetricUid = deviceId
            )
        }
    }

    private suspend fun fetchDeviceId(): String {
        return suspendCoroutine { continuation ->
            DeviceIdProvider(context, DeviceIdLogHandler()).getDeviceIdSet(object : IAsyncTaskHandler<IdSet?> {
                override fun onSuccess(result: IdSet?) {
                    // A null result or a null uid fails the caller with DeviceIdFailedException
                    // and stores nothing.
                    result?.uid?.let {
                        appSettings.setDeviceId(it)
                        appSettings.setUidMap(result.uidMap)
                        continuation.resume(it)
                    } ?: continuation.resumeWithException(
                        DeviceIdFailedException("DeviceId is null")
                    )
                }

                override fun onFailed(errorMessage: String) {
                    Logger5.log(errorMessage)
                    continuation.resumeWithException(DeviceIdFailedException(errorMessage))
                }
            })
        }
    }

    class DeviceIdLogHandler : ILogHandler {
        override fun onLog(tag: String, message: String, messageType: MessageType) {
            Logger5.log("$tag$message")
        }
    }
}

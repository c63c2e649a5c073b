/*
 * Supplies the device id, reusing the one kept in GameSettings and otherwise asking
 * DeviceIdProvider through a callback that is bridged into a suspend call. A successful lookup
 * saves both the UID and the UID map to settings, and getDeviceUids later reads that map. The
 * mutex lets only one getDeviceId run at a time, so a second caller waits and then finds the saved
 * id instead of starting another lookup. setDeviceId overwrites the saved id and reports the
 * change to analytics.
 */
package com.rentania.mpuzzle.android.api

import android.content.Context
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.xcfserver.DeviceIdentityStore
import com.evrito.api.xcfserver.exception.DeviceIdFailedException
import com.evrito.deviceid.DeviceIdProvider
import com.evrito.deviceid.IAsyncTaskHandler
import com.evrito.deviceid.IdSet
import com.evrito.deviceid.logging.ILogHandler
import com.evrito.deviceid.logging.MessageType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeviceIdRepositoryImpl(private val context: Context, private val appSettings: GameSettings) :
    DeviceIdentityStore {
    private val mutex = Mutex()

    /**
     * Suspends until the provider calls back; a failure or a missing UID resumes with
     * DeviceIdFailedException, which propagates out of getDeviceId.
     */
    private suspend fun provideDeviceId() = suspendCoroutine<String> { continuation ->
        DeviceIdProvider(context, DeviceIdLogHandler()).getDeviceIdSet(object :
            IAsyncTaskHandler<IdSet> {
            override fun onSuccess(idSet: IdSet) {
                val uid = idSet?.UID
                if (idSet == null || uid == null) {
                    continuation.resumeWithException(DeviceIdFailedException("DeviceId is null"))
                } else {
                    // Saved before resuming so the next getDeviceId returns it without a new
                    // lookup.
                    appSettings.deviceId = uid
                    appSettings.setDeviceUidMap(idSet.UidMap)
                    continuation.resume(uid)
                }
            }

            override fun onFailed(errorMessage: String) {
                Timber.d(errorMessage)
                continuation.resumeWithException(DeviceIdFailedException(errorMessage))
            }
        })
    }

    // The stored id is reused; the provider is asked only when it is empty.
    override suspend fun getDeviceId() = mutex.withLock {
        appSettings.deviceId.ifEmpty { provideDeviceId() }
    }

    /**
     * Drops null values and duplicates while keeping first-seen order, e.g. values [a, null, a, b]
     * give [a, b].
     */
    override suspend fun getDeviceUids() = appSettings.deviceUidMap.values
        .filterNotNull()
        .toSet()
        .toList()

    override fun setDeviceId(deviceId: String) {
        val oldId = appSettings.deviceId
        // The comparison ignores case, so "ABC" replacing "abc" is neither stored nor reported.
        if (!oldId.equals(deviceId, true)) {
            appSettings.deviceId = deviceId
            EvritoAnalyticsManager.getInstance().sendDeviceUidChanged(oldId, deviceId)
        }
    }

    /**
     * Forwards library logs to Timber at debug level as "tag message", ignoring the message type.
     */
    private class DeviceIdLogHandler : ILogHandler {
        override fun onLog(tag: String, message: String, messageType: MessageType) {
            Timber.d("$tag $message")
        }
    }
}

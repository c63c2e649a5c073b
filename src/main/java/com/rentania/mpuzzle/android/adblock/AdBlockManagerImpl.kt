/*
 * Reports whether ad blocking is active on this device. The local answer comes from game settings,
 * and updateStatusFromServer refreshes it by sending the device model, SDK level, RAM in MB and
 * device ID to the server, then storing the returned flag.
 */
package com.rentania.mpuzzle.android.adblock

import android.os.Build
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.DeviceIdentityStore
import app.device.DeviceInfo
import timber.log.Timber
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class AdBlockManagerImpl(
    private val evritoApi: ApiServers,
    private val appSettings: GameSettings,
    private val deviceHelper: DeviceInfo,
    private val deviceIdRepository: DeviceIdentityStore
): AdBlockManager {

    private suspend fun getDeviceInfo(): Map<String, Any> {
        val deviceId = deviceIdRepository.getDeviceId()
        return mapOf(
            DeviceProperties.DEVICE_MODEL to Build.MODEL,
            DeviceProperties.OS_VERSION to Build.VERSION.SDK_INT,
            DeviceProperties.SYSTEM_MEMORY_SIZE to deviceHelper.getRamMB(),
            DeviceProperties.DEVICE_UID to deviceId
        )
    }

    override fun isAdBlockActive(): Boolean {
        return appSettings.isAdBlockActive()
    }

    override suspend fun updateStatusFromServer() {
        val deviceInfo = getDeviceInfo()
        // The catch order matters: cancellation and other runtime errors propagate, but
        // HttpException, itself a RuntimeException, is caught first and becomes null. Non-runtime
        // throwables also become null, so the stored flag stays unchanged.
        val response = try {
            evritoApi.xsfServer.getWelriToAsync(deviceInfo)
        } catch (e: CancellationException) {
            throw e
        } catch (_: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Throwable) {
            null
        }
        response?.let {
            if (it.isSuccess) {
                appSettings.setAdBlockActiveSync(it.isActive)
                if (it.isActive)
                    Timber.d("Ad blocked on this device")
            } else {
                // A response that arrives but is not successful throws, unlike transport failures,
                // which are silent.
                throw Exception("getWelriTo failed with code ${it.status}")
            }
        }
    }

    /**
     * Keys of the device-info map sent to the server.
     */
    private object DeviceProperties {
        const val SYSTEM_MEMORY_SIZE = "SystemMemorySize"
        const val DEVICE_MODEL = "DeviceModel"
        const val OS_VERSION = "OSVersion"
        const val DEVICE_UID = "DeviceUID"
    }
}

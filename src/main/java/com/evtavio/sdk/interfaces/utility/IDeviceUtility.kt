package com.evtavio.sdk.interfaces.utility

import android.content.Context
import com.evtavio.sdk.data.requests.Device
import com.evtavio.sdk.data.requests.ThirdPartyDeviceID

/**
 * Interface for device utility.
 */
internal interface IDeviceUtility {

    /**
     * Creates a Device object with the provided parameters.
     *
     * @param context The application context.
     * @param advertisingId Optional third-party device ID.
     * @param deviceId Optional device ID.
     * @param currentVolume The current device volume level.
     * @param coppaApplies Optional flag indicating if COPPA applies.
     * @return A Device object containing device information.
     */
    suspend fun createDevice(
        context: Context,
        advertisingId: ThirdPartyDeviceID?,
        deviceId: String?,
        currentVolume: Float,
        coppaApplies: Boolean?,
    ): Device?
}

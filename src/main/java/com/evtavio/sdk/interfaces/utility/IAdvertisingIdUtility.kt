package com.evtavio.sdk.interfaces.utility

import com.evtavio.sdk.data.requests.ThirdPartyDeviceID

/**
 * Interface for advertising ID utility.
 */
internal interface IAdvertisingIdUtility {

    /**
     * Fetches the advertising ID.
     *
     * @param advertisingId The advertising ID.
     * @param deviceId Optional device ID.
     * @param coppaApplies Optional flag indicating if COPPA applies.
     * @return The third-party device ID.
     */
    suspend fun fetchAdvertisingId(
        advertisingId: String,
        deviceId: String?,
        coppaApplies: Boolean?,
    ): ThirdPartyDeviceID?
}

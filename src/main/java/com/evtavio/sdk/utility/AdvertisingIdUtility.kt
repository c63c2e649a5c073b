/*
 * Works out which device identifier, if any, is sent with requests, following the privacy
 * settings.
 */
package com.evtavio.sdk.utility

import com.evtavio.sdk.data.requests.ThirdPartyDeviceID
import com.evtavio.sdk.data.requests.ThirdPartyDeviceIDType
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.IAdvertisingIdUtility
import com.evtavio.sdk.managers.EvtavioSettings

class AdvertisingIdUtility(private val evtavioSettings: EvtavioSettings, private val amDebug: IAMDebug) : IAdvertisingIdUtility {

    private val trackingPreferencesUtility = TrackingPreferencesUtility()
    private val ENCRYPTION_MD5 = "md5"

    override suspend fun fetchAdvertisingId(advertisingId: String, androidId: String?, coppaApplies: Boolean?): ThirdPartyDeviceID? {
        // The tracking preference is recalculated and stored before any early return. It is
        // therefore updated even when no ID is returned.
        evtavioSettings.trackingPreference = trackingPreferencesUtility.getTrackingPreferences(evtavioSettings.onlySendContextualSignals,
            evtavioSettings.sendAdvertisingId,
            evtavioSettings.sendAndroidIdAsFallback,
            evtavioSettings.doNotSendAnyDeviceIdsForNonConsentedUsers)

        // COPPA, contextual-only mode and a disabled advertising ID each return null before any ID
        // is checked.
        if (coppaApplies == true) {
            return null
        }

        if (evtavioSettings.onlySendContextualSignals) {
            return null
        }

        if (!evtavioSettings.sendAdvertisingId) {
            return null
        }

        // A valid advertising ID is sent as GAID, ahead of the Android ID fallback.
        if (evtavioSettings.isAdvertisingIdValid(advertisingId)) {
            return ThirdPartyDeviceID(ThirdPartyDeviceIDType.GAID, advertisingId)
        }

        // The Android ID is sent only as an MD5 hash, and only when fallback is enabled and the ID
        // is present.
        if (evtavioSettings.sendAndroidIdAsFallback && androidId != null) {
            val hashedAndroidId = ApplicationUtility.hashString(ENCRYPTION_MD5, androidId, amDebug)
            return ThirdPartyDeviceID(ThirdPartyDeviceIDType.ANDROID_ID_MD5, hashedAndroidId)
        }

        return null
    }

}

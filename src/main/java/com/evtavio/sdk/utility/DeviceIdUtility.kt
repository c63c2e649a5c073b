/*
 * Decides from the settings whether a device id may be sent, and if so returns the SHA-1 hex
 * digest of the given id with the SDK name appended, or null when ids are withheld.
 */
package com.evtavio.sdk.utility

import com.evtavio.sdk.data.requests.ThirdPartyDeviceID
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.IDeviceIdUtility
import com.evtavio.sdk.managers.EvtavioSettings

class DeviceIdUtility(private val amDebug: IAMDebug) :
    IDeviceIdUtility {
    private var sdkName = "Evtavio"
    private var encryptionSha1Key = "SHA-1"

    override fun getDeviceId(
        deviceId: String?,
        evtavioSettings: EvtavioSettings,
        advertisingId: ThirdPartyDeviceID?
    ): String? {
        // Contextual-only mode withholds the id whatever the other settings say.
        if (evtavioSettings.onlySendContextualSignals) {
            return null
        }

        val hasConsent = evtavioSettings.sendAdvertisingId
        // Returns null only when all three conditions hold: the non-consented-user rule is on,
        // advertising-id sending is on, and no advertising id was passed.
        if (evtavioSettings.doNotSendAnyDeviceIdsForNonConsentedUsers && hasConsent && advertisingId == null) {
            return null
        }

        val unhashedDeviceID = "$deviceId$sdkName"

        return try {
            ApplicationUtility.hashString(
                encryptionSha1Key,
                "$deviceId$sdkName", amDebug
            )
        } catch (e: Exception) {
            amDebug.log("Failed to encrypt the device id: ${e.message}")
            unhashedDeviceID
        }
    }
}

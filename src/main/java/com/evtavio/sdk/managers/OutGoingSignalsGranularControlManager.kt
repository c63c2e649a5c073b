/*
 * Exposes four outgoing device-signal switches stored in EvtavioSettings. Each getter reads the
 * setting directly. Each setter writes its own value and then changes related settings so that
 * conflicting combinations are not left in place.
 */
package com.evtavio.sdk.managers

import com.evtavio.sdk.interfaces.managers.IOutGoingSignalsGranularControlManager

internal class OutGoingSignalsGranularControlManager(
    private var evtavioSettings: EvtavioSettings
) : IOutGoingSignalsGranularControlManager {
    override var onlySendContextualSignals: Boolean
        get() = evtavioSettings.onlySendContextualSignals
        set(value) {
            evtavioSettings.onlySendContextualSignals = value
            // Enabling contextual-only turns off the advertising ID, the Android ID fallback and
            // the non-consented rule; setting it to false changes nothing else.
            if (evtavioSettings.onlySendContextualSignals) {
                evtavioSettings.sendAdvertisingId = false
                evtavioSettings.sendAndroidIdAsFallback = false
                evtavioSettings.doNotSendAnyDeviceIdsForNonConsentedUsers = false
            }
        }

    override var doNotSendAnyDeviceIdsForNonConsentedUsers: Boolean
        get() = evtavioSettings.doNotSendAnyDeviceIdsForNonConsentedUsers
        set(value) {
            evtavioSettings.doNotSendAnyDeviceIdsForNonConsentedUsers = value
            // This rule needs the advertising ID on, so enabling it also turns off the Android ID
            // fallback and contextual-only.
            if (evtavioSettings.doNotSendAnyDeviceIdsForNonConsentedUsers) {
                evtavioSettings.sendAdvertisingId = true
                evtavioSettings.sendAndroidIdAsFallback = false
                evtavioSettings.onlySendContextualSignals = false
            }
        }

    override var sendAdvertisingId: Boolean
        get() = evtavioSettings.sendAdvertisingId
        set(value) {
            evtavioSettings.sendAdvertisingId = value
            // Turning the advertising ID off also disables the two options that depend on it;
            // turning it on only clears contextual-only.
            if (evtavioSettings.sendAdvertisingId) {
                evtavioSettings.onlySendContextualSignals = false
            } else {
                evtavioSettings.sendAndroidIdAsFallback = false
                evtavioSettings.doNotSendAnyDeviceIdsForNonConsentedUsers = false
            }
        }

    override var sendAndroidIdAsAFallback: Boolean
        get() = evtavioSettings.sendAndroidIdAsFallback
        set(value) {
            evtavioSettings.sendAndroidIdAsFallback = value
            // For example, with the non-consented rule on, enabling the fallback leaves
            // sendAdvertisingId true and turns the non-consented rule off.
            if (evtavioSettings.sendAndroidIdAsFallback) {
                evtavioSettings.sendAdvertisingId = true
                evtavioSettings.doNotSendAnyDeviceIdsForNonConsentedUsers = false
                evtavioSettings.onlySendContextualSignals = false
            }
        }
}

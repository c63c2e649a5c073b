package com.evtavio.sdk

/**
 * Instances come only from Builder. Each field stays null when its setter was never called, so
 * null means "not set" and is kept apart from false.
 */
class EvtavioConfig private constructor(
    /**
     * Set to true in case you want to load test ads
     */
    val forceTestAds: Boolean?,
    /**
     * works for onlySendContextualSignals = false
     * Set to false in case you don't want to send lat, lon and geo data to Evtavio
     */
    val sendGeoLocation: Boolean?,
    /**
     * works for onlySendContextualSignals = false
     */
    val sendAdvertisingId: Boolean?,
    /**
     * works for onlySendContextualSignals = false
     */
    val sendAndroidIdAsAFallback: Boolean?,
    /**
     * Parameter of the SDK
     * If set to true, you're responsible for authorization of the device for ads
     * (i.e. you display your own GDPR popup etc.)
     *
     * If set to false, EvtaVio manages authorization of the device for you
     * (needed e.g. for Google Admob "Child-Directed" applications.)
     */
    val doNotSendAnyDeviceIdsForNonConsentedUsers: Boolean?,
    /**
     * Need to call before SDK init
     * Parameter of the SDK
     * If set to true, SDK sends only contextual signals about your app + additional advertising info passed in when initializing the unit
     * If set to false, SDK sends 1. contextual signals about your app 2. non-contextual signals (like lat,lon and phone identifier etc.) collected by the SDK.
     *
     * If set to false, EvtaVio sends everything you ask for i.e. already determined other Evtavio ConfigurationInformation (geoLocation, advertising ID) + contextual signals.
     */
    val onlySendContextualSignals: Boolean?,
    /**
     *  works for onlySendContextualSignals = false
     */
    val sendConsentStrings: Boolean?
) {
    /**
     * Every setter returns this same builder through apply, so calls can be chained. A later call
     * to the same setter overwrites the earlier value.
     */
    class Builder {
        /**
         * All fields start null and reach the config unchanged if left untouched.
         */
        private var forceTestAds: Boolean? = null
        private var sendGeoLocation: Boolean? = null
        private var sendAdvertisingId: Boolean? = null
        private var sendAndroidIdAsAFallback: Boolean? = null
        private var doNotSendAnyDeviceIdsForNonConsentedUsers: Boolean? = null
        private var onlySendContextualSignals: Boolean? = null
        private var sendConsentStrings: Boolean? = null

        /**
         * Set to true in case you want to load test ads
         */
        fun forceTestAds(value: Boolean) = apply { forceTestAds = value }

        /**
         * works for onlySendContextualSignals = false
         * Set to false in case you don't want to send lat, lon and geo data to Evtavio
         */
        fun sendGeoLocation(value: Boolean) = apply { sendGeoLocation = value }

        /**
         * works for onlySendContextualSignals = false
         */
        fun sendAdvertisingId(value: Boolean) = apply { sendAdvertisingId = value }

        /**
         * works for onlySendContextualSignals = false
         */
        fun sendAndroidIdAsAFallback(value: Boolean) = apply { sendAndroidIdAsAFallback = value }

        /**
         * Parameter of the SDK
         * If set to true, you're responsible for authorization of the device for ads
         * (i.e. you display your own GDPR popup etc.)
         *
         * If set to false, EvtaVio manages authorization of the device for you
         * (needed e.g. for Google Admob "Child-Directed" applications.)
         */
        fun doNotSendAnyDeviceIdsForNonConsentedUsers(value: Boolean) =
            apply { doNotSendAnyDeviceIdsForNonConsentedUsers = value }

        /**
         * Need to call before SDK init
         * Parameter of the SDK
         * If set to true, SDK sends only contextual signals about your app + additional advertising info passed in when initializing the unit
         * If set to false, SDK sends 1. contextual signals about your app 2. non-contextual signals (like lat,lon and phone identifier etc.) collected by the SDK.
         *
         * If set to false, EvtaVio sends everything you ask for i.e. already determined other Evtavio ConfigurationInformation (geoLocation, advertising ID) + contextual signals.
         */
        fun onlySendContextualSignals(value: Boolean) = apply { onlySendContextualSignals = value }

        /**
         *  works for onlySendContextualSignals = false
         */
        fun sendConsentStrings(value: Boolean) = apply { sendConsentStrings = value }

        /**
         * The arguments are positional and must follow the constructor's parameter order. All
         * seven are Boolean?, so swapping two still compiles and silently mixes up the settings.
         * Build copies the builder's current values, so one builder can produce several configs.
         */
        fun build() = EvtavioConfig(
            forceTestAds,
            sendGeoLocation,
            sendAdvertisingId,
            sendAndroidIdAsAFallback,
            doNotSendAnyDeviceIdsForNonConsentedUsers,
            onlySendContextualSignals,
            sendConsentStrings
        )
    }
}

package com.evrito.inmobi

import com.evrito.maxapplovin.api.ads.AdFormat

/**
 * Each signals method takes the existing SignalsMap and returns it with one more signal, so calls
 * can be chained. Session view counts hold until resetAdViewsInSession clears them for the listed
 * formats.
 */
public interface InMobiSignals {

    /**
     * Listens to AppLovin ads events.
     */
    public suspend fun listenAdUnitEvents()

    /**
     * Returns the signals with a signal that shows how many ads of [type] were viewed
     * in this session.
     */
    public fun signalsAdViewsInSession(type: AdFormat, oldSignals: SignalsMap): SignalsMap

    /**
     * Resets session ad views for ad types list [adUnitTypes].
     */
    public fun resetAdViewsInSession(adUnitTypes: List<AdFormat>)

    /**
     * Returns the signals with a signal that shows how many ads of [type] were viewed
     * over the user's lifetime.
     */
    public fun signalsAdViewLifetime(type: AdFormat, oldSignals: SignalsMap): SignalsMap

    /**
     * Returns the signals with the ctr signal for [adUnitType].
     */
    public suspend fun signalsCtr(adUnitType: AdFormat, oldSignals: SignalsMap): SignalsMap

    /**
     * Returns the signals with the app advertising type signal.
     */
    public fun signalsAppAdvertisingType(oldSignals: SignalsMap): SignalsMap

    /**
     * Returns the signals with the ABP5 signal for [adUnitType], taking [revenue] into account.
     */
    public suspend fun signalsABP5(
        adUnitType: AdFormat,
        revenue: Double,
        oldSignals: SignalsMap
    ): SignalsMap
}

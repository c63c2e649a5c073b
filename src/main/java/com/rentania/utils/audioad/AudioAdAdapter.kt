/*
 * Contract for one audio ad network: suspending initialization with a listener and a consent flag,
 * lifecycle forwarding, preparing, showing and stopping ads, and exposing availability, name and
 * cpm.
 */
package com.rentania.utils.audioad

interface AudioAdAdapter {

    suspend fun initialize(listener: AdapterListener, hasUserConsent: Boolean)

    fun onResume()

    fun onPause()

    fun prepareAd(params: List<AudioAdParams>)

    fun destroy()

    fun stopAd()

    fun showAd()

    suspend fun isHighPriority(): Boolean

    val isAvailable: Boolean

    val name: String

    val cpm: Double

    /**
     * Each callback receives the reporting adapter, so one listener can tell adapters apart.
     */
    interface AdapterListener {
        fun onAdImpression(adapter: AudioAdAdapter, impressionData: ImpressionData2)

        fun onAdShown(adapter: AudioAdAdapter)

        fun onAdClosed(adapter: AudioAdAdapter)

        fun onAdResumed(adapter: AudioAdAdapter)
    }
}

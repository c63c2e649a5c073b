package io.oblatec.internal.displaybanner

import android.app.Activity
import android.view.View
import io.oblatec.internal.mediation.AdapterInformation
import io.oblatec.internal.adstate.AdState
import io.oblatec.sdk.displaybanner.listener.DisplayListener

/**
 * Interface defining core operations for controlling display banner ad functionality.
 *
 * This controller handles the ad lifecycle including:
 * - View creation ([createDisplayBannerView])
 * - Ad loading ([loadAd])
 * - Ad display ([showAd])
 * - Resource management ([removeAd], [destroyAd])
 */
internal interface DisplayBannerController {
    /**
     * Creates the view that hosts the display banner.
     */
    fun createDisplayBannerView(): View

    /**
     * Destroys the controller and its associated data.
     */
    fun destroyAd()

    /**
     * Gets the current activity where the ad is being displayed.
     * Returns null if activity is not available.
     */
    fun getActivity(): Activity?

    /**
     * Returns the display banner view that was already created.
     */
    fun getExistingDisplayBannerView(): View

    /**
     * Gets the current state of the ad lifecycle.
     * @see AdState for possible state values.
     */
    fun getState(): AdState

    /**
     * Checks if an ad is currently available for display.
     *
     * @return true if an ad can be displayed right now, false otherwise.
     */
    fun isAdAvailable(): Boolean

    /**
     * Checks if cached ad information is available.
     *
     * @return true if ad data is cached, false otherwise.
     */
    fun isAdCached(): Boolean

    /**
     * Loads the ad.
     */
    fun loadAd()

    /**
     * Removes the currently displayed ad.
     */
    fun removeAd()

    /**
     * Sets information about the mediation adapter.
     */
    fun setAdapterInformation(info: AdapterInformation)

    /**
     * Sets a custom tag.
     *
     * @param tag string identifier.
     */
    fun setCustomTag(tag: String)

    /**
     * Sets the event listener for ad lifecycle events.
     *
     * @param listener implementation of [DisplayListener] to receive callbacks,
     * or null to remove existing listener.
     */
    fun setListener(listener: DisplayListener?)

    /**
     * Displays the currently loaded ad.
     */
    fun showAd()

    fun triggerMultipleLoadAdCallsDuringHoldError()
}

package io.oblatec.internal.displaybanner

/**
 * A listener that receives events related to an ad during its lifecycle.
 */
interface AdEventListener {

    /**
     * Handles an ad event that occurred during the ad lifecycle.
     *
     * @param event The event that indicates a specific action or state change in the ad lifecycle.
     */
    fun handleEvent(event: AdEvent)
}

package io.oblatec.internal.obstruction

/**
 * Interface for handling callbacks related to OMID view events.
 *
 * This interface allows external components to interact with OMID session events
 * and respond to registration and friendly obstruction additions.
 */
internal interface OmidViewCallbacks {
    /**
     * Adds obstruction purpose to the view if they are part of an ad session.
     *
     * @param omSdk The [OmidSession] instance managing the ad session.
     */
    fun addFriendlyObstruction(omSdk: OmidSession)

    /**
     * Registers the ad view with the provided OMID session.
     *
     * @param omSdk The [OmidSession] instance managing the ad session.
     */
    fun registerAdView(omSdk: OmidSession)
}

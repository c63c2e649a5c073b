package com.evtavio.sdk.data.enums

/**
 * This is the final outcome of a playback. FINISHED_MUTED separates an ad completed with system
 * audio muted from a plain FINISHED.
 */
enum class AdPlaybackResult {

    /**
     * Called when the ad is completed and the callback is notified
     */
    FINISHED,

    /**
     * Called when the ad is completed while system audio is muted and the callback is notified
     */
    FINISHED_MUTED,

    /**
     * Called when the ad is stopped via the notification player controls and the callback is notified
     */
    STOPPED,

    /**
     * Called when the ad is skipped via the in-app button by the user and the callback is notified
     */
    SKIPPED,

    /**
     * Called when the ad playback fails and the callback is notified
     */
    FAILED,

    /**
     * Called when the ad has been canceled and the callback is notified
     */
    CANCELED,
}

package com.evtavio.sdk.data.callbacks

/**
 * These are status updates sent during playback. SKIPPED comes from the in-app button, while
 * STOPPED comes from the notification controls, so the two are kept as separate values.
 */
enum class AdPlaybackStatus {

    /**
     * Called when playback fails and the callback is notified
     */
    FAILED,

    /**
     * Called when the ad is first started and the callback is notified
     */
    STARTED,

    /**
     * Called when the ad is paused and the callback is notified
     */
    PAUSED,

    /**
     * Called when the ad is resumed after being paused and the callback is notified
     */
    RESUMED,

    /**
     * Called when the ad is skipped via the in-app button by the user and the callback is notified
     */
    SKIPPED,

    /**
     * Called when the ad is stopped via the notification player controls and the callback is notified
     */
    STOPPED,

    /**
     * Called when the ad is canceled and the callback is notified
     */
    CANCELED,

    /**
     * Called when the ad is completed and the callback is notified
     */
    FINISHED
}

package com.evtavio.sdk.data.requests

/**
 * Five tracking preference options, ranging from no advertising ID to only contextual signals.
 */
enum class TrackingPreference {
    NO_ADVERTISING_ID,

    ADVERTISING_ID,

    ADVERTISING_ID_WITH_FALLBACK,

    ONLY_ADVERTISING_ID,

    ONLY_CONTEXTUAL_SIGNALS
}

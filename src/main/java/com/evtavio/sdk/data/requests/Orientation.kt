package com.evtavio.sdk.data.requests

/**
 * Screen orientation: PORTRAIT or LANDSCAPE.
 */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE
}

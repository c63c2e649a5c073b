package com.evtavio.sdk.data.requests

/**
 * Platform name enum whose single constant is ANDROID.
 */
enum class PlatformName {
    ANDROID
}

package com.evtavio.sdk.data.requests

/**
 * SDK name enum whose single constant is ANDROID.
 */
enum class SdkName {
    ANDROID
}

package com.evtavio.sdk.data.requests

/**
 * Kinds of third-party device ID: GAID or ANDROID_ID_MD5.
 */
enum class ThirdPartyDeviceIDType {
    GAID,

    ANDROID_ID_MD5
}
